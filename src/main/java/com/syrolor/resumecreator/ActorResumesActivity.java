/*
 * Shows six actor résumé templates as tappable thumbnails, each with a download control whose
 * state AppUtils derives from a matching HTML and CSS file pair. Tapping a thumbnail, once storage
 * write permission is granted, builds HTML from the matching format class using the intent's id.
 * It opens that HTML in a full-screen popup with a WebView. The popup's button either starts
 * GeneratePDf with a file path (format 1) or opens a share dialog. A share that reports success,
 * through the Facebook callback or an onActivityResult request code, logs an analytics event and
 * sends the WebView in MyView to the system print service. The bpopupwindow flag is shared by the
 * thumbnail handler, the popup's close paths and onResume, and blocks a second preview while one
 * is being built or shown.
 */
package com.syrolor.resumecreator;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.syrolor.resumecreator.twitter.HelperMethods;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.joanzapata.pdfview.PDFView;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import commons.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The two public handlers, downloadFormats and printGDFormatPDF, switch on the id of the View they
 * receive. A view whose id matches none of their cases does nothing.
 */
public class ActorResumesActivity extends AppCompatActivity {
    private Toolbar toolbar_format;
    /**
     * The four groups of six fields are parallel: the n-th thumbnail, download control, progress
     * bar and image view all belong to template n. The numbers must stay aligned, because
     * downloadFormats passes the matching set together.
     */
    private RelativeLayout gdPdfFormat1, gdPdfFormat2, gdPdfFormat3, gdPdfFormat4, gdPdfFormat5, gdPdfFormat6;
    private RelativeLayout relDownload1, relDownload2, relDownload3, relDownload4, relDownload5, relDownload6;
    private ProgressBar progressBar1, progressBar2, progressBar3, progressBar4, progressBar5, progressBar6;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;

    /**
     * Filled from the "id" intent extra in getIntentData, and passed to every ActorFormat builder.
     * It stays 0 if the extra is absent, because the field's default is used as the fallback.
     */
    private int id;
    /**
     * Request code sent with the WRITE_EXTERNAL_STORAGE permission request. onActivityResult has
     * no branch for this value, so any result with this code would reach the Facebook
     * callbackManager.
     */
    private static final int REQUST_GALLERY = 1;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Name of the private SharedPreferences file that init reads isFirst and isshare from.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    private PrintDocumentAdapter printAdapter;
    private AlertDialogManager alertDialogManager;
    private SharedPreferences sharedpreferences;
    /**
     * Defaults to true when the "isFirst" key has never been written.
     */
    private boolean isFirst;
    /**
     * Defaults to false when the "isshare" key has never been written.
     */
    private boolean isshare;
    /**
     * The WebView of the most recently built preview. Every print call passes this field, so it is
     * null until previewDialog has run at least once; dialog checks it before use.
     */
    private WebView MyView;
    /**
     * Request code for the WhatsApp share intent, matched in onActivityResult to log and print on
     * RESULT_OK.
     */
    private static final int whatsapp_shared = 99;
    private PDFView pdfView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView mAdView;

