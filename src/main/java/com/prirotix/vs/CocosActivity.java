/*
 * Game activity that hooks the ad, analytics and SDK layers into each lifecycle step. onCreate
 * registers itself with each layer before the loading cover is added. The verify prompt runs only
 * once the cover is hidden.
 */
package com.prirotix.vs;

import android.os.Bundle;
import android.view.KeyEvent;

import com.prirotix.util.TrackEvent;
import com.velrelia.sdk.JYSDK;
import com.zenvatro.game.verify.VerifySDK;

import org.cocos2dx.javascript.AppActivity;

public class CocosActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackEvent.onActivityCreate(this);
        // Must run before any SDK ad callback, because those callbacks use the activity stored
        // here.
        Ads.init(this);
        JYSDK.onActivityCreate(this);
        LoadingViewUtils.addLoadingView(this, () -> VerifySDK.showVerifyIfNeed(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        Ads.onPause();
        TrackEvent.onPause(this);
        JYSDK.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Ads.onResume();
        TrackEvent.onResume(this);
        JYSDK.onResume(this);
    }

    @Override
    public void onDestroy() {
        Ads.onDestroy();
        JYSDK.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Ads.exitGame decides whether the game actually exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Ads.exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
