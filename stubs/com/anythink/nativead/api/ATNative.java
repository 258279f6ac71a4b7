package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TopOn ad network's native-ad loader. There is no ad server: a request for an
 * empty placement fails, any other loads a placeholder ad, each on the next turn of the main looper.
 */
public class ATNative {
    private static final String TAG = "ATNative";
    private final Context mContext;
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private Map<String, Object> mLocalExtra = new HashMap<>();
    private boolean bLoading = false;
    private NativeAd mNativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mContext = context;
        mPlacementId = placementId;
        mListener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(bLoading);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public void makeAdRequest() {
        bLoading = true;
        Log.d(TAG, "makeAdRequest: " + mPlacementId + " " + mLocalExtra);
        new Handler(Looper.getMainLooper()).post(() -> {
            bLoading = false;
            if (mPlacementId == null || mPlacementId.isEmpty()) {
                mListener.onNativeAdLoadFail(new AdError("no placement id"));
            } else {
                mNativeAd = new NativeAd(mContext, mPlacementId);
                mListener.onNativeAdLoaded();
            }
        });
    }

    /**
     * Hands out the loaded ad once.
     */
    public NativeAd getNativeAd() {
        NativeAd ad = mNativeAd;
        mNativeAd = null;
        return ad;
    }
}
