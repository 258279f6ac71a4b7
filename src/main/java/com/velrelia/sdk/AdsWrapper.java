/*
 * Holds the callback type JYAds.showSplash calls when its splash is over.
 */
package com.velrelia.sdk;

public class AdsWrapper {

    // 开屏广告结束的回调
    public interface SplashListener {
        void onCallback();
    }
}
