/*
 * Adapts a string array to a list, one row per name; each row comes from the project-row layout
 * with its title set to the name at that position.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

/**
 * Lists one row per name, as PhotoAlbums' album names.
 */
public class AdapterForListOfProjects extends BaseAdapter {

	private Activity activity;
	private String[] names;

	/**
	 * The array reference is stored as given, so a later change to its elements shows on the next
	 * redraw.
	 */
	public AdapterForListOfProjects(Activity a, String[] names) {
		activity = a;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id stays tied to a name only while the array is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row is reused and only a missing one is inflated; either way the title is set
		// below, so a reused row never keeps an old name.
		if (convertView == null) {
			vi = activity.getLayoutInflater().inflate(
					R.layout.custom_row_view_for_list_of_projects, null);
		}
		((TextView) vi.findViewById(R.id.list_item_title)).setText(names[position]);
		return vi;
	}
}
