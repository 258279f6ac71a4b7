package com.anythink.core.api;

/**
 * Stand-in for the TopOn ad network: why an ad did not load.
 */
public class AdError {
    private final String mInfo;

    public AdError(String info) {
        mInfo = info;
    }

    public String getFullErrorInfo() {
        return mInfo;
    }
}
