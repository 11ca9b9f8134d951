/*
 * Robolectric tests for the resume list screen, which shows stored resumes and offers edit, delete
 * and export for each. Every test starts with storage permissions granted, stores resumes through
 * Stored, and starts a fresh ResumeList. The helper row builds a list row from the adapter and
 * options taps it and returns the dialog it opens, so the tests can press dialog buttons and check
 * the started intent and Realm. The last test starts the screen several times to follow the rate
 * prompt across launches.
 */
package com.syrolor.resumecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class ResumeListTest {

    @Before
    public void grantStorage() {
        // Runs before every test, so no test here meets the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private ResumeList start() {
        return Robolectric.buildActivity(ResumeList.class).setup().get();
    }

    private View row(ResumeList list, int position) {
        ListView lv = list.findViewById(R.id.lv_resumelist);
        // The ListView has no parent layout in the test, so it is measured and given a 1000 by
        // 2000 frame before a row is asked for.
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 2000);
        // A null convert view makes the adapter build a fresh row for that position.
        return lv.getAdapter().getView(position, null, lv);
    }

    /** Taps a row and returns the options dialog it opens. */
    private Dialog options(ResumeList list, int position) {
        row(list, position).performClick();
        // Runs main-thread work queued by the tap, including any ad step, before the latest dialog
        // is read.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void emptyListShowsItsMessage() {
        ResumeList list = start();
        TextView noData = list.findViewById(R.id.tv_no_data);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(list.getString(R.string.no_resume_list), noData.getText().toString());
    }

    @Test
    public void resumesAreSortedByNameWithPhotoOrDefaultIcon() throws Exception {
        // Stored in reverse name order under ids 1 and 2, so the row order below comes from
        // sorting by name and not by id.
        Stored.resume(1, "Zed", "Technical", false);
        Stored.resume(2, "Amy", "Actor", false);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Setting a field on a managed record needs an open transaction.
        Stored.find(1).setProfile_pic(Stored.png(4, 4));
        realm.commitTransaction();
        ResumeList list = start();
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_data).getVisibility());
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("Amy", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Zed", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        ImageView amyIcon = first.findViewById(R.id.img_profile);
        // A resume without a photo shows the user_icon resource.
        assertEquals(R.mipmap.user_icon, shadowOf(amyIcon.getDrawable()).getCreatedFromResId());
        ImageView zedIcon = second.findViewById(R.id.img_profile);
        assertTrue(zedIcon.getDrawable() instanceof BitmapDrawable);
        // A resume with a photo shows a bitmap; a created-from id of -1 means the drawable did not
        // come from a resource.
        assertEquals(-1, shadowOf(zedIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deleteAfterConfirmRemovesTheResume() {
        Stored.resume(1, "Amy", "Actor", false);
        Stored.resume(2, "Bob", "Actor", false);
        ResumeList list = start();
        // Row 0 is Amy, id 1, because rows are sorted by name.
        options(list, 0).findViewById(R.id.btn_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(Stored.find(1));
        assertNotNull(Stored.find(2));
        ListView lv = list.findViewById(R.id.lv_resumelist);
        // One row left shows that the list reloads after the delete, not just the stored data.
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void cancelledDeleteKeepsTheResume() {
        Stored.resume(1, "Amy", "Actor", false);
        ResumeList list = start();
        options(list, 0).findViewById(R.id.btn_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(Stored.find(1));
    }

    @Test
    public void aRowTapWhoseAdFailsToShowStillOpensTheOptions() throws Exception {
        Stored.resume(7, "Amy", "Actor", false);
        ResumeList list = start();
        // The failing ad is put in after start, so the row tap meets it. The options dialog still
        // opens.
        NewResumeTest.failingAd(list);
        assertTrue(options(list, 0).findViewById(R.id.btn_edit).isShown());
    }

    @Test
    public void editOpensTheNamePageForThatResume() {
        Stored.resume(7, "Amy", "Actor", false);
        ResumeList list = start();
        options(list, 0).findViewById(R.id.btn_edit).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(InitialPageActivity.class.getName(), next.getComponent().getClassName());
        // The name page gets the resume id under the extra "id", and the list activity finishes.
        assertEquals(7, next.getIntExtra("id", 0));
        assertTrue(list.isFinishing());
    }

    @Test
    public void exportOpensTheFormatScreenOfTheCareerType() {
        // Each resume is stored complete, since an incomplete one only shows an alert.
        Stored.resume(1, "Amy", "Actor", true);
        Stored.resume(2, "Bob", "GraphicDesigner", true);
        Stored.resume(3, "Cal", "Technical", true);
        ResumeList list = start();
        // Technical resumes also open GDResumes; only Actor has its own format screen. Names sort
        // as Amy, Bob, Cal, so position i holds id i + 1.
        String[] expected = {ActorResumesActivity.class.getName(), GDResumes.class.getName(), GDResumes.class.getName()};
        for (int i = 0; i < 3; i++) {
            options(list, i).findViewById(R.id.btn_generate_pdf).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(expected[i], next.getComponent().getClassName());
            assertEquals(i + 1, next.getIntExtra("id", 0));
        }
    }

    @Test
    public void exportOfAnIncompleteResumeShowsItsAlert() {
        Stored.resume(1, "Amy", "Actor", false);
        ResumeList list = start();
        options(list, 0).findViewById(R.id.btn_generate_pdf).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        // This alert is a platform AlertDialog, read through ShadowAlertDialog, and not the
        // appcompat kind the other dialogs use.
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.incomplete_format_error),
                shadowOf(alert).getMessage().toString());
    }

    @Test
    public void buttonsOpenAddSettingsAndPurchase() {
        ResumeList list = start();
        list.findViewById(R.id.fab).performClick();
        assertEquals(ChooseCareerFieldActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.ib_settings).performClick();
        assertEquals(Settings.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.fab_purchase).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratePromptComesOnTheFifthLaunchUntilNever() {
        // The first four launches show no rate dialog. The fifth one does.
        for (int i = 0; i < 4; i++) {
            start();
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        }
        start();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The negative button answers never, so later launches stop asking.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Clears Robolectric's dialog record, so a null afterwards means the sixth launch showed
        // no dialog at all.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
