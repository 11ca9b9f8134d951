/*
 * Robolectric tests for the settings screens and app services: settings navigation, language
 * choice, the more-apps link, the terms and FAQ pages, the purchase flow, push messages and Pref.
 * Each test builds its own activity or service and checks the intent it starts, the views it
 * shows, or the value stored in shared preferences. The purchase test blocks the billing bind and
 * connects a plain Binder by hand. The push test follows a message from the service's notification
 * into the PushNotification screen. The last test reads Pref from two threads at the same time.
 */
package com.syrolor.resumecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;

import commons.MyFirebaseMessagingService;
import commons.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Intent action for binding the Play billing service. The purchase test makes this action
     * unbindable.
     */
    private static final String BILLING_BIND = "com.android.vending.billing.InAppBillingService.BIND";

    @Test
    public void settingsOpensLanguageMoreAppsTermsAndFaq() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.tv_change_language).performClick();
        assertEquals(ChangeLanguage.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tv_more_apps).performClick();
        assertEquals(MoreApps.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tv_terms).performClick();
        // Terms and FAQ open the same screen and differ only by the terms extra, 1 or 0. The
        // default -1 shows when the extra is missing.
        assertEquals(1, shadowOf(settings).getNextStartedActivity().getIntExtra("terms", -1));
        settings.findViewById(R.id.tv_faq).performClick();
        assertEquals(0, shadowOf(settings).getNextStartedActivity().getIntExtra("terms", -1));
    }

    @Test
    public void chosenLanguageIsKeptAndShownAsSelected() {
        ChangeLanguage screen = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        screen.findViewById(R.id.btn_en).performClick();
        // The choice is saved under the preference key selected_lng.
        assertEquals("en", Pref.getValue(screen, "selected_lng", ""));

        // A fresh instance reads that preference back and marks English selected and French
        // settable.
        ChangeLanguage again = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        assertEquals(again.getString(R.string.selected), ((Button) again.findViewById(R.id.btn_en)).getText().toString());
        assertEquals(again.getString(R.string.set), ((Button) again.findViewById(R.id.btn_fr)).getText().toString());
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        MoreApps screen = Robolectric.buildActivity(MoreApps.class).setup().get();
        screen.findViewById(R.id.fuelr).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.fuelr", store.getDataString());
    }

    @Test
    public void termsAndFaqShowTheirPages() {
        Accept_Terms_Condition terms = Robolectric.buildActivity(Accept_Terms_Condition.class,
                new Intent().putExtra("terms", 1)).setup().get();
        // The terms extra picks the terms asset page and its header text.
        assertEquals("file:///android_asset/index.html", shadowOf((WebView) terms.findViewById(R.id.wv_terms)).getLastLoadedUrl());
        assertEquals(terms.getString(R.string.accept_terms), ((TextView) terms.findViewById(R.id.tv_header)).getText().toString());

        // With no extra the screen loads the FAQ asset page.
        Accept_Terms_Condition faq = Robolectric.buildActivity(Accept_Terms_Condition.class).setup().get();
        assertEquals("file:///android_asset/faq.html", shadowOf((WebView) faq.findViewById(R.id.wv_terms)).getLastLoadedUrl());
    }

    @Test
    public void aPurchaseThroughTheBillingServiceStaysUnpaid() {
        // The Play Store's part: the bind goes through once and hands over its service. (The
        // host here would call back on every bind, where Android calls a bound connection once.)
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(BILLING_BIND);
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // Connects by hand with a plain Binder, so the screen's service connection gets an object
        // that is not a real billing service.
        screen.mServiceConn.onServiceConnected(new ComponentName("com.android.vending", "InAppBillingService"), new Binder());
        // Sets the private blnBind flag through reflection, so the screen goes on as if bound.
        ReflectionHelpers.setField(screen, "blnBind", true);

        screen.findViewById(R.id.ll_purchase_resume_1).performClick();
        AlertDialog buy = (AlertDialog) ShadowDialog.getLatestDialog();
        buy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the purchase starts no activity for result and leaves the resume_format_1
        // preference false.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertFalse(Pref.getValueboolean(screen, "resume_format_1", false));
    }

    @Test
    public void pushMessageIsShownAndOpensItsText() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A new token is saved under refreshedToken in the service's MyPREFERENCES preferences.
        service.onNewToken("token-1");
        assertEquals("token-1", service.getSharedPreferences(MyFirebaseMessagingService.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString("refreshedToken", null));

        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        // The body given under this key comes back as the notification's content text.
        data.putString("gcm.n.body", "New formats are here");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New formats are here", shadowOf(shown).getContentText().toString());

        // The notification's pending intent holds the intent for PushNotification, which shows the
        // same text in tv_msg.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        PushNotification screen = Robolectric.buildActivity(PushNotification.class, open).setup().get();
        assertEquals("New formats are here", ((TextView) screen.findViewById(R.id.tv_msg)).getText().toString());

        // A second message replaces the first, and tapping it opens the second text.
        data.putString("gcm.n.body", "Sale ends today");
        service.onMessageReceived(new RemoteMessage(data));
        Notification second = shadowOf(manager).getAllNotifications().get(0);
        // The message text travels in the intent's msg extra.
        assertEquals("Sale ends today", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("msg"));
    }

    @Test
    public void preferencesAreReadFromTwoThreadsAtOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Pref.setValue(context, "language", "fr");
        Callable<String> reads = () -> {
            String last = null;
            // Each of the two pooled threads does 20000 reads at once with the other, and both
            // must end with the stored fr and never the default en.
            for (int i = 0; i < 20000; i++) {
                last = Pref.getValue(context, "language", "en");
            }
            return last;
        };
        ExecutorService threads = Executors.newFixedThreadPool(2);
        Future<String> one = threads.submit(reads);
        Future<String> two = threads.submit(reads);
        assertEquals("fr", one.get());
        assertEquals("fr", two.get());
        // Both futures are already done here, so shutdown only releases the pool threads.
        threads.shutdown();
    }
}
