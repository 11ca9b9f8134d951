/*
 * Builds a twitter4j client from the four key strings on the calling thread. It then posts the
 * message with the image file on a new background thread and reports true or false through the
 * callback on the activity's UI thread. The context only supplies the strings; the activity only
 * supplies the UI thread.
 */
package com.syrolor.resumecreator.twitter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.syrolor.resumecreator.R;

import java.io.File;

import twitter4j.Twitter;
import twitter4j.v1.StatusUpdate;

/**
 * Posts a tweet with an image through twitter4j, with the app's keys from the string resources,
 * off the main thread. The callback runs on the activity's main thread with whether it posted.
 */
public class HelperMethods {

    private static final String TAG = "HelperMethods";

    public interface TwitterCallback {
        void onFinsihed(Boolean posted);
    }

    public static void postToTwitterWithImage(Context context, final Activity activity, final String imagePath,
                                              final String message, final TwitterCallback callback) {
        final Twitter twitter = Twitter.newBuilder()
                .oAuthConsumer(context.getString(R.string.twitter_consumer_key), context.getString(R.string.twitter_consumer_secret))
                .oAuthAccessToken(context.getString(R.string.twitter_access_token), context.getString(R.string.twitter_access_token_secret))
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean posted;
                try {
                    // Any exception, from a missing file to a rejected request, is caught here,
                    // logged and reported as not posted rather than ending the thread.
                    twitter.v1().tweets().updateStatus(StatusUpdate.of(message).media(new File(imagePath)));
                    posted = true;
                } catch (Exception e) {
                    Log.e(TAG, "Tweet failed: " + e.getMessage());
                    posted = false;
                }
                final boolean result = posted;
                // The callback is posted to the UI thread so it can touch views directly.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinsihed(result);
                    }
                });
            }
        }).start();
    }
}
