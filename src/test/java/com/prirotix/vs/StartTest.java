/*
 * Checks the first screen. The application object is CocosApplication, and its onCreate has
 * reached the default tracker. The activity starts with a visible cover image and no dialog; after
 * 2.2 s the cover is gone and VerifyDialog shows. With the google_play sub-channel there is no
 * cover, and the dialog is up right after start.
 */
package com.prirotix.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvatro.game.verify.VerifyDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends GameTest {

    @Test
    public void startShowsTheCoverThenTheRealNameCheck() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CocosApplication);
        // A single onAppCreate line means the tracker was reached only once.
        assertEquals(1, logs("UmengDataTrack", "onAppCreate"));
        CocosActivity activity = start().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View cover = content.getChildAt(0);
        assertTrue(cover instanceof ImageView);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        idle(2200);
        assertEquals(View.GONE, cover.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void googleHasNoCoverAndChecksAtOnce() {
        settings("subChannel", "google_play");
        CocosActivity activity = start().get();
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyDialog);
    }
}
