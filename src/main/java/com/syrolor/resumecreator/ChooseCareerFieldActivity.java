/*
 * Lets the user pick one of three career fields, then opens InitialPageActivity with the choice in
 * the "choosenCareerType" extra and finishes. A fresh interstitial ad is requested on every
 * resume. When a click finds an ad loaded, navigation waits for the ad's dismissal or show-failure
 * callback; otherwise it happens at once. Shown or failed ads clear mInterstitialAd, so each
 * loaded ad is used at most once.
 */
package com.syrolor.resumecreator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ChooseCareerFieldActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String CAREER_TYPE_TECH = "Technical";
    private static final String CAREER_TYPE_ACTOR = "Actor";
    private static final String CAREER_TYPE_GRAPHIC = "GraphicDesigner";
    private TextView tvCareerTech, tvCareerActing, tvCareerGraphic;
    private Context context;

    /**
     * Set only by a successful load and cleared on load failure, on show and on show failure;
     * while it is null a click opens the next screen directly.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_career_field);

        context = this;

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate requests a new ad each time the screen returns to
        // the foreground. Until a load finishes the field stays as it was, so a click made before
        // the first load completes skips the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(ChooseCareerFieldActivity.this, getString(R.string.interstitial_language), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

    }

    private void initView() {
        tvCareerTech = findViewById(R.id.txt_career_tech);
        tvCareerActing = findViewById(R.id.txt_career_acting);
        tvCareerGraphic = findViewById(R.id.txt_career_graphic);

        tvCareerTech.setOnClickListener(this);
        tvCareerActing.setOnClickListener(this);
        tvCareerGraphic.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Preset to "Technical" so that a click from any other view id still sends a valid type.
        String choosenCareerType = CAREER_TYPE_TECH;
        switch (view.getId()) {
            case R.id.txt_career_tech:
                choosenCareerType = CAREER_TYPE_TECH;
                break;
            case R.id.txt_career_acting:
                choosenCareerType = CAREER_TYPE_ACTOR;
                break;
            case R.id.txt_career_graphic:
                choosenCareerType = CAREER_TYPE_GRAPHIC;
                break;
        }

        if (mInterstitialAd != null) {
            // Copied into an effectively final local because the anonymous callback below captures
            // it.
            String finalChoosenCareerType = choosenCareerType;
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    Intent intent = new Intent(context, InitialPageActivity.class);
                    intent.putExtra("choosenCareerType", finalChoosenCareerType);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when fullscreen content failed to show: the ad is dropped and the next
                    // screen opens as on dismissal.
                    Log.d("TAG", "The ad failed to show.");
                    mInterstitialAd = null;
                    onAdDismissedFullScreenContent();

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown; drop the reference so it isn't shown again.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        }

        // Checked again because the callback setup above runs only when an ad exists. Without one,
        // the same intent is built here directly, with the same extra, slide animation and finish
        // as the dismissal path.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Intent intent = new Intent(context, InitialPageActivity.class);
            intent.putExtra("choosenCareerType", choosenCareerType);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
            finish();
        }

    }
}
