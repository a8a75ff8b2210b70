/*
 * Opens the Map page under Robolectric, feeds it network fixes through the shadow LocationManager,
 * and checks the markers in its one Customizedoverlay, the map's centre and span, and that leaving
 * the page ends its location updates. Two subclasses change what getJSONfromURL sees, so the same
 * page can be tried with no points, an unreachable or non-JSON reply, or a point without its
 * longitude.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/** The same page for an app that has no points on the back end. */
	public static class AppWithoutPoints extends Map {
		/**
		 * Only the app name in the query changes, so the page asks the back end for an app that
		 * has no points and keeps the rest of its request.
		 */
		@Override
		public JSONObject getJSONfromURL(String url) {
			return super.getJSONfromURL(url.replace("name=MDMBIHAR", "name=NO_SUCH_APP"));
		}
	}

	/** The same page, its points' reply fetched from the address in url, or else the object in reply. */
	public static class OtherReply extends Map {
		/**
		 * Static because Robolectric builds the page itself; each run sets url or reply before
		 * building, and both keep their values for later pages in the same JVM.
		 */
		static String url;
		static JSONObject reply;

		@Override
		public JSONObject getJSONfromURL(String appUrl) {
			// A non-null url wins and goes through the real fetch; otherwise the prepared object
			// is returned as is, with no network.
			return url != null ? super.getJSONfromURL(url) : reply;
		}
	}

	@Before
	public void grantLocation() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@Test
	public void theFirstFixShowsThePointsAndTheCurrentLocationFitted() {
		Map map = AppTestHelper.openFromMenu("Map", Map.class);
		TextView bar = (TextView) map.findViewById(R.id.appNameTextView);
		assertEquals("Map", bar.getText().toString());
		assertEquals(Color.WHITE, bar.getCurrentTextColor());
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		assertTrue(mapView.getOverlays().isEmpty());

		// Before the first fix the map has no overlays; the fix adds one Customizedoverlay holding
		// the back end's points and then the current location.
		fix(map, 25.0, 86.0);
		Customizedoverlay markers = (Customizedoverlay) mapView.getOverlays().get(0);
		assertEquals(3, markers.size());
		assertMarker(markers.getItem(0), "Patna", "State office of the mid-day meal scheme", 25594095, 85137566);
		// A point from the back end has no marker of its own, so the overlay's default marker
		// draws it; the current location carries the green pin.
		assertNull(markers.getItem(0).getMarker(0));
		assertMarker(markers.getItem(1), "Gaya", "District kitchen", 24791400, 85000200);
		assertMarker(markers.getItem(2), "Current Location", "This is my current location", 25000000, 86000000);
		assertEquals(R.drawable.pin_green, shadowOf(markers.getItem(2).getMarker(0)).getCreatedFromResId());
		// These are the middle of the markers' extremes, (24791400 + 25594095) / 2 = 25192747 and
		// (85000200 + 86000000) / 2 = 85500100; the spans are the extents 802695 and 999800, each
		// widened by 2 percent.
		assertEquals(25192747, mapView.getMapCenter().getLatitudeE6());
		assertEquals(85500100, mapView.getMapCenter().getLongitudeE6());
		assertEquals(818748, mapView.getLatitudeSpan());
		assertEquals(1019796, mapView.getLongitudeSpan());

		// Back is consumed, so onKeyDown returns true, and it finishes the page.
		assertTrue(map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(map.isFinishing());
	}

	@Test
	public void laterFixesChangeNothing() {
		Map map = AppTestHelper.openFromMenu("Map", Map.class);
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		fix(map, 25.0, 86.0);
		Object markers = mapView.getOverlays().get(0);
		// A second fix elsewhere adds no overlay, keeps the same marker object and leaves the
		// centre where the first fix put it.
		fix(map, 20.0, 80.0);
		assertEquals(1, mapView.getOverlays().size());
		assertSame(markers, mapView.getOverlays().get(0));
		assertEquals(25192747, mapView.getMapCenter().getLatitudeE6());
	}

	@Test
	public void anAppWithoutPointsShowsTheCurrentLocationAlone() {
		AppTestHelper.startLauncher();
		Map map = Robolectric.buildActivity(AppWithoutPoints.class).setup().get();
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		fix(map, 25.0, 86.0);
		Customizedoverlay markers = (Customizedoverlay) mapView.getOverlays().get(0);
		assertEquals(1, markers.size());
		assertMarker(markers.getItem(0), "Current Location", "This is my current location", 25000000, 86000000);
		// With the current location as the only marker, the centre is that fix: 25.0 and 86.0 in
		// millionths of a degree.
		assertEquals(25000000, mapView.getMapCenter().getLatitudeE6());
		assertEquals(86000000, mapView.getMapCenter().getLongitudeE6());
	}

	@Test
	public void anUnreadableReplyLeavesTheCurrentLocationAndLeavingEndsTheUpdates() throws Exception {
		AppTestHelper.startLauncher();
		String base = new Config().getBaseURL();
		// no server, a picture, a fault, and a point without its longitude beside a whole one
		Object[] replies = { "http://localhost:1/deliver/mapCoordinates?name=MDMBIHAR",
				base + "images/gallery/library.png", base + "nothing",
				new JSONObject("{\"mapData\":[{\"latitude\":25.0,\"longitude\":85.0,\"markerName\":\"Patna\","
						+ "\"description\":\"d\"},{\"latitude\":24.0,\"markerName\":\"Gaya\"}]}") };
		// Each reply gets a fresh page. The marker count is the whole points kept plus one, so the
		// point without a longitude is dropped and a failed fetch leaves the current location
		// alone.
		for (Object reply : replies) {
			OtherReply.url = reply instanceof String ? (String) reply : null;
			OtherReply.reply = reply instanceof JSONObject ? (JSONObject) reply : null;
			ActivityController<OtherReply> page = Robolectric.buildActivity(OtherReply.class).setup();
			fix(page.get(), 25.0, 86.0);
			Customizedoverlay markers = (Customizedoverlay) ((MapView) page.get().findViewById(R.id.map_view))
					.getOverlays().get(0);
			int points = reply instanceof JSONObject ? 1 : 0;
			assertEquals(points + 1, markers.size());
			assertMarker(markers.getItem(points), "Current Location", "This is my current location", 25000000, 86000000);

			LocationManager locations = (LocationManager) page.get().getSystemService(Context.LOCATION_SERVICE);
			// Destroying the page must remove its listener, so no network-provider requests are
			// left.
			page.destroy();
			assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
		}
	}

	/**
	 * Delivers one fix stamped now, then idles the main looper so the page's handling of it, and
	 * any work it posts, has run before the caller asserts.
	 */
	private static void fix(Map map, double latitude, double longitude) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertMarker(OverlayItem item, String title, String snippet, int latitudeE6, int longitudeE6) {
		assertEquals(title, item.getTitle());
		assertEquals(snippet, item.getSnippet());
		assertEquals(latitudeE6, item.getPoint().getLatitudeE6());
		assertEquals(longitudeE6, item.getPoint().getLongitudeE6());
	}
}
