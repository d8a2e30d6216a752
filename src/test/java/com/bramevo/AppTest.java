package com.bramevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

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

		tabs.getTabHost().setCurrentTab(1);
		ExerciseGroupActivity library = child(tabs, "Exercises");
		ExerciseGroupExerciseActivity list = child(library, "ExerciseGroupExerciseActivity");
		assertEquals(12, ((ListView) list.findViewById(R.id.list_exercise)).getAdapter().getCount());

		tabs.getTabHost().setCurrentTab(2);
		InfoActivity info = child(tabs, "Info");
		assertEquals(View.VISIBLE, info.findViewById(R.id.relbottom).getVisibility());
	}
}
