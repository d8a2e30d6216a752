package com.bramevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does and reaches the activities that its tabs embed. */
@RunWith(RobolectricTestRunner.class)
public abstract class TabTestCase {

	TabMyActivity start() {
		return Robolectric.buildActivity(TabMyActivity.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity that tab (or group) host runs under id. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T child(ActivityGroup host, String id) {
		return (T) host.getLocalActivityManager().getActivity(id);
	}

	@After
	public void closeDatabase() {
		MyApplication.getDataBase().close();
	}
}
