/*
 * Forwards app, activity, page and custom-event callbacks to a static list of analytics backends.
 * onAppCreate must run first: it picks one backend class by sub-channel, creates it by name, then
 * forwards app-create to it. Every later method loops over the same list in insertion order. If
 * loading fails, the list stays empty and all calls do nothing.
 */
package com.prirotix.util;

import android.app.Activity;
import android.app.Application;

import com.velrelia.sdk.JYSDK;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class TrackEvent {

	/**
	 * Shared by all static methods. Each onAppCreate call appends another backend, so calling it
	 * twice sends every callback twice.
	 */
	private static ArrayList<TrackInterface> mList = new ArrayList();

	public static void onAppCreate(final Application app) {
		if (JYSDK.getSubChannel().startsWith("google")) {
			addInterface("com.prirotix.util.TDTrack");
		} else {
			addInterface("com.prirotix.util.UMTrack");
		}
		for (int i = 0; i < mList.size(); i ++) {
			mList.get(i).onAppCreate(app);
		}
	}

	public static void onActivityCreate(final Activity activity){
		for (int i = 0; i < mList.size(); i ++) {
			mList.get(i).onActivityCreate(activity);
		}
	}

	public static void onResume(final Activity activity) {
		for (int i = 0; i < mList.size(); i ++) {
			mList.get(i).onResume(activity);
		}
	}

	public static void onPause(final Activity activity) {
		for (int i = 0; i < mList.size(); i ++) {
			mList.get(i).onPause(activity);
		}
	}

	public static void onDestroy(final Activity activity) {
		for (int i = 0; i < mList.size(); i ++) {
			mList.get(i).onDestroy(activity);
		}
	}

	public static void onEvent(String event, String param) {
		for (int i = 0; i < mList.size(); i ++) {
			mList.get(i).onEvent(event, param);
		}
	}

	public static void onPageBegin(Activity activity, String event) {
		for (int i = 0; i < mList.size(); i ++) {
			mList.get(i).onPageBegin(activity, event);
		}
	}

	public static void onPageEnd(Activity activity, String event) {
		for (int i = 0; i < mList.size(); i ++) {
			mList.get(i).onPageEnd(activity, event);
		}
	}

	/**
	 * The class must implement TrackInterface and have a public no-argument constructor. Any
	 * failure is printed and that backend is skipped.
	 */
	private static void addInterface(String className) {
		try {
			TrackInterface obj = (TrackInterface)Class.forName(className).newInstance();
			mList.add(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the explicit parameter types to find a declared static method, or the no-argument
	 * overload when classs is null or empty, and returns its result. Any failure, such as a
	 * missing class or method, returns null silently.
	 */
	public static Object callStaticMethod(String className, String methodName, Class[] classs, Object... params) {
		Object result = null;
		try {
			Class<?> cls = Class.forName(className);
			if (classs != null && classs.length > 0) {
				Method m = cls.getDeclaredMethod(methodName, classs);
				m.setAccessible(true);
				result = m.invoke(null, params);
			} else {
				Method m = cls.getDeclaredMethod(methodName);
				m.setAccessible(true);
				result = m.invoke(null);
			}
		} catch (Exception e) {
		}
		return result;
	}
}
