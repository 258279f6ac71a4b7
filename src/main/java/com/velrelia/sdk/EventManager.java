/*
 * Keeps one listener per event name in a static map shared by the whole process, so register,
 * unRegister and emit called from anywhere see the same entries. Registering a name again replaces
 * its earlier listener.
 */
package com.velrelia.sdk;

import java.util.HashMap;
import java.util.Map;

public class EventManager {
    private static Map<String, EventData> mMap = new HashMap<String, EventData>();

    static class EventData {
        public String event;
        public EventListener callback;

        public EventData(String event, EventListener callback) {
            this.event = event;
            this.callback = callback;
        }
    }

    public interface EventListener {
        void onCallback(String eventName, Object arg);
    }

    public static void register(String event, EventListener callback) {
        if (mMap.containsKey(event)) {
            mMap.remove(event);
        }
        mMap.put(event, new EventData(event, callback));
    }

    public static void unRegister(String event) {
        if (mMap.containsKey(event)) {
            mMap.remove(event);
        }
    }

    public static void emit(String event, Object arg) {
        if (!mMap.containsKey(event)) {
            return;
        }
        EventData item = mMap.get(event);
        // Runs the listener synchronously on the caller's thread; a name with no registration is
        // ignored by the check above.
        item.callback.onCallback(event, arg);
    }
}
