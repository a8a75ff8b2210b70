package com.beltenor.app42.appclay.gen.sampleapp;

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
		System.out.println("== " + launcher.getTitle() + " ==");
		for (Object label : AppTestHelper.menuLabels(launcher)) {
			System.out.println("[" + label + "]");
		}
	}
}
