/*
 * Each method only writes a debug log line, so no event reaches TalkingData as it would through
 * the module imitated here.
 */
package com.track;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the TalkingData analytics module that TDTrack forwards to: it logs what it receives.
 */
public class TalkingDataTrack {
    private static final String TAG = "TalkingDataTrack";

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

    public static void onEvent(Activity activity, String eventID, String params) {
        Log.d(TAG, "onEvent: " + eventID + " " + params);
    }

    public static void onPageBegin(Activity activity, String pageName) {
        Log.d(TAG, "onPageBegin: " + pageName);
    }

    public static void onPageEnd(Activity activity, String pageName) {
        Log.d(TAG, "onPageEnd: " + pageName);
    }
}
