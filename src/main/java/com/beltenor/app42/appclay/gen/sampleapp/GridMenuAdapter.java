/*
 * Builds grid menu cells, each an icon above a centred label, from parallel vectors of labels,
 * drawable ids and custom page image names. Labels set the item count; icons come from drawables
 * or are loaded from a URL, depending on position.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

public class GridMenuAdapter extends BaseAdapter
{
	private Context mContext;
	private Vector<String> vctr_Icon_Text;
	private Vector<Integer> vctr_Icon_Img;
	private Vector<String> vctr_Custm_Url;
	private int gridWidth;
	private String preCustomUrl;
	/**
	 * Taken off the cell width for the square icon and used again as the cell's top padding.
	 */
	private final int GRID_SPACE=10;
	public GridMenuAdapter(Context context, Vector<String> iconText, Vector<Integer> iconId,Vector<String> vctr_pages,int gridWidth)
	{
		mContext = context;
		this.vctr_Icon_Text = iconText;
		this.vctr_Icon_Img = iconId;
		this.vctr_Custm_Url=vctr_pages;
		this.gridWidth=gridWidth-GRID_SPACE;
		// Custom page icons are fetched from this path under the configured base URL, with the
		// page's entry from vctr_Custm_Url appended.
		this.preCustomUrl= new Config().getBaseURL() + "/images/clay/menu/customPage/";
	}
	
	public int getCount() {
		return vctr_Icon_Text.size();
	}

	public Object getItem(int position) {
		return vctr_Icon_Text.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds a new cell on every call and ignores convertView.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout linLay=new LinearLayout(mContext);
		linLay.setOrientation(LinearLayout.VERTICAL);
		linLay.setGravity(Gravity.CENTER);
		linLay.setPadding(0, GRID_SPACE, 0, 0);
		ImageView imageView = new ImageView(mContext);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(gridWidth,gridWidth));
		// With 4 drawables and 7 labels, positions 0 to 2 use drawables 0 to 2, and positions 3 to
		// 5 load custom entries 0 to 2 (position minus 4 plus 1). Position 6, the last label, uses
		// drawable 3, the last one.
		if (position < vctr_Icon_Img.size() - 1) {
			imageView.setImageResource(vctr_Icon_Img.get(position));
		} else {
			if (position == vctr_Icon_Text.size() - 1) {
				imageView.setImageResource(vctr_Icon_Img.get(vctr_Icon_Img.size() - 1));
			} else {
				Utils.loadImageFromUrl(imageView, preCustomUrl + vctr_Custm_Url.get(position-vctr_Icon_Img.size()+1));
			}
		}
		TextView tvIconText=new TextView(mContext);
		tvIconText.setText(vctr_Icon_Text.get(position));
		tvIconText.setGravity(Gravity.CENTER);
		tvIconText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
		tvIconText.setTextColor(Color.BLACK);
		linLay.addView(imageView);
		linLay.addView(tvIconText);
		return linLay;
	}
}
