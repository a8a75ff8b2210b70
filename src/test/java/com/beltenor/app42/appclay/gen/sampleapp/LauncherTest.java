package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void showsTheMenuAndATapOpensItsPage() {
		Launcher launcher = AppTestHelper.startLauncher();
		GridView menu = (GridView) launcher.findViewById(R.id.menu_grid_view);
		List<Object> labels = new ArrayList<Object>();
		for (int i = 0; i < menu.getCount(); i++) {
			labels.add(menu.getAdapter().getItem(i));
		}
		assertEquals(Arrays.asList("About Us", "Gallery", "Map", "Form", "LinkedIn", "Product", "Menu",
				"Helpline", "Contact Us"), labels);
		assertEquals("b", ((GlobalVar) launcher.getApplication()).getThemeOfApp());

		assertEquals(AboutUs.class.getName(),
				AppTestHelper.tapMenuItem(launcher, "About Us").getComponent().getClassName());
	}
}
