/*
 * Robolectric test of the Exercises tab. It opens an exercise from the library list, pages through
 * its poses, and checks that back returns to the list only after pending work runs. shown() reads
 * the view the group has set as its content, the first child of android.R.id.content, to tell
 * which screen the group displays.
 */
package com.bramevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class LibraryTest extends TabTestCase {

	static View shown(ExerciseGroupActivity group) {
		return ((ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void exerciseOpensItsPosesAndBackReturnsAfterTheInterstitial() {
		TabMyActivity tabs = start();
		tabs.getTabHost().setCurrentTab(1);
		ExerciseGroupActivity group = child(tabs, "Exercises");
		ExerciseGroupExerciseActivity list = child(group, "ExerciseGroupExerciseActivity");
		ListView exercises = list.findViewById(R.id.list_exercise);
		// Position 6 is "Regular Squat"; the row is built fresh with no convertView.
		View regular = exercises.getAdapter().getView(6, null, exercises);
		assertEquals("Regular Squat", ((TextView) regular.findViewById(R.id.row_tv_exercise)).getText().toString());

		// The click listener sits on the whole row, so clicking the row opens the poses.
		regular.performClick();
		ExerciseGroupExercisePoseActivity poses = child(group, "ExerciseGroupExercisePoseActivity");
		assertSame(poses.getWindow().getDecorView(), shown(group));
		ViewPager pager = poses.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		poses.findViewById(R.id.btn_next).performClick();
		assertEquals(1, pager.getCurrentItem());
		poses.findViewById(R.id.btn_prev).performClick();
		assertEquals(0, pager.getCurrentItem());

		poses.findViewById(R.id.iv_back).performClick();
		// Back does not switch the view straight away; the list appears only once idle runs the
		// pending work.
		assertSame("waits for the interstitial", poses.getWindow().getDecorView(), shown(group));
		idle();
		assertSame(list.getWindow().getDecorView(), shown(group));
	}
}
