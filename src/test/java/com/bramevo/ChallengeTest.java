/*
 * Robolectric tests that drive the Challenge tab through Beginner1: its day list, a day's
 * exercises, marking them done, the completion dialog with its share options, and the pose pager.
 * Before each test, openBeginner1 shows the Beginner1 day list inside the Challenge activity
 * group. Each screen tested there is looked up under the id "DayGroupActivity", so child(levels,
 * "DayGroupActivity") returns the current screen. Progress is checked both in the database and in
 * the "Completeday" preferences.
 */
package com.bramevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ChallengeTest extends TabTestCase {

	LevelSelectionActivity levels;

	@Before
	public void openBeginner1() {
		levels = child(start(), "Challenge");
		levels.findViewById(R.id.rel_beginnerlevel1).performClick();
	}

	DayGroupExerciseActivity openDay(int day) {
		DayActivity days = child(levels, "DayGroupActivity");
		ListView list = days.findViewById(R.id.list_exercise);
		// List positions are 0-based, so day 1 is position 0. The click reaches DayActivity's
		// listener, which sets dayno and swaps the group's content.
		list.performItemClick(null, day - 1, 0);
		return child(levels, "DayGroupActivity");
	}

	static View row(DayGroupExerciseActivity day, int position) {
		ListView list = day.findViewById(R.id.list_exercise);
		// With a null convertView a fresh row is built on every call, so it reflects the current
		// database state rather than a cached view.
		return list.getAdapter().getView(position, null, list);
	}

	static void tapIcon(DayGroupExerciseActivity day, int position) {
		// Marking is done through the row's icon, not the whole row.
		row(day, position).findViewById(R.id.row_image).performClick();
	}

	static boolean checked(View row) {
		// Relies on the adapter tagging the icon with the drawable id of the check picture.
		return Integer.valueOf(R.drawable.right_exercise).equals(row.findViewById(R.id.row_image).getTag());
	}

	static SharedPreferences completeday() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Completeday", Context.MODE_PRIVATE);
	}

	@Test
	public void levelListsItsDaysAndADayItsExercises() {
		DayActivity days = child(levels, "DayGroupActivity");
		assertEquals(30, ((ListView) days.findViewById(R.id.list_exercise)).getAdapter().getCount());

		DayGroupExerciseActivity day = openDay(1);
		assertEquals("Day 1", ((TextView) day.findViewById(R.id.tv_day_no)).getText().toString());
		// Day 1 of Beginner1 holds three rows. The stored exercise text includes the count, as in
		// "10 Regular Squat".
		assertEquals(3, ((ListView) day.findViewById(R.id.list_exercise)).getAdapter().getCount());
		assertEquals("10 Regular Squat", ((TextView) row(day, 0).findViewById(R.id.row_tv_exercise)).getText().toString());

		day.findViewById(R.id.iv_back).performClick();
		assertTrue(child(levels, "DayGroupActivity") instanceof DayActivity);

		days = child(levels, "DayGroupActivity");
		// Back on the day list starts TabMyActivity afresh; the start is seen as the next started
		// activity.
		days.findViewById(R.id.iv_back).performClick();
		Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TabMyActivity.class.getName(), relaunch.getComponent().getClassName());
	}

	@Test
	public void restDayIsShownAndCountsAsDone() {
		DayGroupExerciseActivity day = openDay(4);
		View rest = row(day, 0);
		assertEquals("REST DAY", ((TextView) rest.findViewById(R.id.row_tv_exercise)).getText().toString());
		assertEquals(View.GONE, rest.findViewById(R.id.row_image).getVisibility());
		// A rest day reads as already marked, with complete_id 1.
		assertEquals(1, MyApplication.getDataBase().getCurrentCompleteIdBeginner1(4));

		// A recycled rest row bound to an exercise shows its icon and text in place again.
		day.findViewById(R.id.iv_back).performClick();
		DayGroupExerciseActivity workout = openDay(1);
		ListView list = workout.findViewById(R.id.list_exercise);
		// The rest row is passed as convertView for an exercise row. The adapter must show the
		// icon again and reset the text's left margin to 0.
		View reused = list.getAdapter().getView(0, rest, list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.row_image).getVisibility());
		assertEquals(0, ((ViewGroup.MarginLayoutParams) reused.findViewById(R.id.row_tv_exercise)
				.getLayoutParams()).leftMargin);
	}

	@Test
	public void groupBackShowsTheLevelsAndThenFinishes() {
		// Back from the day list shows the level buttons; forthView then leaves the group
		// finishing.
		levels.back();
		assertTrue(levels.findViewById(R.id.rel_beginnerlevel1).isShown());
		levels.forthView();
		assertTrue(levels.isFinishing());
	}

	@Test
	public void marksOnlyTheNextExerciseAndKeepsItInTheDatabase() {
		DayGroupExerciseActivity day = openDay(2);
		// Tapping the second icon before the first marks nothing, so the maximum stays 0.
		tapIcon(day, 1);
		assertEquals(0, MyApplication.getDataBase().getCurrentCompleteIdBeginner1(2));

		tapIcon(day, 0);
		assertEquals(1, MyApplication.getDataBase().getCurrentCompleteIdBeginner1(2));
		// After marking the first row, the day (2) and the count (1) are stored. The day is not
		// finished, so the flag is false and no dialog opens.
		assertEquals(2, completeday().getInt("Beginner1day", 0));
		assertEquals(1, completeday().getInt("Beginner1complete", 0));
		assertFalse(completeday().getBoolean("Beginner1CompleteExercise", true));
		assertNull(ShadowDialog.getLatestDialog());

		day.findViewById(R.id.iv_back).performClick();
		// Reopening the day builds the checks from the database.
		day = openDay(2);
		assertTrue(checked(row(day, 0)));
		assertFalse(checked(row(day, 1)));
	}

	@Test
	public void lastMarkOpensTheDialogAndSaveStoresTheDay() {
		DayGroupExerciseActivity day = openDay(30);
		// Marking all three rows of day 30 in order opens the dialog on the last tap.
		for (int i = 0; i < 3; i++) {
			tapIcon(day, i);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// The save option stores day 30, count 3 and the finished flag, then shows the
		// interstitial; once shown, it no longer reports itself loaded.
		dialog.findViewById(R.id.linear4).performClick();
		assertEquals(30, completeday().getInt("Beginner1day", 0));
		assertEquals(3, completeday().getInt("Beginner1complete", 0));
		assertTrue(completeday().getBoolean("Beginner1CompleteExercise", false));
		assertFalse("the interstitial is shown", TabMyActivity.mInterstitialAd.isLoaded());
		// Running pending tasks lets the group return to the day list.
		idle();
		assertTrue(child(levels, "DayGroupActivity") instanceof DayActivity);

		LevelSelectionActivity relaunched = child(start(), "Challenge");
		// After a relaunch, only the Beginner1 check is shown.
		assertEquals(View.VISIBLE, relaunched.findViewById(R.id.iv_beginner1).getVisibility());
		assertEquals(View.GONE, relaunched.findViewById(R.id.iv_beginner2).getVisibility());
	}

	static void installSharer(String packageName, String activity) {
		// Registers an activity that answers ACTION_SEND with text/plain, so the share code can
		// resolve a target by package name.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.name = activity;
		info.activityInfo.packageName = packageName;
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	@Test
	public void shareOptionsStartFacebookTwitterAndEmail() {
		// An unrelated sharer is registered first, so the test confirms the right target is picked
		// and not just the first one resolved.
		installSharer("com.example.other", "com.example.other.Share");
		installSharer("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
		installSharer("com.twitter.android", "com.twitter.composer.ComposerActivity");
		DayGroupExerciseActivity day = openDay(1);
		for (int i = 0; i < 3; i++) {
			tapIcon(day, i);
		}
		int[] options = { R.id.linear1, R.id.linear2, R.id.linear3 };
		// The third option is checked only for its action and its text/plain type.
		String[] targets = { "com.facebook.composer.shareintent.ImplicitShareIntentHandler",
				"com.twitter.composer.ComposerActivity", null };
		for (int i = 0; i < options.length; i++) {
			// Tapping the checked last icon again reopens the dialog.
			tapIcon(day, 2);
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(options[i]).performClick();
			assertFalse(dialog.isShowing());

			Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, share.getAction());
			if (targets[i] != null) {
				assertEquals(targets[i], share.getComponent().getClassName());
				assertEquals("30 Day Squat Challenges", share.getStringExtra(Intent.EXTRA_SUBJECT));
				assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("squat"));
			} else {
				assertEquals("text/plain", share.getType());
			}
		}
	}

	@Test
	public void rowTextOpensThePosePager() {
		DayGroupExerciseActivity day = openDay(1);
		// Tapping the row text, not the icon, opens the pose pager; this exercise has three pose
		// pages.
		row(day, 0).findViewById(R.id.row_tv_exercise).performClick();
		DayGroupExercisePoseActivity poses = child(levels, "DayGroupActivity");
		ViewPager pager = poses.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		assertTrue("a swipe enables previous", poses.findViewById(R.id.btn_prev).isEnabled());
		pager.setCurrentItem(0);

		// Each resume whose banner fails keeps one fallback banner beside the layout's.
		TabMyActivity tabs = (TabMyActivity) levels.getParent();
		idle();
		tabs.getTabHost().setCurrentTab(2);
		tabs.getTabHost().setCurrentTab(0);
		idle();
		assertEquals(2, ((ViewGroup) poses.findViewById(R.id.relbottom)).getChildCount());

		poses.findViewById(R.id.btn_next).performClick();
		// Two clicks reach the last page, index 2, where next is disabled.
		poses.findViewById(R.id.btn_next).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertFalse(poses.findViewById(R.id.btn_next).isEnabled());
		poses.findViewById(R.id.btn_prev).performClick();
		assertEquals(1, pager.getCurrentItem());

		// Back returns the group to the day's exercise list.
		poses.findViewById(R.id.iv_back).performClick();
		assertTrue(child(levels, "DayGroupActivity") instanceof DayGroupExerciseActivity);
	}
}
