/*
 * Lists the exercises by name, each with its image, in a ListView filled by CAExerciseExercise
 * from the Exercise_name string array and the arrexerimage drawables. The day header, its divider
 * and both back icons are hidden, leaving the list and the bottom bar. On each resume a banner ad
 * loads unless the shared "purchased" flag is true, with a fallback banner from a second ad unit.
 * The back key is ignored.
 */
package com.bramevo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ExerciseGroupExerciseActivity extends Activity{
		
	String[] arrlistexercise;
	/**
	 * The field is static, so it holds the ListView of whichever instance ran onCreate last.
	 */
	static ListView list_exercise;
	
	ImageView ivback,ivbackoriginal;
	TextView tvdayno;
	RelativeLayout relday;
	View line_day;
	
	int dayno;
	
	RelativeLayout relbottom;
	AdView mAdView;
	
	SharedPreferences sharedPref;
 	public static String SHARED_PREF_CHECK_PRO = "shared-pref-30day";
 	public static String SHARED_PREF_PURCHASED = "purchased";
 	
	/**
	 * Images pair with names by index, so this order must follow the Exercise_name array. It holds
	 * 12 entries.
	 */
	int[] arrexerimage = new int[]{R.drawable.goblet_squat,R.drawable.squat_hold,R.drawable.jump_squat,R.drawable.lateral_squat,R.drawable.pistol_squat,R.drawable.prisonar_squat,R.drawable.regular_squat,R.drawable.rolling_squat,R.drawable.side_to_side_squat,R.drawable.split_jump_squat, R.drawable.sumo_squat,R.drawable.wide_squat};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise);
		
		
		tvdayno = (TextView)findViewById(R.id.tv_day_no);
		relday = (RelativeLayout)findViewById(R.id.rel_day);
		list_exercise = (ListView)findViewById(R.id.list_exercise);
		line_day = findViewById(R.id.lineday);
		ivback = (ImageView)findViewById(R.id.iv_back);
		ivbackoriginal = (ImageView)findViewById(R.id.iv_back_original);
		mAdView = (AdView)findViewById(R.id.adView);
		
		// These hide the day number header, its divider and both back icons for this screen.
		relday.setVisibility(View.GONE);
		line_day.setVisibility(View.GONE);
		ivback.setVisibility(View.GONE);
		ivbackoriginal.setVisibility(View.GONE);
		
		arrlistexercise = getResources().getStringArray(R.array.Exercise_name);
		relbottom = (RelativeLayout)findViewById(R.id.relbottom);
		
		sharedPref = getSharedPreferences(SHARED_PREF_CHECK_PRO, MODE_PRIVATE);
		
		// The adapter gets the row layout, the names and the images, and matches them up by
		// position.
		list_exercise.setAdapter(new CAExerciseExercise(ExerciseGroupExerciseActivity.this, R.layout.row_activity_exercise, arrlistexercise, arrexerimage));
	
		ivback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This returns through the ExerciseGroupActivity group host and does not finish
				// the activity.
				ExerciseGroupActivity.group.back();
			}
		});
		
	}
	
	/**
	 * The back key is ignored here.
	 */
	@Override
	 public void onBackPressed() {
	        //do nothing
	    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// A missing flag reads as false, so ads show by default.
		if(!(sharedPref.getBoolean(SHARED_PREF_PURCHASED, false))){
			relbottom.setVisibility(View.VISIBLE);
			mAdView.setVisibility(View.VISIBLE);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			mAdView.setAdListener(new AdListener(){
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// fall back to a banner with the second ad unit
					AdView mAdView = new AdView(ExerciseGroupExerciseActivity.this.getParent());
					// This local AdView shadows the field. The fallback banner is added to
					// relbottom as a new view in place of one an earlier resume added, and the
					// layout's adView, the first child, stays where it is.
					relbottom.removeViews(1, relbottom.getChildCount() - 1);
					mAdView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
					mAdView.setAdSize(AdSize.BANNER);
					mAdView.setAdUnitId(getApplicationContext().getString(R.string.second_adunitid));
					relbottom.addView(mAdView);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);				
				}
			});
		}else{
			// Purchased users get the bottom bar removed from the layout entirely.
			relbottom.setVisibility(View.GONE);
			mAdView.setVisibility(View.GONE);
		}
		
	}
}
