/*
 * Static entry point for ad display. The banner calls pass through to NativeBannerAd, and
 * showSplash drives a TopOn splash load. initBanner must run before showBanner because it records
 * the screen orientation in bPortrait, which showBanner passes on; until then bPortrait stays
 * true. Each showSplash call creates a new splash. It shows the splash on the activity's decor
 * view once loaded, stamps JYSDK's last-ad time when it appears, and calls the listener on
 * dismissal or on a load failure.
 */
package com.velrelia.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.velrelia.ui.NativeBannerAd;

/**
 * The SDK's ads: the TopOn native banner and the TopOn splash.
 */
public class JYAds {
    private static final String TAG = "JYAds";
    private static boolean bPortrait = true;

    static void initBanner(Activity activity) {
        // Any orientation other than landscape, undefined included, counts as portrait.
        bPortrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        NativeBannerAd.initNativeBannerAd(activity, bPortrait);
    }

    public static void setBannerLayout(float widthScale, float heightScale, int gravity, int left, int right) {
        // The argument order differs from this method's: gravity moves to the front.
        NativeBannerAd.setBannerLayout(gravity, widthScale, heightScale, left, right);
    }

    public static void showBanner() {
        Log.d(TAG, "showBanner");
        NativeBannerAd.show(bPortrait);
    }

    public static void hideBanner() {
        Log.d(TAG, "hideBanner");
        NativeBannerAd.hide();
    }

    /**
     * Loads the splash placement and shows it over the activity. The listener hears when the
     * splash ends, or at once when no ad loads.
     */
    public static void showSplash(final Activity activity, final AdsWrapper.SplashListener listener) {
        Log.d(TAG, "showSplash");
        final ATSplashAd splashAd = new ATSplashAd(activity, JYSDK.getAdSplashID());
        splashAd.setAdListener(new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                // Using the decor view as the container puts the splash over the whole window.
                splashAd.show(activity, (ViewGroup) activity.getWindow().getDecorView());
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.d(TAG, "splash onNoAdError: " + adError.getFullErrorInfo());
                listener.onCallback();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                // Wall-clock millis, the same clock JYSDK.isTimeCanShowAd measures mAdsInterval
                // against.
                JYSDK.setLastAdTime(System.currentTimeMillis());
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                Log.d(TAG, "splash onAdDismiss");
                listener.onCallback();
            }
        });
        splashAd.loadAd();
    }
}
