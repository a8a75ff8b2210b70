package com.beltenor.app42.appclay.gen.sampleapp;

import android.graphics.Color;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

/**
 * Colours a page's header by the app's theme letter, as Map and ProductDetailed colour their bar:
 * a black, b blue, c gray, d white, e yellow.
 */
public class AppContext {

	public static void setHeaderTheme(TextView header, String theme, String title) {
		header.setText(title);
		if (theme.equalsIgnoreCase("a")) {
			header.setTextColor(Color.WHITE);
			header.setBackgroundResource(R.drawable.black);
		} else if (theme.equalsIgnoreCase("b")) {
			header.setTextColor(Color.WHITE);
			header.setBackgroundResource(R.drawable.blue);
		} else if (theme.equalsIgnoreCase("c")) {
			header.setTextColor(Color.BLACK);
			header.setBackgroundResource(R.drawable.gray);
		} else if (theme.equalsIgnoreCase("d")) {
			header.setTextColor(Color.BLACK);
			header.setBackgroundResource(R.drawable.white);
		} else if (theme.equalsIgnoreCase("e")) {
			header.setTextColor(Color.BLACK);
			header.setBackgroundResource(R.drawable.yellow);
		}
	}
}