    /**
     * True only for MEDIA_MOUNTED. Because MEDIA_MOUNTED_READ_ONLY is a different state, any state
     * that passes this check also makes isExternalStorageReadOnly return false.
     */
    private static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();

        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState);
    }

    /**
     * Resolves path under the external storage root. For "/Resume/", the leading separator is
     * joined under the root, giving <root>/Resume. Returns true if something already exists at
     * that path or if mkdirs succeeds, and false only when mkdirs fails.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;

        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // context must be assigned before init, because init and the helpers it calls pass context
        // to AppUtils, permission checks and dialogs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_resumes);
        context = this;
        init();
    }

    /**
     * Order matters here. Views must be found before backgrounds are set and AppUtils checks run.
     * mFirebaseAnalytics, alertDialogManager and the Facebook objects are also created here, and
     * printGDFormatPDF, dialog and onActivityResult dereference them later.
     */
    private void init() {
        //Add Ads Banner
        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner's lifecycle is followed in onResume, onPause and onDestroy, which null-check
        // mAdView.
        mAdView.loadAd(adRequest);

        toolbar_format = (Toolbar) findViewById(R.id.my_awesome_toolbar_actor);
        ((TextView) findViewById(R.id.main_toolbar_title_actor)).setText(getResources().getString(R.string.select_resume_format));
        setSupportActionBar(toolbar_format);

        gdPdfFormat1 = (RelativeLayout) findViewById(R.id.pdf_actor_format_1);
        gdPdfFormat2 = (RelativeLayout) findViewById(R.id.pdf_actor_format_2);
        gdPdfFormat3 = (RelativeLayout) findViewById(R.id.pdf_actor_format_3);
        gdPdfFormat4 = (RelativeLayout) findViewById(R.id.pdf_actor_format_4);
        gdPdfFormat5 = (RelativeLayout) findViewById(R.id.pdf_actor_format_5);
        gdPdfFormat6 = (RelativeLayout) findViewById(R.id.pdf_actor_format_6);

        relDownload1 = (RelativeLayout) findViewById(R.id.rel1);
        relDownload2 = (RelativeLayout) findViewById(R.id.rel2);
        relDownload3 = (RelativeLayout) findViewById(R.id.rel3);
        relDownload4 = (RelativeLayout) findViewById(R.id.rel4);
        relDownload5 = (RelativeLayout) findViewById(R.id.rel5);
        relDownload6 = (RelativeLayout) findViewById(R.id.rel6);

        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar3 = (ProgressBar) findViewById(R.id.progressBar3);
        progressBar4 = (ProgressBar) findViewById(R.id.progressBar4);
        progressBar5 = (ProgressBar) findViewById(R.id.progressBar5);
        progressBar6 = (ProgressBar) findViewById(R.id.progressBar6);

        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        imageView5 = (ImageView) findViewById(R.id.imageView5);
        imageView6 = (ImageView) findViewById(R.id.imageView6);

        // getDrawable(int) on Resources is the older, theme-less overload. It draws each
        // thumbnail's preview image as the layout background.
        gdPdfFormat1.setBackground(getResources().getDrawable(R.drawable.actor_resume1));
        gdPdfFormat2.setBackground(getResources().getDrawable(R.drawable.actor_resume2));
        gdPdfFormat3.setBackground(getResources().getDrawable(R.drawable.actor_resume3));
        gdPdfFormat4.setBackground(getResources().getDrawable(R.drawable.actor_resume4));
        gdPdfFormat5.setBackground(getResources().getDrawable(R.drawable.actor_resume5));
        gdPdfFormat6.setBackground(getResources().getDrawable(R.drawable.actor_resume6));

        // Reads id now so it is set before any thumbnail tap builds HTML with it.
        getIntentData();

        // Each call gets the HTML and CSS names for one template plus its download view. What it
        // changes on that view is decided inside AppUtils.
        AppUtils.checkDownloadedOrNot(context, "actor_resume_index1.html", "actor_resume_style1.css", relDownload1);
        AppUtils.checkDownloadedOrNot(context, "actor_resume_index2.html", "actor_resume_style2.css", relDownload2);
        AppUtils.checkDownloadedOrNot(context, "actor_resume_index3.html", "actor_resume_style3.css", relDownload3);
        AppUtils.checkDownloadedOrNot(context, "actor_resume_index4.html", "actor_resume_style4.css", relDownload4);
        AppUtils.checkDownloadedOrNot(context, "actor_resume_index5.html", "actor_resume_style5.css", relDownload5);
        AppUtils.checkDownloadedOrNot(context, "actor_resume_index6.html", "actor_resume_style6.css", relDownload6);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // A single SELECT_CONTENT event is logged each time this screen is created.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeFormatPage");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeFormatPage");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        alertDialogManager = new AlertDialogManager();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        isFirst = sharedpreferences.getBoolean("isFirst", true);
        isshare = sharedpreferences.getBoolean("isshare", false);

        // The SDK is initialized before CallbackManager and ShareDialog are created. Facebook
        // results reach callbackManager through the final else branch of onActivityResult.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // With storage writable, either request permission or, if it is already granted, create
        // the Resume folder now. If the permission arrives later, the folder is still created on
        // the next thumbnail tap, because printGDFormatPDF calls openGallery first.
        if (isExternalStorageAvailable() && !isExternalStorageReadOnly()) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                openGallery();
            }
        }

        TextView txtResumeInfo = (TextView) findViewById(R.id.txt_resume_simple_info);
        txtResumeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a titled info alert through AppUtils with the simple-format name and
                // description strings.
                AppUtils.showAlert(context, getString(R.string.format_name_simple), getString(R.string.info_simple_resume));
            }
        });

    }

    /**
     * Passing the current id as the default keeps its previous value (0 on first call) when the
     * extra is missing, rather than overwriting it.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", id);
        }
    }

    //We are calling this method to check the permission status
    private void requestStoragePermission() {
        //Checking the permission status
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //requesting the permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUST_GALLERY);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUST_GALLERY);
        }
    }

    /**
     * Maps rel1..rel6 to template 1..6 and hands AppUtils that template's image view, progress
     * bar, file names, the tapped view and a true flag. For example, tapping rel3 passes
     * imageView3, progressBar3 and the index3/style3 pair.
     */
    public void downloadFormats(View view) {
        switch (view.getId()) {
            case R.id.rel1:
                AppUtils.checkExistOrDownload(imageView1, progressBar1, context, "actor_resume_index1.html", "actor_resume_style1.css", view, true);
                break;
            case R.id.rel2:
                AppUtils.checkExistOrDownload(imageView2, progressBar2, context, "actor_resume_index2.html", "actor_resume_style2.css", view, true);
                break;
            case R.id.rel3:
                AppUtils.checkExistOrDownload(imageView3, progressBar3, context, "actor_resume_index3.html", "actor_resume_style3.css", view, true);
                break;
            case R.id.rel4:
                AppUtils.checkExistOrDownload(imageView4, progressBar4, context, "actor_resume_index4.html", "actor_resume_style4.css", view, true);
                break;
            case R.id.rel5:
                AppUtils.checkExistOrDownload(imageView5, progressBar5, context, "actor_resume_index5.html", "actor_resume_style5.css", view, true);
                break;
            case R.id.rel6:
                AppUtils.checkExistOrDownload(imageView6, progressBar6, context, "actor_resume_index6.html", "actor_resume_style6.css", view, true);
                break;
        }
    }

    /**
     * Ensures <external root>/Resume exists. The boolean result of createDirIfNotExists is
     * ignored, so a failed mkdirs produces no message.
     */
    public void openGallery() {
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Resume");
        ActorResumesActivity.createDirIfNotExists("/Resume/");
    }

    /**
     * Guard against stacking previews. It is set true before a preview is built. It is cleared by
     * the dismiss listener, the close icon, the popup button's share path and onResume.
     */
    private boolean bpopupwindow = false;

    /**
     * Does nothing when write permission is not granted: no request is made and no message is
     * shown. Each case logs the same analytics bundle values, so the events do not name the
     * template. If no preview is open, the case builds that template's HTML and previews it.
     */
    public void printGDFormatPDF(final View view) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            openGallery();
            Bundle params = new Bundle();
            switch (view.getId()) {
                case R.id.pdf_actor_format_1:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    // Setting the flag before building the HTML means a second tap during the
                    // build or while the popup is shown is ignored.
                    if (!bpopupwindow) {
                        bpopupwindow = true;
                        String html = new ActorFormat1().actorFormat1(context, id);
                        int cutCharstring = 1000;
                        // viewType 0 selects the WebView and skips PDF loading, so a null file is
                        // acceptable here. Format 2 routes the popup button to the share dialog
                        // instead of GeneratePDf, which would dereference the file.
                        previewDialog(view, null, 0, html, 2, "no_purchase");
                        // This works only because previewDialog assigns popupWindow before
                        // returning. The listener clears the flag however the popup is dismissed.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });
                        for (int index = 0; index <= html.length() / cutCharstring; index++) {
                            int end = cutCharstring * (index + 1);
                            if (end > html.length()) {
                                end = html.length();
                            }
                        }
                    }

                    break;
                // Same flow as the first template, using ActorFormat2 for the HTML.
                case R.id.pdf_actor_format_2:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if (!bpopupwindow) {
                        bpopupwindow = true;
                        String html = new ActorFormat2().actorFormat2(context, id);
                        int cutCharstring = 3000;
                        previewDialog(view, null, 0, html, 2, "no_purchase");
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });
                        for (int index = 0; index <= html.length() / cutCharstring; index++) {
                            int end = cutCharstring * (index + 1);
                            if (end > html.length()) {
                                end = html.length();
                            }
                        }
                    }

                    break;
                // Same flow, using ActorFormat3.
                case R.id.pdf_actor_format_3:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if (!bpopupwindow) {
                        bpopupwindow = true;
                        String html = new ActorFormat3().actorFormat3(context, id);
                        int cutCharstring = 1000;
                        previewDialog(view, null, 0, html, 2, "no_purchase");
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });
                        for (int index = 0; index <= html.length() / cutCharstring; index++) {
                            int end = cutCharstring * (index + 1);
                            if (end > html.length()) {
                                end = html.length();
                            }
                        }
                    }

                    break;
                // Same flow, using ActorFormat4.
                case R.id.pdf_actor_format_4:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if (!bpopupwindow) {
                        bpopupwindow = true;
                        String html = new ActorFormat4().actorFormat4(context, id);
                        int cutCharstring = 1000;
                        previewDialog(view, null, 0, html, 2, "no_purchase");
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });
                        for (int index = 0; index <= html.length() / cutCharstring; index++) {
                            int end = cutCharstring * (index + 1);
                            if (end > html.length()) {
                                end = html.length();
                            }
                        }
                    }

                    break;
                // Same flow, using ActorFormat5.
                case R.id.pdf_actor_format_5:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if (!bpopupwindow) {
                        bpopupwindow = true;
                        String html = new ActorFormat5().actorFormat5(context, id);
                        int cutCharstring = 1000;
                        previewDialog(view, null, 0, html, 2, "no_purchase");
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });
                        for (int index = 0; index <= html.length() / cutCharstring; index++) {
                            int end = cutCharstring * (index + 1);
                            if (end > html.length()) {
                                end = html.length();
                            }
                        }
                    }

                    break;
                // Same flow, using ActorFormat6.
                case R.id.pdf_actor_format_6:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if (!bpopupwindow) {
                        bpopupwindow = true;
                        String html = new ActorFormat6().actorFormat6(context, id);
                        int cutCharstring = 1000;
                        previewDialog(view, null, 0, html, 2, "no_purchase");
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });
                        for (int index = 0; index <= html.length() / cutCharstring; index++) {
                            int end = cutCharstring * (index + 1);
                            if (end > html.length()) {
                                end = html.length();
                            }
                        }
                    }

                    break;
            }

        }
    }


    /**
     * Builds a new PopupWindow on every call, replacing the popupWindow and MyView fields. The
     * HTML is always loaded into the WebView. When viewType is non-zero, _finalFile is also loaded
     * into the PDF view, which is shown instead. format chooses what the bottom button does;
     * iapStatus is not read here.
     */
    public void previewDialog(final View v, final File _finalFile, final int viewType,
                              String html,
                              final int format, final String iapStatus) {

        /**
         * Popup window that shows the resume preview to the user
         */
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.preview_dialog, null);
        // MATCH_PARENT in both directions makes the preview cover the screen. Focusable lets it
        // take key and touch input, and outside touches do not dismiss it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();

        ImageView iv_close = (ImageView) popupView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the guard here as well as in any dismiss listener, so the flag is reset
                // even if no listener was attached.
                bpopupwindow = false;
                popupWindow.dismiss();
            }
        });

        // Shown while a page loads and hidden on finish, driven by the WebViewClient set below.
        final ProgressBar progress_bar = (ProgressBar) popupView.findViewById(R.id.progress_bar);
        MyView = (WebView) popupView.findViewById(R.id.wv_preview_web);
        MyView.getSettings().setLoadsImagesAutomatically(true);

        MyView.getSettings().setJavaScriptEnabled(true);
        MyView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        MyView.setScrollbarFadingEnabled(false);
        // An 18-pixel minimum font size keeps small text in the template readable in the
        // zoomed-out view.
        MyView.getSettings().setMinimumFontSize(18);
        //Additional settings
        MyView.getSettings().setLoadWithOverviewMode(true);
        MyView.getSettings().setUseWideViewPort(true);
        MyView.getSettings().setBuiltInZoomControls(true);
        MyView.getSettings().setDisplayZoomControls(false);
        // Scale 1 percent is a request for the smallest scale. Together with overview mode and a
        // wide viewport, the page starts as far zoomed out as the WebView allows. Pinch zoom stays
        // on while the on-screen zoom buttons are hidden.
        MyView.setInitialScale(1);
        MyView.setWebChromeClient(new WebChromeClient());
        // The base URL makes relative URLs in the HTML resolve against the app's assets folder,
        // for example a stylesheet name. The load runs asynchronously, so the client attached
        // below in this same call is in place before page callbacks arrive.
        MyView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);


        pdfView = popupView.findViewById(R.id.wv_preview);

        // Exactly one of the two viewers is visible: the WebView for viewType 0, the PDF view
        // otherwise.
        if (viewType == 0) {
            MyView.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
        } else {
            MyView.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
        }

        if (viewType != 0) {
            try {
                // Opens the file in the PDF viewer at page 1 with vertical swiping. Any failure,
                // including a null or unreadable file, is caught and only printed.
                pdfView.fromFile(_finalFile)
                        .defaultPage(1)
                        .showMinimap(false)
                        .swipeVertical(true)
                        .load();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        MyView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress_bar.setVisibility(View.VISIBLE);

            }
        });

        final Button btn_download_pdf = (Button) popupView.findViewById(R.id.btn_download_n_generate_pdf);
        Button btn_download_n_generate_pdf = (Button) popupView.findViewById(R.id.btn_download_n_generate_pdf);
        // Format 1 dismisses the popup, logs, and starts GeneratePDf with the file's absolute
        // path, so it needs a non-null _finalFile. Any other format clears the guard, dismisses
        // the popup and opens the share dialog for the current preview.
        btn_download_n_generate_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                if (format == 1) {
                    popupWindow.dismiss();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "SimpleResumeGenerate");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "SimpleResumeGenerate");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    Intent intent = new Intent(context, GeneratePDf.class);
                    intent.putExtra("file", _finalFile.getAbsolutePath());
                    startActivity(intent);
                } else {
                    bpopupwindow = false;
                    popupWindow.dismiss();
                    if (MyView != null) {
                        dialog(MyView);
                    }
                }
            }
        });


        if (!popupWindow.isShowing()) {
            if (bpopupwindow)
                bpopupwindow = false;

        }
        if (!ActorResumesActivity.this.isFinishing()) {
            popupWindow.setAnimationStyle(R.style.Animation);
            bpopupwindow = true;
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
        popupWindow.setAnimationStyle(R.style.Animation);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);


    }

    /**
     * Builds a share dialog with four buttons. WhatsApp and Twitter are hidden when their package
     * lookup fails. The Facebook, WhatsApp and LinkedIn paths end in onActivityResult or the
     * Facebook callback, where a success logs an event and prints MyView.
     */
    public void dialog(final WebView wv_preview) {


        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);


        // Logged each time the share dialog is opened.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "CreativeResumeFBDialog");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "CreativeResumeFBDialog");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        final LinearLayout btn_fb = (LinearLayout) dialog.findViewById(R.id.img_facebook);
        final LinearLayout btn_add = (LinearLayout) dialog.findViewById(R.id.img_whats_app);
        LinearLayout btn_linkedin = (LinearLayout) dialog.findViewById(R.id.img_linkedin);
        LinearLayout btn_twitter = (LinearLayout) dialog.findViewById(R.id.img_twitter);
        // Only used to test that the WhatsApp package is installed. NameNotFoundException hides
        // the WhatsApp button.
        try {
            ActorResumesActivity.this.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            btn_add.setVisibility(View.GONE);
        }
        final PackageManager pm = getPackageManager();
        // If the Twitter app is not installed, the lookup throws and the button is hidden.
        try {
            PackageInfo app = pm.getPackageInfo("com.twitter.android", 0);
            if (app.toString().equals("com.twitter.android")) {
                btn_twitter.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            btn_twitter.setVisibility(View.GONE);
        }

        // Unlike the other three buttons, this one leaves the share dialog open. An
        // ActivityNotFoundException from startActivityForResult is swallowed, so nothing is shown
        // if WhatsApp cannot take the intent.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With title "T", quote "Q" and URI "U", the text is "*T*\nQ\nU". Concatenating
                // the parsed Uri yields its original string.
                String textToSend = "*" + getResources().getString(R.string.fb_shartitle) + "*" + "\n" +
                        getResources().getString(R.string.fb_sharquote) + "\n" +
                        Uri.parse(getResources().getString(R.string.fb_contenturi));
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");

                sendIntent.putExtra(Intent.EXTRA_TEXT, textToSend);
                try {
                    startActivityForResult(sendIntent, whatsapp_shared);
                } catch (ActivityNotFoundException ex) {
                }
            }
        });

        /**
         * Posting on facebook
         */
        btn_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the share dialog first. If ShareDialog cannot show link content, the
                // tap then has no further effect.
                dialog.dismiss();

                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(getResources().getString(R.string.fb_shartitle))
                            .setQuote(getResources().getString(R.string.fb_sharquote))
                            .setImageUrl(Uri.parse(getResources().getString(R.string.fb_imageuri)))
                            .setContentUrl(Uri.parse(getResources().getString(R.string.fb_contenturi)))
                            .build();
                    // The callback is registered after show, but results only come back later
                    // through onActivityResult and callbackManager, so it is in place by then.
                    shareDialog.show(linkContent);
                    shareDialog.registerCallback(
                            callbackManager,
                            new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onSuccess(Sharer.Result result) {
                                    Bundle params = new Bundle();
                                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeFBShareSuccess");
                                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeFBShareSuccess");
                                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                                    // Both branches call the same method. Below KitKat nothing is
                                    // printed, since the print framework starts at API 19.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        createWebPrintJob(MyView);
                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        createWebPrintJob(MyView);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // A cancelled Facebook share shows a non-success alert and
                                    // does not print. An error does nothing at all.
                                    alertDialogManager.showAlertDialog(ActorResumesActivity.this, "Alert", getResources().getString(R.string.share_dialog),
                                            false);
                                }

                                @Override
                                public void onError(FacebookException error) {

                                }
                            });

                }
            }
        });


        // Copies the bundled app icon to the external storage root as appicon.png and opens
        // TweetComposer with fixed text and that path as the image Uri. This path sets no request
        // code, so it never reaches the print step.
        btn_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open("appicon.png"));
                    String path = Environment.getExternalStorageDirectory().toString()
                            + File.separator + "appicon.png";
                    FileOutputStream fOut = new FileOutputStream(path);
                    // The quality value 90 is ignored for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                    new TweetComposer.Builder(context)
                            .text("just setting up my Twitter Kit.")
                            .image(Uri.parse(path)).show();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });


        // Opens ShowSocialPageActivity with linkedin_shared. Only a RESULT_OK back from it
        // triggers the analytics event and printing.
        btn_linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent i = new Intent(getApplicationContext(), ShowSocialPageActivity.class);
                startActivityForResult(i, linkedin_shared);
            }
        });


        dialog.show();


    }

    /**
     * Creates a print adapter from the given WebView and hands it to the system PrintManager. API
     * 21 and up gets the named adapter "MyResume"; API 19–20 gets the no-argument form. Any
     * exception, including one from a null WebView, is caught, printed and logged.
     */
    private void createWebPrintJob(WebView webView) {

        try {
            PrintManager printManager = (PrintManager) context
                    .getSystemService(Context.PRINT_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                printAdapter = webView
                        .createPrintDocumentAdapter("MyResume");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                printAdapter = webView
                        .createPrintDocumentAdapter();
            }

            // The job name is the app name plus " Print Test". The empty PrintAttributes leaves
            // paper and layout choices to the system print UI.
            String jobName = getString(R.string.app_name) + " Print Test";
            printManager.print(
                    jobName,
                    printAdapter,
                    new PrintAttributes.Builder().build());


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("", e.getMessage());
        }


    }

    /**
     * Kept as a field so the Twitter callback and the catch block for request 1111 can dismiss the
     * same loading dialog.
     */
    private AlertDialog mAlertBuilder;
    /**
     * Request code for the LinkedIn page activity, matched in onActivityResult.
     */
    public final int linkedin_shared = 100;
    private LoginManager manager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK, logs a share event and prints the current preview.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeGooglePlusShareSuccess");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeGooglePlusShareSuccess");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    createWebPrintJob(MyView);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    createWebPrintJob(MyView);
                }
            }
        } else if (requestCode == 1111) {
            // This branch shows a loading dialog that cannot be cancelled. It then writes the app
            // icon to external storage and posts it with the share text. The dialog is dismissed
            // in the callback whatever isError is, and the same callback always logs, prints and
            // shows the posted toast. An exception before the post closes the dialog and shows a
            // plain "ERROR" toast.
            try {
                mAlertBuilder = new AlertDialog.Builder(context).create();
                mAlertBuilder.setCancelable(false);
                mAlertBuilder.setTitle(R.string.please_wait_title);
                View convertView = getLayoutInflater().inflate(R.layout.view_loading, null);
                ((TextView) convertView.findViewById(R.id.messageTextViewFromLoading)).setText(getString(R.string.posting_image_message));
                mAlertBuilder.setView(convertView);
                mAlertBuilder.show();
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("appicon.png"));
                String path = Environment.getExternalStorageDirectory().toString()
                        + File.separator + "appicon.png";
                FileOutputStream fOut = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);

                // The cast to Activity holds because context is this activity, assigned in
                // onCreate. The share text is the quote string, one space, and the content URI
                // string.
                HelperMethods.postToTwitterWithImage(context, (Activity) context, path, getString(R.string.sharquote) + " " + getString(R.string.fb_contenturi), new HelperMethods.TwitterCallback() {
                    @Override
                    public void onFinsihed(Boolean isError) {
                        mAlertBuilder.dismiss();
                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeTwittShareSuccess");
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeTwittShareSuccess");
                        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            createWebPrintJob(MyView);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            createWebPrintJob(MyView);
                        }

                        Toast.makeText(context, getString(R.string.tweet_posted_on_twitter), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (mAlertBuilder != null) {
                    mAlertBuilder.dismiss();
                }
                Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == whatsapp_shared) {
            if (resultCode == RESULT_OK) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeFBShareSuccess");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeFBShareSuccess");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    createWebPrintJob(MyView);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    createWebPrintJob(MyView);
                }
            }
        } else if (requestCode == 2222) {
            if (resultCode == RESULT_OK) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeTwittShareSuccess");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeTwittShareSuccess");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    createWebPrintJob(MyView);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    createWebPrintJob(MyView);
                }

                Toast.makeText(context, getString(R.string.tweet_posted_on_twitter), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == linkedin_shared) {
            if (resultCode == RESULT_OK) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeLinkedinShareSuccess");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeLinkedinShareSuccess");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    createWebPrintJob(MyView);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    createWebPrintJob(MyView);
                }
            }
        } else {
            // Lets the Facebook SDK finish a share and fire the callback registered in dialog.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        // Clearing the guard on resume means a preview can be opened again after returning to the
        // screen, even if the flag was left set.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        bpopupwindow = false;
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is destroyed.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
