/*
 * Shows the poses of one day's exercise as pages of a ViewPager, built from a comma-separated list
 * of names in the "Exercise_pose" intent extra. The previous and next image buttons move one page
 * through getItem, which updates their enabled state and arrows before returning the target index.
 * Swipes update the same controls through the page-change listener instead. The back icon swaps in
 * DayGroupExerciseActivity through LevelSelectionActivity.group. On each resume a banner loads in
 * the bottom bar unless the stored "purchased" flag is true, with a second ad unit as the
 * fallback, and the back key is ignored.
 */
package com.bramevo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

public class DayGroupExercisePoseActivity extends Activity{

	
	ViewPager viewPager;
	PagerAdapter adap;
	
	ImageButton imbtnnext,imbtnprev;
	ImageView ivback;
	ImageButton imbtnprevoriginal,imbtnnextoriginal;
	String exercise_pose;
	int complete_id;
	List<String> arrexercise;
	
	RelativeLayout relbottom;
	
	AdView mAdView;
	
	SharedPreferences sharedPref;
 	/**
 	 * The same file name and key are declared in ExerciseGroupExerciseActivity and
 	 * ExerciseGroupExercisePoseActivity, so all three read one purchase flag.
 	 */
 	public static String SHARED_PREF_CHECK_PRO = "shared-pref-30day";
 	public static String SHARED_PREF_PURCHASED = "purchased";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_pose);
		
		
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		imbtnprev = (ImageButton)findViewById(R.id.btn_prev);
		imbtnnext = (ImageButton)findViewById(R.id.btn_next);
		imbtnprevoriginal = (ImageButton)findViewById(R.id.btn_prev_original);
		imbtnnextoriginal = (ImageButton)findViewById(R.id.btn_next_original);
		ivback = (ImageView)findViewById(R.id.iv_back);
		relbottom = (RelativeLayout)findViewById(R.id.relbottom);
		mAdView = (AdView)findViewById(R.id.adView);
		
		// The pager opens on page 0, so previous starts disabled with its arrow hidden, while next
		// keeps its layout state.
		imbtnprev.setEnabled(false);
		imbtnprevoriginal.setEnabled(false);
		imbtnprevoriginal.setVisibility(View.INVISIBLE);
		
		// The launching intent must carry extras with this key. The regex also eats spaces around
		// each comma, so "a , b,c" gives the three names a, b and c.
		exercise_pose = getIntent().getExtras().getString("Exercise_pose");
		arrexercise = Arrays.asList(exercise_pose.split( "\\s*,\\s*" ));
		
		adap = new ViewPagerAdapter(DayGroupExercisePoseActivity.this, arrexercise);
		viewPager.setAdapter(adap);
		
		sharedPref = getSharedPreferences(SHARED_PREF_CHECK_PRO, MODE_PRIVATE);
		
		ivback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This starts DayGroupExerciseActivity in the group's local activity manager with
				// CLEAR_TOP and puts its decor view in place of this screen, so the activity is
				// not finished here.
				View view = LevelSelectionActivity.group.getLocalActivityManager().startActivity("DayGroupActivity", new Intent(DayGroupExercisePoseActivity.this, DayGroupExerciseActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				LevelSelectionActivity.group.replaceView(view);
			}
		});
		
		imbtnprev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// From page 2, getItem(-1) refreshes the controls for page 1 and returns 1, and
				// then the pager scrolls there smoothly.
				viewPager.setCurrentItem(getItem(-1), true);
			}
		});
		
		imbtnnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(getItem(1), true);
			}
		});
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Swipes reach here without going through getItem, so the buttons' enabled state
				// and arrow visibility are recomputed from the current page. The first page hides
				// previous and the last page hides next.
				imbtnprev.setEnabled(viewPager.getCurrentItem() > 0);
				imbtnnext.setEnabled(viewPager.getCurrentItem() < arrexercise.size() - 1);
				if(viewPager.getCurrentItem()==0){
					imbtnprevoriginal.setVisibility(View.GONE);
					imbtnnextoriginal.setVisibility(View.VISIBLE);
				}else if(viewPager.getCurrentItem()==arrexercise.size()-1){
					imbtnprevoriginal.setVisibility(View.VISIBLE);
					imbtnnextoriginal.setVisibility(View.GONE);
				}else{
					imbtnprevoriginal.setVisibility(View.VISIBLE);
					imbtnnextoriginal.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
	}
	
	/**
	 * Adds offset i to the current page and sets both buttons for that target page. For example,
	 * with 3 poses on page 1, getItem(1) gives 2, which is size-1, so next is disabled and its
	 * arrow hidden while previous stays on. No bounds are checked, so the result stays in
	 * 0..size-1 only while the end buttons stay disabled.
	 */
	private int getItem(int i) {
		Log.e("i",""+(viewPager.getCurrentItem() + i));
		if(viewPager.getCurrentItem()+i==0){
			imbtnprev.setEnabled(false);
			imbtnprevoriginal.setVisibility(View.INVISIBLE);
		}else {
			imbtnprev.setEnabled(true);
			imbtnprevoriginal.setEnabled(true);
			imbtnprevoriginal.setVisibility(View.VISIBLE);
			imbtnprevoriginal.setImageResource(R.drawable.icn_prev);
		}
		if(viewPager.getCurrentItem()+i==arrexercise.size()-1){
			imbtnnext.setEnabled(false);
			imbtnnextoriginal.setVisibility(View.INVISIBLE);
		}else{
			imbtnnext.setEnabled(true);
			imbtnnextoriginal.setEnabled(true);
			imbtnnextoriginal.setVisibility(View.VISIBLE);
			imbtnnextoriginal.setImageResource(R.drawable.icn_next);
		}
        return viewPager.getCurrentItem() + i;
    }

	@Override
	protected void onResume() {
		super.onResume();
		
		// The flag defaults to false, so ads show until a true value is stored.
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
					AdView mAdView = new AdView(DayGroupExercisePoseActivity.this.getParent());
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
			// Purchased users get the whole bottom bar taken out of the layout.
			relbottom.setVisibility(View.GONE);
			mAdView.setVisibility(View.GONE);
		}
		
	}
	 /**
	  * The back key is ignored, so this screen is left only through the back icon.
	  */
	 @Override
    public void onBackPressed() {
        //do nothing
    }
}
