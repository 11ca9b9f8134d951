/*
 * Shows a PDF whose path arrives in the launching intent's "file" extra, previews it in a PDFView,
 * and lets the user email it from a toolbar button. onCreate reads the path and resume name before
 * the preview loads. The mail button's click handler later reuses that same File field and checks
 * that it still exists before sharing. The ad banner is found and loaded only when both remove-ad
 * preference reads return false, and each lifecycle callback forwards to Chartboost and, when a
 * banner was loaded, to the banner too.
 */
package com.syrolor.resumecreator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.joanzapata.pdfview.PDFView;

import commons.Pref;

import java.io.File;

public class GeneratePDf extends AppCompatActivity {

    private WebView MyView;
    private String htmlString,resume_name;
    Activity activity;
    String Path;
    /**
     * Set from the intent in onCreate, and read again by the mail handler at click time, so the
     * attachment is whatever sits at that path when the button is pressed.
     */
    File file;
    /**
     * Stays null unless the ad branch in onCreate runs, which is why onPause, onResume and
     * onDestroy each null-check it first.
     */
    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Chartboost.startWithAppId(this, getResources().getString(R.string.appId), getResources().getString(R.string.appSignature));
        setContentView(R.layout.generate_pdf);
        activity = this;

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(myToolbar);
        View view = myToolbar.findViewById(R.id.main_mail);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When the file is gone the user gets a toast instead, and no share intent is
                // started.
                if(file.exists()) {
                    Intent emailIntent2 = new Intent(Intent.ACTION_SEND);
                    emailIntent2.setType("application*//*");
                    emailIntent2.putExtra(Intent.EXTRA_SUBJECT, "Resume" + " - " + resume_name);
                    emailIntent2.putExtra(Intent.EXTRA_TEXT, "From Resume App,Sample Studio");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        emailIntent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    } else {
                        emailIntent2.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.syrolor.resumecreator.provider", file));
                    }
                    startActivity(Intent.createChooser(emailIntent2, "Send mail..."));
                } else {
                    Toast.makeText(getApplicationContext(),"Please download pdf first.",Toast.LENGTH_SHORT).show();
                }
            }
        });
        Chartboost.showInterstitial("Leaderboard");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "GeneratePdf_Page");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "GeneratePdf_Page");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // Both preference lookups must return false for the banner to load; if either returns
        // true, mAdView is never assigned.
        if(Pref.getValueboolean(getBaseContext(),"remove_ads",true) == false && Pref.getValueboolean(getBaseContext(),"remove_ads_sharing",true) == false) {
            mAdView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        MyView = (WebView) findViewById(R.id.generate_pdf_wv_preview_web);
        PDFView pdfView = (PDFView)findViewById(R.id.wv_preview);

        // open the generated Pdf file for preview
        Intent intent = getIntent();
        if(intent != null){
            // The path has to be in the "file" extra; the File built from it is both the one
            // previewed below and the one attached by the mail button.
            Path = intent.getStringExtra("file");
            file = new File(Path);
            resume_name = intent.getStringExtra("resume_name");
        }
        // The preview opens on page 1, pages are swiped vertically, and the minimap is turned off.
        pdfView.
                fromFile(file).
                defaultPage(1).
                showMinimap(false).
                swipeVertical(true).
                load();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    protected void onPause() {
        // The banner is paused before the superclass call here and resumed after it in onResume,
        // so it is stopped for the whole time the activity is not in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        Chartboost.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // Chartboost gets the back press first; the activity handles it only when that call
        // returns false.
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The banner is torn down before the superclass destroys the activity's views.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        Chartboost.onDestroy(this);
    }
}
