/*
 * Checks that EventManager keeps one listener per event, with the later registration replacing the
 * earlier. Emits with no listener, or after unRegister, do nothing, and StoreUtil.freeState is
 * false.
 */
package com.velrelia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventManagerTest {

    @Test
    public void oneListenerPerEventAndUnheardEventsAreDropped() {
        List<String> heard = new ArrayList<>();
        EventManager.register("pay", (event, arg) -> heard.add("first " + arg));
        EventManager.register("pay", (event, arg) -> heard.add(event + " " + arg));
        EventManager.emit("pay", 6);
        EventManager.emit("share", 1);
        EventManager.unRegister("pay");
        EventManager.emit("pay", 7);
        assertEquals(List.of("pay 6"), heard);
        assertFalse(StoreUtil.freeState());
    }
}
