package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for a TopOn native ad: a placeholder with the word "AD", which reports its impression
 * once shown and each click on it.
 */
public class NativeAd {
    private final Context mContext;
    private final ATAdInfo mAdInfo;
    private ATNativeEventListener mListener;

    public NativeAd(Context context, String placementId) {
        mContext = context;
        mAdInfo = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mListener = listener;
    }

    /**
     * Ignores selfRenderView and always adds an "AD" label, whereas TopOn binds the loaded ad's
     * content into the given self-render view.
     */
    public void renderAdContainer(ATNativeAdView view, Object selfRenderView) {
        TextView ad = new TextView(mContext);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(40, 90, 160));
        view.addView(ad);
    }

    public void prepare(final ATNativeAdView view, Object layoutParams) {
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(view, mAdInfo);
            }
        });
        view.post(() -> {
            if (mListener != null) {
                mListener.onAdImpressed(view, mAdInfo);
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destory() {
        mListener = null;
    }
}
