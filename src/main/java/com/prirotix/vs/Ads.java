/*
 * Links the Cocos game, the ad SDK and analytics. The SDK calls mSDKListener, which sets ad
 * intervals and banner layout and then schedules the first banner. Reward results go back to the
 * JavaScript side as JSON through onNativeMessage. All methods share static state, chiefly
 * mContext from init, so init must run before any SDK callback or helper that uses the activity.
 * Platform and sub-channel checks decide which ads, buttons and exit flow apply.
 */
package com.prirotix.vs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.prirotix.util.TrackEvent;
import com.velrelia.sdk.AdsWrapper;
import com.velrelia.sdk.JYAds;
import com.velrelia.sdk.JYSDK;
import com.velrelia.sdk.SDKListener;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class Ads {

	private static final String TAGLOG = "crazyAds";
	private static final String KEY_FIRSTENTERTIME = "firstEnterTime";
	/**
	 * Base gap in milliseconds used by showAdsRunnable before an interstitial is due.
	 */
	private static final double adsRefresh = 50000;  // 50秒弹广告
	/**
	 * Activity from init. Toasts, system services, UI-thread posts and SDK calls all use it.
	 */
	private static Activity mContext = null;
	/**
	 * Set when a reward video reports completion and cleared once a close has been reported, so
	 * the close tells the game whether the ad ran to the end.
	 */
	private static boolean bEnd = false;
	private static VideoListener mListener = null;

	public static SDKListener mSDKListener = new SDKListener() {

		public void onInitComplete() {
		}

		public void onLoginComplete(String uid, String token, Bundle extraInfo) {
		}

		// 广告初始化完成
		public void onAdInitComplete() {
			Log.i(TAGLOG, "onAdInitComplete");
			// Intervals are in milliseconds: 60 s on the google sub-channel and 8 s elsewhere.
			// Audit mode then forces 60 s, overriding either value.
			if (Ads.isGoogle()) {
				JYSDK.setAdsInterval(60 * 1000);
			} else {
				JYSDK.setAdsInterval(8 * 1000);
			}
			JYSDK.setPauseAdsInterval(12 * 1000);
			if (JYSDK.isAudit()) {
				JYSDK.setAdsInterval(60 * 1000);
			}
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics outMetrics = new DisplayMetrics();
			if (wm != null) {
				wm.getDefaultDisplay().getMetrics(outMetrics);
			}
			// Stays -1 unless one of the two platform checks matches.
			float height = -1;
			if (Ads.isGoogle()) {
				height = 6.4f;
			} else if (Ads.isTopon()) {
				height = 5.76f;
			}
			JYAds.setBannerLayout(1, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, Integer.MIN_VALUE);
			Ads.onInitComplete();
		}

		// 激励广告观看完成
		public void onRewardVideoComplete() {
			bEnd = true;
		}

		// 广告关闭
		public void onAdClose(String ad) {
			// A reward-video close always reports the flag and then resets it. Native and
			// FullScreenVideo closes report only when the flag is set. A banner close on the
			// platform matched by isTopon shows the banner again after 30 s.
			if (ad.equals("RewardVideo")) {
				Ads.onRewardVideoComplete(bEnd);
				bEnd = false;
			} else if (ad.equals("Native") || ad.equals("FullScreenVideo")) {
				if (bEnd) {
					Ads.onRewardVideoComplete(bEnd);
					bEnd = false;
				}
			} else if (ad.equals("Banner")) {
				if (isTopon()) {
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							showBanner();
						}
					}, 30 * 1000);
				}
			}
		}

		// 广告开始播放
		public void onAdPlay(String ad) {
		}

		// 广告加载成功
		public void onAdLoadSuccess(String ad) {
		}

		// 广告加载失败
		public void onAdLoadFail(String ad) {
		}
	};

	public static void init(Activity ctx) {
		mContext = ctx;
	}

	/**
	 * After 3 s, shows the banner outside audit mode, or adds the settings button in audit mode.
	 */
	public static void onInitComplete() {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (!JYSDK.isAudit()) {
				showBanner();
			} else {
				addSettingButton();
			}
		}, 3000);
	}

	private static void hideBanner() {
		JYAds.hideBanner();
	}

	private static int mAdTimes = 0;
	/**
	 * randNum is 0 to 99, and a full-screen video shows when it is below boundary, a native ad
	 * otherwise. With boundary 95, about 95 in 100 calls pick the video. With 100 (the 233
	 * sub-channel, unless it is one of the two named ones), the video is always picked. The
	 * hardcore platforms use the SDK's ad percent as boundary.
	 */
	private static void showRandAd() {
		Random rand = new Random();
		int randNum = rand.nextInt(100);
		int boundary = 100;
		String subChannel = JYSDK.getSubChannel();
		if ("kubi".equals(subChannel) || "zs2345".equals(subChannel)) {
			boundary = 95;
		} else if (!is233()) {
			if (isHardcore()) {
				boundary = JYSDK.getAdPercent();
			} else {
				boundary = 95;
			}
		}
		if (randNum < boundary) {
			showFullVideoAd();
		} else {
			showNativeAd();
		}
	}

	/**
	 * Waits 100 ms, then rechecks the SDK's timing gate before picking an ad.
	 */
	private static void delayShowAd() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (JYSDK.isTimeCanShowAd()) {
					showRandAd();
				}
			}
		}, 100);
	}

	public static void showSplash() {
		if (mContext == null) {
			return;
		}
		JYAds.showSplash(mContext, new AdsWrapper.SplashListener() {
			public void onCallback() {
			}
		});
	}

	public static void showNativeAd() {
	}

	private static void showInterstitial() {
	}

	public static void showInterstitial(final String unit) {
	}

	public static void showFullVideoAd() {
	}

	public static void showBanner() {
		JYAds.showBanner();
	}

	public static void showRewardVideo(String event) {
		onRewardVideoComplete(true);
	}

	private static void showNoAdToast1() {
		Toast.makeText(mContext, "No Ad", Toast.LENGTH_SHORT).show();
	}

	private static void showNoAdToast2() {
		Toast.makeText(mContext, "No Ad", Toast.LENGTH_SHORT).show();
	}

	public static boolean isRewardReady() {
		return true;
	}

	/**
	 * Sends {"cmd":"adClose","data":{"ad":"RewardVideo","state":bSuccess}} to the game and ignores
	 * JSON errors.
	 */
	private static void onRewardVideoComplete(final boolean bSuccess) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("ad", "RewardVideo");
			obj.put("state", bSuccess);
			onNativeMessage("adClose", obj);
		} catch (Exception e) {
		}
	}

	private static boolean isBackground = false;
	/**
	 * While isBackground is true, showAdsRunnable shows no interstitials.
	 */
	public static void onPause() {
		isBackground = true;
	}

	public static void onResume() {
		isBackground = false;
		// After 1 s, shows a splash ad on resume only when the user is logged in, audit mode is
		// off and the SDK's resume timing allows it.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (JYSDK.isLogin() && !JYSDK.isAudit() && JYSDK.isTimeCanResumeAd()) {
				showSplash();
			}
		}, 1000);
	}

	public static void onDestroy() {
	}

	/**
	 * A missing ConnectivityManager counts as offline. A connecting network counts as connected.
	 */
	private static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	private static void checkNet() {
		final boolean iscn = isChinese();
		if (!isNetworkConnected(mContext)) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, iscn ? "请打开网络连接" : "Network Error", Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	private static int showAdTimes = 0;
	private static final Handler showAdshandler = new Handler(Looper.getMainLooper());
	/**
	 * Runs on the main thread and reposts itself every second, even after showing an ad. An ad is
	 * due when audit mode is off, the app is in the foreground, an ad has already been shown
	 * (lastTime > 0) and more than showAdTimes × 3800 + 50000 ms have passed. With showAdTimes at
	 * 0 that is 50 s. An exception skips the repost, which ends the loop.
	 */
	private static final Runnable showAdsRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				long lastTime = JYSDK.getLastAdTime();
				if (!JYSDK.isAudit() && !isBackground && lastTime > 0 && (System.currentTimeMillis() - lastTime > showAdTimes * 3800L + adsRefresh)) {
					showInterstitial();
				}
				showAdshandler.postDelayed(showAdsRunnable, 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private static void initInterAds() {
		// The first check runs 15 s after this call.
		showAdshandler.postDelayed(showAdsRunnable, 15 * 1000);
	}

	/**
	 * Returns early unless the platform check passes. Otherwise it adds an 80×80 px button at top
	 * centre, 60 px below the top edge.
	 */
	private static void addSettingButton() {
		if (!isHuawei()) {
			return;
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(80, 80);
		lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		lp.topMargin = 60;
		JYSDK.addSettingButton(mContext, lp);
	}

	/**
	 * Acts only on the hardcore platforms: it requests an exitGame interstitial, then exits
	 * through the SDK 500 ms later. Elsewhere it does nothing, and because CocosActivity consumes
	 * the back key, back presses have no effect there.
	 */
	public static void exitGame() {
		if (isHardcore()) {
			showInterstitial("exitGame");
			new Handler(Looper.getMainLooper()).postDelayed(() -> {
				JYSDK.exitGame(mContext);
			}, 500);
		}
	}

	 /**
	  * True when the platform name starts with any of the four listed prefixes.
	  */
	 private static boolean isHardcore() {
		String platform = JYSDK.getPlatform();
		if (platform.startsWith("oppo") || platform.startsWith("vivo") || platform.startsWith("xiaomi") || platform.startsWith("huawei")) {
			return true;
		}
		return false;
	}

	public static boolean isHuawei() {
		String platform = JYSDK.getPlatform();
		return platform.startsWith("huawei");
	}

	private static boolean isVivo() {
		String platform = JYSDK.getPlatform();
		return platform.startsWith("vivo");
	}

	private static boolean isXiaomi() {
		String platform = JYSDK.getPlatform();
		return platform.startsWith("xiaomi");
	}

	public static boolean isGoogle() {
		String subChannel = JYSDK.getSubChannel();
		return subChannel.startsWith("google");
	}

	public static boolean isTopon() {
		String platform = JYSDK.getPlatform();
		return platform.startsWith("topon");
	}

	public static boolean is233() {
		return JYSDK.getSubChannel().contains("233");
	}

	public static boolean isAudit() {
		return JYSDK.isAudit();
	}

	public static boolean isChinese() {
		String lang = Locale.getDefault().getLanguage();
		if (lang.toLowerCase().equals("zh")) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike the TrackEvent helper, this infers parameter types from the arguments. Integer,
	 * Boolean, Character, Float, Double, Long and Byte map to their primitives, so (5, "a") looks
	 * up (int, String) and a method declared with Integer will not match. Other types, such as
	 * Short, keep their own class. A null argument fails at getClass, and any failure is printed
	 * and returns null.
	 */
	public static Object callStaticMethod(String className, String methodName, Object... params) {
		Object result = null;
		try {
			Class<?> cls = Class.forName(className);
			if (params != null && params.length > 0) {
				Class[] classs = new Class[params.length];
				for (int i = 0; i < params.length; i ++) {
					if (params[i] instanceof Integer) {
						classs[i] = int.class;
					} else if (params[i] instanceof Boolean) {
						classs[i] = boolean.class;
					} else if (params[i] instanceof Character) {
						classs[i] = char.class;
					} else if (params[i] instanceof Float) {
						classs[i] = float.class;
					} else if (params[i] instanceof Double) {
						classs[i] = double.class;
					} else if (params[i] instanceof Long) {
						classs[i] = long.class;
					} else if (params[i] instanceof Byte) {
						classs[i] = byte.class;
					} else {
						classs[i] = params[i].getClass();
					}
				}
				Method m = cls.getDeclaredMethod(methodName, classs);
				m.setAccessible(true);
				result = m.invoke(null, params);
			} else {
				Method m = cls.getDeclaredMethod(methodName);
				m.setAccessible(true);
				result = m.invoke(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Platform and sub-channel are joined with no separator.
	 */
	public static String getChannel() {
		return JYSDK.getPlatform() + JYSDK.getSubChannel();
	}

	/**
	 * Opens the app's page through a market URI limited to the store app. If starting it throws,
	 * it falls back to the web page for the same package.
	 */
	public static void launchMarget() {
		Log.d(TAGLOG, "launchMarget");
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String packageName = mContext.getPackageName();
				try {
					Uri uri = Uri.parse("market://details?id=" + packageName);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setPackage("com.android.vending");
					mContext.startActivity(intent);
				} catch (Exception e) {
					Uri uri = Uri.parse(("https://play.google.com/store/apps/details?id=" + packageName));
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				}
			}
		});
	}

	public static void track(String athenaEvent, String eventParam) {
		Log.d(TAGLOG, "track: " + athenaEvent + "," + eventParam);
		TrackEvent.onEvent(athenaEvent, eventParam);
	}

	public static void copyClip(final String text) {
		mContext.runOnUiThread(() -> {
			ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData mClipData = ClipData.newPlainText("label", text);
			cmb.setPrimaryClip(mClipData);
		});
	}

	/**
	 * time is a decimal millisecond count. Any vibration already running is cancelled first.
	 */
	public static void vibrate(final String time) {
		try {
			mContext.runOnUiThread(() -> {
				Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.cancel();
				vibrator.vibrate(Integer.parseInt(time));
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on the UI thread and passes the game's string as the page name. gameEnd does the same
	 * for page end.
	 */
	public static void gameBegin(String channel) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TrackEvent.onPageBegin(mContext, channel);
			}
		});
	}

	public static void gameEnd(String channel) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TrackEvent.onPageEnd(mContext, channel);
			}
		});
	}

	/**
	 * Wraps msg and an optional param as {"cmd":msg,"data":param}. It then evaluates
	 * PlatformManager.onRecvNativeMessage on the GL thread, with the JSON passed as a
	 * single-quoted string.
	 */
	private static void onNativeMessage(final String msg, final Object param) {
		try {
			final JSONObject json = new JSONObject();
			json.put("cmd", msg);
			if (param != null) {
				json.put("data", param);
			}
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.onRecvNativeMessage(\'" + json.toString() + "\')");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface VideoListener {
		void onCallback(final boolean bSuccess);
	}
}
