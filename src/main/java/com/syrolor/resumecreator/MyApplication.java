/*
 * Sets up process-wide services once at app start: MultiDex, an analytics event, mobile ads and
 * Realm. The Realm default configuration set here (file default.realm, schema version 1, a
 * Migration, and deletion when a migration is needed) is what Realm.getDefaultInstance() in the
 * activities opens.
 */
package com.syrolor.resumecreator;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.syrolor.resumecreator.Model.Migration;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {

	public Realm realm;
	RealmConfiguration config;
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install must run in attachBaseContext, before classes from secondary dex files
		// are loaded.
		MultiDex.install(this);
	}


	@Override
	public void onCreate() {
		super.onCreate();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "MyApplication");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "MyApplication");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

		MobileAds.initialize(this);
		// Realm.init must come before building any RealmConfiguration or opening a Realm.
		Realm.init(this.getApplicationContext());

		long SCHEMA_VERSION = 1;

		config = new RealmConfiguration.Builder()
				.name("default.realm")
				.schemaVersion(SCHEMA_VERSION) // Current is version 1
				.migration(new Migration())
				.deleteRealmIfMigrationNeeded().build();

		Realm.setDefaultConfiguration(config);

		try {
			// Runs the Migration against the file explicitly; any failure is printed and start-up
			// continues.
			Realm.migrateRealm(config, new Migration());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Holds one Realm instance open for the application's lifetime; a failure to open is
			// printed and leaves realm null.
			realm = Realm.getInstance(config);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
