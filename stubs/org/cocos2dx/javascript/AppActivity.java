package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's template activity: a plain Activity, with no GL view.
 */
public class AppActivity extends Activity {
}
