// Stand-in for Twitter's TweetComposer: hands the text and image to the system's share sheet.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

    public static class Builder {
        private final Context context;
        private String text;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        /**
         * Always opens the system chooser, even without an image. Twitter's builder opens its own
         * app or a web intent instead.
         */
        public void show() {
            Intent tweet = new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_STREAM, image)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(tweet, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
