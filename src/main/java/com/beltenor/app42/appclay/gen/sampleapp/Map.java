/*
 * Shows a map of server-supplied markers plus the device's current location. onCreate posts to the
 * configured base URL for this app's map coordinates and turns each entry into a microdegree
 * GeoPoint. These points go into parallel point, title and description arrays that keep one extra
 * slot. It then themes the header and registers a network-provider location listener. The first
 * fix the listener receives fills the extra slot and calls updateLocation, which rebuilds the
 * marker overlay with a green pin for the current location and centres and zooms the map on the
 * box around all points. The getLocation flag is cleared while that rebuild runs, back closes the
 * screen only while it is set, and onDestroy unregisters the listener.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Map extends MapActivity {
	MapController mapController;
	JSONObject jsonObjectForMap;
	JSONArray arrayForMapCoordinates;
	/**
	 * Marker positions, sized to the server entries plus one. The index equal to
	 * arrayForMapCoordinates.length() holds the current location, and any entry at or after a JSON
	 * read failure stays null.
	 */
	GeoPoint pt[];
	private String appName;
	/**
	 * Titles and snippets for the markers, indexed the same way as pt.
	 */
	private String arrayForMarkerNameInMap[];
	private String arrayForDescriptionInMap[];
	private GlobalVar globalVar;

	MapView mapView;
	Customizedoverlay itemizedOverlay;

	List<Overlay> mapOverlays;
	Drawable redPinDrawable, greenPinDrawable;
	private LocationManager locationManager;
	private LocationListener locationListener;
	private Location currentLocation;
	/**
	 * True except while updateLocation rebuilds the overlay; onKeyDown reads it to decide whether
	 * back may close the screen.
	 */
	private boolean getLocation = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		globalVar = (GlobalVar) getApplicationContext();

		// for getting base url from config file

		Config config = new Config();
		System.out.println("base url = " + config.getBaseURL());

		// for getting the theme of the app

		// reading the name of the app
		String colorString = globalVar.getThemeOfApp();
		Resources res = getResources();
		appName = res.getString(R.string.app_name);

		// getJSONfromURL blocks until the reply is read and returns null when the request, read or
		// parse fails.
		jsonObjectForMap = getJSONfromURL(config.getBaseURL()
				+ "deliver/mapCoordinates?name=" + appName);
		try {
			// No reply, or one without a "mapData" array, leaves the map with no server points.
			arrayForMapCoordinates = jsonObjectForMap == null ? null : jsonObjectForMap.optJSONArray("mapData");
			if (arrayForMapCoordinates == null)
				arrayForMapCoordinates = new JSONArray();
			// One extra slot in each array for the current location, e.g. 3 server entries give
			// length 4 with index 3 reserved.
			pt = new GeoPoint[arrayForMapCoordinates.length() + 1];
			arrayForMarkerNameInMap = new String[arrayForMapCoordinates
					.length() + 1];
			arrayForDescriptionInMap = new String[arrayForMapCoordinates
					.length() + 1];

			for (int i = 0; i < arrayForMapCoordinates.length(); i++) {
				JSONObject jsonObj = arrayForMapCoordinates.getJSONObject(i);

				// Degrees are scaled to the integer microdegrees GeoPoint takes, truncated toward
				// zero: 25.6123456 becomes 25612345.
				int x = (int) (jsonObj.getDouble("latitude") * 1E6);
				int y = (int) (jsonObj.getDouble("longitude") * 1E6);

				Log.d("latitude and longitude", x + "   " + y);

				GeoPoint point = new GeoPoint(x, y);

				pt[i] = point;
				arrayForMarkerNameInMap[i] = jsonObj.getString("markerName");
				arrayForDescriptionInMap[i] = jsonObj.getString("description");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		setContentView(R.layout.map);
		buildAdView();
		ImageView navigationImageView = (ImageView) findViewById(R.id.imageViewForNavigationBackground);
		TextView textView = (TextView) findViewById(R.id.appNameTextView);
		textView.setText("Map");

		// The theme code from the global app state picks the header text colour and background;
		// any code other than a to e keeps the layout's defaults.
		if (colorString.equalsIgnoreCase("a")) {
			System.out.println("color string a found");
			textView.setTextColor(Color.WHITE);
			navigationImageView.setBackgroundResource(R.drawable.black);
		} else if (colorString.equalsIgnoreCase("b")) {
			textView.setTextColor(Color.WHITE);

			navigationImageView.setBackgroundResource(R.drawable.blue);
		} else if (colorString.equalsIgnoreCase("c")) {
			textView.setTextColor(Color.BLACK);
			navigationImageView.setBackgroundResource(R.drawable.gray);
		} else if (colorString.equalsIgnoreCase("d")) {
			textView.setTextColor(Color.BLACK);
			navigationImageView.setBackgroundResource(R.drawable.white);
		} else if (colorString.equalsIgnoreCase("e")) {
			textView.setTextColor(Color.BLACK);
			navigationImageView.setBackgroundResource(R.drawable.yellow);
		}

		int menuHeight = 44;
		// Converts the 44dp header height to pixels for this screen's density, e.g. 88px at
		// density 2.0.
		int menuHeightInPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, menuHeight, getResources()
						.getDisplayMetrics());
		RelativeLayout.LayoutParams layoutparamsForMenuNavigation = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, menuHeightInPx);

		navigationImageView.setLayoutParams(layoutparamsForMenuNavigation);

		mapView = (MapView) findViewById(R.id.map_view);
		mapView.setBuiltInZoomControls(true);
		mapOverlays = mapView.getOverlays();

		redPinDrawable = this.getResources().getDrawable(R.drawable.red_pin);
		greenPinDrawable = this.getResources().getDrawable(R.drawable.pin_green);

		// This overlay is not added to the map here, so no markers appear until updateLocation
		// replaces it and adds it after the first fix.
		itemizedOverlay = new Customizedoverlay(redPinDrawable, this);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new GPSLocationListener();
		// Network provider with zero minimum time and distance, so every update is delivered; the
		// listener acts only on the first.
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
	}

	/**
	 * Shows the ad banner only when Utils.refreshTime is positive, storing the view in the shared
	 * Utils.mIMAdView; otherwise the ad container is hidden.
	 */
	private void buildAdView() {

		if (Utils.refreshTime > 0) {
			Utils.mIMAdView = (IMAdView) findViewById(R.id.imAdview);
			Utils.mIMAdView.setAppId("YOUR_INMOBI_APP_ID");

		} else {
			((LinearLayout) findViewById(R.id.addlayout))
					.setVisibility(View.GONE);

		}

	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Does nothing until currentLocation is set. Otherwise it writes that location into the
	 * reserved last slot and builds a new overlay from every non-null point while tracking the min
	 * and max latitude and longitude. It then centres and zooms the map on that box.
	 */
	public void updateLocation() {
		if(currentLocation != null)
		{
		getLocation = false;	
		int x = (int) (currentLocation.getLatitude() * 1E6);
		int y = (int) (currentLocation.getLongitude() * 1E6);

		Log.d("Current Location", x + "  " + y);
		GeoPoint point = new GeoPoint(x, y);

		// the last slot is reserved for the current location
		pt[arrayForMapCoordinates.length()] = point;
		arrayForMarkerNameInMap[arrayForMapCoordinates.length()] = "Current Location";
		arrayForDescriptionInMap[arrayForMapCoordinates.length()] = "This is my current location";

		itemizedOverlay = null;
		// A fresh overlay, so markers from an earlier call are not carried over.
		itemizedOverlay = new Customizedoverlay(redPinDrawable, this);
		// Bounds start at the opposite extremes so the first point sets both min and max.
		int lat = Integer.MAX_VALUE;
		int lon = Integer.MAX_VALUE;
		int lat2 = Integer.MIN_VALUE;
		int lon2 = Integer.MIN_VALUE;
		// i counts every slot, null ones included, so i - 1 is always the array index of the
		// current point.
		int i = 0;

		for (GeoPoint geoPoint : pt) {
			// A point whose entry could not be read stays null and gets no marker.
			if (geoPoint == null) {
				i++;
				continue;
			}
			lat = Math.min(geoPoint.getLatitudeE6(), lat);
			lon = Math.min(geoPoint.getLongitudeE6(), lon);
			lat2 = Math.max(geoPoint.getLatitudeE6(), lat2);
			lon2 = Math.max(geoPoint.getLongitudeE6(), lon2);

			GeoPoint point1 = new GeoPoint(geoPoint.getLatitudeE6(),
					geoPoint.getLongitudeE6());
			i++;
			// Only the last slot, the current location, gets the green pin, with its bounds set to
			// its intrinsic size; the other markers use the overlay's red pin.
			if (i == pt.length) {
				OverlayItem overlayitem = new OverlayItem(point1,
						arrayForMarkerNameInMap[i - 1],
						arrayForDescriptionInMap[i - 1]);

				greenPinDrawable.setBounds(0, 0,
						greenPinDrawable.getIntrinsicWidth(),
						greenPinDrawable.getIntrinsicHeight());
				overlayitem.setMarker(greenPinDrawable);
				itemizedOverlay.addOverlay(overlayitem);
			} else {
				OverlayItem overlayitem = new OverlayItem(point1,
						arrayForMarkerNameInMap[i - 1],
						arrayForDescriptionInMap[i - 1]);
				itemizedOverlay.addOverlay(overlayitem);
			}

		}

		// Earlier overlays are removed before the rebuilt one is added, so the map carries a
		// single marker layer.
		mapOverlays.clear();
		mapView.invalidate();
		mapOverlays.add(itemizedOverlay);

		// Midpoint of the bounding box, e.g. latitudes 25,000,000 and 26,000,000 centre at
		// 25,500,000; microdegree sums stay within int range because magnitudes are at most
		// 90,000,000 and 180,000,000.
		int centerLat = (lat2 + lat) / 2;
		int centerLon = (lon2 + lon) / 2;
		// The span is widened by 2% so edge markers sit inside the view: a span of 1,000,000
		// becomes 1,020,000. With only the current location shown, both spans are 0.
		int spanX = (int) (Math.abs(lat - lat2) * 1.02);
		int spanY = (int) (Math.abs(lon - lon2) * 1.02);

		GeoPoint ppt = new GeoPoint(centerLat, centerLon);
		mapController = mapView.getController();
		mapController.setCenter(ppt);
		mapController.zoomToSpan(spanX, spanY);

		Log.d("Center for map", centerLat + "   " + centerLon);
		Log.d("Center for span", spanX + "  " + spanY);

		Log.d("Map Class", "Setting zoom span");
		}
		// Reset even when no location was available, so the back key closes the screen again.
		getLocation = true;

	}

	/**
	 * Posts to url, reads the whole body as ISO-8859-1 text and parses it as one JSON object. If
	 * the request throws, an error dialog is shown and the stream stays null. The read step then
	 * throws and is logged, result stays empty, parsing fails and null is returned.
	 */
	public JSONObject getJSONfromURL(String url) {
		InputStream is = null;
		String result = "";
		JSONObject jObject = null;

		// http post
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();

		} catch (Exception e) {

			Log.e("log_tag", "Error in http connection " + e.toString());

			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setMessage("Error in Network Connection!")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			AlertDialog alert = alt_bld.create();
			alert.setTitle("Error!");
			alert.setIcon(R.drawable.icon);
			alert.show();

		}

		// convert response to string
		try {

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();

			if (result == null)
				System.out.println("No data available");

		} catch (Exception e) {
			Log.e("log_tag", "Error converting result " + e.toString());
		}

		// parse json data
		try {
			// An empty body or one that is not a JSON object throws here and leaves jObject null.
			jObject = new JSONObject(result);
		} catch (JSONException e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}

		return jObject;
	}

	/**
	 * Registered for the network provider in onCreate. Only the first reported location is stored
	 * and drawn; later ones are ignored because currentLocation is then non-null.
	 */
	private class GPSLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			System.out.println("location found");
			if (currentLocation == null) {
				System.out.println("setting current location");
				currentLocation = location;
				updateLocation();
			}
		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(getLocation)
			{
			finish();
			result = true;
			}
			else
			{
				Toast.makeText(this, "Please Wait page is loading", Toast.LENGTH_SHORT).show();
			}
	}
		else
			result = super.onKeyDown(keyCode, event);

		return result;
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates so the listener no longer calls updateLocation after the activity
		// is gone.
		locationManager.removeUpdates(locationListener);
	}

}
