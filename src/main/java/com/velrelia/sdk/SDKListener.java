package com.velrelia.sdk;

import android.os.Bundle;

/**
 * Callbacks from the SDK to the game; the application hands one to JYSDK.init.
 */
public interface SDKListener {

    void onInitComplete();

    void onLoginComplete(String uid, String token, Bundle extraInfo);

    void onAdInitComplete();

    void onRewardVideoComplete();

    void onAdClose(String ad);

    void onAdPlay(String ad);

    void onAdLoadSuccess(String ad);

    void onAdLoadFail(String ad);
}
