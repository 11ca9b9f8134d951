/*
 * Builds a screen with a toolbar whose up arrow closes it, and four text rows that each start
 * another activity; the terms and FAQ rows open the same activity and differ only in the "terms"
 * extra.
 */
package com.syrolor.resumecreator;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The settings screen that ResumeList's settings button opens: change language, more apps, the
 * terms and the FAQ.
 */
public class Settings extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_settings);
        setSupportActionBar(toolbar);
        // These calls act on the toolbar just installed, so they must come after
        // setSupportActionBar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.tv_change_language).setOnClickListener(this);
        findViewById(R.id.tv_more_apps).setOnClickListener(this);
        findViewById(R.id.tv_terms).setOnClickListener(this);
        findViewById(R.id.tv_faq).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Branches on the clicked row's id; a view not listed here falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_change_language:
                startActivity(new Intent(this, ChangeLanguage.class));
                break;
            case R.id.tv_more_apps:
                startActivity(new Intent(this, MoreApps.class));
                break;
            case R.id.tv_terms:
                // The "terms" extra picks the page: 1 here for the terms, 0 below for the FAQ.
                startActivity(new Intent(this, Accept_Terms_Condition.class).putExtra("terms", 1));
                break;
            case R.id.tv_faq:
                startActivity(new Intent(this, Accept_Terms_Condition.class).putExtra("terms", 0));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; it only closes this screen,
        // returning to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
