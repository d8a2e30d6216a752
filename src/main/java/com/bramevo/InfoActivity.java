/*
 * Shows an information screen whose bottom banner depends on the "purchased" flag in the
 * "shared-pref-30day" preferences, the same file and key that LevelSelectionActivity writes after
 * a purchase. onCreate binds the ad container, the banner and the preferences, and onResume
 * re-reads the flag on every resume. When the flag is set, both views are hidden; otherwise a
 * banner load starts, and a failure listener adds a second banner with another ad unit.
 */
package com.bramevo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class InfoActivity extends Activity {


	/* Shared Preference Name */
	public static String SHARED_PREF_CHECK_PRO = "shared-pref-30day";
	/* purchase statics */
	public static String SHARED_PREF_PURCHASED = "purchased";
	RelativeLayout relbottom;

	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		relbottom=(RelativeLayout) findViewById(R.id.relbottom);
		mAdView = (AdView) findViewById(R.id.adView);
		/* get shared preference object */
		sharedPref = getSharedPreferences(SHARED_PREF_CHECK_PRO,
				Context.MODE_PRIVATE);
	}

	/**
	 * Overridden without calling super, so pressing Back never finishes this activity.
	 */
	@Override
	public void onBackPressed() {

	}

	SharedPreferences sharedPref;

	@Override
	protected void onResume() {
		super.onResume();

		// Defaults to false, so ads show until a purchase has been recorded.
		boolean isPurchased = sharedPref.getBoolean(SHARED_PREF_PURCHASED,
				false);
		if (!isPurchased) {
			relbottom.setVisibility(View.VISIBLE);
			mAdView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad in the background.
			mAdView.loadAd(adRequest);
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// Fall back to a second banner with another ad unit, in place of one an
					// earlier resume added after the layout's adView
					relbottom.removeViews(1, relbottom.getChildCount() - 1);
					// This local shadows the field, so mAdView in onResume keeps pointing at the
					// layout's banner.
					AdView mAdView = new AdView(InfoActivity.this);
					mAdView.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));
					mAdView.setAdSize(AdSize.BANNER);
					mAdView.setAdUnitId(getApplicationContext().getString(
							R.string.second_adunitid));
					relbottom.addView(mAdView);
					AdRequest adRequest1 = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest1);

				}
			});

		} else {
			relbottom.setVisibility(View.GONE);
			mAdView.setVisibility(View.GONE);
		}
	}

}
