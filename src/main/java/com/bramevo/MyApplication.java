package com.bramevo;

import android.app.Application;

/**
 * Creates the one database helper that every screen reads through getDataBase().
 */
public class MyApplication extends Application {

	private static DatabaseHelper db;

	@Override
	public void onCreate() {
		super.onCreate();
		db = new DatabaseHelper(this);
	}

	public static DatabaseHelper getDataBase() {
		return db;
	}
}
