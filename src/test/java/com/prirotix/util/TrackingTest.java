/*
 * Checks which tracker start chooses and what it sends. By default events go to the tracker
 * logging as UmengDataTrack, a google_play sub-channel switches them to TalkingDataTrack, and a
 * false trackState sends nothing. Every assertion counts log lines, so each one depends on a
 * tracker's exact log wording.
 */
package com.prirotix.util;

import static org.junit.Assert.assertEquals;

import com.prirotix.vs.Ads;
import com.prirotix.vs.GameTest;

import org.junit.Test;

public class TrackingTest extends GameTest {

    private static final String UMENG = "UmengDataTrack";

    @Test
    public void eventsReachUmengAsMaps() {
        start();
        // Expected conversion of params: empty text gives an empty map, plain text goes under
        // data, JSON becomes its fields, and unparsable JSON drops the event.
        Ads.track("open", "");
        Ads.track("level", "lvl3");
        Ads.track("buy", "{\"item\":\"hat\",\"price\":6}");
        Ads.track("bad", "{item");
        assertEquals(1, logs(UMENG, "onEvent: open {}"));
        assertEquals(1, logs(UMENG, "onEvent: level {data=lvl3}"));
        assertEquals(1, logs(UMENG, "onEvent: buy {item=hat, price=6}"));
        assertEquals(0, logs(UMENG, "onEvent: bad"));

        Ads.gameBegin("battle");
        Ads.gameEnd("battle");
        assertEquals(1, logs(UMENG, "onPageBegin: battle"));
        assertEquals(1, logs(UMENG, "onPageEnd: battle"));
    }

    @Test
    public void nothingIsSentWhileTheTrackStateIsOff() {
        settings("trackState", false);
        start().pause();
        Ads.track("open", "x");
        assertEquals(0, logs(UMENG, "onEvent"));
        assertEquals(0, logs(UMENG, "onResume"));
        assertEquals(0, logs(UMENG, "onPause"));
    }

    @Test
    public void googleSubChannelsTrackThroughTalkingData() {
        settings("subChannel", "google_play");
        start().pause();
        Ads.track("level", "lvl3");
        // The params text arrives unchanged, as TDTrack passes it on.
        assertEquals(1, logs("TalkingDataTrack", "onEvent: level lvl3"));
        assertEquals(1, logs("TalkingDataTrack", "onPause"));
        assertEquals(0, logs(UMENG, "onEvent"));
    }
}
