/*
 * Fills a list with one row per title string, inflating the text_for_audio layout and setting each
 * row's text in gray. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

public class AdapterForAudio extends BaseAdapter {

	private Activity activity;
	private String[] dataForCategory;
	/**
	 * The inflater is static, so all instances share it, and each new constructor call replaces
	 * it.
	 */
	private static LayoutInflater inflater = null;

	public AdapterForAudio(Activity a, String[] titles) {
		activity = a;
		dataForCategory = titles;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public AdapterForAudio() {

	}

	@Override
	public int getCount() {
		return dataForCategory.length;
	}

	@Override
	public Object getItem(int position) {
		// This returns the position itself, not the title string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// Only a freshly inflated row needs its children looked up; a recycled row reuses the
		// holder saved in its tag.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.text_for_audio, null);
			holder = new ViewHolder();
			holder.text1 = (TextView) vi.findViewById(R.id.tvViewRow);
			holder.but1 = (Button) vi.findViewById(R.id.BtnToClick);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		holder.text1.setTextColor(Color.GRAY);
		holder.text1.setText(dataForCategory[position]);
		return vi;
	}

	public static class ViewHolder {
		public TextView text1;
		public Button but1;
	}

}
