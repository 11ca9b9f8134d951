/*
 * Shows a static page listing other apps, with a toolbar back arrow that closes it. install_app
 * takes the tapped view and opens the store listing mapped to its id with ACTION_VIEW, in
 * whichever app handles that URL.
 */
package com.syrolor.resumecreator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class MoreApps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_more_apps);
        setSupportActionBar(toolbar);

        // Non-null here because the toolbar was just installed as the action bar.
        final ActionBar ab = getSupportActionBar();

        //set back button in actionbar
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ab.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Back key functionality
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public with a single View parameter so a layout onClick attribute can call it; the view's id
     * selects the URL.
     */
    public void install_app(View v) {
        String url = null;
        switch (v.getId()) {
            case R.id.sms_respond:
                url = "https://play.google.com/store/apps/details?id=com.example.sms";
                break;

            case R.id.fuelr:
                url = "https://play.google.com/store/apps/details?id=com.example.fuelr";
                break;
            case R.id.tic_tac_toe:
                url = "https://play.google.com/store/apps/details?id=com.example.tictactoe";
                break;
            case R.id.device_cleaner:
                url = "https://play.google.com/store/apps/details?id=com.example.DeviceCleaner";
                break;
            default:
                url = null;
                break;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
