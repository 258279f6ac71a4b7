/*
 * Checks the native banner's timing and layout through CocosActivity, finding it by its container
 * id and counting log lines. The banner appears 3 s after start. Its close icon removes it at
 * once, and a click removes it 1 s later. It is requested again 30 s after a close. A failed load
 * is retried every 12 s until hideBanner.
 */
package com.velrelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.prirotix.vs.CocosActivity;
import com.prirotix.vs.GameTest;
import com.velrelia.sdk.JYAds;
import com.velrelia.toponsdk.R;

import org.junit.Test;

public class NativeBannerAdTest extends GameTest {

    private static View banner(CocosActivity activity) {
        return activity.findViewById(R.id.native_banner_container);
    }

    @Test
    public void bannerShowsAtTheBottom3sAfterAdInit() {
        CocosActivity activity = start().get();
        idle(2800);
        assertNull(banner(activity));
        idle(200);
        View container = banner(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) container.getParent()).getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, params.width);
        // The banner takes the full width, and its height is the width divided by 5.76, truncated:
        // a 1080 px width gives 187.
        assertEquals((int) (width / 5.76f), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertNotNull(activity.findViewById(R.id.native_banner_close_icon_img));
    }

    @Test
    public void closeIconRemovesTheBannerWhichToponAsksFor30sLater() {
        CocosActivity activity = start().get();
        idle(3000);
        activity.findViewById(R.id.native_banner_close_icon_img).performClick();
        assertNull(banner(activity));
        // Closing reports E_AdClose for the Banner to the SDK.
        assertEquals(1, logs("JYSDK", "dispatchSDKMessage: E_AdClose, Banner"));
        idle(29000);
        // Only the first show by 29 s; the second showBanner line arrives at 30 s.
        assertEquals(1, logs("JYAds", "showBanner"));
        idle(1000);
        assertEquals(2, logs("JYAds", "showBanner"));
    }

    @Test
    public void clickRemovesTheBannerAfter1s() {
        CocosActivity activity = start().get();
        idle(3000);
        banner(activity).performClick();
        idle(900);
        assertNotNull(banner(activity));
        idle(100);
        assertNull(banner(activity));
    }

    @Test
    public void hideCancelsTheRefreshAndAFailedLoadRetriesAfter12s() {
        CocosActivity activity = start().get();
        idle(3000);
        JYAds.hideBanner();
        // After hiding at 3 s the banner is still absent 15 s later, so hideBanner also stops the
        // timed refresh.
        idle(15000);
        assertNull(banner(activity));
        JYAds.showBanner();
        JYAds.hideBanner();
        idle(100);
        assertNull(banner(activity));

        settings("bannerId", "");
        start();
        idle(3000);
        // The empty banner id fails at 3 s and again 12 s later; after hideBanner no further retry
        // comes.
        assertEquals(1, logs("crazyNativeBannerAd", "LoadFail"));
        idle(11000);
        assertEquals(1, logs("crazyNativeBannerAd", "LoadFail"));
        idle(1000);
        assertEquals(2, logs("crazyNativeBannerAd", "LoadFail"));
        JYAds.hideBanner();
        idle(12000);
        assertEquals(2, logs("crazyNativeBannerAd", "LoadFail"));
    }
}
