/*
 * Robolectric tests for starting a new resume: choosing a career type, naming the resume and
 * setting its profile photo. A career choice starts InitialPageActivity with the type as an extra.
 * Saving the name there stores a record through Stored and starts HomeActivity with the new id.
 * The photo tests play the outside apps by hand. cameraAnswers writes an image to the URI the page
 * asked for and returns OK, and cropRuns builds the CropImage activity from the page's own intent
 * and returns its result code. failingAd is package-visible and ResumeListTest reuses it as an ad
 * that fails as soon as it is shown.
 */
package com.syrolor.resumecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.syrolor.resumecreator.Model.DetailModel;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewResumeTest {

    private InitialPageActivity namePage(Intent intent) {
        // setup() takes the activity through its full launch, so its views exist and listeners are
        // set when a test clicks them.
        return Robolectric.buildActivity(InitialPageActivity.class, intent).setup().get();
    }

    @Test
    public void careerTypeThenNameStoresTheResumeAndOpensTheEditor() {
        ChooseCareerFieldActivity choose = Robolectric.buildActivity(ChooseCareerFieldActivity.class).setup().get();
        choose.findViewById(R.id.txt_career_acting).performClick();
        Intent toName = shadowOf(choose).getNextStartedActivity();
        assertEquals(InitialPageActivity.class.getName(), toName.getComponent().getClassName());
        // The career type travels under this extra key, spelled as shown. Acting maps to Actor.
        assertEquals("Actor", toName.getStringExtra("choosenCareerType"));

        // With one resume already stored under id 4, the new one is expected to get id 5.
        Stored.resume(4, "Older", "Technical", false);
        InitialPageActivity page = namePage(toName);
        ((EditText) page.findViewById(R.id.edt_name)).setText("Stage CV");
        page.findViewById(R.id.img_home).performClick();

        Intent toEditor = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toEditor.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check instead of matching.
        assertEquals(5, toEditor.getIntExtra("resume_id", 0));
        DetailModel stored = Stored.find(5);
        assertEquals("Stage CV", stored.getResume_name());
        assertEquals("Actor", stored.getCareer_type());
    }

    /** Test double: a loaded interstitial that the ad service then fails to show. */
    static void failingAd(Activity screen) throws Exception {
        java.lang.reflect.Field ad = screen.getClass().getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        ad.set(screen, new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError("Not shown"));
            }
        });
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheNamePage() throws Exception {
        ChooseCareerFieldActivity choose = Robolectric.buildActivity(ChooseCareerFieldActivity.class).setup().get();
        // The double is installed after setup, so the tap below uses it.
        failingAd(choose);
        choose.findViewById(R.id.txt_career_graphic).performClick();
        Intent toName = shadowOf(choose).getNextStartedActivity();
        assertEquals(InitialPageActivity.class.getName(), toName.getComponent().getClassName());
        assertEquals("GraphicDesigner", toName.getStringExtra("choosenCareerType"));
    }

    @Test
    public void emptyNameShowsItsAlertAndStoresNothing() {
        InitialPageActivity page = namePage(new Intent().putExtra("choosenCareerType", "Technical"));
        ((EditText) page.findViewById(R.id.edt_name)).setText("   ");
        page.findViewById(R.id.img_home).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertNull(Stored.find(1));
        assertNull(Stored.find(0));
    }

    /** Plays the camera app: writes a picture where the page asked for it and answers OK. */
    private void cameraAnswers(InitialPageActivity page, int width, int height) throws Exception {
        // The capture request is the next activity started for result; its intent carries the
        // output URI the page expects the picture at.
        ShadowActivity.IntentForResult capture = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.net.Uri where = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = page.getContentResolver().openOutputStream(where)) {
            // Writes a PNG of the requested size to the page's output URI through its content
            // resolver.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, because the picture already sits at the output URI.
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    /** Runs the crop screen the page started, and hands its result back. */
    private void cropRuns(InitialPageActivity page) {
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is built from the exact intent the page started, so it sees the same
        // extras. Its result code is then handed back with no data.
        ActivityController<CropImage> cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup();
        shadowOf(page).receiveResult(crop.intent, shadowOf(cropper.get()).getResultCode(), null);
    }

    /**
     * Opens the photo dialog from the camera button and taps a list item. The tests use item 0 for
     * camera, item 1 for gallery and item 2 for remove.
     */
    private void choosePhotoItem(InitialPageActivity page, int item) {
        page.findViewById(R.id.img_profile_camera).performClick();
        AlertDialog photoDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = photoDialog.getListView();
        shadowOf(items).performItemClick(item);
        // Lets the item's handler finish its main-thread work before the caller looks at what was
        // started.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cameraPhotoIsCroppedSquareAndStoredWithTheName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // External storage is reported unmounted, so this flow is checked without it.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
        InitialPageActivity page = namePage(new Intent().putExtra("choosenCareerType", "Technical"));
        choosePhotoItem(page, 0);
        // A 40 by 20 picture is not square; the check below finds a 512 by 512 image stored after
        // cropping.
        cameraAnswers(page, 40, 20);
        cropRuns(page);
        // After a photo is set, the default image view is shown and the camera button is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_profile_default).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.img_profile_camera).getVisibility());

        ((EditText) page.findViewById(R.id.edt_name)).setText("With photo");
        page.findViewById(R.id.img_home).performClick();
        // With no resume stored before, saving the name stores this one under id 1, together with
        // the photo.
        byte[] stored = Stored.find(1).getProfile_pic();
        Bitmap photo = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(512, photo.getWidth());
        assertEquals(512, photo.getHeight());
    }

    @Test
    public void cameraWithoutPermissionAsksUnderItsCodeAndGoesOnOnceGranted() {
        // No extras and no permission granted, so choosing the camera has to ask first.
        InitialPageActivity page = namePage(new Intent());
        choosePhotoItem(page, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(Utility.MY_PERMISSIONS_REQUEST_CAMERA, request.requestCode);
        // The permission prompt is the only thing started so far.
        assertEquals(Utility.MY_PERMISSIONS_REQUEST_CAMERA, shadowOf(page).getNextStartedActivityForResult().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not answer the prompt, so the test grants the permissions and delivers
        // the result by hand.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Once granted, the same choice goes on to start the capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void galleryPhotoGoesThroughTheCropperAndRemoveClearsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Stored.resume(3, "Mine", "Technical", false);
        // The id extra opens the page on the stored resume 3 instead of a new one.
        InitialPageActivity page = namePage(new Intent().putExtra("id", 3));
        choosePhotoItem(page, 1);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 30 by 30 PNG in the cache directory stands for the image the gallery returns, passed
        // back as a file URI in the result data.
        File picked = new File(page.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        cropRuns(page);
        // The cropped photo is written to resume 3 at once, without the name being saved again.
        assertNotNull(Stored.find(3).getProfile_pic());

        // With a photo set, the photo dialog is reached through the default image view.
        page.findViewById(R.id.img_profile_default).performClick();
        AlertDialog photoDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 removes the photo: the stored image becomes null and the camera button shows
        // again.
        shadowOf(photoDialog.getListView()).performItemClick(2);
        ShadowLooper.idleMainLooper();
        assertNull(Stored.find(3).getProfile_pic());
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_profile_camera).getVisibility());
    }
}
