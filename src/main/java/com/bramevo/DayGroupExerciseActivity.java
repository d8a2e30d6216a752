/*
 * Lists the exercises of one day, read through the database helper for the level in
 * LevelSelectionActivity.levelselect and the day in DayActivity.dayno, inside the activity group
 * LevelSelectionActivity.group. DayActivity must set dayno before launching this screen, and the
 * back arrow swaps the day list back into the group.
 */
package com.bramevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * The exercises of the day kept in DayActivity.dayno, listed through CADayExercise inside the
 * activity group held by LevelSelectionActivity.group.
 */
public class DayGroupExerciseActivity extends Activity {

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

		// For dayno 3 the header reads "Day 3".
		tvdayno.setText("Day " + DayActivity.dayno);
		list_exercise.setAdapter(new CADayExercise(this, R.layout.row_activity_exercise,
				MyApplication.getDataBase().getDayExercises(
						LevelSelectionActivity.levelselect, DayActivity.dayno)));

		ivback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The "DayGroupActivity" id is the one DayActivity launched this screen under, so
				// the day list takes over that slot.
				View view = LevelSelectionActivity.group.getLocalActivityManager().startActivity("DayGroupActivity", new Intent(DayGroupExerciseActivity.this, DayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				LevelSelectionActivity.group.replaceView(view);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shares DayActivity's banner logic, which hides the bar once the purchased flag is
		// stored.
		DayActivity.showBanner(this, relbottom, mAdView);
	}

	/**
	 * Leaves the back arrow as the only way out.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}
}
