/*
 * Hosts the level picker as an ActivityGroup. Tapping one of six level tiles stores its label in a
 * static field and starts DayActivity as an embedded child, whose window view replaceView swaps
 * in; back and forthView pop that view stack. onResume refreshes completion checkmarks from the
 * "Completeday" preferences and, on the first run only, sets up in-app billing to sync the
 * "purchased" flag from the inventory. It then either hides the ads and upgrade prompts or loads
 * the banner and wires the upgrade button to purchaseLauncher, while billing results come back
 * through onActivityResult to the static IabHelper, whose listeners write the shared purchase
 * flag.
 */
package com.bramevo;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bramevo.util.IabHelper;
import com.bramevo.util.IabResult;
import com.bramevo.util.Inventory;
import com.bramevo.util.Purchase;
import com.venmo.view.TooltipView;

import java.util.ArrayList;

public class LevelSelectionActivity extends ActivityGroup {

	ImageView iv_advance1, iv_advance2, iv_intermediate1, iv_intermediate2,
			iv_beginner1, iv_beginner2, iv_lock1, iv_lock2;
	RelativeLayout relbeginner1, relbeginner2, reladvance1, reladvance2,
			relintermediate1, relintermediate2;
	SharedPreferences sharedPrefcompleteday;
	Intent intent;
	int day;
	/**
	 * Set to the current instance on each resume; the tile click handlers start children and swap
	 * views through it.
	 */
	public static LevelSelectionActivity group;
	/**
	 * Stack of shown content views with the visible one last; onResume replaces it with an empty
	 * list every time.
	 */
	private ArrayList<View> history;
	/**
	 * The inflated level layout; replaceView pushes it as the first history entry and then sets it
	 * to null, so it is pushed only once.
	 */
	View rootView;
	/**
	 * Label of the most recently tapped level, written just before DayActivity is started.
	 */
	static String levelselect;
	ImageView iv_upgrade, iv_upgrade_original;
	TooltipView tooltip;

	/* Shared Preference Name */
	public static String SHARED_PREF_CHECK_PRO = "shared-pref-30day";

	SharedPreferences sharedPref;

	/* Shared Preference Name */
	public static String SHARED_PREF_TOOLTIP = "shared-pref-tooltip";

	SharedPreferences sharedPreftooltip;

	/* Shared Preference Name */
	public static String SHARED_PREF_FIRST_CHECK = "first_check";

