/*
 * Binds each Exercise of one day's list to a row that shows a rest day, a blank entry, or an
 * exercise name with a cross or tick icon. Tapping a name opens that exercise's pose screen inside
 * LevelSelectionActivity.group. Tapping the icon marks the exercise done in the DatabaseHelper
 * table for the level named by LevelSelectionActivity.levelselect, but only when its complete id
 * is the next one due. When the stored count then equals the list size, a dialog offers share and
 * save options. Save records progress in the "Completeday" preferences, may show an interstitial,
 * and then returns to DayActivity. The icon's tag is what the click code reads to tell a done row
 * from an open one.
 */
package com.bramevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.venmo.view.TooltipView;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter whose rows come from arrexercise, the same list handed to super, so a position here
 * and in getItem name the same exercise.
 */
public class CADayExercise extends ArrayAdapter<Exercise> {

	/**
	 * Preferences file read through sharedPref; the boolean under SHARED_PREF_PURCHASED, default
	 * false, decides whether ads are shown after saving.
	 */
	public static String SHARED_PREF_CHECK_PRO = "shared-pref-30day";
	public static String SHARED_PREF_PURCHASED = "purchased";

	private static final String twitter_consumer_key = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String twitter_secret_key = "YOUR_TWITTER_SECRET_KEY";

	/**
	 * The Constant APP_ID.
	 */
	public static final String APP_ID = "YOUR_APP_ID";

	CADayExercise adapter;

	public LayoutInflater inflater;
	/**
	 * Set in getView to the complete id of the last completed row bound, so its value follows the
	 * order in which rows are bound while scrolling.
	 */
	int completeid = 0;
	CountDownTimer mCountDownTimer;
	int index;
	private Handler mRunOnUi = new Handler();
	/**
	 * Its size is compared with the stored current complete id to detect that the last exercise of
	 * the day is done; for example, 5 entries are finished once the stored id reaches 5.
	 */
	ArrayList<Exercise> arrexercise = new ArrayList<Exercise>();
	Context context;
	/**
	 * sharedPref holds the purchase flag; sharedPrefcompleteday holds, per level, the last day,
	 * complete id and a finished flag written from the icon click.
	 */
	SharedPreferences sharedPref, sharedPrefcompleteday;
	/**
	 * Adapter-owned interstitial; it is loaded only when the shared TabMyActivity ad is missing or
	 * not yet loaded at save time.
	 */
	private InterstitialAd mInterstitialAd;
	DatabaseHelper db;

	int top = 0;

	/**
	 * Caches the four row views on the row through setTag, so a recycled row skips findViewById.
	 */
	public static class ViewHolder {

		TextView tvexercise;
		ImageView ivexercise;
		LinearLayout relexercise;
		TooltipView tooltip;
	}

	/**
	 * The context must be an Activity with a parent activity, because the click handlers cast it
	 * and build the dialog and the email launch on getParent().
	 */
	public CADayExercise(Context context, int textViewResourceId,
			ArrayList<Exercise> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arrexercise = objects;

		// Database comes from the application object, so every adapter instance writes to the same
		// store.
		db = MyApplication.getDataBase();

		sharedPref = context.getSharedPreferences(SHARED_PREF_CHECK_PRO,
				Context.MODE_PRIVATE);

		// Only the ad unit is set here; no request is made until the save option needs an ad.
		mInterstitialAd = new InterstitialAd(context);
		// Defined in res/values/strings.xml
		mInterstitialAd.setAdUnitId(context
				.getString(R.string.interstitial_second_ad_unit_id));

		sharedPrefcompleteday = context.getSharedPreferences("Completeday",
				Context.MODE_PRIVATE);

	}

