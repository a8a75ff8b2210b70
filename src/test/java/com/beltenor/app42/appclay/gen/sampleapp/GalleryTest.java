/*
 * Robolectric tests that walk from the menu to the album list, the photo grid and AlbumSlider. The
 * slider reads Photo's static lists and its own static currentimageindex, so each slider here is
 * built only after a Photo page has filled the lists. swipe sends a down and an up at the same
 * height to the slider's layout, and the horizontal distance between them decides whether the
 * photo changes.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void albumsPhotosAndTheSliderFromTheMenu() throws Exception {
		PhotoAlbums albums = AppTestHelper.openFromMenu("Gallery", PhotoAlbums.class);
		ListView list = (ListView) albums.findViewById(R.id.list);
		// The index JSON holds two albums, with Schools first.
		assertEquals(2, list.getCount());
		// Calling getView directly with no convertView builds a fresh row for position 1.
		assertEquals("Kitchens", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.list_item_title)).getText().toString());
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(albums).getNextStartedActivity();
		assertEquals("Schools", intent.getStringExtra("albumName"));

		Photo photo = Robolectric.buildActivity(Photo.class, intent).setup().get();
		assertEquals("Schools", ((TextView) photo.findViewById(R.id.page_header)).getText().toString());
		final GridView grid = (GridView) photo.findViewById(R.id.album_grid_view);
		assertEquals(3, grid.getCount());
		// Idling lays out the grid so that its cells exist before the wait below checks them.
		shadowOf(Looper.getMainLooper()).idle();
		// Waits for the third cell's picture, which loads on a background thread and is posted
		// back.
		AppTestHelper.waitFor(() -> ((ImageView) grid.getChildAt(2)).getDrawable() != null);
		// Tapping position 1 sets the slider to start at the second photo.
		grid.performItemClick(null, 1, 1);

		AlbumSlider slider = Robolectric.buildActivity(AlbumSlider.class,
				shadowOf(photo).getNextStartedActivity()).setup().get();
		TextView header = (TextView) slider.findViewById(R.id.page_header);
		assertEquals("Classroom", header.getText().toString());
		// A 150-pixel move to the left, from 300 to 150, goes forward one photo, from index 1 to
		// 2.
		swipe(slider, 300, 150);
		assertEquals("Library", header.getText().toString());
		// The left image view holds a picture after the swipe.
		assertNotNull(((ImageView) slider.findViewById(R.id.ImageView3_Left)).getDrawable());
	}

	@Test
	public void swipesWrapAtBothEndsAndAShortMoveChangesNothing() {
		Intent intent = AppTestHelper.tapMenuItem(AppTestHelper.startLauncher(), "Gallery");
		PhotoAlbums albums = Robolectric.buildActivity(PhotoAlbums.class, intent).setup().get();
		((ListView) albums.findViewById(R.id.list)).performItemClick(null, 0, 0);
		Robolectric.buildActivity(Photo.class, shadowOf(albums).getNextStartedActivity()).setup();
		// Set directly so that the slider starts at the first of the album's three photos.
		AlbumSlider.currentimageindex = 0;
		AlbumSlider slider = Robolectric.buildActivity(AlbumSlider.class).setup().get();
		TextView header = (TextView) slider.findViewById(R.id.page_header);

		// A 200-pixel move to the right goes back one photo, and from the first photo it wraps to
		// the last.
		swipe(slider, 100, 300);
		assertEquals("Library", header.getText().toString());
		// Going forward from the last photo wraps to the first.
		swipe(slider, 300, 100);
		assertEquals("Morning assembly", header.getText().toString());
		// A 100-pixel move either way is too short: the up event is not taken and the photo stays.
		assertFalse(swipe(slider, 200, 100));
		assertFalse(swipe(slider, 100, 200));
		assertEquals("Morning assembly", header.getText().toString());
		// opened again, past the last image's forward swipe, it shows where it was left
		slider = Robolectric.buildActivity(AlbumSlider.class).setup().get();
		assertEquals("Morning assembly", ((TextView) slider.findViewById(R.id.page_header)).getText().toString());
	}

	/** A finger down at fromX and up at toX on the slider; returns whether the up was taken. */
	private static boolean swipe(AlbumSlider slider, float fromX, float toX) {
		android.view.View area = slider.findViewById(R.id.layout_slider);
		// Both events are at y = 200, ten milliseconds apart, so only x differs.
		area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		return area.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 200, 0));
	}
}
