package com.prirotix.vs;

import android.app.Application;

import com.prirotix.util.TrackEvent;
import com.velrelia.sdk.JYSDK;

public class CocosApplication extends Application {

    /**
     * The SDK comes first: the tracker choice reads its sub-channel.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        JYSDK.init(this, Ads.mSDKListener);
        TrackEvent.onAppCreate(this);
    }
}