	/**
	 * Rebuilds each row's look from the Exercise on every bind, because recycled rows keep
	 * whatever the previous position set: margin, text, enabled state, icon, tag and tooltip.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder;

		if (convertView == null) {

			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the root layout params from the row layout are not
			// applied against the list.
			convertView = inflater.inflate(R.layout.row_activity_exercise,
					null);
			viewHolder.tvexercise = (TextView) convertView
					.findViewById(R.id.row_tv_exercise);
			viewHolder.ivexercise = (ImageView) convertView
					.findViewById(R.id.row_image);
			viewHolder.relexercise = (LinearLayout) convertView
					.findViewById(R.id.relative);
			viewHolder.tooltip = (TooltipView) convertView
					.findViewById(R.id.tooltip);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Exercise exercise = arrexercise.get(position);

		// A "0" exercise that is the day's first entry (complete id 1) is a rest day; any other
		// "0" entry is left blank.
		if (exercise.getExercise().equalsIgnoreCase("0")
				&& exercise.getComplete_id() == 1) {

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.tvexercise
					.getLayoutParams();
			lp.setMargins(20, 0, 0, 0);
			viewHolder.tvexercise.setLayoutParams(lp);
			viewHolder.tvexercise.setText("REST DAY");
			viewHolder.tvexercise.setEnabled(false);
			viewHolder.ivexercise.setVisibility(View.GONE);

			// Each time a rest row is bound, complete id 1 for its day is written to the selected
			// level's table, so the rest day counts as started; for example, a rest on day 4
			// writes (4, 1). Matching is case-insensitive, and an unknown level writes nothing.
			if (LevelSelectionActivity.levelselect
					.equalsIgnoreCase("Beginner1")) {
				db.setCompleteBeginner1(exercise.getDay(), 1);
			} else if (LevelSelectionActivity.levelselect
					.equalsIgnoreCase("Beginner2")) {
				db.setCompleteBeginner2(exercise.getDay(), 1);
			} else if (LevelSelectionActivity.levelselect
					.equalsIgnoreCase("Intermediate1")) {
				db.setCompleteIntermediate1(exercise.getDay(), 1);
			} else if (LevelSelectionActivity.levelselect
					.equalsIgnoreCase("Intermediate2")) {
				db.setCompleteIntermediate2(exercise.getDay(), 1);
			} else if (LevelSelectionActivity.levelselect
					.equalsIgnoreCase("Advance1")) {
				db.setCompleteAdvance1(exercise.getDay(), 1);
			} else if (LevelSelectionActivity.levelselect
					.equalsIgnoreCase("Advance2")) {
				db.setCompleteAdvance2(exercise.getDay(), 1);
			}

		} else if (exercise.getExercise().equalsIgnoreCase("0")) {

			// Blank filler entry: no text, no icon, and no taps on the text.
			viewHolder.tvexercise.setText("");
			viewHolder.ivexercise.setVisibility(View.GONE);
			viewHolder.tvexercise.setEnabled(false);

		} else {

			// Recycled rows may come from a rest or blank row, so the text is enabled, its margin
			// cleared and the icon shown again here.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.tvexercise
					.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
			viewHolder.tvexercise.setLayoutParams(lp);
			viewHolder.tvexercise.setText(exercise.getExercise());
			viewHolder.tvexercise.setEnabled(true);
			viewHolder.ivexercise.setVisibility(View.VISIBLE);

		}
		// Every row starts with the cross and a matching Integer tag; the click code compares the
		// tag with equals against the drawable id, so the tag and the image must change together.
		viewHolder.ivexercise.setImageResource(R.drawable.cross_exercise);
		viewHolder.ivexercise.setTag(R.drawable.cross_exercise);

		// The tooltip appears only on the first entry of day 1.
		if (exercise.getDay() == 1 && exercise.getComplete_id() == 1) {

			viewHolder.tooltip.setVisibility(View.VISIBLE);

		} else {

			viewHolder.tooltip.setVisibility(View.GONE);

		}

		// A new Handler posts a hide 2.7 seconds after each bind; it captures the holder, so it
		// hides whatever row that holder shows by then.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				viewHolder.tooltip.setVisibility(View.GONE);

			}
		}, 2700);

		// A completed exercise overrides the cross set above with the tick.
		if (exercise.getComplete() == 1) {

			viewHolder.ivexercise.setImageResource(R.drawable.right_exercise);
			viewHolder.ivexercise.setTag(R.drawable.right_exercise);
			completeid = exercise.getComplete_id();

		}

		// Launches the pose screen inside the activity group under the id "DayGroupActivity" with
		// CLEAR_TOP, then swaps its decor view into the group's content instead of starting a new
		// window.
		viewHolder.tvexercise.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Bundle mbundle = new Bundle();
				// The pose screen gets only this string from the exercise.
				mbundle.putString("Exercise_pose", exercise.getExercise_pose());

				View view = LevelSelectionActivity.group
						.getLocalActivityManager()
						.startActivity(
								"DayGroupActivity",
								new Intent(CADayExercise.this.context,
										DayGroupExercisePoseActivity.class)
										.putExtras(mbundle).addFlags(
												Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				LevelSelectionActivity.group.replaceView(view);

			}
		});

		// The first block marks the exercise done when its complete id is one past the stored
		// current id for its day and level. For example, with stored id 2 for day 3, tapping the
		// row with id 3 qualifies, while id 4 does nothing. The second block then decides between
		// the finish dialog and recording partial progress.
		viewHolder.ivexercise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Mark the exercise done only if it is the next one due for the selected level
				if ((viewHolder.ivexercise.getTag().equals(R.drawable.cross_exercise)
						&& LevelSelectionActivity.levelselect.equalsIgnoreCase("Beginner1") && exercise
						.getComplete_id() == db
						.getCurrentCompleteIdBeginner1(exercise.getDay()) + 1)
						|| (LevelSelectionActivity.levelselect
								.equalsIgnoreCase("Beginner2") && exercise
								.getComplete_id() == db
								.getCurrentCompleteIdBeginner2(exercise
										.getDay()) + 1)
						|| (LevelSelectionActivity.levelselect
								.equalsIgnoreCase("Intermediate1") && exercise
								.getComplete_id() == db
								.getCurrentCompleteIdIntermediate1(exercise
										.getDay()) + 1)
						|| (LevelSelectionActivity.levelselect
								.equalsIgnoreCase("Intermediate2") && exercise
								.getComplete_id() == db
								.getCurrentCompleteIdIntermediate2(exercise
										.getDay()) + 1)
						|| (LevelSelectionActivity.levelselect
								.equalsIgnoreCase("Advance1") && exercise
								.getComplete_id() == db
								.getCurrentCompleteIdAdvance1(exercise.getDay()) + 1)
						|| (LevelSelectionActivity.levelselect
								.equalsIgnoreCase("Advance2") && exercise
								.getComplete_id() == db
								.getCurrentCompleteIdAdvance2(exercise.getDay()) + 1)) {

					// Tick and tag are updated before the finish test below, so that test sees
					// this row as done in the same tap.
					viewHolder.tooltip.setVisibility(View.GONE);

					viewHolder.ivexercise
							.setImageResource(R.drawable.right_exercise);
					viewHolder.ivexercise.setTag(R.drawable.right_exercise);

					if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Beginner1")) {

						// Writes the id as the day's new current id, then updates the in-memory
						// Exercise so a later rebind of this row still shows the tick.
						db.setCompleteBeginner1(exercise.getDay(),
								exercise.getComplete_id());
						exercise.setComplete(1);

					} else if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Beginner2")) {

						db.setCompleteBeginner2(exercise.getDay(),
								exercise.getComplete_id());
						exercise.setComplete(1);

					} else if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Intermediate1")) {

						db.setCompleteIntermediate1(exercise.getDay(),
								exercise.getComplete_id());
						exercise.setComplete(1);

					} else if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Intermediate2")) {

						db.setCompleteIntermediate2(exercise.getDay(),
								exercise.getComplete_id());
						exercise.setComplete(1);

					} else if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Advance1")) {

						db.setCompleteAdvance1(exercise.getDay(),
								exercise.getComplete_id());
						exercise.setComplete(1);

					} else if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Advance2")) {

						db.setCompleteAdvance2(exercise.getDay(),
								exercise.getComplete_id());
						exercise.setComplete(1);

					}

				}

				// Finished when the list size equals the stored current id read after any write
				// above and this row shows the tick. For example, with 5 entries, marking id 5
				// makes the stored id 5, so the dialog opens; tapping the already ticked last row
				// opens it again.
				if (((LevelSelectionActivity.levelselect
						.equalsIgnoreCase("Beginner1")
						&& (arrexercise.size() == db
								.getCurrentCompleteIdBeginner1(exercise.getDay()))) || (LevelSelectionActivity.levelselect
						.equalsIgnoreCase("Beginner2")
						&& (arrexercise.size() == db
								.getCurrentCompleteIdBeginner2(exercise.getDay())))

				|| (LevelSelectionActivity.levelselect
						.equalsIgnoreCase("Intermediate1")
						&& (arrexercise.size() == db
								.getCurrentCompleteIdIntermediate1(exercise
										.getDay())))
						|| (LevelSelectionActivity.levelselect
								.equalsIgnoreCase("Intermediate2")
								&& (arrexercise.size() == db
										.getCurrentCompleteIdIntermediate2(exercise
												.getDay())))

						|| (LevelSelectionActivity.levelselect
								.equalsIgnoreCase("Advance1")
								&& (arrexercise.size() == db
										.getCurrentCompleteIdAdvance1(exercise
												.getDay())))
						|| (LevelSelectionActivity.levelselect
								.equalsIgnoreCase("Advance2")
								&& (arrexercise.size() == db
										.getCurrentCompleteIdAdvance2(exercise
												.getDay())))

				)
						&& viewHolder.ivexercise.getTag()
								.equals(R.drawable.right_exercise)) {

					// The dialog is built on the parent activity and cannot be cancelled, so it
					// closes only through one of its four options.
					final Dialog dialog = new Dialog(
							((Activity) context).getParent());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_complete_challenge);
					dialog.setCancelable(false);
					dialog.getWindow().setBackgroundDrawableResource(
							android.R.color.transparent);

					LinearLayout linearfb = (LinearLayout) dialog
							.findViewById(R.id.linear1);
					LinearLayout lineartweet = (LinearLayout) dialog
							.findViewById(R.id.linear2);
					LinearLayout linearemail = (LinearLayout) dialog
							.findViewById(R.id.linear3);
					LinearLayout linearsave = (LinearLayout) dialog
							.findViewById(R.id.linear4);

					// Sends a plain-text share, with subject and text read from tags on the tapped
					// view, straight to the first resolved activity whose class name contains the
					// match string, as an explicit component in a new task. If none matches,
					// nothing starts, and the dialog is dismissed either way.
					linearfb.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent share = new Intent(Intent.ACTION_SEND);
							share.setType("text/plain");

							String textshare = (String) v
									.getTag(R.string.app_name);
							String text1 = (String) v.getTag(R.drawable.ic_launcher);

							share.putExtra(Intent.EXTRA_SUBJECT, textshare);
							share.putExtra(Intent.EXTRA_TEXT, text1);

							List<ResolveInfo> matches = v
									.getContext()
									.getPackageManager()
									.queryIntentActivities(share, 0);
							for (ResolveInfo info : matches) {

								if (info.activityInfo.name
										.contains("facebook")) {

									ActivityInfo activity = info.activityInfo;
									ComponentName name = new ComponentName(
											activity.applicationInfo.packageName,
											activity.name);
									share.addCategory(Intent.CATEGORY_LAUNCHER);
									share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

									share.setComponent(name);
									v.getContext().startActivity(share);
									break;
								}

							}

							dialog.dismiss();

						}
					});

					// Same explicit share as the option above, matched on a different class-name
					// fragment.
					lineartweet.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent share = new Intent(Intent.ACTION_SEND);
							share.setType("text/plain");

							String textshare = (String) v
									.getTag(R.string.app_name);
							String text1 = (String) v.getTag(R.drawable.ic_launcher);

							share.putExtra(Intent.EXTRA_SUBJECT, textshare);
							share.putExtra(Intent.EXTRA_TEXT, text1);

							List<ResolveInfo> matches = v
									.getContext()
									.getPackageManager()
									.queryIntentActivities(share, 0);
							for (ResolveInfo info : matches) {
								if (info.activityInfo.name
										.contains("com.twitter")) {

									ActivityInfo activity = info.activityInfo;
									ComponentName name = new ComponentName(
											activity.applicationInfo.packageName,
											activity.name);
									share.addCategory(Intent.CATEGORY_LAUNCHER);
									share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

									share.setComponent(name);
									v.getContext().startActivity(share);
									break;
								}
							}

							dialog.dismiss();

						}
					});

					// Dismisses first, then sends a plain-text email intent with a fixed subject
					// from the parent activity, without a chooser.
					linearemail.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							dialog.dismiss();

							Intent emailIntent = new Intent(
									Intent.ACTION_SEND);
							String[] aEmailList = { "" };
							emailIntent.putExtra(Intent.EXTRA_EMAIL,
									aEmailList);

							emailIntent.putExtra(Intent.EXTRA_SUBJECT,
									"30 Day Squat Challenges");
							emailIntent.setType("text/plain");
							((Activity) context).getParent().startActivity(
									emailIntent);

						}
					});

					// Records the day, its complete id and a true finished flag under the selected
					// level's keys, then returns to DayActivity. An ad may be shown first.
					linearsave.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							dialog.dismiss();

							if (LevelSelectionActivity.levelselect
									.equalsIgnoreCase("Beginner1")) {

								SharedPreferences.Editor editor = sharedPrefcompleteday
										.edit();
								editor.putInt("Beginner1day", exercise.getDay());
								editor.putInt("Beginner1complete",
										exercise.getComplete_id());
								editor.putBoolean("Beginner1CompleteExercise",
										true);
								// commit writes synchronously, so the values are stored before
								// navigation below starts.
								editor.commit();

							}

							if (LevelSelectionActivity.levelselect
									.equalsIgnoreCase("Beginner2")) {

								SharedPreferences.Editor editor = sharedPrefcompleteday
										.edit();
								editor.putInt("Beginner2day", exercise.getDay());
								editor.putInt("Beginner2complete",
										exercise.getComplete_id());
								editor.putBoolean("Beginner2CompleteExercise",
										true);
								editor.commit();

							}

							if (LevelSelectionActivity.levelselect
									.equalsIgnoreCase("Intermediate1")) {

								SharedPreferences.Editor editor = sharedPrefcompleteday
										.edit();
								editor.putInt("Intermediate1day",
										exercise.getDay());
								editor.putInt("Intermediate1complete",
										exercise.getComplete_id());
								editor.putBoolean(
										"Intermediate1CompleteExercise", true);
								editor.commit();

							}

							if (LevelSelectionActivity.levelselect
									.equalsIgnoreCase("Intermediate2")) {

								SharedPreferences.Editor editor = sharedPrefcompleteday
										.edit();
								editor.putInt("Intermediate2day",
										exercise.getDay());
								editor.putInt("Intermediate2complete",
										exercise.getComplete_id());
								editor.putBoolean(
										"Intermediate2CompleteExercise", true);
								editor.commit();

							}

							if (LevelSelectionActivity.levelselect
									.equalsIgnoreCase("Advance1")) {

								SharedPreferences.Editor editor = sharedPrefcompleteday
										.edit();
								editor.putInt("Advance1day", exercise.getDay());
								editor.putInt("Advance1complete",
										exercise.getComplete_id());
								editor.putBoolean("Advance1CompleteExercise",
										true);
								editor.commit();

							}

							if (LevelSelectionActivity.levelselect
									.equalsIgnoreCase("Advance2")) {

								SharedPreferences.Editor editor = sharedPrefcompleteday
										.edit();
								editor.putInt("Advance2day", exercise.getDay());
								editor.putInt("Advance2complete",
										exercise.getComplete_id());
								editor.putBoolean("Advance2CompleteExercise",
										true);
								editor.commit();

							}

							// Unpurchased users who are online see an interstitial before
							// navigation; purchased or offline users go straight to DayActivity.
							if (!sharedPref.getBoolean(
									SHARED_PREF_PURCHASED, false)) {

								if (isNetworkAvailable()) {

									// Prefers the shared TabMyActivity ad when it is already
									// loaded, which avoids waiting for a new load.
									if (TabMyActivity.mInterstitialAd != null
											&& TabMyActivity.mInterstitialAd
													.isLoaded()) {

										// The listener is attached right after show, and its
										// onAdClosed performs the navigation back to DayActivity.
										TabMyActivity.mInterstitialAd.show();

										TabMyActivity.mInterstitialAd
												.setAdListener(new AdListener() {
													@Override
													public void onAdClosed() {

														View view = LevelSelectionActivity.group
																.getLocalActivityManager()
																.startActivity(
																		"DayGroupActivity",
																		new Intent(
																				context,
																				DayActivity.class)
																				.addFlags(
																						Intent.FLAG_ACTIVITY_CLEAR_TOP))
																.getDecorView();
														LevelSelectionActivity.group
																.replaceView(view);

													}
												});

									} else {

										// Otherwise the adapter's own ad is requested; onAdLoaded
										// shows it and onAdClosed navigates, so navigation waits
										// for the ad to load and close.
										AdRequest adRequest = new AdRequest.Builder()
												.build();
										mInterstitialAd.loadAd(adRequest);
										mInterstitialAd
												.setAdListener(new AdListener() {
													@Override
													public void onAdLoaded() {
														mInterstitialAd.show();
													}

													@Override
													public void onAdClosed() {

														View view = LevelSelectionActivity.group
																.getLocalActivityManager()
																.startActivity(
																		"DayGroupActivity",
																		new Intent(
																				context,
																				DayActivity.class)
																				.addFlags(
																						Intent.FLAG_ACTIVITY_CLEAR_TOP))
																.getDecorView();
														LevelSelectionActivity.group
																.replaceView(view);

													}

													// A failed load still navigates, so the user is not
													// left on the list. It also starts another load with
													// TabMyActivity's request, once this listener is
													// detached, so that load neither shows nor navigates.
													@Override
													public void onAdFailedToLoad(
															int errorCode) {

														mInterstitialAd
																.setAdListener(new AdListener() {
																});
														mInterstitialAd
																.loadAd(TabMyActivity.adRequest);

														View view = LevelSelectionActivity.group
																.getLocalActivityManager()
																.startActivity(
																		"DayGroupActivity",
																		new Intent(
																				context,
																				DayActivity.class)
																				.addFlags(
																						Intent.FLAG_ACTIVITY_CLEAR_TOP))
																.getDecorView();
														LevelSelectionActivity.group
																.replaceView(view);

													}
												});

									}

								} else {

									// Offline: navigate back to DayActivity with no ad.
									View view = LevelSelectionActivity.group
											.getLocalActivityManager()
											.startActivity(
													"DayGroupActivity",
													new Intent(context,
															DayActivity.class)
															.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
											.getDecorView();
									LevelSelectionActivity.group
											.replaceView(view);

								}

							} else {

								// Purchased: navigate back to DayActivity with no ad.
								View view = LevelSelectionActivity.group
										.getLocalActivityManager()
										.startActivity(
												"DayGroupActivity",
												new Intent(context,
														DayActivity.class)
														.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
										.getDecorView();
								LevelSelectionActivity.group.replaceView(view);

							}

						}
					});

					// The dialog is shown only after all four option listeners are attached.
					dialog.show();

				} else {

					// Runs on every icon tap that does not finish the day, including taps that
					// marked nothing. It stores this row's day and complete id with the finished
					// flag false, overwriting the level's keys each time.
					if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Beginner1")) {

						SharedPreferences.Editor editor = sharedPrefcompleteday
								.edit();
						editor.putInt("Beginner1day", exercise.getDay());
						editor.putInt("Beginner1complete",
								exercise.getComplete_id());
						editor.putBoolean("Beginner1CompleteExercise", false);
						editor.commit();

					}

					if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Beginner2")) {

						SharedPreferences.Editor editor = sharedPrefcompleteday
								.edit();
						editor.putInt("Beginner2day", exercise.getDay());
						editor.putInt("Beginner2complete",
								exercise.getComplete_id());
						editor.putBoolean("Beginner2CompleteExercise", false);
						editor.commit();

					}

					if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Intermediate1")) {

						SharedPreferences.Editor editor = sharedPrefcompleteday
								.edit();
						editor.putInt("Intermediate1day", exercise.getDay());
						editor.putInt("Intermediate1complete",
								exercise.getComplete_id());
						editor.putBoolean("Intermediate1CompleteExercise",
								false);
						editor.commit();

					}

					if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Intermediate2")) {

						SharedPreferences.Editor editor = sharedPrefcompleteday
								.edit();
						editor.putInt("Intermediate2day", exercise.getDay());
						editor.putInt("Intermediate2complete",
								exercise.getComplete_id());
						editor.putBoolean("Intermediate2CompleteExercise",
								false);
						editor.commit();

					}

					if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Advance1")) {

						SharedPreferences.Editor editor = sharedPrefcompleteday
								.edit();
						editor.putInt("Advance1day", exercise.getDay());
						editor.putInt("Advance1complete",
								exercise.getComplete_id());
						editor.putBoolean("Advance1CompleteExercise", false);
						editor.commit();

					}

					if (LevelSelectionActivity.levelselect
							.equalsIgnoreCase("Advance2")) {

						SharedPreferences.Editor editor = sharedPrefcompleteday
								.edit();
						editor.putInt("Advance2day", exercise.getDay());
						editor.putInt("Advance2complete",
								exercise.getComplete_id());
						editor.putBoolean("Advance2CompleteExercise", false);
						editor.commit();

					}

				}

			}

		});

		return convertView;
	}

	/**
	 * True only when an active network exists and reports itself connected; a missing
	 * ConnectivityManager is not handled here.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null
		// otherwise check if we are connected
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

}
