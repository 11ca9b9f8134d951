// Stand-in for Facebook's SDK: a sign-in and social-share service this app only talks to.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