	/* purchase statics */
	String SHARED_PREF_PURCHASED = "purchased";
	boolean mIsPremium;
	static int req_code = 1111111;
	/**
	 * Static and replaced by each first-run setup and by each purchaseLauncher call, so
	 * onActivityResult always routes to the latest helper.
	 */
	static IabHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.level_selection, null);
		setContentView(rootView);
		relbeginner1 = (RelativeLayout) findViewById(R.id.rel_beginnerlevel1);
		relbeginner2 = (RelativeLayout) findViewById(R.id.rel_beginnerlevel2);
		relintermediate1 = (RelativeLayout) findViewById(R.id.rel_intermediatelevel1);
		relintermediate2 = (RelativeLayout) findViewById(R.id.rel_intermediatelevel2);
		reladvance1 = (RelativeLayout) findViewById(R.id.rel_advancelevel1);
		reladvance2 = (RelativeLayout) findViewById(R.id.rel_advancelevel2);

		iv_beginner1 = (ImageView) findViewById(R.id.iv_beginner1);
		iv_beginner2 = (ImageView) findViewById(R.id.iv_beginner2);
		iv_intermediate1 = (ImageView) findViewById(R.id.iv_intermediatelevel1);
		iv_intermediate2 = (ImageView) findViewById(R.id.iv_intermediatelevel2);
		iv_advance1 = (ImageView) findViewById(R.id.iv_advancelevel1);
		iv_advance2 = (ImageView) findViewById(R.id.iv_advancelevel2);
		iv_lock1 = (ImageView) findViewById(R.id.image_lock1);
		iv_lock2 = (ImageView) findViewById(R.id.image_lock2);
		iv_upgrade = (ImageView) findViewById(R.id.iv_upgrade);
		iv_upgrade_original = (ImageView) findViewById(R.id.iv_upgrade_original);
		tooltip = (TooltipView)findViewById(R.id.tooltip);
		// Passing 0 for both animations turns off the window transition when this screen opens.
		overridePendingTransition(0, 0);
		// The tooltip hides itself 2.5 seconds after creation, whatever the user does.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				tooltip.setVisibility(View.GONE);
			}
		}, 2500);
		sharedPref = getSharedPreferences(SHARED_PREF_CHECK_PRO,
				Context.MODE_PRIVATE);

		/* get shared preference object */
		sharedPreftooltip = getSharedPreferences(SHARED_PREF_TOOLTIP,
				Context.MODE_PRIVATE);

		/* Edit shared preference data */
		SharedPreferences.Editor editor = sharedPreftooltip.edit();
		// Written on every create, so the flag is already true after the first visit.
		editor.putBoolean("tooltipset", true);
		editor.commit();
		mAdView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		relbeginner1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				levelselect = "Beginner1";
				Intent intent = new Intent(LevelSelectionActivity.this,
						DayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Each tile reuses the fixed child id "DayGroupActivity"; together with
				// FLAG_ACTIVITY_CLEAR_TOP, any earlier child under that id is replaced by a fresh
				// DayActivity, so the new level label takes effect.
				View view = group.getLocalActivityManager()
						.startActivity("DayGroupActivity", intent).getDecorView();
				group.replaceView(view);

			}
		});
		relbeginner2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				levelselect = "Beginner2";
				Intent intent = new Intent(LevelSelectionActivity.this,
						DayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View view = group.getLocalActivityManager()
						.startActivity("DayGroupActivity", intent).getDecorView();
				group.replaceView(view);

			}
		});
		relintermediate1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				levelselect = "Intermediate1";
				Intent intent = new Intent(LevelSelectionActivity.this,
						DayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View view = group.getLocalActivityManager()
						.startActivity("DayGroupActivity", intent).getDecorView();
				group.replaceView(view);

			}
		});
		relintermediate2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				levelselect = "Intermediate2";
				Intent intent = new Intent(LevelSelectionActivity.this,
						DayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View view = group.getLocalActivityManager()
						.startActivity("DayGroupActivity", intent).getDecorView();
				group.replaceView(view);

			}
		});
		reladvance1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				levelselect = "Advance1";
				Intent intent = new Intent(LevelSelectionActivity.this,
						DayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View view = group.getLocalActivityManager()
						.startActivity("DayGroupActivity", intent).getDecorView();
				group.replaceView(view);
			}
		});
		reladvance2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				levelselect = "Advance2";
				Intent intent = new Intent(LevelSelectionActivity.this,
						DayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View view = group.getLocalActivityManager()
						.startActivity("DayGroupActivity", intent).getDecorView();
				group.replaceView(view);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		history = new ArrayList<View>();
		group = this;
		intent = getIntent();
		sharedPrefcompleteday = getApplicationContext()
				.getSharedPreferences("Completeday", Context.MODE_PRIVATE);
		// A missing key reads as 1, so a level shows the checkmark only once its stored day equals
		// DatabaseHelper.DAYS.
		day = sharedPrefcompleteday.getInt("Beginner1day", 1);
		if (day == DatabaseHelper.DAYS) {
			iv_beginner1.setImageResource(R.drawable.right_exercise);
			iv_beginner1.setVisibility(View.VISIBLE);
		} else {
			iv_beginner1.setVisibility(View.GONE);
		}
		day = sharedPrefcompleteday.getInt("Beginner2day", 1);
		if (day == DatabaseHelper.DAYS) {
			iv_beginner2.setImageResource(R.drawable.right_exercise);
			iv_beginner2.setVisibility(View.VISIBLE);
		} else {
			iv_beginner2.setVisibility(View.GONE);
		}
		day = sharedPrefcompleteday.getInt("Intermediate1day", 1);
		if (day == DatabaseHelper.DAYS) {
			iv_intermediate1.setImageResource(R.drawable.right_exercise);
			iv_intermediate1.setVisibility(View.VISIBLE);
		} else {
			iv_intermediate1.setVisibility(View.GONE);
		}
		day = sharedPrefcompleteday.getInt("Intermediate2day", 1);
		if (day == DatabaseHelper.DAYS) {
			iv_intermediate2.setImageResource(R.drawable.right_exercise);
			iv_intermediate2.setVisibility(View.VISIBLE);
		} else {
			iv_intermediate2.setVisibility(View.GONE);
		}

		day = sharedPrefcompleteday.getInt("Advance1day", 1);
		if (day == DatabaseHelper.DAYS) {
			iv_advance1.setImageResource(R.drawable.right_exercise);
			iv_advance1.setVisibility(View.VISIBLE);
		} else {
			iv_advance1.setVisibility(View.GONE);
		}
		day = sharedPrefcompleteday.getInt("Advance2day", 1);
		if (day == DatabaseHelper.DAYS) {
			iv_advance2.setImageResource(R.drawable.right_exercise);
			iv_advance2.setVisibility(View.VISIBLE);
		} else {
			iv_advance2.setVisibility(View.GONE);

		}

		/*
		 * inapp set up
		 */
		if (!sharedPref.getBoolean(SHARED_PREF_FIRST_CHECK, false)) {
			mHelper = new IabHelper(this, base64EncodedPublicKey);
			mHelper.enableDebugLogging(true);

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					Log.d("start setup", "Setup finished.");

					if (!result.isSuccess()) {
						complain("Problem setting up in-app billing: " + result);
						return;
					}

					// IAB is fully set up. Now, let's get an inventory of
					// stuff we own.
					Log.d("start setup",
							"Setup successful. Querying inventory.");
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			});
			/* Edit shared preference data */
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putBoolean(SHARED_PREF_FIRST_CHECK, true);
			editor.commit();
		}
		// This reads the flag as currently stored; an inventory result that arrives later writes
		// it, but the views only change on the next resume or through the listener below.
		if (sharedPref.getBoolean(SHARED_PREF_PURCHASED, false)) {
			iv_upgrade_original.setVisibility(View.GONE);
			tooltip.setVisibility(View.GONE);
			mAdView.setVisibility(View.GONE);
		} else {
			// The upgrade button is wired and the banner loaded only while no purchase has been
			// recorded.
			iv_upgrade.setOnClickListener(removeAdListener);
			mAdView.loadAd(adRequest);
		}
	}

	AdRequest adRequest;
	AdView mAdView;
	/* Inapp Codes */
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	View.OnClickListener removeAdListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			purchaseLauncher();
		}
	};

	/**
	 * Starting from history [] with rootView set, the first call gives [root, v]; a later call
	 * appends to make [root, v, w], and the top entry becomes the content view.
	 */
	public void replaceView(View v) {
		if (history.size() == 0 && rootView != null) {
			history.add(rootView);
			rootView = null;
		}
		history.add(v);
		setContentView(v);
	}

	// Removes the current view and shows the previous one
	public void forthView() {
		// Behaves the same as back(): it pops the top view and shows the one below it; with one
		// entry or none left, it finishes the activity.
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			View view = history.get(history.size() - 1);
			setContentView(view);
		} else
			finish();
	}

	// To go back to the previous view
	public void back() {

		if (history.size() > 1) {
			history.remove(history.size() - 1);
			View view = history.get(history.size() - 1);
			setContentView(view);
		} else
			finish();
	}

	/**
	 * Each tap builds a new helper and waits for setup before launching the "remove_ad_squats"
	 * purchase with req_code; if setup fails, complain shows the error and no purchase starts.
	 */
	public void purchaseLauncher() {

		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				Log.d("start setup", "Setup finished.");

				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				Log.d("start setup", "Setup successful. Querying inventory.");

				mHelper.launchPurchaseFlow(LevelSelectionActivity.this,
						"remove_ad_squats", req_code,
						mPurchaseFinishedListener);
			}
		});

	}

	/**
	 * Writes the purchased flag both ways, so a missing "remove_ad_squats" purchase resets it to
	 * false.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d("Query inventory finished", "Query inventory finished.");

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d("Query inventory finished", "Query inventory was successful.");

			Purchase removeAdpurchase = inventory
					.getPurchase("remove_ad_squats");
			// Premium needs a purchase record for the SKU that also passes verifyDeveloperPayload.
			mIsPremium = (removeAdpurchase != null && verifyDeveloperPayload(removeAdpurchase));
			Log.d("LOG", "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

			if (mIsPremium) {
				/* Edit Shared Preference */
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean(SHARED_PREF_PURCHASED, true);
				editor.commit();
				// Guards the UI update, since this callback runs asynchronously after setup.
				if (iv_upgrade_original!=null) {
					iv_upgrade_original.setVisibility(View.GONE);
					tooltip.setVisibility(View.GONE);
				}

			} else {
				/* Edit Shared Preference */
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean(SHARED_PREF_PURCHASED, false);
				editor.commit();
			}
			Log.d("Query inventory finished",
					"Initial inventory query finished; enabling main UI.");
		}
	};
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d("Finish listner", "Purchase finished: " + result
					+ ", purchase: " + purchase);

			// A failed or cancelled purchase returns with only the log line above and no dialog.
			if (result.isFailure()) {
				return;
			}

			// The flag is committed after the alert is shown; this listener does not hide the
			// banner itself.
			alert("Advertisement is Removed!");
			/* Edit shared preference data */
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putBoolean(SHARED_PREF_PURCHASED, true);
			editor.commit();
			if (purchase.getSku().equals("remove_ad_squats")) {
			}
			Log.d("Finish listner",
					"Purchase successful.");
		}
	};
	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {

				alert("Advertisement is Removed!");

				/* Edit shared preference data */
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean(SHARED_PREF_PURCHASED, true);
				editor.commit();

			} else {
				// handle error
				complain("Error while consuming: " + result);
			}

			mHelper.dispose();
		}
	};

	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();

		// The developer payload is not checked; every purchase is accepted.
		return true;
	}

	/**
	 * Logs the message as an error and also shows it to the user in a dialog through alert.
	 */
	void complain(String message) {
		Log.e("in app", "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		// The neutral OK button has a null listener, so tapping it simply dismisses the dialog.
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d("in app", "Showing alert dialog: " + message);
		bld.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper is asked first and returns true when it consumed the result; only unconsumed
		// results reach super.
		if (mHelper != null) {
			// Pass on the activity result to the helper for handling
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, so handle it ourselves
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d("ActivityResult", "onActivityResult handled by IABUtil.");
			}
		}
	}

}
