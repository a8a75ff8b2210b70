/*
 * Stand-in for the map renderer (not rebuilt here): it keeps what the app hands it and draws nothing.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
