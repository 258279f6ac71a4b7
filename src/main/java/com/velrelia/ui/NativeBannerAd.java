/*
 * Shows one native banner ad at a time on top of an activity, with all state held in static
 * fields. initNativeBannerAd must run first: it stores the activity and creates the loader whose
 * callbacks drive the rest. show marks the banner as wanted and requests a load; a finished load
 * builds the banner view in the window's decor view. Each impression schedules a refresh that
 * calls show again 15 s later. close only removes the current banner, hide also stops the cycle,
 * and the lifecycle methods forward to the current ad.
 */
package com.velrelia.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.velrelia.sdk.JYSDK;
import com.velrelia.toponsdk.R;

import java.util.HashMap;
import java.util.Map;

public class NativeBannerAd {
    private static final String TAG = "crazyNativeBannerAd";
    /**
     * Created by initNativeBannerAd; null before that and after onDestroy, when loads are skipped.
     */
    private static ATNative atBannerNatives;
    /**
     * The ad now on screen; close destroys and clears it.
     */
    private static NativeAd mBannerNativeAd;
    private static Activity mContext;
    /**
     * Root of the inflated banner layout while it is attached to the decor view, otherwise null.
     */
    private static View mBannerView;
    /**
     * Posts only the refresh runnable, so hide can cancel it by removing that one callback.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Orientation stored by initNativeBannerAd and reused by the refresh and by reloads from the
     * show path.
     */
    private static boolean bPortrait = true;
    /**
     * Set by show and cleared by hide, so a load or retry that ends after hide shows nothing.
     */
    private static boolean bShow = false;
    private static int mGravity = Gravity.BOTTOM | Gravity.CENTER;
    /**
     * Banner width is the screen width divided by this value; 1.0 gives full width.
     */
    private static float mWidthScale = 1.0f;
    /**
     * Banner height is the screen width divided by this value, e.g. 1080 px / 6.4 = 168 px.
     */
    private static float mHeightScale = 6.4f;
    /**
     * Integer.MIN_VALUE means no margin; any value above -100000 is applied as a margin.
     */
    private static int mLeft = Integer.MIN_VALUE;
    private static int mRight = Integer.MIN_VALUE;
    /**
     * Chooses which corner holds the close icon.
     */
    private static boolean mIsTop = false;

