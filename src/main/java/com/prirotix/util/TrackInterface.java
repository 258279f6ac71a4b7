/*
 * Contract for each analytics backend, so TrackEvent can forward lifecycle, custom-event and page
 * begin/end calls without knowing the concrete class, which it creates by reflection.
 */
package com.prirotix.util;

import android.app.Activity;
import android.app.Application;

public interface TrackInterface {

	public void onAppCreate(final Application app);

	public void onActivityCreate(final Activity activity);

	public void onResume(final Activity activity);

	public void onPause(final Activity activity);

	public void onDestroy(final Activity activity);

	public void onEvent(String eventID, String params);

	public void onPageBegin(Activity activity, String pageName);

	public void onPageEnd(Activity activity, String pageName);
}
