/*
 * Shows the pose images of one squat exercise in a ViewPager, chosen by the "exercise_name" intent
 * extra. A case-insensitive name match builds a list of two or three pose names, which goes to
 * ViewPagerAdapter. The previous and next buttons step one page through getItem, which also sets
 * their state. Swipes set the same controls in onPageSelected. The back icon returns through
 * ExerciseGroupActivity.group, first loading an interstitial when a network is connected and the
 * user has not purchased. onResume shows or hides the banner bar by the same flag, and the back
 * key is ignored.
 */
package com.bramevo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ExerciseGroupExercisePoseActivity extends Activity {
  
  ViewPager viewPager;  
  PagerAdapter adap;  
  ImageButton imbtnnext,imbtnprev;
  ImageView ivback;  
  ImageButton imbtnprevoriginal,imbtnnextoriginal;
  ArrayList<String> arrexercise;  
  RelativeLayout relbottom;
  AdView mAdView;
  String exercisename;
  
  /**
   * This interstitial is created once in onCreate and reused for every back-icon press.
   */
  private InterstitialAd mInterstitialAd;
  
  SharedPreferences sharedPref;
  public static String SHARED_PREF_CHECK_PRO = "shared-pref-30day";
  public static String SHARED_PREF_PURCHASED = "purchased";
  
  @SuppressLint("NewApi")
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
   
    mInterstitialAd = new InterstitialAd(ExerciseGroupExercisePoseActivity.this);
    mInterstitialAd.setAdUnitId(getApplicationContext().getString(R.string.interstitial_second_ad_unit_id));
   
   sharedPref = getSharedPreferences(SHARED_PREF_CHECK_PRO, MODE_PRIVATE);

   // The pager opens on page 0, so previous starts disabled with its arrow hidden.
   imbtnprev.setEnabled(false);
   imbtnprevoriginal.setEnabled(false);
   imbtnprevoriginal.setVisibility(View.INVISIBLE);
   
   // The "" default makes a missing key match no name below. The extras bundle itself must be
   // present.
   exercisename = getIntent().getExtras().getString("exercise_name","");
   Log.e("exercise name",""+exercisename);
   // Names compare without regard to case, so "goblet squat" also matches. If no branch matches,
   // arrexercise stays null and goes to the adapter as it is.
   if(exercisename.equalsIgnoreCase("Goblet Squat")){
    arrexercise = new ArrayList<String>();
    arrexercise.add("goblet_squat1");
    arrexercise.add("goblet_squat2");
   }else if(exercisename.equalsIgnoreCase("Hold Squat")){
    arrexercise = new ArrayList<String>();
    arrexercise.add("squat_hold1");
    arrexercise.add("squat_hold2");
   }else if(exercisename.equalsIgnoreCase("Jump Squat")){
    arrexercise = new ArrayList<String>();
    arrexercise.add("jump_squat1");
    arrexercise.add("jump_squat2");
   }else if(exercisename.equalsIgnoreCase("Lateral Squat")){
    arrexercise = new ArrayList<String>();
    arrexercise.add("lateral_squat1");
    arrexercise.add("lateral_squat2");
   }else if(exercisename.equalsIgnoreCase("Pistol Squat")){
    arrexercise = new ArrayList<String>();
    arrexercise.add("pistol_squat1");
    arrexercise.add("pistol_squat2");
   }else if(exercisename.equalsIgnoreCase("Prisoner Squat")){
    arrexercise = new ArrayList<String>();
    // The pose names are spelled "prisonar", like R.drawable.prisonar_squat on the list screen,
    // and not like the "Prisoner Squat" label.
    arrexercise.add("prisonar_squat1");
    arrexercise.add("prisonar_squat2");
   }else if(exercisename.equalsIgnoreCase("Regular Squat")){
    // Regular, Rolling and Split Jump Squat have three pages each, and the others have two.
    arrexercise = new ArrayList<String>();
    arrexercise.add("regular_squat1");
    arrexercise.add("regular_squat2");
    arrexercise.add("regular_squat3");
   }else if(exercisename.equalsIgnoreCase("Rolling Squat")){
    arrexercise = new ArrayList<String>();
    arrexercise.add("rolling_squat1");
    arrexercise.add("rolling_squat2");
    arrexercise.add("rolling_squat3");
   }else if(exercisename.equalsIgnoreCase("Side to Side Squat")){
    arrexercise = new ArrayList<String>();
    arrexercise.add("side_to_side_squat1");
    arrexercise.add("side_to_side_squat2");
   }else if(exercisename.equalsIgnoreCase("Split Jump Squat")){
    arrexercise = new ArrayList<String>();
    arrexercise.add("split_jump_squat1");
    arrexercise.add("split_jump_squat2");
    arrexercise.add("split_jump_squat3");
   }else if(exercisename.equalsIgnoreCase("Sumo Squat")){
    arrexercise = new ArrayList<String>();
    arrexercise.add("sumo_squat1");
    arrexercise.add("sumo_squat2");
   }else if(exercisename.equalsIgnoreCase("Wide Squat")){
    arrexercise = new ArrayList<String>();
    arrexercise.add("wide_squat1");
    arrexercise.add("wide_squat2");
   }
   
   // The adapter gets the pose names in order, so page n shows the name at index n.
   adap = new ViewPagerAdapter(ExerciseGroupExercisePoseActivity.this, arrexercise);
   viewPager.setAdapter(adap);
   
   ivback.setOnClickListener(new View.OnClickListener() {
    
    @Override
    public void onClick(View v) {
     // show an interstitial on the way back unless the user has purchased
     if(isNetworkAvailable() && !(sharedPref.getBoolean(SHARED_PREF_PURCHASED, false))){
      // Each press sends a new request and replaces the listener, so only the latest listener
      // handles the result.
      AdRequest adRequest = new AdRequest.Builder().build();
      mInterstitialAd.loadAd(adRequest);
      mInterstitialAd.setAdListener(new AdListener() {
       
       @Override
       public void onAdLoaded() {
        // Going back happens first, and then the loaded ad is shown over whatever screen the group
        // host now displays.
        ExerciseGroupActivity.group.back();
        mInterstitialAd.show();
       }
       
       @Override
       public void onAdFailedToLoad(int errorCode) {
        // A failed load still goes back, so pressing the icon always leaves once the ad request
        // resolves.
        ExerciseGroupActivity.group.back();
       }
       
       @Override
       public void onAdClosed() {
       }
      });
     }else{
      // With no network or a purchase on record, the screen goes back at once with no ad.
      ExerciseGroupActivity.group.back();
     }
    }
   });
   
   imbtnprev.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     // From page 1, getItem(-1) returns 0 and disables previous before the smooth scroll to page
     // 0.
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
     // Swipes reach here without going through getItem, so the buttons' enabled state and arrow
     // visibility are recomputed from the current page. The first page hides previous and the last
     // page hides next.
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
   * Sets both buttons for the page at current plus i and returns that index. For example, with
   * Regular Squat's 3 pages on page 0, getItem(1) gives 1, which is neither end, so both buttons
   * are enabled and both arrows are shown with icn_prev and icn_next. The range is not checked
   * here.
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
   
   // The flag defaults to false, so ads show unless a purchase has been stored.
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
      AdView mAdView = new AdView(ExerciseGroupExercisePoseActivity.this.getParent());
      // This local AdView shadows the field. The fallback banner is added to relbottom as a new
      // view in place of one an earlier resume added, and the layout's adView, the first child,
      // stays where it is.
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
    // Purchased users have the bottom bar removed from the layout.
    relbottom.setVisibility(View.GONE);
    mAdView.setVisibility(View.GONE);
   }
  }
  
  /**
   * The back key is ignored, so leaving goes through the back icon and its interstitial step.
   */
  @Override
  public void onBackPressed() {
   //do nothing
  }
  
  /**
   * Returns true only when the connectivity service reports an active network that is connected.
   * No active network gives null, and that reads as false.
   */
  private boolean isNetworkAvailable() {
      Context context = getApplicationContext();
      ConnectivityManager connectivityManager 
            = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }
  
}
