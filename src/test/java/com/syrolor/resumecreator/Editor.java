/*
 * Robolectric helpers for tests that drive the resume editor. open starts HomeActivity with a
 * resume id, and page reaches a tab through HomeActivity's static pager. The rest type into, read
 * or click views of a page's fragment, or produce image bytes.
 */
package com.syrolor.resumecreator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

/** Test helper: opens the editor as InitialPageActivity does and reaches its pages. */
public final class Editor {

    private Editor() {
    }

    public static HomeActivity open(int id) {
        Intent intent = new Intent().putExtra("resume_id", id).putExtra("resume_name", "My CV");
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
    }

    /** Moves page by page to the given one, as a user swiping along would. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(int index) {
        while (HomeActivity.pager.getCurrentItem() != index) {
            int from = HomeActivity.pager.getCurrentItem();
            // Steps one page toward the target, since signum gives -1, 0 or 1. Going from 0 to 2
            // visits 1 first, and the looper is idled so each page's fragment gets created.
            HomeActivity.pager.setCurrentItem(from + Integer.signum(index - from), false);
            ShadowLooper.idleMainLooper();
            // If the pager did not move, as when the index is past the last page, the loop stops
            // instead of spinning.
            if (HomeActivity.pager.getCurrentItem() == from) {
                break;
            }
        }
        return (T) ((FragmentPagerItemAdapter) HomeActivity.pager.getAdapter()).getPage(index);
    }

    public static void type(Fragment page, int id, String text) {
        ((EditText) page.getView().findViewById(id)).setText(text);
    }

    public static String text(Fragment page, int id) {
        return ((EditText) page.getView().findViewById(id)).getText().toString();
    }

    public static byte[] png() {
        // A 4 by 4 image is enough for valid PNG bytes; PNG is lossless, so the quality of 100 has
        // no effect.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    public static void click(Fragment page, int id) {
        View view = page.getView().findViewById(id);
        view.performClick();
        // Idling runs the work the click posted before the caller checks its effect.
        ShadowLooper.idleMainLooper();
    }
}
