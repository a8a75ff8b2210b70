/*
 * Finds each album in GlobalVar's index JSON whose name equals the albumName extra. For every
 * photo in it, the base URL plus the image path goes into one static list and the title into the
 * other, at the same index. The grid then shows one background-loaded picture per entry.
 * AlbumSlider reads both lists and currentimageindex, so the lists must be filled before a tap
 * starts it.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the photos of the album named by the extra "albumName" in a grid. A tap opens AlbumSlider
 * at that photo.
 */
public class Photo extends Activity {

	/**
	 * Read by AlbumSlider: the photos' addresses and titles, by the same index.
	 */
	public static ArrayList<String> PhotoUrlsForlargeImage = new ArrayList<String>();
	public static ArrayList<String> titleImage = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalVar globalVar = (GlobalVar) getApplicationContext();
		String albumName = getIntent().getStringExtra("albumName");
		String baseURL = new Config().getBaseURL();
		// Clearing first keeps an earlier album's photos out of the shared lists.
		PhotoUrlsForlargeImage.clear();
		titleImage.clear();
		try {
			JSONArray albums = globalVar.getIndexJsonDataOfApp().getJSONArray("albums");
			for (int i = 0; i < albums.length(); i++) {
				// With no match the lists stay empty and the grid is blank; albums sharing the
				// name have their photos appended one after another.
				if (albums.getJSONObject(i).getString("name").equals(albumName)) {
					JSONArray photos = albums.getJSONObject(i).getJSONArray("photos");
					for (int j = 0; j < photos.length(); j++) {
						JSONObject photo = photos.getJSONObject(j);
						PhotoUrlsForlargeImage.add(baseURL + photo.getString("image"));
						titleImage.add(photo.getString("title"));
					}
				}
			}
		} catch (JSONException e) {
			// A JSON error stops the loop where it occurred, and the photos added before it still
			// show.
			e.printStackTrace();
		}

		setContentView(R.layout.gallery);
		TextView header = (TextView) findViewById(R.id.page_header);
		AppContext.setHeaderTheme(header, globalVar.getThemeOfApp(), albumName);

		GridView gridView = (GridView) findViewById(R.id.album_grid_view);
		gridView.setAdapter(new BaseAdapter() {
			public int getCount() {
				return PhotoUrlsForlargeImage.size();
			}

			public Object getItem(int position) {
				return PhotoUrlsForlargeImage.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Each call makes a new ImageView and starts its own background load, and the
				// picture appears when that load posts it back.
				ImageView imageView = new ImageView(Photo.this);
				Utils.loadImageFromUrl(imageView, PhotoUrlsForlargeImage.get(position));
				return imageView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped index goes to the slider through this static field rather than as an
				// extra.
				AlbumSlider.currentimageindex = position;
				startActivity(new Intent(Photo.this, AlbumSlider.class));
			}
		});
	}
}
