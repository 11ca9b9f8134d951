/*
 * Shows one of two bundled HTML pages in a WebView, chosen by the integer "terms" extra of the
 * launching intent, and titles the screen to match. A value of 1 loads the terms page under the
 * accept-terms header. Any other value, or a missing extra (left at 0), loads the FAQ page.
 */
package com.syrolor.resumecreator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

public class Accept_Terms_Condition extends Activity {

    WebView wv_terms;
    int terms = 0;
    TextView tv_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_terms_condition);

        Intent i = getIntent();
        if (i.hasExtra("terms")) {
            terms = i.getIntExtra("terms", 0);
        }
        tv_header = findViewById(R.id.tv_header);
        wv_terms = findViewById(R.id.wv_terms);
        wv_terms.getSettings().setLoadsImagesAutomatically(true);
        wv_terms.getSettings().setJavaScriptEnabled(true);

        wv_terms.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        wv_terms.setScrollbarFadingEnabled(false);

        wv_terms.getSettings().setMinimumFontSize(18);
        // Overview mode, wide viewport and an initial scale of 1 together open the page zoomed out
        // to its full width; pinch zoom stays on while the on-screen zoom buttons are hidden.
        wv_terms.getSettings().setLoadWithOverviewMode(true);
        wv_terms.getSettings().setUseWideViewPort(true);

        wv_terms.getSettings().setBuiltInZoomControls(true);
        wv_terms.getSettings().setDisplayZoomControls(false);
        wv_terms.setInitialScale(1);
        wv_terms.setWebChromeClient(new WebChromeClient());

        if (terms == 1) {
            wv_terms.loadUrl("file:///android_asset/index.html");
            tv_header.setText(getResources().getString(R.string.accept_terms));
        } else {
            wv_terms.loadUrl("file:///android_asset/faq.html");
            tv_header.setText(getResources().getString(R.string.faq));
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, and the key is still passed on to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
