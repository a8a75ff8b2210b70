/*
 * Opens the LinkedIn page from the menu and checks its two rows: names and status texts, then the
 * first row's picture, which arrives from a background load and is not the icon resource, while
 * the second row shows R.drawable.icon.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkedInTest {

	@Test
	public void listsTheNetworksStatusUpdates() throws Exception {
		LinkedInPage page = AppTestHelper.openFromMenu("LinkedIn", LinkedInPage.class);
		final ListView list = (ListView) page.findViewById(R.id.list);
		assertEquals(2, list.getCount());
		// Idling lays out the list so that getChildAt returns its rows.
		shadowOf(Looper.getMainLooper()).idle();
		View first = list.getChildAt(0);
		View second = list.getChildAt(1);
		assertEquals("Asha Kumari", ((TextView) first.findViewById(R.id.nameTextView)).getText().toString());
		// Each status text starts with a space, as the page shows it.
		assertEquals(" Visited three school kitchens today",
				((TextView) first.findViewById(R.id.statusTextView)).getText().toString());
		assertEquals("Ravi Singh", ((TextView) second.findViewById(R.id.nameTextView)).getText().toString());
		assertEquals(" New menu starts on Monday",
				((TextView) second.findViewById(R.id.statusTextView)).getText().toString());

		final ImageView picture = (ImageView) first.findViewById(R.id.icon);
		AppTestHelper.waitFor(() -> picture.getDrawable() != null);
		// getCreatedFromResId tells the loaded picture apart from the icon resource, which a
		// loaded bitmap was not made from.
		assertNotEquals(R.drawable.icon, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.icon,
				shadowOf(((ImageView) second.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
	}
}
