// Stand-in for Firebase Analytics: an analytics service; logged events go nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    /**
     * Each call builds a new object; Firebase returns one shared instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
    }
}
