/*
 * Drives the ad rules through CocosActivity under Robolectric: idle advances the main looper, and
 * results are read from the log, started intents and the view tree. The tests cover reward-video
 * close messages to the script bridge, the splash on resume, the splash callback, the back key,
 * and the huawei audit layout. settings rewrites the meta-data and reruns the application's
 * onCreate, so only starts made after it see the new values.
 */
package com.prirotix.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Button;

import com.velrelia.sdk.JYAds;
import com.velrelia.sdk.JYSDK;
import com.velrelia.toponsdk.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AdsTest extends GameTest {

    private static final String SCRIPT = "Cocos2dxJavascriptJavaBridge";

    @Test
    public void rewardVideoRewardsAtOnceAndAnUnfinishedCloseDoesNot() {
        start();
        assertTrue(Ads.isRewardReady());
        Ads.showRewardVideo("revive");
        idle(0);
        // The reward is granted with state true straight away; an E_AdClose sent before
        // onRewardVideoComplete then reports false, and one sent after it reports true again,
        // making two.
        assertEquals(1, logs(SCRIPT, "{\"cmd\":\"adClose\",\"data\":{\"ad\":\"RewardVideo\",\"state\":true}}"));

        JYSDK.dispatchSDKMessage(JYSDK.SDKMessageType.E_AdClose, "RewardVideo");
        idle(0);
        assertEquals(1, logs(SCRIPT, "\"state\":false"));
        Ads.mSDKListener.onRewardVideoComplete();
        JYSDK.dispatchSDKMessage(JYSDK.SDKMessageType.E_AdClose, "RewardVideo");
        idle(0);
        assertEquals(2, logs(SCRIPT, "\"state\":true"));
    }

    private static long splashAfterPause(ActivityController<CocosActivity> controller, long away) {
        controller.pause();
        idle(away);
        controller.resume();
        idle(1000);
        return logs("JYAds", "showSplash");
    }

    @Test
    public void splashShowsOnResumeOnlyAfter12sAwayAndNotInAudit() {
        ActivityController<CocosActivity> controller = start();
        // 11 s away gives no splash and 12 s gives one, so the pause threshold lies between the
        // two.
        assertEquals(0, splashAfterPause(controller, 11000));
        assertEquals(1, splashAfterPause(controller, 12000));

        settings("audit", true);
        // The count is still one, since logs accumulate: with audit on, a fresh activity's 12 s
        // pause adds no splash.
        assertEquals(1, splashAfterPause(start(), 12000));
    }

    @Test
    public void splashCallsBackWhenItEndsOrWhenNoAdLoads() {
        CocosActivity activity = start().get();
        int[] calls = {0};
        JYAds.showSplash(activity, () -> calls[0]++);
        // After 4.5 s the splash has not yet dismissed; by 5.5 s it has, calling back exactly
        // once.
        idle(4500);
        assertEquals(0, calls[0]);
        idle(1000);
        assertEquals(1, calls[0]);

        settings("splashId", "");
        JYAds.showSplash(activity, () -> calls[0]++);
        // An empty splash id is expected to fail the load, which calls back through onNoAdError.
        idle(0);
        assertEquals(2, calls[0]);
    }

    @Test
    public void backKeyEndsTheGameOnHardcorePlatformsOnly() {
        CocosActivity activity = start().get();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(500);
        assertFalse(activity.isFinishing());

        settings("platform", "huawei");
        activity = start().get();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // On huawei the back key ends the game after a delay between 400 and 500 ms; elsewhere the
        // key is consumed and the activity keeps running.
        idle(400);
        assertFalse(activity.isFinishing());
        idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void auditOnHuaweiAddsTheSettingButtonInsteadOfTheBanner() {
        settings("platform", "huawei", "audit", true);
        CocosActivity activity = start().get();
        idle(3000);
        assertNull(activity.findViewById(R.id.native_banner_container));
        Button button = (Button) activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(1);
        assertEquals("设置", button.getText().toString());
        button.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
