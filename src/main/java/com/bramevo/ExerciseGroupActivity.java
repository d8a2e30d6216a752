package com.bramevo;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * Hosts the exercise library tab: the exercise list, and over it the pose screen of an exercise.
 */
public class ExerciseGroupActivity extends ActivityGroup {

	public static ExerciseGroupActivity group;
	private ArrayList<View> history = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		View view = getLocalActivityManager().startActivity(
				"ExerciseGroupExerciseActivity",
				new Intent(this, ExerciseGroupExerciseActivity.class)).getDecorView();
		replaceView(view);
	}

	public void replaceView(View v) {
		history.add(v);
		setContentView(v);
	}

	// To go back to the previous view
	public void back() {
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			setContentView(history.get(history.size() - 1));
		} else
			finish();
	}
}
