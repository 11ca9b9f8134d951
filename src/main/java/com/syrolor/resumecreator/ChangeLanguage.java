/*
 * Lets the user switch the app's display language among six codes, keeps the choice in Pref under
 * "selected_lng" and marks the chosen button. onCreate binds the views, shows rows for locales the
 * device lists, and marks the stored choice. A button click applies its locale, un-marks the old
 * choice and reloads the texts, saves the new code, then marks it. An interstitial ad is requested
 * on create and shown as soon as it loads.
 */
package com.syrolor.resumecreator;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import commons.Pref;

import java.util.Locale;

public class ChangeLanguage extends AppCompatActivity {

    private final String[] availLangs = { "en", "es", "fr", "in", "ms", "th" };
    private Context context;
    private TextView textToolbarChangeLang;
    private Button btnEng, btnFra, btnInd, btnMal, btnSpa, btnTha;
    private LinearLayout llEng, llFra, llMal, llInd, llSpa,llTha;
    /**
     * Holds the code last read by getLang; the click listeners pass it to clearStyles before
     * saving the new code, so at that point it still names the previous choice.
     */
    private String selected_lng;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        context = this;

        // Loading is asynchronous and the ad is shown straight from the load callback, so it can
        // cover this screen at any moment after it opens; a failed load only logs and clears the
        // reference.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(ChangeLanguage.this, getString(R.string.interstitial_change_lang), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                mInterstitialAd.show(ChangeLanguage.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

