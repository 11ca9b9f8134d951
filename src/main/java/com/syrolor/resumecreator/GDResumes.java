/*
 * Shows six graphic-designer resume templates, lets the user fetch each template's HTML and CSS
 * through AppUtils, and on a tap builds that template's HTML for the intent-supplied id and
 * previews it in a full-screen popup WebView. The popup's bottom button opens a share chooser
 * dialog. Share results come back through the Facebook callback or onActivityResult, which log an
 * analytics event and send the WebView held in MyView to the system print service. The
 * bpopupwindow flag is shared by the tile handler, previewDialog, the dismiss listeners and
 * onResume, and stops a second preview being built while one is open. init must run after
 * setContentView because it looks up every view, and a preview must exist before a share result so
 * that MyView refers to the page to print.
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
import android.view.Window;
import android.view.WindowManager;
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

import com.android.vending.billing.IInAppBillingService;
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
import java.io.OutputStream;

/**
 * Each of the six template slots has a matching set of views, numbered 1 to 6 in the same order: a
 * tile, a download area, a progress bar and an image. Slot N's tile builds GraphicDesignerFormatN,
 * and slot N's download area uses the gd_resume_indexN.html and gd_resume_styleN.css pair.
 */
public class GDResumes extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar_format;

    private RelativeLayout gdPdfFormat1, gdPdfFormat2, gdPdfFormat3, gdPdfFormat4, gdPdfFormat5, gdPdfFormat6;
    private RelativeLayout relDownload1, relDownload2, relDownload3, relDownload4, relDownload5, relDownload6;
    private ProgressBar progressBar1, progressBar2, progressBar3, progressBar4, progressBar5, progressBar6;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;
    /**
     * Set by createWebPrintJob from the WebView just before each print request is handed to the
     * PrintManager.
     */
    private PrintDocumentAdapter printAdapter;

    private boolean blnBind;
    /**
     * True while a preview popup is open or being opened. printGDFormatPDF skips building a new
     * preview while it is set. The popup's dismiss listener, its close button, its bottom button
     * and onResume clear it.
     */
    private boolean bpopupwindow;
    /**
     * Replaced by every previewDialog call. Callers attach their dismiss listener right after that
     * call, so it must already hold the new popup by then.
     */
    private PopupWindow popupWindow;
    /**
     * WebView of the most recently built preview. Every share-success path prints this view, so it
     * prints whatever preview was opened last, even after that popup has been dismissed.
     */
    WebView MyView;
    /**
     * Shown instead of the WebView when previewDialog gets a non-zero purchaseStatus.
     */
    PDFView pdfView;

    /**
     * Request code sent with the storage write permission request.
     */
    private static final int REQUST_GALLERY = 1;
    /**
     * Taken from the launching intent's "id" extra and passed to each template generator. It stays
     * 0 when the extra is absent, because the field's default is also the fallback value.
     */
    private int id;

    private IInAppBillingService mService;

    private AdView mAdView;

    // KEY Strings
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    /**
     * Loaded from MyPREFERENCES in init, with defaults of true and false when the keys have never
     * been written.
     */
    private boolean isFirst, isshare;
    /**
     * Request code for the social page activity. onActivityResult matches it and prints on
     * RESULT_OK.
     */
    public final int linkedin_shared = 100;
    /**
     * Request code for the com.whatsapp text share intent. onActivityResult matches it and prints
     * on RESULT_OK.
     */
    private static final int whatsapp_shared = 99;
    /**
     * Receives every activity result that matches none of the explicit request codes in
     * onActivityResult, so the Facebook share dialog's callback can fire.
     */
    CallbackManager callbackManager;
    private LoginManager manager;
    ShareDialog shareDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    AlertDialogManager alertDialogManager;
    /**
     * True only for the MEDIA_MOUNTED state. A read-only mount reports MEDIA_MOUNTED_READ_ONLY,
     * which is a different state, so this returns false for it.
     */
    private static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private static boolean isExternalStorageReadOnly() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
    /**
     * Resolves path against the external storage root, so "/Resume/" becomes <root>/Resume.
     * Returns true when the directory already exists or mkdirs creates it, including any missing
     * parents. Returns false only when mkdirs fails.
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

    /**
     * Loading dialog shown while an image post runs. It is a field so that the posting callback
     * and the error path can both dismiss it.
     */
    private AlertDialog mAlertBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdresumes);
        context = this;
        init();
    }

    private void init() {

        // The banner ad request is built and loaded once per activity creation. onResume, onPause
        // and onDestroy keep the ad view in step with the activity.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        toolbar_format = (Toolbar) findViewById(R.id.my_awesome_toolbar_gd);
        setSupportActionBar(toolbar_format);

        TextView textView = (TextView) findViewById(R.id.main_toolbar_title);
        textView.setText(getResources().getString(R.string.select_resume_format));

        gdPdfFormat1 = (RelativeLayout) findViewById(R.id.pdf_gd_format_1);
        gdPdfFormat2 = (RelativeLayout) findViewById(R.id.pdf_gd_format_2);
        gdPdfFormat3 = (RelativeLayout) findViewById(R.id.pdf_gd_format_3);
        gdPdfFormat4 = (RelativeLayout) findViewById(R.id.pdf_gd_format_4);
        gdPdfFormat5 = (RelativeLayout) findViewById(R.id.pdf_gd_format_5);
        gdPdfFormat6 = (RelativeLayout) findViewById(R.id.pdf_gd_format_6);

        relDownload1 = findViewById(R.id.rel1);
        relDownload2 = findViewById(R.id.rel2);
        relDownload3 = findViewById(R.id.rel3);
        relDownload4 = findViewById(R.id.rel4);
        relDownload5 = findViewById(R.id.rel5);
        relDownload6 = findViewById(R.id.rel6);
        progressBar1 = findViewById(R.id.progressBar1);
        progressBar2 = findViewById(R.id.progressBar2);
        progressBar3 = findViewById(R.id.progressBar3);
        progressBar4 = findViewById(R.id.progressBar4);
        progressBar5 = findViewById(R.id.progressBar5);
        progressBar6 = findViewById(R.id.progressBar6);

        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        imageView3 = findViewById(R.id.imageView3);
        imageView4 = findViewById(R.id.imageView4);
        imageView5 = findViewById(R.id.imageView5);
        imageView6 = findViewById(R.id.imageView6);

        // Each tile's background is its template's preview drawable, numbered to match the tile.
        gdPdfFormat1.setBackground(getResources().getDrawable(R.drawable.gd_resume1));
        gdPdfFormat2.setBackground(getResources().getDrawable(R.drawable.gd_resume2));
        gdPdfFormat3.setBackground(getResources().getDrawable(R.drawable.gd_resume3));
        gdPdfFormat4.setBackground(getResources().getDrawable(R.drawable.gd_resume4));
        gdPdfFormat5.setBackground(getResources().getDrawable(R.drawable.gd_resume5));
        gdPdfFormat6.setBackground(getResources().getDrawable(R.drawable.gd_resume6));

        // Reads id before any tile can be tapped, because the template generators receive it.
        getIntentData();

        // Passes each template's HTML and CSS asset names, together with its download area, to
        // AppUtils. The same name pairs are used again in downloadFormats, so the two lists must
        // stay in step.
        AppUtils.checkDownloadedOrNot(context, "gd_resume_index1.html", "gd_resume_style1.css", relDownload1);
        AppUtils.checkDownloadedOrNot(context, "gd_resume_index2.html", "gd_resume_style2.css", relDownload2);
        AppUtils.checkDownloadedOrNot(context, "gd_resume_index3.html", "gd_resume_style3.css", relDownload3);
        AppUtils.checkDownloadedOrNot(context, "gd_resume_index4.html", "gd_resume_style4.css", relDownload4);
        AppUtils.checkDownloadedOrNot(context, "gd_resume_index5.html", "gd_resume_style5.css", relDownload5);
        AppUtils.checkDownloadedOrNot(context, "gd_resume_index6.html", "gd_resume_style6.css", relDownload6);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs a SELECT_CONTENT event every time the activity is created, including recreations.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeFormatPage");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeFormatPage");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        alertDialogManager = new AlertDialogManager();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        isFirst = sharedpreferences.getBoolean("isFirst", true);
        isshare = sharedpreferences.getBoolean("isshare", false);

        // The SDK is initialized before CallbackManager and ShareDialog are created, since both
        // are used later by the share flow.
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Only a writable mounted volume triggers this step. Without write permission the user is
        // asked for it; with permission the Resume folder is created at once. While permission is
        // missing, tapping a tile does nothing.
        if (isExternalStorageAvailable() && !isExternalStorageReadOnly())
        {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                requestStoragePermission();
            }else{
                openGallery();
            }
        }
        TextView title_info = findViewById(R.id.txt_resume_simple_info);
        title_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an info alert with the format name and its description.
                AppUtils.showAlert(GDResumes.this.context,getString(R.string.format_name_simple),getString(R.string.info_simple_resume));
            }
        });
    }

    /**
     * Leaves id unchanged when there is no intent or no "id" extra, because the current value is
     * passed as the fallback.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", id);
        }
    }

    /**
     * Click handler for the download areas. The tapped view's id picks the slot, and its image,
     * progress bar and asset pair go to AppUtils.checkExistOrDownload along with the view itself.
     * Ids outside rel1 to rel6 are ignored.
     */
    public void downloadFormats(View v)
    {
        switch (v.getId()){
            case R.id.rel1:
                AppUtils.checkExistOrDownload(imageView1, progressBar1, context, "gd_resume_index1.html", "gd_resume_style1.css", v, true);
                break;
            case R.id.rel2:
                AppUtils.checkExistOrDownload(imageView2, progressBar2, context, "gd_resume_index2.html", "gd_resume_style2.css", v, true);
                break;
            case R.id.rel3:
                AppUtils.checkExistOrDownload(imageView3, progressBar3, context, "gd_resume_index3.html", "gd_resume_style3.css", v, true);
                break;
            case R.id.rel4:
                AppUtils.checkExistOrDownload(imageView4, progressBar4, context, "gd_resume_index4.html", "gd_resume_style4.css", v, true);
                break;
            case R.id.rel5:
                AppUtils.checkExistOrDownload(imageView5, progressBar5, context, "gd_resume_index5.html", "gd_resume_style5.css", v, true);
                break;
            case R.id.rel6:
                AppUtils.checkExistOrDownload(imageView6, progressBar6, context, "gd_resume_index6.html", "gd_resume_style6.css", v, true);
                break;
        }
    }
    /**
     * The permission request is made whether or not the system would show a rationale. The answer
     * comes back under request code REQUST_GALLERY.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(GDResumes.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
        }
        //And finally ask for the permission
        ActivityCompat.requestPermissions(GDResumes.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUST_GALLERY);
    }
    /**
     * Makes sure the Resume folder exists under the external storage root. Both init and
     * printGDFormatPDF call it before anything is written there.
     */
    public void openGallery()
    {
        final File mediaStorageDir = new File(Environment
                .getExternalStorageDirectory().getAbsolutePath() + "/Resume");
        createDirIfNotExists("/Resume/");
    }
    /**
     * Click handler for the six tiles. It does nothing without storage write permission. Otherwise
     * it logs an analytics event for the tile and, unless a preview is already open, builds that
     * template's HTML for id. It then opens the preview in WebView mode (purchaseStatus 0) with
     * format 2, so the preview's bottom button leads to the share dialog.
     */
    public void printGDFormatPDF (View v)
    {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
        } else {
            openGallery();
            Bundle params = new Bundle();
            switch (v.getId()){
                case R.id.pdf_gd_format_1:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if(!bpopupwindow)
                    {
                        GraphicDesignerFormat1 graphicDesignerFormat1 = new GraphicDesignerFormat1();
                        // The page markup built for the chosen id; previewDialog loads it straight
                        // into the WebView.
                        String html = graphicDesignerFormat1.graphicDesignerFormat1(context, id);
                        // Set before previewDialog so that a second tap during setup is ignored.
                        // previewDialog sets it again when it shows the popup.
                        bpopupwindow = true;

                        // Arguments: the tapped tile as the popup anchor, no PDF file, status 0 to
                        // select the WebView, the generated markup, and format 2 for the share
                        // path. The final string argument is not read by previewDialog.
                        previewDialog(v, null, 0, html, 2,"no_purchase");
                        // Attached after previewDialog because that call replaces popupWindow. Any
                        // dismissal, whether from the close button, the back key or the bottom
                        // button, clears the flag so the next tap can open a new preview.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });
                    }
                    break;
                case R.id.pdf_gd_format_2:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if(!bpopupwindow)
                    {
                        GraphicDesignerFormat2 graphicDesignerFormat2 = new GraphicDesignerFormat2();
                        String html = graphicDesignerFormat2.graphicDesignerFormat2(context, id);
                        bpopupwindow = true;

                        previewDialog(v, null, 0, html, 2,"no_purchase");
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });
                    }
                    break;
                case R.id.pdf_gd_format_3:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_1");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if(!bpopupwindow)
                    {
                        GraphicDesignerFormat3 graphicDesignerFormat3 = new GraphicDesignerFormat3();
                        String html = graphicDesignerFormat3.graphicDesignerFormat3(context, id);
                        bpopupwindow = true;

                        previewDialog(v, null, 0, html, 2,"no_purchase");

                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });
                    }
                    break;
                case R.id.pdf_gd_format_4:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_4");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_4");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if(!bpopupwindow)
                    {
                        GraphicDesignerFormat4 graphicDesignerFormat4 = new GraphicDesignerFormat4();
                        String html = graphicDesignerFormat4.graphicDesignerFormat4(context, id);

                        bpopupwindow = true;

                        previewDialog(v, null, 0, html, 2,"no_purchase");
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });
                    }
                    break;
                case R.id.pdf_gd_format_5:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_4");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_4");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if(!bpopupwindow)
                    {
                        GraphicDesignerFormat5 graphicDesignerFormat5 = new GraphicDesignerFormat5();
                        String html = graphicDesignerFormat5.graphicDesignerFormat5(context, id);
                        bpopupwindow = true;

                        previewDialog(v, null, 0, html, 2,"no_purchase");
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bpopupwindow = false;
                            }
                        });

                        // Log the generated HTML in chunks of 1000 characters
                        for(int i=0; i<=html.length()/1000; i++)
                        {
                            // Worked example: for 2500 characters, i runs from 0 to 2 and logs
                            // [0,1000), [1000,2000) and [2000,2500). For exactly 2000 characters,
                            // i also reaches 2, and the last substring is (2000,2000), so an empty
                            // chunk is logged after "--".
                            int max = 1000 * (i + 1);
                            if(max >= html.length()){
                                max = html.length();
                            }
                            Log.v("arg1 data", "--" + html.substring(1000 * i ,max));
                        }
                    }
                    break;
                case R.id.pdf_gd_format_6:
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "Graphic_Designer_ResumeFormat_4");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Graphic_Designer_ResumeFormat_4");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Graphic_Designer_image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    if(!bpopupwindow)
                    {
                        GraphicDesignerFormat6 graphicDesignerFormat6 = new GraphicDesignerFormat6();
                        String html = graphicDesignerFormat6.graphicDesignerFormat6(context, id);
                        bpopupwindow = true;

                        previewDialog(v, null, 0, html, 2,"no_purchase");
                        // Same reset as the other tiles, written as a lambda.
                        popupWindow.setOnDismissListener(()->{
                            bpopupwindow = false;
                        });

                        for(int i=0; i<=html.length()/1000; i++)
                        {
                            int max = 1000 * (i + 1);
                            if(max >= html.length()){
                                max = html.length();
                            }
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Builds a new full-screen popup on each call. A purchaseStatus of 0 shows data in the
     * WebView; any other value shows PDF file f in the PDFView. A format of 1 makes the bottom
     * button open GeneratePDf with f's path, and any other format closes the popup and opens the
     * share dialog for MyView. Every call in this class passes status 0 and format 2.
     */
    public void previewDialog(final View view, final File f, int purchaseStatus, String data, final int format, String strpurchase) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.preview_dialog, null);
        popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input and the back key can dismiss it. Touches outside
        // do not dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        ImageView iv_close = popupView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag before dismissing. The dismiss listener added by the caller
                // clears it again.
                bpopupwindow = false;
                popupWindow.dismiss();
            }
        });
        ProgressBar progress_bar = popupView.findViewById(R.id.progress_bar);
        MyView = popupView.findViewById(R.id.wv_preview_web);
        // JavaScript is on so that template scripts run. Wide viewport, overview mode and an
        // initial scale of 1 start the page zoomed out to fit the screen width. Built-in zoom
        // allows pinching with the on-screen controls hidden, and text never renders below 18.
        MyView.getSettings().setLoadsImagesAutomatically(true);
        MyView.getSettings().setJavaScriptEnabled(true);
        MyView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        MyView.setScrollbarFadingEnabled(false);
        MyView.getSettings().setMinimumFontSize(18);
        MyView.getSettings().setLoadWithOverviewMode(true);
        MyView.getSettings().setUseWideViewPort(true);
        MyView.getSettings().setBuiltInZoomControls(true);
        MyView.getSettings().setDisplayZoomControls(false);
        MyView.setInitialScale(1);
        MyView.setWebChromeClient(new WebChromeClient());
        // The asset folder is the base URL, so relative references in the generated markup resolve
        // against files bundled in the app's assets.
        MyView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);

        pdfView = popupView.findViewById(R.id.wv_preview);
        if (purchaseStatus == 0) {
            MyView.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
        } else {
            MyView.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
        }
        // Only the PDF mode loads f, starting at page 1 with vertical swiping. A load failure is
        // printed and leaves the PDF view empty.
        if (purchaseStatus != 0) {
            try {
                pdfView.fromFile(f)
                        .defaultPage(1)
                        .showMinimap(false)
                        .swipeVertical(true)
                        .load();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        MyView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                // The spinner shows when a load starts and hides when it finishes, covering the
                // markup loaded above.
                progress_bar.setVisibility(View.GONE);
            }
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress_bar.setVisibility(View.VISIBLE);
            }
        });
        Button button_bottom = popupView.findViewById(R.id.btn_download_n_generate_pdf);
        button_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                // This path reads f's path, so it needs a non-null file. The callers in this class
                // never take it, since they all pass format 2.
                if(format == 1)
                {
                    popupWindow.dismiss();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "SimpleResumeGenerate");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "SimpleResumeGenerate");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                    Intent intent =  new Intent(context, GeneratePDf.class);
                    intent.putExtra("file",f.getAbsolutePath());
                    startActivity(intent);
                }else {
                    // The popup is dismissed before the share dialog opens. MyView keeps pointing
                    // at the dismissed popup's WebView, and that view is what a later share
                    // success prints.
                    bpopupwindow = false;
                    popupWindow.dismiss();
                    if (MyView != null) {
                        dialog(MyView);
                    }
                }
            }
        });

        // A popup is never showing right after it is created, so this resets a flag left set by
        // the caller before the show step sets it again.
        if (!popupWindow.isShowing()) {
            if (bpopupwindow)
                bpopupwindow = false;
        }

        // The popup is only shown while the activity is not finishing, so a window is not attached
        // to a closing activity.
        if (!isFinishing()) {
            popupWindow.setAnimationStyle(R.style.Animation);
            bpopupwindow = true;
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

        popupWindow.setAnimationStyle(R.style.Animation);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Builds the share chooser with four options and hides those whose target app is not
     * installed. Each option starts a share. Success is reported either through the Facebook
     * callback or through onActivityResult with a matching request code, and both paths then print
     * MyView.
     */
    public void dialog(final WebView webView) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        Bundle params1 = new Bundle();
        params1.putString(FirebaseAnalytics.Param.ITEM_ID, "CreativeResumeFBDialog");
        params1.putString(FirebaseAnalytics.Param.ITEM_NAME, "CreativeResumeFBDialog");
        params1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params1);

        LinearLayout fb_share = (LinearLayout) dialog
                .findViewById(R.id.img_facebook);
        LinearLayout wattsapp_message = (LinearLayout) dialog
                .findViewById(R.id.img_whats_app);

        LinearLayout linkedin_message = (LinearLayout) dialog.findViewById(R.id.img_linkedin);
        LinearLayout twitter_message = (LinearLayout) dialog.findViewById(R.id.img_twitter);

        // getPackageInfo throws NameNotFoundException when com.whatsapp is not installed, and that
        // hides the option.
        try {
            getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            wattsapp_message.setVisibility(View.GONE);
        }


        // The Twitter option is hidden when com.twitter.android is not installed.
        PackageManager pm = getPackageManager();
        try {

            PackageInfo info = pm.getPackageInfo("com.twitter.android", 0);
            if (info.toString().equals("com.twitter.android")) {
                twitter_message.setVisibility(View.GONE);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            twitter_message.setVisibility(View.GONE);
        }

        wattsapp_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message text: the share title wrapped in asterisks, a newline, the quote, a
                // newline, then the content URI.
                String stringuri = "*" +
                        getResources().getString(R.string.fb_shartitle) +
                        "*\n" +
                        getResources().getString(R.string.fb_sharquote) +
                        "\n" +
                        Uri.parse(getResources()
                                .getString(R.string.fb_contenturi));
                Intent whatsappIntent = new Intent(
                        Intent.ACTION_SEND);

                whatsappIntent.setType("text/plain");

                // Restricting the intent to one package means that, if the app cannot take it,
                // startActivityForResult throws ActivityNotFoundException, which is caught and
                // ignored.
                whatsappIntent.setPackage("com.whatsapp");

                whatsappIntent.putExtra(Intent.EXTRA_TEXT, stringuri);
                try {
                    // Uses request code 99 so that the result reaches the whatsapp_shared branch
                    // of onActivityResult.
                    startActivityForResult(whatsappIntent, whatsapp_shared);
                } catch (ActivityNotFoundException ex) {
                }

            }
        });

        fb_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();


                // Nothing is shown, and nothing is printed, when the link share dialog is
                // unavailable.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(getResources().getString(R.string.fb_shartitle))
                            .setQuote(getResources().getString(R.string.fb_sharquote)).setImageUrl(Uri.parse(getResources().getString(R.string.fb_imageuri)))
                            .setContentUrl(Uri.parse(getResources().getString(R.string.fb_contenturi))).build();
                    shareDialog.show(linkContent);

                    // The dialog's result reaches this callback only because onActivityResult
                    // forwards unmatched request codes to callbackManager.
                    shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeFBShareSuccess");
                            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeFBShareSuccess");
                            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                            // Only devices on KitKat or newer reach createWebPrintJob here, and
                            // both branches make the same call. Older versions log the event
                            // without printing.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                createWebPrintJob(MyView);
                            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                                createWebPrintJob(MyView);
                            }
                        }

                        @Override
                        public void onCancel() {
                            // A cancelled share shows an alert and does not print.
                            alertDialogManager.showAlertDialog(GDResumes.this, "Alert", getResources().getString(R.string.share_dialog), false);
                        }

                        @Override
                        public void onError(FacebookException e) {

                        }
                    });
                }
            }
        });

        twitter_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    // Decodes the bundled appicon.png and writes it as a PNG to the external
                    // storage root, then opens the tweet composer with that file path as the
                    // image. The quality value has no effect for PNG. An asset or write failure is
                    // printed, and the composer is not shown.
                    Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open("appicon.png"));
                    String dir = Environment.getExternalStorageDirectory().toString() + File.separator + "appicon.png";
                    OutputStream fOut = null;
                    File file = new File(dir);
                    fOut = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                    final TweetComposer.Builder builder = new TweetComposer.Builder(context)
                            .text("just setting up my Twitter Kit.")
                            .image(Uri.parse(dir));
                    builder.show();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

          linkedin_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Starts the social page activity under request code 100. RESULT_OK from it leads
                // to printing in onActivityResult.
                Intent intent1 = new Intent(getApplicationContext(), ShowSocialPageActivity.class);
                startActivityForResult(intent1,linkedin_shared);
            }
        });
        dialog.show();
    }

    /**
     * Gets the PrintManager and builds a print adapter from the given WebView. On Lollipop and
     * newer the document is named "MyResume". It then starts a job named after the app with
     * default attributes. Any exception raised here, including one from a null WebView, is caught
     * and logged, so a failed print never reaches the caller.
     */
    private void createWebPrintJob(WebView webView) {
        try {
            {
                PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    printAdapter = webView.createPrintDocumentAdapter("MyResume");
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    printAdapter = webView.createPrintDocumentAdapter();
                }
                String jobName = getString(R.string.app_name) + " Print Test";
                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                printManager.print(jobName, printAdapter, builder.build());
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e("",e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0)
            {
            if (resultCode == Activity.RESULT_OK) {
                Bundle params2 = new Bundle();
                params2.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeGooglePlusShareSuccess");
                params2.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeGooglePlusShareSuccess");
                params2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params2);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    createWebPrintJob(MyView);
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    createWebPrintJob(MyView);
                }
            }
        }else if (requestCode == 1111){
            // twitter post result
            try {
                // Non-cancelable loading dialog. The Twitter callback dismisses it, or the catch
                // below when a step before the post fails.
                mAlertBuilder = new AlertDialog.Builder(context).create();
                mAlertBuilder.setCancelable(false);
                mAlertBuilder.setTitle(R.string.please_wait_title);

                LayoutInflater inflater = getLayoutInflater();
                View convertView = (View) inflater.inflate(R.layout.view_loading, null);
                ((TextView) convertView.findViewById(R.id.messageTextViewFromLoading))
                        .setText(getString(R.string.posting_image_message));
                mAlertBuilder.setView(convertView);
                mAlertBuilder.show();

                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("appicon.png"));
                String dir = Environment.getExternalStorageDirectory().toString() + File.separator + "appicon.png";
                OutputStream fOut = null;
                File file = new File(dir);
                fOut = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);

                HelperMethods.postToTwitterWithImage(context, GDResumes.this, dir,
                        getString(R.string.sharquote) + " " + getString(R.string.fb_contenturi),
                        new HelperMethods.TwitterCallback() {
                            @Override
                            public void onFinsihed(Boolean posted) {
                                // The callback takes the same steps whatever value posted carries:
                                // it dismisses the loader, logs, prints and shows the posted
                                // toast.
                                mAlertBuilder.dismiss();

                                Bundle twittShare = new Bundle();
                                twittShare.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeTwittShareSuccess");
                                twittShare.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeTwittShareSuccess");
                                twittShare.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, twittShare);
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                    createWebPrintJob(MyView);
                                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                                    createWebPrintJob(MyView);
                                }
                                Toast.makeText(context, getString(R.string.tweet_posted_on_twitter), Toast.LENGTH_SHORT).show();
                            }
                        });
            }catch (Exception e){
                e.printStackTrace();
                // The loader exists only if the failure came after its creation, hence the null
                // check before dismissing.
                if (mAlertBuilder != null) {
                    mAlertBuilder.dismiss();
                }
                Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == whatsapp_shared){
            // Logs the same event ids as the Facebook share success, then prints.
            if (resultCode == Activity.RESULT_OK) {
                Bundle params2 = new Bundle();
                params2.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeFBShareSuccess");
                params2.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeFBShareSuccess");
                params2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params2);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    createWebPrintJob(MyView);
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    createWebPrintJob(MyView);
                }
            }
        }  else if (requestCode == 2222){
            // Logs the tweet share event, prints, and confirms with a toast.
            if (resultCode == Activity.RESULT_OK) {
                Bundle params2 = new Bundle();
                params2.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeTwittShareSuccess");
                params2.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeTwittShareSuccess");
                params2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params2);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    createWebPrintJob(MyView);
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    createWebPrintJob(MyView);
                }
                Toast.makeText(context, getString(R.string.tweet_posted_on_twitter), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == linkedin_shared)
        {
            // RESULT_OK from the social page activity logs its own event and prints.
            if (resultCode == Activity.RESULT_OK) {
                Bundle params2 = new Bundle();
                params2.putString(FirebaseAnalytics.Param.ITEM_ID, "ResumeLinkedinShareSuccess");
                params2.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResumeLinkedinShareSuccess");
                params2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Social");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params2);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    createWebPrintJob(MyView);
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    createWebPrintJob(MyView);
                }
            }
        }
        else {
            // Needed for the Facebook share callback registered in dialog to receive its result.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag on every resume lets a tile open a new preview after the user returns
        // from another screen.
        if (mAdView != null)
            mAdView.resume();
        bpopupwindow = false;
    }
    @Override
    public void onPause() {
        // Pauses the banner ad before the activity pauses.
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }
    @Override
    public void onDestroy() {
        // Pauses the banner ad before the activity is destroyed.
        if (mAdView != null)
            mAdView.pause();
        super.onDestroy();
    }
}
