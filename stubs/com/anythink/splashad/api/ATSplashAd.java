/*
 * This stub checks the placement only for being empty and never uses the context, while the TopOn
 * SDK fetches a real creative for the placement over the network.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for a TopOn splash ad. There is no ad server: an empty placement fails to load, any
 * other loads a full-screen placeholder with the word "AD" that ends by itself after 5 s.
 */
public class ATSplashAd {
    private static final long SHOW_TIME = 5000;
    private final String mPlacementId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ATSplashAdListener mListener;

    public ATSplashAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATSplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (mPlacementId == null || mPlacementId.isEmpty()) {
                mListener.onNoAdError(new AdError("no placement id"));
            } else {
                mListener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity, final ViewGroup container) {
        final TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(160, 60, 40));
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ATAdInfo info = new ATAdInfo(mPlacementId);
        mListener.onAdShow(info);
        mHandler.postDelayed(() -> {
            container.removeView(ad);
            mListener.onAdDismiss(info);
        }, SHOW_TIME);
    }
}
