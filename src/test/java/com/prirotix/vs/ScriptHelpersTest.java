/*
 * Checks the helpers that Ads offers the script side. These are the channel flags taken from the
 * manifest's platform and subChannel, reflective static calls, the store link, the clipboard and
 * vibration.
 */
package com.prirotix.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.junit.Test;

public class ScriptHelpersTest extends GameTest {

    @Test
    public void channelFlagsFollowTheManifest() {
        assertEquals("topon233", Ads.getChannel());
        assertTrue(Ads.isTopon());
        assertTrue(Ads.is233());
        // With the default manifest the channel reads topon233, the topon and 233 flags are set,
        // and the rest are clear.
        assertFalse(Ads.isGoogle() || Ads.isHuawei() || Ads.isAudit());

        settings("platform", "huawei_hms", "subChannel", "google_play");
        // huawei_hms still counts as huawei and google_play as google, while the 233 flag turns
        // off.
        assertTrue(Ads.isHuawei() && Ads.isGoogle());
        assertFalse(Ads.is233());
    }

    @Test
    public void callStaticMethodMapsBoxedToPrimitiveAndGivesNullOnAMissingMethod() {
        // The boxed 255 must still find toHexString(int); a missing method yields null, not an
        // exception.
        assertEquals("ff", Ads.callStaticMethod("java.lang.Integer", "toHexString", 255));
        assertNull(Ads.callStaticMethod("java.lang.Integer", "noSuchMethod"));
    }

    @Test
    public void launchMargetOpensTheStoreForTheAppsOwnId() {
        CocosActivity activity = start().get();
        Ads.launchMarget();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void copyClipAndVibrate() {
        CocosActivity activity = start().get();
        Ads.copyClip("invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Ads.vibrate("200");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration arrives as text and becomes milliseconds.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }
}
