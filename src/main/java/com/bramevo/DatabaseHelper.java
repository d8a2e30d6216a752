/*
 * Builds and queries a SQLite database that holds a 30-day workout plan for each of six levels.
 * onCreate runs when the database file is first created. It makes one table per level and fills it
 * by parsing the plan asset, collecting each exercise's pose list along the way. getDayExercises
 * reads one day back as Exercise objects. The per-level wrappers mark a row done and report how
 * far a day has got. Progress is keyed by complete_id, the 1-based position of an exercise within
 * its day.
 */
package com.bramevo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One table per level, named as LevelSelectionActivity.levelselect names them, filled once from
 * the plan asset. Each row is one exercise of a day; complete is 1 once it is marked.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	static final String DATABASE_NAME = "squats.db";
	static final String PLAN = "plan.txt";
	static final String[] LEVELS = { "Beginner1", "Beginner2", "Intermediate1",
			"Intermediate2", "Advance1", "Advance2" };
	/**
	 * Day lines are routed by dividing their count by DAYS: the quotient picks the table and the
	 * remainder picks the day. A plan therefore needs 6 × 30 = 180 day lines to fill every table.
	 */
	static final int DAYS = 30;

	Context context;

	public DatabaseHelper(Context context) {
		// Version 1 with an empty onUpgrade: the tables are filled only when the file does not
		// exist yet, so a changed plan asset does not reach an existing database.
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	/**
	 * The plan lists each exercise's pose pictures as "name: poses", then the days of every level
	 * in the order of LEVELS, thirty lines each, as "count name, count name"; "0" is a rest day.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String level : LEVELS) {
			db.execSQL("CREATE TABLE " + level
					+ " (Day INTEGER, complete_id INTEGER, exercise TEXT, exercise_pose TEXT, complete INTEGER DEFAULT 0)");
		}
		HashMap<String, String> poses = new HashMap<String, String>();
		// Counts only day lines; blank lines, "#" lines and pose lines do not advance it.
		int line_no = 0;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open(PLAN)))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				int colon = line.indexOf(':');
				// A colon after the first character marks a pose line. Pose lines must come before
				// the day lines that use them, because the lookup happens as each row is inserted.
				if (colon > 0) {
					poses.put(line.substring(0, colon), line.substring(colon + 1).trim());
					continue;
				}
				int complete_id = 0;
				// "10 Regular Squat, 15 Sumo Squat" yields two rows with complete_id 1 and 2. A
				// rest line "0" yields a single row with complete_id 1.
				for (String exercise : line.split("\\s*,\\s*")) {
					ContentValues values = new ContentValues();
					// For line_no 35, this gives Day 35 % 30 + 1 = 6 in LEVELS[35 / 30], which is
					// "Beginner2".
					values.put("Day", line_no % DAYS + 1);
					values.put("complete_id", ++complete_id);
					values.put("exercise", exercise);
					// The key is the text after the first space: "10 Regular Squat" looks up
					// "Regular Squat". With no space, indexOf gives -1 and the whole string is the
					// key. A name with no pose line stores null.
					values.put("exercise_pose", poses.get(exercise.substring(exercise.indexOf(' ') + 1)));
					// A 181st day line would index past the end of LEVELS and throw.
					db.insert(LEVELS[line_no / DAYS], null, values);
				}
				line_no++;
			}
		} catch (IOException e) {
			// Rethrown unchecked so the failure leaves onCreate instead of yielding partly filled
			// tables silently.
			throw new IllegalStateException("Can't read " + PLAN, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The day's rows of a level, ordered by complete_id. */
	public ArrayList<Exercise> getDayExercises(String level, int day) {
		ArrayList<Exercise> exercises = new ArrayList<Exercise>();
		// A null column list returns every column in table order: Day, complete_id, exercise,
		// exercise_pose, complete. The Exercise constructor below reads indices 0 to 4 in that
		// order.
		Cursor cursor = getReadableDatabase().query(level, null, "Day = ?",
				new String[] { String.valueOf(day) }, null, null, "complete_id");
		while (cursor.moveToNext()) {
			exercises.add(new Exercise(cursor.getInt(0), cursor.getInt(1), cursor
					.getString(2), cursor.getString(3), cursor.getInt(4)));
		}
		cursor.close();
		return exercises;
	}

	/**
	 * Matches one row by day and position. Marking a row already at 1 leaves it unchanged, and an
	 * unknown position updates nothing.
	 */
	private void setComplete(String level, int day, int completeId) {
		ContentValues values = new ContentValues();
		values.put("complete", 1);
		getWritableDatabase().update(level, values, "Day = ? AND complete_id = ?",
				new String[] { String.valueOf(day), String.valueOf(completeId) });
	}

	/** The highest complete_id marked complete that day, 0 when none is. */
	private int getCurrentCompleteId(String level, int day) {
		// The level is pasted into the SQL, so it must be one of the LEVELS table names. This is a
		// maximum, not a count: if only row 3 is marked, the result is 3. MAX over no rows gives a
		// single NULL, which getInt reads as 0.
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT MAX(complete_id) FROM " + level + " WHERE Day = ? AND complete = 1",
				new String[] { String.valueOf(day) });
		cursor.moveToFirst();
		int completeId = cursor.getInt(0);
		cursor.close();
		return completeId;
	}

	/**
	 * Each of these six wrappers fixes the table name for setComplete.
	 */
	public void setCompleteBeginner1(int day, int completeId) {
		setComplete("Beginner1", day, completeId);
	}

	public void setCompleteBeginner2(int day, int completeId) {
		setComplete("Beginner2", day, completeId);
	}

	public void setCompleteIntermediate1(int day, int completeId) {
		setComplete("Intermediate1", day, completeId);
	}

	public void setCompleteIntermediate2(int day, int completeId) {
		setComplete("Intermediate2", day, completeId);
	}

	public void setCompleteAdvance1(int day, int completeId) {
		setComplete("Advance1", day, completeId);
	}

	public void setCompleteAdvance2(int day, int completeId) {
		setComplete("Advance2", day, completeId);
	}

	/**
	 * Each of these six wrappers fixes the table name for getCurrentCompleteId.
	 */
	public int getCurrentCompleteIdBeginner1(int day) {
		return getCurrentCompleteId("Beginner1", day);
	}

	public int getCurrentCompleteIdBeginner2(int day) {
		return getCurrentCompleteId("Beginner2", day);
	}

	public int getCurrentCompleteIdIntermediate1(int day) {
		return getCurrentCompleteId("Intermediate1", day);
	}

	public int getCurrentCompleteIdIntermediate2(int day) {
		return getCurrentCompleteId("Intermediate2", day);
	}

	public int getCurrentCompleteIdAdvance1(int day) {
		return getCurrentCompleteId("Advance1", day);
	}

	public int getCurrentCompleteIdAdvance2(int day) {
		return getCurrentCompleteId("Advance2", day);
	}
}
