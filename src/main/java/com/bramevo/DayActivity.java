package com.bramevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The 30 days of the level named by LevelSelectionActivity.levelselect, shown inside the activity
 * group held by LevelSelectionActivity.group.
 */
public class DayActivity extends Activity {

	/** The day last tapped; DayGroupExerciseActivity shows its exercises. */
	static int dayno;

	ListView list_exercise;
	ImageView ivback;
	TextView tvdayno;
	RelativeLayout relbottom;
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise);

		tvdayno = (TextView) findViewById(R.id.tv_day_no);
		list_exercise = (ListView) findViewById(R.id.list_exercise);
		ivback = (ImageView) findViewById(R.id.iv_back);
		relbottom = (RelativeLayout) findViewById(R.id.relbottom);
		mAdView = (AdView) findViewById(R.id.adView);

		tvdayno.setText(LevelSelectionActivity.levelselect);
		String[] days = new String[DatabaseHelper.DAYS];
		for (int i = 0; i < days.length; i++) {
			days[i] = "Day " + (i + 1);
		}
		list_exercise.setAdapter(new ArrayAdapter<String>(this,
				R.layout.row_activity_exercise, R.id.row_tv_exercise, days));
		list_exercise.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				dayno = position + 1;
				Intent intent = new Intent(DayActivity.this,
						DayGroupExerciseActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View view = LevelSelectionActivity.group.getLocalActivityManager()
						.startActivity("DayGroupActivity", intent).getDecorView();
				LevelSelectionActivity.group.replaceView(view);
			}
		});

		ivback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Restarts the tabs, which shows the levels with their checks refreshed.
				startActivity(new Intent(DayActivity.this, TabMyActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		showBanner(this, relbottom, mAdView);
	}

	/**
	 * Shows the banner until the purchased flag is stored as true, falling back to a banner with
	 * the second ad unit when it fails to load, as the other screens do.
	 */
	static void showBanner(final Activity activity, final RelativeLayout relbottom, AdView mAdView) {
		if (!activity.getSharedPreferences(CADayExercise.SHARED_PREF_CHECK_PRO, MODE_PRIVATE)
				.getBoolean(CADayExercise.SHARED_PREF_PURCHASED, false)) {
			relbottom.setVisibility(View.VISIBLE);
			mAdView.setVisibility(View.VISIBLE);

			mAdView.loadAd(new AdRequest.Builder().build());
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					AdView mAdView = new AdView(activity.getParent());
					// Replaces the fallback an earlier resume added after the layout's adView.
					relbottom.removeViews(1, relbottom.getChildCount() - 1);
					mAdView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
					mAdView.setAdSize(AdSize.BANNER);
					mAdView.setAdUnitId(activity.getApplicationContext().getString(R.string.second_adunitid));
					relbottom.addView(mAdView);
					mAdView.loadAd(new AdRequest.Builder().build());
				}
			});
		} else {
			relbottom.setVisibility(View.GONE);
			mAdView.setVisibility(View.GONE);
		}
	}
}
