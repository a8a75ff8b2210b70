/*
 * Stand-in for the map renderer (not rebuilt here): it keeps what the app hands it and draws nothing.
 */
package com.google.android.maps;

public class MapController {

	GeoPoint center;
	int latitudeSpanE6;
	int longitudeSpanE6;

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public void zoomToSpan(int latitudeSpanE6, int longitudeSpanE6) {
		this.latitudeSpanE6 = latitudeSpanE6;
		this.longitudeSpanE6 = longitudeSpanE6;
	}
}
