/*
 * Relays tracker calls by reflection, through TrackEvent.callStaticMethod, to static methods of
 * the class named in mClassName. The first onActivityCreate sets bInit, so later calls cannot redo
 * setup, and reads the SDK's track state into bTrack. onResume, onPause and onEvent are relayed
 * only while bTrack is true, while onAppCreate and the two page calls are relayed unconditionally.
 * onEvent sends the activity kept by onActivityCreate along with its id and params. onDestroy does
 * nothing.
 */
package com.prirotix.util;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.velrelia.sdk.JYSDK;

/**
 * The tracker of google sub-channels. Forwards each call by reflection to static methods of
 * mClassName, passing an event's param text on as it is.
 */
public class TDTrack implements TrackInterface {

	private static String TAG = "TDTrack";
	/**
	 * Passed by name, never as a class reference, to each reflective call.
	 */
	private static String mClassName = "com.track.TalkingDataTrack";
	/**
	 * Replaced on every onActivityCreate, even after the first, so onEvent reports against the
	 * latest created activity.
	 */
	private Activity mActivity = null;
	private boolean bInit = false;
	private boolean bTrack = false;

	public void onAppCreate(final Application app) {
		TrackEvent.callStaticMethod(mClassName, "onAppCreate", new Class[] {Application.class}, app);
	}

	/**
	 * As in UMTrack, the track state is read, and the target initialised, only once.
	 */
	public void onActivityCreate(final Activity activity) {
		mActivity = activity;
		if (bInit) {
			return;
		}
		bInit = true;
		// Read once per instance, so a later change to the setting takes effect only in a newly
		// created tracker.
		bTrack = JYSDK.getTrackState();
		TrackEvent.callStaticMethod(mClassName, "onActivityCreate", new Class[] {Activity.class}, activity);
	}

	public void onResume(final Activity activity) {
		if (bTrack) {
			TrackEvent.callStaticMethod(mClassName, "onResume", new Class[] {Activity.class}, activity);
		}
	}

	public void onPause(final Activity activity) {
		if (bTrack) {
			TrackEvent.callStaticMethod(mClassName, "onPause", new Class[] {Activity.class}, activity);
		}
	}

	public void onDestroy(final Activity activity) {
	}

	public void onEvent(String eventID, String params) {
		if (!bTrack) {
			return;
		}
		Log.d(TAG, TAG + " onEvent: " + eventID + ", " + params);
		TrackEvent.callStaticMethod(mClassName, "onEvent", new Class[] {Activity.class, String.class, String.class}, mActivity, eventID, params);
	}

	public void onPageBegin(Activity activity, String event) {
		TrackEvent.callStaticMethod(mClassName, "onPageBegin", new Class[] {Activity.class, String.class}, activity, event);
	}

	public void onPageEnd(Activity activity, String event) {
		TrackEvent.callStaticMethod(mClassName, "onPageEnd", new Class[] {Activity.class, String.class}, activity, event);
	}
}