    /**
     * Values are read when the next banner view is built, so they affect the next show, not the
     * banner already on screen. A vertical gravity that is neither TOP nor BOTTOM, such as
     * CENTER_VERTICAL, leaves mIsTop as it was.
     */
    public static void setBannerLayout(int gravity, float widthScale, float heightScale, int left, int right) {
        mGravity = gravity;
        mWidthScale = widthScale;
        mHeightScale = heightScale;
        mLeft = left;
        mRight = right;
        int vGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vGravity == Gravity.TOP) {
            mIsTop  = true;
        } else if (vGravity == Gravity.BOTTOM) {
            mIsTop  = false;
        }
    }

    /**
     * Delay in milliseconds between an impression and the next show.
     */
    private static final long bannerRefresh = 15000;

    private static final Runnable showAdsRunnable = new Runnable() {
        @Override
        public void run() {
            show(bPortrait);
        }
    };

    /**
     * The orientation is stored even when context is null. Calling this again replaces the loader
     * and its listener.
     */
    public static void initNativeBannerAd(final Activity context, final boolean isPortrait) {
        bPortrait = isPortrait;
        if (context == null) return;
        String adBannerID = JYSDK.getAdBannerID();
        mContext = context;
        atBannerNatives = new ATNative(mContext, adBannerID, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.d(TAG, "crazyNativeBannerAd onNativeBannerAdLoaded");
                // A load that finishes while the banner is not wanted stays in the loader and is
                // not shown.
                if (bShow) {
                    NativeBannerAd.showNativeBannerAd();
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.d(TAG, "crazyNativeBannerAd onNativeBannerAdLoadFail: " + adError.getFullErrorInfo());

                // Retries the load 12 s after any failure, with no limit on the number of retries
                // until hide.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bShow) {
                            loadNativeBannerAd(isPortrait);
                        }
                    }
                }, 12000);
            }
        });
    }

    /**
     * Runs on the UI thread and does nothing while the loader is missing or a request is in
     * flight, so repeated calls do not stack requests. The result comes back through the listener
     * set in initNativeBannerAd.
     */
    public static void loadNativeBannerAd(final boolean isPortrait) {

        if (mContext == null) return;

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (atBannerNatives != null && !atBannerNatives.checkAdStatus().isLoading()) {
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    if (wm != null) {
                        wm.getDefaultDisplay().getMetrics(metrics);
                    }

                    Map<String, Object> localExtra = new HashMap<>();
                    // Both branches compute the same sizes, so isPortrait does not change the
                    // request.
                    if (isPortrait) {
                        // The requested height is 1.2 times the displayed height: 1080 px wide
                        // with scales 1.0 and 6.4 gives key_width 1080 and key_height (int)
                        // (168.75 * 1.2) = 202.
                        localExtra.put("key_width", (int) (((float) metrics.widthPixels) / mWidthScale));
                        localExtra.put("key_height", (int) (((float) metrics.widthPixels / mHeightScale) * 1.2));
                    } else {
                        localExtra.put("key_width", (int) (((float) metrics.widthPixels) / mWidthScale));
                        localExtra.put("key_height", (int) (((float) metrics.widthPixels / mHeightScale) * 1.2));

                    }
                    atBannerNatives.setLocalExtra(localExtra);
                    atBannerNatives.makeAdRequest();
                }
            }
        });
    }

    private static ViewGroup getDecorView(final Activity mActivity) {
        return (ViewGroup) mActivity.getWindow().getDecorView();
    }

    /**
     * Entered from the load callback. It replaces any banner on screen with the loader's cached
     * ad, or requests a load when none is ready.
     */
    private static void showNativeBannerAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the old banner first keeps at most one banner view in the decor view.
                close();

                if (atBannerNatives == null) {
                    loadNativeBannerAd(bPortrait);
                    return;
                }
                NativeAd nativeAd = atBannerNatives.getNativeAd();
                if (nativeAd != null) {
                    if (mBannerNativeAd != null) {
                        mBannerNativeAd.destory();
                        mBannerNativeAd = null;
                    }
                    mBannerNativeAd = nativeAd;
                    mBannerNativeAd.setNativeEventListener(new ATNativeEventListener() {
                        @Override
                        public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {
                            Log.d(TAG, "crazyNativeBannerAd showNativeBannerAd native banner ad onAdImpressed: " + atAdInfo.toString());
                            // Removing before posting leaves only one pending refresh, however
                            // many impressions arrive.
                            mHandler.removeCallbacks(showAdsRunnable);
                            mHandler.postDelayed(showAdsRunnable, bannerRefresh);
                        }

                        @Override
                        public void onAdClicked(final ATNativeAdView view, ATAdInfo atAdInfo) {
                            Log.d(TAG, "crazyNativeBannerAd showNativeBannerAd native banner ad onAdClicked: " + atAdInfo.toString());
                            // The banner closes 1 s after a click. close does not cancel the
                            // refresh posted at impression, so the banner comes back when that
                            // refresh runs.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    close();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView view) {
                            Log.d(TAG, "crazyNativeBannerAd showNativeBannerAd native banner ad onAdVideoStart");
                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView view) {
                            Log.d(TAG, "crazyNativeBannerAd showNativeBannerAd native banner ad onAdVideoEnd");
                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView view, int i) {

                        }
                    });

                    // Inflated without a parent; its size and position come from the params given
                    // to addView below.
                    mBannerView = LayoutInflater.from(mContext).inflate(R.layout.native_banner_ad_layout, null);
                    if (mBannerView != null) {

                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics metrics = new DisplayMetrics();
                        if (wm != null) {
                            wm.getDefaultDisplay().getMetrics(metrics);
                        }
                        // Displayed size from the screen width, e.g. 1080 px with the default
                        // scales gives 1080 × 168 px.
                        int width = (int) (((float) metrics.widthPixels) / mWidthScale);
                        int height = (int) (((float) metrics.widthPixels / mHeightScale));
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                        layoutParams.gravity = mGravity;
                        // The -100000 threshold treats the Integer.MIN_VALUE default as no margin.
                        if (mLeft > -100000) {
                            layoutParams.leftMargin = mLeft;
                        }
                        if (mRight > -100000) {
                            layoutParams.rightMargin = mRight;
                        }
                        // Adding to the decor view draws the banner over the activity's content.
                        getDecorView(mContext).addView(mBannerView, layoutParams);

                        ATNativeAdView mContainerView = mBannerView.findViewById(R.id.native_banner_container);
                        if (mContainerView != null) {
                            mContainerView.removeAllViews();
                            mContainerView.setVisibility(View.VISIBLE);
                            mBannerView.setVisibility(View.VISIBLE);
                            // The ad is rendered into the container and then prepared on it; the
                            // 0.8 alpha is applied after both.
                            mBannerNativeAd.renderAdContainer(mContainerView, null);
                            mBannerNativeAd.prepare(mContainerView, null);
                            setAllViewAlpha(mContainerView, 0.8f);
                        }

                        // The icon is found through the activity because the banner is now in its
                        // window. tw is 1 dp in pixels, so the icon is 12 dp square, e.g. 36 px at
                        // density 3.
                        ImageView mCloseIcon = mContext.findViewById(R.id.native_banner_close_icon_img);
                        int tw = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                                mContext.getResources().getDisplayMetrics());
                        RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(12 * tw, 12 * tw);
                        layout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        // A top banner gets the icon at its bottom right corner and a bottom
                        // banner at its top right corner.
                        if (mIsTop) {
                            layout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        } else {
                            layout_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }

                        mCloseIcon.setLayoutParams(layout_params);
                        mCloseIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the current banner is removed: bShow stays true and any
                                // pending refresh still runs.
                                close();
                                JYSDK.dispatchSDKMessage(JYSDK.SDKMessageType.E_AdClose, "Banner");
                            }
                        });
                    }
                } else {
                    // No ad is cached yet; once the load finishes, onNativeAdLoaded calls this
                    // method again if the banner is still wanted.
                    loadNativeBannerAd(bPortrait);
                }
            }
        });
    }

    /**
     * Walks the view tree recursively and sets the alpha on each nested ViewGroup it reaches.
     */
    private static void setAllViewAlpha(ViewGroup mContainerView, float a) {
        if (mContainerView != null) {
            mContainerView.setAlpha(a);

            for (int i = 0, len = mContainerView.getChildCount(); i < len; i++) {
                View nowView = mContainerView.getChildAt(i);
                if (nowView instanceof ViewGroup) {
                    setAllViewAlpha((ViewGroup) nowView, a);
                } else {
                    mContainerView.setAlpha(a);
                }
            }
        }
    }

    /**
     * The banner appears later, after the load completes, not during this call.
     */
    public static void show(boolean isPortrait) {
        bShow = true;
        loadNativeBannerAd(isPortrait);
    }

    /**
     * Unlike close, hide also cancels the pending refresh, load and retry so the banner does not
     * come back.
     */
    public static void hide() {
        bShow = false;
        mHandler.removeCallbacks(showAdsRunnable);
        close();
    }

    /**
     * Destroys the current ad and detaches its view. It leaves bShow and the pending refresh
     * untouched, so a later refresh can show a banner again.
     */
    public static void close() {

        if (mBannerNativeAd != null) {
            mBannerNativeAd.destory();
            mBannerNativeAd = null;
        }

        if (mBannerView != null) {
            // The parent check covers a view that is already detached.
            if (mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
            mBannerView = null;
        }
    }

    /**
     * 与Activity生命周期一一对应
     */
    public static void onPause() {
        if (mBannerNativeAd != null) {
            mBannerNativeAd.onPause();
        }
    }

    /**
     * 与Activity生命周期一一对应
     */
    public static void onResume() {
        if (mBannerNativeAd != null) {
            mBannerNativeAd.onResume();
        }
    }

    /**
     * 与Activity生命周期一一对应
     */
    public static void onDestroy() {
        // After this, initNativeBannerAd must run again before show, because loads return early
        // without an activity.
        hide();
        atBannerNatives = null;
        mContext = null;
    }
}
