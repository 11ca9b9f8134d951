/*
 * Counts launches in a private preferences file. From the fifth counted launch on, it shows a
 * three-button rating dialog on each launch until a button changes the stored state. Rate and
 * never both set the stop flag; later resets the count so the prompt returns five launches later.
 */
package commons;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.syrolor.resumecreator.R;

/**
 * Asks the user to rate the app once it has been launched LAUNCHES_UNTIL_PROMPT times: rate opens
 * the store page, later asks again on a later launch, and never stops asking.
 */
public class AppRater {

    private static final String PREFS = "apprater";
    private static final String KEY_DONT_SHOW = "dontshowagain";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Once the flag is set, launches are no longer counted.
        if (prefs.getBoolean(KEY_DONT_SHOW, false)) {
            return;
        }
        // The count is raised before the check, so the first launch stores 1 and the fifth stores
        // 5 and shows the dialog.
        long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        prefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount).apply();
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_DONT_SHOW, true).apply();
                    Uri store = Uri.parse("market://details?id=" + context.getPackageName());
                    try {
                        // The store app's market link is tried first; when no app handles it, the
                        // web store page opens instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, store));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton(R.string.rate_later, (dialog, which) -> {
                    // Back to 0, so the next prompt comes on the fifth launch after this one;
                    // closing the dialog without a button leaves the count as is, so it shows
                    // again next launch.
                    prefs.edit().putLong(KEY_LAUNCH_COUNT, 0).apply();
                })
                .setNegativeButton(R.string.rate_never, (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_DONT_SHOW, true).apply();
                })
                .show();
    }
}
