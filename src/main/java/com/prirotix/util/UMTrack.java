/*
 * Analytics backend that forwards callbacks by reflection to static methods of a tracker class
 * loaded by name. Gating depends on bTrack, read once from the SDK on the first activity create.
 * Resume, pause and custom events are dropped while it is false, but app create and page begin/end
 * are always forwarded.
 */
package com.prirotix.util;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.velrelia.sdk.JYSDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UMTrack implements TrackInterface {

	private static String TAG = "UMTrack";
	private static String mClassName = "com.track.UmengDataTrack";
	/**
	 * Latest activity from onActivityCreate, passed as the context of every custom event.
	 */
	private Activity mActivity = null;
	/**
	 * Keeps the SDK read and the forwarded onActivityCreate to one time, even when several
	 * activities are created.
	 */
	private boolean bInit = false;
	private boolean bTrack = false;

	public void onAppCreate(final Application app) {
		TrackEvent.callStaticMethod(mClassName, "onAppCreate", new Class[] {Application.class}, app);
	}

	public void onActivityCreate(final Activity activity) {
		mActivity = activity;
		if (bInit) {
			return;
		}
		bInit = true;
		bTrack = JYSDK.getTrackState();
		TrackEvent.callStaticMethod(mClassName, "onActivityCreate", new Class[] {Activity.class}, activity);
	}

	public void onResume(final Activity activity) {
		if (bTrack) {
			TrackEvent.callStaticMethod(mClassName, "onResume", new Class[] {Activity.class}, activity);
		}
	}

	public void onPause(final Activity activity) {
		// bTrack stays false until the first onActivityCreate, so resumes, pauses and events that
		// arrive earlier are dropped.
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
		try {
			Log.d(TAG, TAG + " onEvent: " + eventID + ", " + params);
			// Converts params to a map. Null or empty gives an empty map. Text without "{" becomes
			// {data=text}, e.g. "level3" gives {data=level3}. Otherwise it is parsed as a JSON
			// object and each top-level key is copied, e.g. {"lv":3} gives {lv=3}.
			Map<String, Object> object = new HashMap<String, Object>();
			if (params == null) {
				params = "";
			}
			if (params.length() != 0) {
				if (!params.contains("{")) {
					object.put("data", params);
				} else {
					JSONObject jsonObject = new JSONObject(params);
					Iterator<String> iterator = jsonObject.keys();
					while (iterator.hasNext()) {
						String key = iterator.next();
						object.put(key, jsonObject.get(key));
					}
				}
			}
			TrackEvent.callStaticMethod(mClassName, "onEvent", new Class[] {Activity.class, String.class, Map.class}, mActivity, eventID, object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onPageBegin(Activity activity, String event) {
		TrackEvent.callStaticMethod(mClassName, "onPageBegin", new Class[] {Activity.class, String.class}, activity, event);
	}

	public void onPageEnd(Activity activity, String event) {
		TrackEvent.callStaticMethod(mClassName, "onPageEnd", new Class[] {Activity.class, String.class}, activity, event);
	}
}
