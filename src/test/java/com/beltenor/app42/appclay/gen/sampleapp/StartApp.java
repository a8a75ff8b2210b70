package com.beltenor.app42.appclay.gen.sampleapp;

import android.widget.GridView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command runs it (-Dtest=StartApp) to start the app's launcher
 * under Robolectric and print what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Launcher launcher = AppTestHelper.startLauncher();
		GridView menu = (GridView) launcher.findViewById(R.id.menu_grid_view);
		System.out.println("== " + launcher.getTitle() + " ==");
		for (int i = 0; i < menu.getCount(); i++) {
			System.out.println("[" + menu.getAdapter().getItem(i) + "]");
		}
	}
}
