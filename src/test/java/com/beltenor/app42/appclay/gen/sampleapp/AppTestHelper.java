package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Reaches the app's pages as a user does, from the launcher's menu.
 */
class AppTestHelper {

	static Launcher startLauncher() {
		return Robolectric.buildActivity(Launcher.class).setup().get();
	}

	static List<Object> menuLabels(Launcher launcher) {
		GridView menu = (GridView) launcher.findViewById(R.id.menu_grid_view);
		List<Object> labels = new ArrayList<Object>();
		for (int i = 0; i < menu.getCount(); i++) {
			labels.add(menu.getAdapter().getItem(i));
		}
		return labels;
	}

	/** Taps the menu item with this label and returns the intent that the tap started. */
	static Intent tapMenuItem(Launcher launcher, String label) {
		int position = menuLabels(launcher).indexOf(label);
		if (position < 0) {
			throw new AssertionError("no menu item " + label);
		}
		((GridView) launcher.findViewById(R.id.menu_grid_view)).performItemClick(null, position, 0);
		return shadowOf(launcher).getNextStartedActivity();
	}

	/** Starts the page that the menu item with this label opens. */
	static <T extends Activity> T openFromMenu(String label, Class<T> page) {
		Intent intent = tapMenuItem(startLauncher(), label);
		assertEquals(page.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	/** Lets the main looper run until the condition holds, as work from other threads arrives. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
