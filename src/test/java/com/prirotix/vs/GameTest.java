/*
 * Shared base for the Robolectric tests. settings edits the package's meta-data in place and
 * reruns the application's onCreate, so JYSDK.init rereads it. start builds a CocosActivity and
 * takes it through setup. idle advances the main looper's clock. logs counts matching log lines.
 * TrackEvent's tracker list is emptied before each settings restart and after each test.
 */
package com.prirotix.vs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.prirotix.util.TrackEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Shared steps of the tests: the manifest's settings, the start, the main looper's time and the
 * log. Robolectric keeps the program's static state between tests, so each drops its trackers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    /**
     * Changes the manifest's meta-data (key, value, ...) and starts the application class again.
     */
    protected static void settings(Object... pairs) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // Arguments come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException,
        // and a value that is neither Boolean nor String throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Boolean) {
                meta.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
            } else {
                meta.putString((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        // Emptied before onCreate runs TrackEvent.onAppCreate again.
        dropTrackers();
        app.onCreate();
    }

    protected static ActivityController<CocosActivity> start() {
        return Robolectric.buildActivity(CocosActivity.class).setup();
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static long logs(String tag, String text) {
        // Matches substrings, so a short text such as onEvent counts every longer message under
        // that tag.
        return ShadowLog.getLogs().stream().filter(item -> item.tag.equals(tag) && item.msg.contains(text)).count();
    }

    @After
    public void dropTrackersAfterTest() {
        dropTrackers();
    }

    private static void dropTrackers() {
        try {
            Field list = TrackEvent.class.getDeclaredField("mList");
            list.setAccessible(true);
            ((List<?>) list.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of leaving old trackers in place.
            throw new AssertionError(e);
        }
    }
}
