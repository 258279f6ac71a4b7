package com.anythink.core.api;

/**
 * Stand-in for the TopOn ad network: which placement an ad event came from.
 */
public class ATAdInfo {
    private final String mPlacementId;

    public ATAdInfo(String placementId) {
        mPlacementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + mPlacementId + "}";
    }
}
