/*
 * Robolectric tests for the export path of the actor and graphic designer format screens. They
 * cover template download marks, previews gated on the storage permission, the share dialog and
 * the printing that follows a finished share, the LinkedIn cancel path and the mailing of a
 * generated PDF. Templates reach the Downloads folder either through FormatsTest.downloaded or by
 * fetch copying what the screen asked DownloadManager for. Screens are read through the latest
 * popup window, dialog, started activity, toast or log that Robolectric records.
 */
package com.syrolor.resumecreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.syrolor.resumecreator.Fragments.Resumes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Every test starts with a complete Actor resume stored under id 1, the id the actor
        // screen is opened with.
        Resumes.full(1, "Actor");
    }

    private static void grantStorage() {
        // The screens read this permission; without it a format tap opens no preview.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private ActorResumesActivity actorScreen() {
        return Robolectric.buildActivity(ActorResumesActivity.class, new Intent().putExtra("id", 1)).setup().get();
    }

    /** Taps a format tile and returns the preview's WebView. */
    private static WebView preview(Activity screen, int tile) {
        screen.findViewById(tile).performClick();
        ShadowLooper.idleMainLooper();
        // The preview is found as the latest popup the application has shown, not through the
        // activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(R.id.wv_preview_web);
    }

    /** Opens the share dialog from the preview's button. */
    private static Dialog shareDialog() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_download_n_generate_pdf).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean printed() {
        // A print counts as started once anything is logged under the PrintManager tag.
        return ShadowLog.getLogsForTag("PrintManager").size() > 0;
    }

    @Test
    public void downloadMarkShowsUntilBothTemplatesAreThereAndATapFetchesThem() throws Exception {
        ActorResumesActivity screen = actorScreen();
        View mark = screen.findViewById(R.id.rel1);
        // Format 1's mark shows because its templates are not in Downloads at this point.
        assertEquals(View.VISIBLE, mark.getVisibility());

        // Format 1 needs two files, its HTML and its stylesheet, and the mark hides once both are
        // copied.
        assertEquals(2, fetch(mark));
        assertEquals(View.GONE, mark.getVisibility());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(downloads, "actor_resume_index1.html").exists());
        assertTrue(new File(downloads, "actor_resume_style1.css").exists());

        // A fresh screen checks Downloads again: format 1's mark stays hidden while format 2,
        // still without templates, keeps its mark.
        ActorResumesActivity again = actorScreen();
        assertEquals(View.GONE, again.findViewById(R.id.rel1).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rel2).getVisibility());
    }

    /** Taps the download mark and returns how many files were fetched until it went away. */
    private int fetch(View mark) throws Exception {
        // The host's part: DownloadManager copies each requested object to its destination.
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Requests made before the tap are not part of this fetch.
        int before = shadowOf(manager).getRequestCount();
        mark.performClick();
        int copied = 0;
        // Bounded at 200 rounds, so a mark that never hides ends the loop instead of hanging the
        // test.
        for (int round = 0; round < 200 && mark.getVisibility() == View.VISIBLE; round++) {
            // Idling runs main-looper work due within the next 500 ms, and the short sleep gives
            // background threads time to file their requests.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
            // Request ids are taken as consecutive from the count before the tap: with 3 earlier
            // requests and two new ones, ids 3 and 4 are copied and copied ends at 2.
            for (long id = before + copied; before + copied < shadowOf(manager).getRequestCount(); id++) {
                DownloadManager.Request request = shadowOf(manager).getRequest(id);
                if (request != null) {
                    // Writing the file where the screen asked for it is what lets the screen see
                    // it and hide the mark.
                    copy(shadowOf(request).getUri(), new File(shadowOf(request).getDestination().getPath()));
                    copied++;
                }
            }
        }
        return copied;
    }

    @Test
    public void aFormatWithOneOfItsFilesFetchesTheOther() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Format 1 has only its HTML and format 2 only its stylesheet, so each should fetch just
        // the one file it lacks.
        FormatsTest.downloaded("actor_resume_index1.html");
        FormatsTest.downloaded("actor_resume_style2.css");
        ActorResumesActivity screen = actorScreen();
        View first = screen.findViewById(R.id.rel1);
        assertEquals(1, fetch(first));
        assertEquals(View.GONE, first.getVisibility());
        assertTrue(new File(downloads, "actor_resume_style1.css").exists());

        View second = screen.findViewById(R.id.rel2);
        assertEquals(1, fetch(second));
        assertEquals(View.GONE, second.getVisibility());
        assertTrue(new File(downloads, "actor_resume_index2.html").exists());
    }

    private static void copy(Uri from, File to) throws Exception {
        to.getParentFile().mkdirs();
        // The request's URI is opened as a java.net.URL, so it must use a scheme that URL can
        // open.
        try (InputStream in = new URL(from.toString()).openStream(); OutputStream out = new FileOutputStream(to)) {
            in.transferTo(out);
        }
    }

    @Test
    public void aFormatTapPreviewsThatFormatOnlyWithStoragePermission() throws Exception {
        FormatsTest.downloaded("actor_resume_index3.html");
        FormatsTest.downloaded("actor_resume_style3.css");
        ActorResumesActivity screen = actorScreen();
        screen.findViewById(R.id.pdf_actor_format_3).performClick();
        // Without the storage permission the tap shows no popup at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        grantStorage();
        WebView web = preview(screen, R.id.pdf_actor_format_3);
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The preview shows exactly what ActorFormat3 builds for resume 1, with the stored name in
        // it.
        assertEquals(new ActorFormat3().actorFormat3(context, 1), shown);
        assertTrue(shown.contains("Ann Lee"));
    }

    @Test
    public void withoutItsTemplatesAFormatPreviewsAnEmptyPage() {
        grantStorage();
        ActorResumesActivity screen = actorScreen();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel5).getVisibility());
        // Format 5's templates were never placed in Downloads, so its mark shows and its preview
        // loads empty data.
        assertEquals("", shadowOf(preview(screen, R.id.pdf_actor_format_5)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void graphicDesignerScreenPreviewsItsFormats() throws Exception {
        // A second resume, id 2, for the graphic designer screen, which is opened with that id.
        Resumes.full(2, "GraphicDesigner");
        FormatsTest.downloaded("gd_resume_index4.html");
        FormatsTest.downloaded("gd_resume_style4.css");
        grantStorage();
        GDResumes screen = Robolectric.buildActivity(GDResumes.class, new Intent().putExtra("id", 2)).setup().get();
        String shown = shadowOf(preview(screen, R.id.pdf_gd_format_4)).getLastLoadDataWithBaseURL().data;
        assertEquals(new GraphicDesignerFormat4().graphicDesignerFormat4(context, 2), shown);
    }

    @Test
    public void shareOffersInstalledAppsAndADoneFacebookSharePrints() {
        grantStorage();
        ActorResumesActivity screen = actorScreen();
        preview(screen, R.id.pdf_actor_format_1);
        Dialog share = shareDialog();
        // With no WhatsApp package installed its icon is hidden, while Facebook and LinkedIn are
        // offered.
        assertEquals(View.GONE, share.findViewById(R.id.img_whats_app).getVisibility());
        assertEquals(View.VISIBLE, share.findViewById(R.id.img_facebook).getVisibility());
        assertEquals(View.VISIBLE, share.findViewById(R.id.img_linkedin).getVisibility());

        share.findViewById(R.id.img_facebook).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, facebook.intent.getAction());
        // Printing waits for the share's result: nothing before it, and a print once RESULT_OK
        // arrives.
        assertFalse(printed());
        shadowOf(screen).receiveResult(facebook.intent, Activity.RESULT_OK, null);
        assertTrue(printed());
    }

    @Test
    public void aCancelledFacebookShareShowsItsAlertAndPrintsNothing() {
        grantStorage();
        ActorResumesActivity screen = actorScreen();
        preview(screen, R.id.pdf_actor_format_1);
        shareDialog().findViewById(R.id.img_facebook).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        assertFalse(printed());
        // On RESULT_CANCELED nothing prints and the latest dialog, the alert, stays showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void whatsAppWhenInstalledAndLinkedInShareThenPrint() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package named com.whatsapp in the shadow package manager is what makes the
        // screen show the WhatsApp icon.
        shadowOf(context.getPackageManager()).installPackage(whatsApp);
        grantStorage();
        ActorResumesActivity screen = actorScreen();
        preview(screen, R.id.pdf_actor_format_1);
        Dialog share = shareDialog();
        assertEquals(View.VISIBLE, share.findViewById(R.id.img_whats_app).getVisibility());
        share.findViewById(R.id.img_whats_app).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.whatsapp", sent.intent.getPackage());
        shadowOf(screen).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertFalse(printed());

        // The preview is opened again so a fresh share dialog can be reached for the LinkedIn
        // path.
        preview(screen, R.id.pdf_actor_format_1);
        shareDialog().findViewById(R.id.img_linkedin).performClick();
        ShadowActivity.IntentForResult linkedIn = shadowOf(screen).getNextStartedActivityForResult();
        // LinkedIn goes through ShowSocialPageActivity for a result, and its RESULT_OK triggers
        // the print.
        assertEquals(ShowSocialPageActivity.class.getName(), linkedIn.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(linkedIn.intent, Activity.RESULT_OK, null);
        assertTrue(printed());
    }

    /** Taps Twitter in the share dialog; the composer gets the app icon, written out. */
    private static void tweet() {
        shareDialog().findViewById(R.id.img_twitter).performClick();
        // The Twitter share is wrapped in a chooser; the tweet intent is its EXTRA_INTENT and the
        // image is its EXTRA_STREAM.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent tweet = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        File image = new File(((Uri) tweet.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(image.length() > 0);
        // Deleting the image means a file written by one call can't make the next call pass.
        image.delete();
    }

    @Test
    public void twitterShareHandsTheAppIconToTheComposerOnBothFormatScreens() {
        Resumes.full(2, "GraphicDesigner");
        grantStorage();
        preview(actorScreen(), R.id.pdf_actor_format_1);
        tweet();
        preview(Robolectric.buildActivity(GDResumes.class, new Intent().putExtra("id", 2)).setup().get(), R.id.pdf_gd_format_1);
        tweet();
    }

    @Test
    public void linkedInSignInThatIsRefusedEndsCancelled() {
        ShowSocialPageActivity page = Robolectric.buildActivity(ShowSocialPageActivity.class).setup().get();
        // A redirect with an error and no code, as a refused sign-in returns.
        page.onRedirect(Uri.parse(page.getString(R.string.linkedin_redirect_uri) + "?error=user_cancelled_login"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void generatedPdfIsShownAndMailedThroughTheFileProvider() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "Resume/cv.pdf");
        pdf.getParentFile().mkdirs();
        // Creates an empty PDF file at the path passed to the screen in the file extra.
        new FileOutputStream(pdf).close();
        GeneratePDf screen = Robolectric.buildActivity(GeneratePDf.class,
                new Intent().putExtra("file", pdf.getPath()).putExtra("resume_name", "My CV")).setup().get();
        screen.findViewById(R.id.main_mail).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        Uri attached = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is shared through the app's FileProvider authority, not as a raw file
        // path.
        assertEquals("com.syrolor.resumecreator.provider", attached.getAuthority());

        pdf.delete();
        screen.findViewById(R.id.main_mail).performClick();
        // With the file gone, the mail tap starts nothing and a toast asks for the PDF to be
        // downloaded first.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Please download pdf first.", ShadowToast.getTextOfLatestToast());
    }
}
