/*
 * Robolectric tests that start the tab launcher and check what each tab shows for an unpaid and a
 * paid user. start and child come from TabTestCase. pro() opens the preferences file where the
 * screens look up the purchased flag, so a test can set it before start.
 */
package com.bramevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.bramevo.util.IabHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppTest extends TabTestCase {

	@Test
	public void startShowsTheThreeTabs() {
		TabMyActivity tabs = start();
		assertEquals(3, tabs.getTabWidget().getTabCount());

		LevelSelectionActivity levels = child(tabs, "Challenge");
		for (int id : new int[] { R.id.rel_beginnerlevel1, R.id.rel_beginnerlevel2,
				R.id.rel_intermediatelevel1, R.id.rel_intermediatelevel2,
				R.id.rel_advancelevel1, R.id.rel_advancelevel2 }) {
			assertEquals(View.VISIBLE, levels.findViewById(id).getVisibility());
		}

		// A tab's activity is looked up only after switching to it, because its activity is
		// started when the tab is shown.
		tabs.getTabHost().setCurrentTab(1);
		ExerciseGroupActivity library = child(tabs, "Exercises");
		ExerciseGroupExerciseActivity list = child(library, "ExerciseGroupExerciseActivity");
		// The library list holds 12 exercises.
		assertEquals(12, ((ListView) list.findViewById(R.id.list_exercise)).getAdapter().getCount());

		tabs.getTabHost().setCurrentTab(2);
		InfoActivity info = child(tabs, "Info");
		// With no purchased flag stored, the banner area is shown.
		assertEquals(View.VISIBLE, info.findViewById(R.id.relbottom).getVisibility());
	}

	static SharedPreferences pro() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				LevelSelectionActivity.SHARED_PREF_CHECK_PRO, Context.MODE_PRIVATE);
	}

	@Test
	public void upgradeRunsThePurchaseFlowAndStaysUnpaid() {
		LevelSelectionActivity levels = child(start(), "Challenge");
		// The first start records in preferences that the inventory query has run.
		assertTrue("inventory queried at first start",
				pro().getBoolean(LevelSelectionActivity.SHARED_PREF_FIRST_CHECK, false));
		IabHelper before = LevelSelectionActivity.mHelper;

		levels.findViewById(R.id.iv_upgrade).performClick();
		// A click on upgrade installs a new purchase helper.
		assertNotSame(before, LevelSelectionActivity.mHelper);
		// The default of true makes this pass only if "purchased" is actually stored as false.
		assertFalse(pro().getBoolean("purchased", true));
		assertEquals(View.VISIBLE, levels.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void purchasedFlagHidesTheBanners() {
		// Past the first start, whose inventory query would store the store's answer instead.
		pro().edit().putBoolean("purchased", true)
				.putBoolean(LevelSelectionActivity.SHARED_PREF_FIRST_CHECK, true).commit();
		TabMyActivity tabs = start();
		LevelSelectionActivity levels = child(tabs, "Challenge");
		assertEquals(View.GONE, levels.findViewById(R.id.adView).getVisibility());
		assertEquals(View.GONE, levels.findViewById(R.id.iv_upgrade_original).getVisibility());

		levels.findViewById(R.id.rel_beginnerlevel1).performClick();
		// The day list runs under the group id "DayGroupActivity".
		DayActivity days = child(levels, "DayGroupActivity");
		assertEquals(View.GONE, days.findViewById(R.id.relbottom).getVisibility());

		tabs.getTabHost().setCurrentTab(2);
		InfoActivity info = child(tabs, "Info");
		assertEquals(View.GONE, info.findViewById(R.id.relbottom).getVisibility());
	}
}
