package com.anythink.core.api;

/**
 * Stand-in for the TopOn ad network: whether a placement is loading.
 */
public class ATAdStatusInfo {
    private final boolean bLoading;

    public ATAdStatusInfo(boolean loading) {
        bLoading = loading;
    }

    public boolean isLoading() {
        return bLoading;
    }
}
