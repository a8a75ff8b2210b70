/*
 * Shows one large album image at a time under a header with that image's title. Horizontal swipes
 * step forward or back through the Photo URL and title lists, which are indexed in parallel.
 * ActivitySwipeDetector turns touch down and up events into swipe callbacks, which set leftSweap
 * and call AnimateandSlideShow. That method moves the static index, reloads the image and plays
 * custom_anim.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import java.io.InputStream;
import java.net.URL;

public class AlbumSlider extends Activity {
	ImageView slidingimage;
	/**
	 * Because this field is static, the value it holds when onCreate runs picks the first image
	 * and header title, and it keeps its value after this activity ends.
	 */
	public static int currentimageindex = 0;
	private boolean leftSweap = false;
	int albumSize = 0;
	TextView header;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_slider);
		buildAdView();
		buildAlbumHeader();
		albumSize = Photo.PhotoUrlsForlargeImage.size();
		slidingimage = (ImageView) findViewById(R.id.ImageView3_Left);
		String imageUrl = Photo.PhotoUrlsForlargeImage.get(currentimageindex);
		Utils.loadImageFromUrl(slidingimage, imageUrl);

		ActivitySwipeDetector activitySwipeDetector = new ActivitySwipeDetector(
				this);
		LinearLayout lowestLayout = (LinearLayout) findViewById(R.id.layout_slider);
		lowestLayout.setOnTouchListener(activitySwipeDetector);

	}

	private void buildAlbumHeader() {
		header = (TextView) findViewById(R.id.page_header);
		String colorFoTableItem = ((GlobalVar) getApplicationContext())
				.getThemeOfApp();
		AppContext.setHeaderTheme(header, colorFoTableItem,
				Photo.titleImage.get(currentimageindex));

		
	}
	
	private void buildAdView() {
		if (Utils.refreshTime > 0) {
			Utils.mIMAdView = (IMAdView) findViewById(R.id.imAdview);
			Utils.mIMAdView.setAppId("YOUR_INMOBI_APP_ID");
		} else {
			LinearLayout addLayout = (LinearLayout) findViewById(R.id.addlayout);
			addLayout.setVisibility(View.GONE);
		}
	}

	// Moves to the next or previous image depending on the swipe direction
	private void AnimateandSlideShow() {

		// A forward swipe at the last image wraps to the first, so the static index stays within
		// the album for the next launch; a backward swipe at 0 jumps to the last image.
		if (leftSweap == true) {
			// With albumSize 5, index 4 becomes 0 and index 2 becomes 3.
			currentimageindex = (currentimageindex + 1) % albumSize;
		} else if (currentimageindex > 0) {
			currentimageindex--;
		} else {
			currentimageindex = albumSize - 1;
		}

		slidingimage = (ImageView) findViewById(R.id.ImageView3_Left);
		header.setText(Photo.titleImage.get(currentimageindex));
		String imageUrl = Photo.PhotoUrlsForlargeImage.get(currentimageindex);
		// loadBitmap downloads the image on the calling thread. It returns null on any exception,
		// and a null bitmap leaves the ImageView empty.
		slidingimage.setImageBitmap(loadBitmap(imageUrl));
		Animation rotateimage = AnimationUtils.loadAnimation(this,
				R.anim.custom_anim);
		slidingimage.startAnimation(rotateimage);
	}

	public static Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			InputStream in = new URL(url).openStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
		}
		return bitmap;
	}

	public class ActivitySwipeDetector implements View.OnTouchListener {
		static final String logTag = "ActivitySwipeDetector";
		private Activity activity;
		static final int MIN_DISTANCE = 100;
		private float downX, downY, upX, upY;

		public ActivitySwipeDetector(Activity activity) {
			this.activity = activity;
		}

		public void onRightToLeftSwipe() {
			Log.i(logTag, "RightToLeftSwipe!");
			leftSweap = true;
			AnimateandSlideShow();
		}

		public void onLeftToRightSwipe() {
			Log.i(logTag, "LeftToRightSwipe!");
			leftSweap = false;
			AnimateandSlideShow();
		}

		public void onTopToBottomSwipe() {
			Log.i(logTag, "onTopToBottomSwipe!");
		}

		public void onBottomToTopSwipe() {
			Log.i(logTag, "onBottomToTopSwipe!");
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean consumed = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				// ACTION_DOWN must be consumed so that the listener goes on to receive the
				// matching ACTION_UP.
				consumed = true;
				break;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();
				// deltaX is down minus up, so a finger moving right gives a negative value. For
				// example, down at 300 and up at 150 gives 150, which is more than 100, so it
				// counts as a right-to-left swipe and moves to the next image.
				float deltaX = downX - upX;
				float deltaY = downY - upY;
				// A horizontal travel of 100 pixels or less is not a swipe, and the event is
				// reported as not consumed.
				if (Math.abs(deltaX) > MIN_DISTANCE) {
					if (deltaX < 0) {
						this.onLeftToRightSwipe();
						consumed = true;
					} else if (deltaX > 0) {
						this.onRightToLeftSwipe();
						consumed = true;
					} else if (Math.abs(deltaY) > MIN_DISTANCE) {
						if (deltaY < 0) {
							this.onTopToBottomSwipe();
						} else if (deltaY > 0) {
							this.onBottomToTopSwipe();
						}
						consumed = true;
					} else {
						consumed = false;
						Log.i(logTag, "Swipe was only " + Math.abs(deltaX)
								+ " long, need at least " + MIN_DISTANCE);
					}
				} else {
					consumed = false;
					Log.i(logTag, "Swipe was only " + Math.abs(deltaX)
							+ " long, need at least " + MIN_DISTANCE);
				}
				break;
			}
			}
			return consumed;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("method called", "Stop method called");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		slidingimage=null;
	}
}