        // Views must be bound before getLang styles the buttons; initView also settles which
        // language rows are visible.
        initView();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_more_apps));

        ActionBar actionBar = getSupportActionBar();
        // The up arrow is handled in onOptionsItemSelected, which closes the screen.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Marks the stored language's button; when nothing is stored the default "" matches no
        // case and no button is marked.
        getLang();
    }

    private void initView() {
        textToolbarChangeLang = findViewById(R.id.text_toolbar_change_lang);

        btnEng = findViewById(R.id.btn_en);
        btnFra = findViewById(R.id.btn_fr);
        btnInd = findViewById(R.id.btn_in);
        btnMal = findViewById(R.id.btn_ms);
        btnSpa = findViewById(R.id.btn_es);
        btnTha = findViewById(R.id.btn_th);
        llEng = findViewById(R.id.ll_eng);
        llFra = findViewById(R.id.ll_fra);
        llMal = findViewById(R.id.ll_mal);
        llInd = findViewById(R.id.ll_ind);
        llSpa = findViewById(R.id.ll_spanish);
        llTha = findViewById(R.id.ll_tha);

        // Row visibility is decided once, before any listener is attached.
        checkAvaillang();

        // All six listeners run the same steps with their own code. For example, tapping French
        // with "en" stored switches the default Locale and the base resources to "fr".
        // clearStyles("en") then resets the English button and reloads all texts, "fr" is saved,
        // and getLang marks the French button. clearStyles must run while selected_lng still holds
        // the old code, and getLang must run after the save so that it reads the new one.
        btnEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Locale locale = new Locale("en");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                // The fresh Configuration carries only the locale; applying it to the base
                // context's resources makes strings fetched afterwards resolve for the new
                // language.
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

                clearStyles(selected_lng);
                Pref.setValue(context, "selected_lng", "en");
                getLang();
            }
        });

        btnFra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Locale locale = new Locale("fr");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

                clearStyles(selected_lng);
                Pref.setValue(context, "selected_lng", "fr");
                getLang();
            }
        });

        btnInd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Locale locale = new Locale("in");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

                clearStyles(selected_lng);
                Pref.setValue(context, "selected_lng", "in");
                getLang();
            }
        });

        btnMal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Locale locale = new Locale("ms");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                clearStyles(selected_lng);
                Pref.setValue(context, "selected_lng", "ms");
                getLang();
            }
        });

        btnSpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Locale locale = new Locale("es");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                clearStyles(selected_lng);
                Pref.setValue(context, "selected_lng", "es");
                getLang();

            }
        });
        btnTha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Locale locale = new Locale("th");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                clearStyles(selected_lng);
                Pref.setValue(context, "selected_lng", "th");
                getLang();

            }
        });
    }

    /**
     * Shows a language row only when the device's available-locale list holds a locale whose
     * string form equals that code. String.matches treats the code as a regular expression that
     * must cover the whole string, so "en" matches the bare "en" locale but not "en_US". Rows with
     * no match keep the visibility set in the layout.
     */
    private void checkAvaillang() {
        Locale[] locale = Locale.getAvailableLocales();
        for (int k = 0; k < locale.length; k++) {
            if (locale[k].toString().matches("en")) {
                llEng.setVisibility(View.VISIBLE);
            } else if (locale[k].toString().matches("in")) {
                llInd.setVisibility(View.VISIBLE);
            } else if (locale[k].toString().matches("fr")) {
                llFra.setVisibility(View.VISIBLE);
            } else if (locale[k].toString().matches("ms")) {
                llMal.setVisibility(View.VISIBLE);
            } else if (locale[k].toString().matches("es")) {
                llSpa.setVisibility(View.VISIBLE);
            } else if (locale[k].toString().matches("th")) {
                llTha.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Gives the button for code id the unselected look (plain green, "set" label, normal weight);
     * a code outside the six changes no button. It then calls changeHead in every case, so the
     * header and all labels are reloaded.
     */
    private void clearStyles(String id) {
        switch (id) {
            case "en":
                btnEng.setBackgroundColor(getResources().getColor(R.color.dark_green));
                btnEng.setText(getString(R.string.set));
                btnEng.setTypeface(null, Typeface.NORMAL);
                break;
            case "fr":
                btnFra.setBackgroundColor(getResources().getColor(R.color.dark_green));
                btnFra.setText((getString(R.string.set)));
                btnFra.setTypeface(null, Typeface.NORMAL);
                break;
            case "in":
                btnInd.setBackgroundColor(getResources().getColor(R.color.dark_green));
                btnInd.setText(getString(R.string.set));
                btnInd.setTypeface(null, Typeface.NORMAL);
                break;
            case "ms":
                btnMal.setBackgroundColor(getResources().getColor(R.color.dark_green));
                btnMal.setText(getString(R.string.set));
                btnMal.setTypeface(null, Typeface.NORMAL);
                break;
            case "es":
                btnSpa.setBackgroundColor(getResources().getColor(R.color.dark_green));
                btnSpa.setText(getString(R.string.set));
                btnSpa.setTypeface(null, Typeface.NORMAL);
                break;
            case "th":
                btnTha.setBackgroundColor(getResources().getColor(R.color.dark_green));
                btnTha.setText(getString(R.string.set));
                btnTha.setTypeface(null, Typeface.NORMAL);
                break;
        }
        // Called after the locale change in the listeners, so the reloaded strings come from the
        // newly applied configuration.
        changeHead();
    }
    /**
     * Reads the stored code into selected_lng and gives the matching button the selected look:
     * select color, "selected" label, bold. It styles only that one button; resetting the previous
     * button is left to clearStyles, which the listeners call first.
     */
    private void getLang() {
        selected_lng = Pref.getValue(context, "selected_lng", "");

            switch (selected_lng) {
                case "en":
                    btnEng.setBackgroundColor(getResources().getColor(R.color.dark_green_select));
                    btnEng.setText(getString(R.string.selected));
                    btnEng.setTypeface(null, Typeface.BOLD);
                    break;
                case "fr":
                    btnFra.setBackgroundColor(getResources().getColor(R.color.dark_green_select));
                    btnFra.setText((getString(R.string.selected)));
                    btnFra.setTypeface(null, Typeface.BOLD);
                    break;
                case "in":
                    btnInd.setBackgroundColor(getResources().getColor(R.color.dark_green_select));
                    btnInd.setText(getString(R.string.selected));
                    btnInd.setTypeface(null, Typeface.BOLD);
                    break;
                case "ms":
                    btnMal.setBackgroundColor(getResources().getColor(R.color.dark_green_select));
                    btnMal.setText(getString(R.string.selected));
                    btnMal.setTypeface(null, Typeface.BOLD);
                    break;
                case "es":
                    btnSpa.setBackgroundColor(getResources().getColor(R.color.dark_green_select));
                    btnSpa.setText(getString(R.string.selected));
                    btnSpa.setTypeface(null, Typeface.BOLD);
                    break;
                case "th":
                    btnTha.setBackgroundColor(getResources().getColor(R.color.dark_green_select));
                    btnTha.setText(getString(R.string.selected));
                    btnTha.setTypeface(null, Typeface.BOLD);
                    break;
            }
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and closes the screen; other items fall
     * through to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-reads the toolbar title and every button's "set" label from resources, so after a locale
     * change all texts follow the new language. It also resets the selected button's label, which
     * is why getLang runs afterwards to restore "selected".
     */
    public void changeHead() {
        String str_change_lang = getString(R.string.change_lang);
        textToolbarChangeLang.setText(str_change_lang);
        btnEng.setText(getString(R.string.set));
        btnFra.setText((getString(R.string.set)));
        btnSpa.setText(getString(R.string.set));
        btnInd.setText(getString(R.string.set));
        btnMal.setText(getString(R.string.set));
        btnTha.setText(getString(R.string.set));
    }

}
