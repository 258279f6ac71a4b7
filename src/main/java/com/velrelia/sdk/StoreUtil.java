/*
 * Declares a callback taking a free flag; freeState always returns false.
 */
package com.velrelia.sdk;

public class StoreUtil {

    // 回调函数
    public interface StoreListener {
        void onCallback(boolean free);
    }

    public static boolean freeState() {
        return false;
    }
}
