/*
 * Starts the launcher with the bundled index JSON and checks the menu order (six fixed items, two
 * custom pages, Contact Us last), the stored theme "b", and that the first item opens AboutUs.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void showsTheMenuAndATapOpensItsPage() {
		Launcher launcher = AppTestHelper.startLauncher();
		assertEquals(Arrays.asList("About Us", "Gallery", "Map", "Form", "LinkedIn", "Product", "Menu",
				"Helpline", "Contact Us"), AppTestHelper.menuLabels(launcher));
		assertEquals("b", ((GlobalVar) launcher.getApplication()).getThemeOfApp());

		assertEquals(AboutUs.class.getName(),
				AppTestHelper.tapMenuItem(launcher, "About Us").getComponent().getClassName());
	}
}
