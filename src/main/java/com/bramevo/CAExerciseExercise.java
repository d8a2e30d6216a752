/*
 * Binds two parallel arrays, exercise names and drawable ids, to list rows, and makes each row
 * open the pose screen for its name inside the library's activity group. The name travels as the
 * "exercise_name" extra. The group's replaceView appends the new screen's decor view to its
 * history, so its back() can return to this list.
 */
package com.bramevo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter for the exercise library: each row shows an exercise's name and picture. Tapping a row
 * opens its pose screen inside ExerciseGroupActivity.group.
 */
public class CAExerciseExercise extends ArrayAdapter<String> {

	LayoutInflater inflater;
	String[] arrexercise;
	/**
	 * Indexed by the same position as arrexercise, so it must hold at least as many ids as there
	 * are names.
	 */
	int[] arrimage;

	public CAExerciseExercise(Context context, int textViewResourceId,
			String[] arrexercise, int[] arrimage) {
		super(context, textViewResourceId, arrexercise);
		inflater = LayoutInflater.from(context);
		this.arrexercise = arrexercise;
		this.arrimage = arrimage;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated row hides the tooltip; a recycled row keeps it hidden because
		// nothing here shows it again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_activity_exercise, null);
			convertView.findViewById(R.id.tooltip).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.row_tv_exercise)).setText(arrexercise[position]);
		((ImageView) convertView.findViewById(R.id.row_image)).setImageResource(arrimage[position]);

		// The listener is set again on every bind, so a recycled row opens the exercise at its
		// current position and not the one it was first inflated for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ExerciseGroupActivity.group must already have been set by that group's onCreate,
				// or this click throws a NullPointerException.
				View view = ExerciseGroupActivity.group
						.getLocalActivityManager()
						.startActivity(
								"ExerciseGroupExercisePoseActivity",
								new Intent(getContext(),
										ExerciseGroupExercisePoseActivity.class)
										.putExtra("exercise_name", arrexercise[position]))
						.getDecorView();
				ExerciseGroupActivity.group.replaceView(view);
			}
		});
		return convertView;
	}
}
