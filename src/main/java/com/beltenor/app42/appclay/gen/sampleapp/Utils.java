package com.beltenor.app42.appclay.gen.sampleapp;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.inmobi.androidsdk.IMAdView;

/**
 * What the pages share: the ad settings and the loading of pictures from the back end.
 */
public class Utils {

	/**
	 * Ads show only above 0; nothing sets it.
	 */
	public static int refreshTime = 0;
	public static IMAdView mIMAdView;

	/**
	 * Loads the picture off the main thread, then sets it on the view from the main thread.
	 */
	public static void loadImageFromUrl(final ImageView imageView, final String url) {
		new Thread() {
			public void run() {
				final Bitmap bitmap = AlbumSlider.loadBitmap(url);
				imageView.post(new Runnable() {
					public void run() {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		}.start();
	}
}
