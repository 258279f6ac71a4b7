package com.velrelia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;

import com.velrelia.ui.NativeBannerAd;

/**
 * The publisher SDK: its settings from the manifest's meta-data, the ad timing, and the banner's
 * lifecycle. There is no account server, so onActivityCreate starts a guest session.
 */
public class JYSDK {
    private static final String TAG = "JYSDK";

    public enum SDKMessageType {
        E_AdClose
    }

    private static SDKListener mListener;
    private static Bundle mSettings = new Bundle();
    private static boolean bLogin = false;
    private static long mAdsInterval = 0;
    private static long mPauseAdsInterval = 0;
    private static long mLastAdTime = 0;
    private static long mPauseTime = 0;
    private static boolean bResumeAd = false;

    /**
     * Reads the settings from the manifest's meta-data; the listener hears the SDK's callbacks.
     */
    public static void init(Context context, SDKListener listener) {
        mListener = listener;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            mSettings = metaData != null ? metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "init: " + getPlatform() + ", " + getSubChannel() + ", audit " + isAudit());
    }

    // aapt stores a value such as "233" as a number, so text settings are read as any type.
    private static String getSetting(String key) {
        Object value = mSettings.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String getPlatform() {
        return getSetting("platform");
    }

    public static String getSubChannel() {
        return getSetting("subChannel");
    }

    public static boolean isAudit() {
        return mSettings.getBoolean("audit");
    }

    public static boolean getTrackState() {
        return mSettings.getBoolean("trackState");
    }

    public static int getAdPercent() {
        return mSettings.getInt("adPercent");
    }

    public static String getAdBannerID() {
        return getSetting("bannerId");
    }

    public static String getAdSplashID() {
        return getSetting("splashId");
    }

    /**
     * Starts the guest session, then inits the banner and reports the ad init to the listener.
     */
    public static void onActivityCreate(Activity activity) {
        bLogin = true;
        Log.d(TAG, "onActivityCreate: guest session");
        mListener.onInitComplete();
        JYAds.initBanner(activity);
        mListener.onAdInitComplete();
    }

    public static boolean isLogin() {
        return bLogin;
    }

    public static void setAdsInterval(long interval) {
        mAdsInterval = interval;
    }

    public static void setPauseAdsInterval(long interval) {
        mPauseAdsInterval = interval;
    }

    /**
     * 0 until an ad has shown, then the System.currentTimeMillis of its showing.
     */
    public static long getLastAdTime() {
        return mLastAdTime;
    }

    static void setLastAdTime(long time) {
        mLastAdTime = time;
    }

    public static boolean isTimeCanShowAd() {
        return System.currentTimeMillis() - mLastAdTime >= mAdsInterval;
    }

    /**
     * True only after coming back from a pause that lasted at least the pause interval.
     */
    public static boolean isTimeCanResumeAd() {
        return bResumeAd;
    }

    public static void onPause(Activity activity) {
        mPauseTime = SystemClock.elapsedRealtime();
        NativeBannerAd.onPause();
    }

    public static void onResume(Activity activity) {
        bResumeAd = mPauseTime > 0 && SystemClock.elapsedRealtime() - mPauseTime >= mPauseAdsInterval;
        NativeBannerAd.onResume();
    }

    public static void onDestroy(Activity activity) {
        NativeBannerAd.onDestroy();
    }

    /**
     * A button that opens the app's page in the system settings, placed with params.
     */
    public static void addSettingButton(final Activity activity, ViewGroup.LayoutParams params) {
        Button button = new Button(activity);
        button.setText("设置");
        button.setOnClickListener(v -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null))));
        activity.addContentView(button, params);
    }

    public static void exitGame(Activity activity) {
        activity.finish();
    }

    public static void dispatchSDKMessage(SDKMessageType type, String ad) {
        Log.d(TAG, "dispatchSDKMessage: " + type + ", " + ad);
        if (type == SDKMessageType.E_AdClose) {
            mListener.onAdClose(ad);
        }
    }
}
