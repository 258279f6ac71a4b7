/*
 * Each method only writes a debug log line, so no event reaches Umeng as it would through the
 * module imitated here.
 */
package com.track;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics module that UMTrack forwards to: it logs what it receives.
 */
public class UmengDataTrack {
    private static final String TAG = "UmengDataTrack";

    public static void onAppCreate(Application app) {
        Log.d(TAG, "onAppCreate");
    }

    public static void onActivityCreate(Activity activity) {
        Log.d(TAG, "onActivityCreate");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onEvent(Activity activity, String eventID, Map map) {
        Log.d(TAG, "onEvent: " + eventID + " " + map);
    }

    public static void onPageBegin(Activity activity, String pageName) {
        Log.d(TAG, "onPageBegin: " + pageName);
    }

    public static void onPageEnd(Activity activity, String pageName) {
        Log.d(TAG, "onPageEnd: " + pageName);
    }
}
