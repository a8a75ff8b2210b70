/*
 * Builds the menu's label list in three parts and maps each tapped position back through that same
 * order. Positions below PAGES.length pick their page class, and the Product page also gets the
 * product's name, content and image address as extras. The custom positions after them copy that
 * page's title and HTML into CustomPage's static fields before opening it. The last position keeps
 * the intent's default target, ContactUs. The parsed index JSON and its customPages array stay in
 * fields for the listener, and any failure to read them ends start-up with a RuntimeException.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's start: loads its index JSON (assets/index.json) and theme into GlobalVar and shows the
 * grid menu, the fixed items, then one item per custom page, then Contact Us. A tap opens that
 * item's page.
 */
public class Launcher extends Activity {

	/**
	 * ITEMS and PAGES are parallel, since menu position i opens PAGES[i], so both arrays must keep
	 * the same length and order.
	 */
	private static final String[] ITEMS = { "About Us", "Gallery", "Map", "Form", "LinkedIn", "Product" };
	private static final Class<?>[] PAGES = { AboutUs.class, PhotoAlbums.class, Map.class,
			FormDataActivity.class, LinkedInPage.class, ProductDetailed.class };
	// One icon per fixed item, then Contact Us's.
	private static final Integer[] ICONS = { R.drawable.about, R.drawable.gallery, R.drawable.map,
			R.drawable.survey, R.drawable.social, R.drawable.product, R.drawable.contact };
	/**
	 * Kept as fields because the click listener reads them after onCreate has returned.
	 */
	private JSONObject indexJson;
	private JSONArray customPages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalVar globalVar = (GlobalVar) getApplicationContext();
		Vector<String> texts = new Vector<String>(Arrays.asList(ITEMS));
		Vector<String> pageImages = new Vector<String>();
		try {
			InputStream in = getAssets().open("index.json");
			// The \A delimiter matches only the start of input, so the Scanner returns the whole
			// stream as one token.
			indexJson = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			globalVar.setIndexJsonDataOfApp(indexJson);
			globalVar.setThemeOfApp(indexJson.getString("theme"));
			customPages = indexJson.getJSONArray("customPages");
			for (int i = 0; i < customPages.length(); i++) {
				texts.add(customPages.getJSONObject(i).getString("title"));
				// pageImages holds only the custom pages' images, in the same order as their
				// titles.
				pageImages.add(customPages.getJSONObject(i).getString("image"));
			}
		} catch (Exception e) {
			throw new RuntimeException("The app's index JSON could not be read", e);
		}
		texts.add("Contact Us");

		setContentView(R.layout.grid_menu);
		GridView gridView = (GridView) findViewById(R.id.menu_grid_view);
		gridView.setAdapter(new GridMenuAdapter(this, texts, new Vector<Integer>(Arrays.asList(ICONS)),
				pageImages, getResources().getDisplayMetrics().widthPixels / 3));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ContactUs is the default target; the last position leaves it unchanged, as does
				// a JSONException thrown before a custom page's setClass.
				Intent intent = new Intent(Launcher.this, ContactUs.class);
				try {
					// For example, with two custom pages the grid has 9 items: positions 0–5 are
					// fixed, 6–7 are custom (customPages index position − 6), and 8 is Contact Us.
					if (position < PAGES.length) {
						intent.setClass(Launcher.this, PAGES[position]);
						if (PAGES[position] == ProductDetailed.class) {
							JSONObject product = indexJson.getJSONObject("product");
							String image = product.optString("image");
							intent.putExtra("productName", product.getString("name"));
							intent.putExtra("content", product.getString("content"));
							// An empty or absent product image is passed on empty rather than
							// prefixed with the back end's base URL.
							intent.putExtra("imageUrl", image.length() == 0 ? image : new Config().getBaseURL() + image);
						}
					} else if (position < parent.getCount() - 1) {
						JSONObject page = customPages.getJSONObject(position - PAGES.length);
						// CustomPage reads its title and HTML from these static fields, so they
						// must be set before startActivity.
						CustomPage.title = page.getString("title");
						CustomPage.htmlContent = page.getString("content");
						intent.setClass(Launcher.this, CustomPage.class);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				startActivity(intent);
			}
		});
	}
}
