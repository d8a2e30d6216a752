package com.bramevo;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher: three tabs for the challenge, the exercise library and the information screen.
 * While the user has not paid it loads the interstitial that CADayExercise shows after a save.
 */
public class TabMyActivity extends TabActivity {

	public static InterstitialAd mInterstitialAd;
	public static AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("Challenge").setIndicator("Challenge")
				.setContent(new Intent(this, LevelSelectionActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("Exercises").setIndicator("Exercises")
				.setContent(new Intent(this, ExerciseGroupActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("Info").setIndicator("Info")
				.setContent(new Intent(this, InfoActivity.class)));

		if (!getSharedPreferences(LevelSelectionActivity.SHARED_PREF_CHECK_PRO, MODE_PRIVATE)
				.getBoolean(CADayExercise.SHARED_PREF_PURCHASED, false)) {
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
			adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
}
