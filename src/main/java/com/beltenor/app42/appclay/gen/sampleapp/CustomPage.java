/*
 * Activity that renders the HTML in the static htmlContent under the header text in the static
 * title, so a caller has to set both before starting it. The WebView has JavaScript and file
 * access on. MyWebClient keeps every link inside the WebView and hides the spinner once a page
 * finishes. MyWebChromeClient swaps the WebView for a full-screen custom view, such as video, held
 * in video_Frame. onPause and onResume pause and resume WebView timers and call the WebView's own
 * onPause/onResume through reflection.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public class CustomPage extends Activity {

	GlobalVar globalVar;
	JSONObject jsonObject;
	private String colorString;
	private WebView webViewForCustomPage;
	ProgressBar progressBar;
	FrameLayout video_Frame;
	/**
	 * Created in onCreate; onPause calls through it, so it is non-null for the rest of the
	 * lifecycle.
	 */
	private MyWebChromeClient mWebChromeClient = null;

	/**
	 * Static and shared by every instance: whatever was last assigned before onCreate is what gets
	 * loaded.
	 */
	public static String htmlContent;
	public static String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalVar = (GlobalVar) getApplicationContext();
		jsonObject = globalVar.getIndexJsonDataOfApp();
		colorString = globalVar.getThemeOfApp();

		setContentView(R.layout.webview);
		buildAdView();

		TextView header = (TextView) findViewById(R.id.page_header);
		AppContext.setHeaderTheme(header, colorString, title);

		webViewForCustomPage = (WebView) findViewById(R.id.webView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webViewForCustomPage.setWebViewClient(new MyWebClient());
		video_Frame = (FrameLayout) findViewById(R.id.main_content);

		// Get WebView settings
		WebSettings webSettings = webViewForCustomPage.getSettings();
		// set files access to true
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);

		mWebChromeClient = new MyWebChromeClient();
		// After this, the static HTML is loaded as UTF-8 text/html with no base URL and no history
		// URL.
		webViewForCustomPage.setWebChromeClient(mWebChromeClient);

		// Load data here
		webViewForCustomPage.loadDataWithBaseURL(null, htmlContent, "text/html",
				"UTF-8", null);
	}

	/**
	 * Same pattern as the other screens, but with its own placeholder drawable; a refreshTime of
	 * zero or less hides the ad container.
	 */
	private void buildAdView() {
		if (Utils.refreshTime > 0) {
			Utils.mIMAdView = (IMAdView) findViewById(R.id.imAdview);
			Utils.mIMAdView.setBackgroundResource(R.drawable.defaultad3);
			Utils.mIMAdView.setAppId("YOUR_INMOBI_APP_ID");
		} else {
			// Hide the ad on page by setting Visibility
			findViewById(R.id.addlayout).setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * MyWebClient Extended WebViewClient for loading every URL inside the
	 * webview
	 */
	public class MyWebClient extends WebViewClient {
		/**
		 * Loading the URL here and returning true keeps every navigation inside this WebView
		 * instead of handing it to another app.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView
		 * , java.lang.String, android.graphics.Bitmap)
		 */
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The spinner starts visible and is hidden on the first finished page; nothing here
			// shows it again.
			progressBar.setVisibility(View.GONE);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	private class MyWebChromeClient extends WebChromeClient {
		/**
		 * Non-null exactly while a custom view is attached to video_Frame; onShowCustomView and
		 * onHideCustomView both use it as their guard.
		 */
		private View mCustomView = null;
		private CustomViewCallback mCustomViewCallback;
		private View mVideoProgressView;

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			webViewForCustomPage.setVisibility(View.GONE);

			// if a view already exists then immediately terminate the new one
			if (mCustomView != null) {
				// A second custom view, requested while one is showing, is released at once
				// through its own callback.
				callback.onCustomViewHidden();
				return;
			}

			video_Frame.addView(view);
			mCustomView = view;
			// Kept so onHideCustomView can tell the WebView the view was dismissed.
			mCustomViewCallback = callback;
			video_Frame.setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {
			// This guard makes repeated calls harmless, for example when both onPause and
			// onCloseWindow hide the view.
			if (mCustomView == null)
				return;

			mCustomView.setVisibility(View.GONE);
			video_Frame.removeView(mCustomView);
			mCustomView = null;
			// The WebView is notified only after the view has been detached from the frame.
			mCustomViewCallback.onCustomViewHidden();
			webViewForCustomPage.setVisibility(View.VISIBLE);

		}

		@Override
		public View getVideoLoadingProgressView() {

			// Built lazily on the first request, then the same layout is returned every time.
			if (mVideoProgressView == null) {
				LinearLayout linlay = new LinearLayout(CustomPage.this);

				ProgressBar progress = new ProgressBar(CustomPage.this);

				linlay.addView(progress);

				mVideoProgressView = linlay;
			}

			return mVideoProgressView;
		}

		@Override
		public void onProgressChanged(WebView webView, int progress) {
			// WebView reports 0–100 and the window progress feature uses 0–10000, so the value is
			// scaled by 100; 50 becomes 5000.
			CustomPage.this.getWindow()
					.setFeatureInt(Window.FEATURE_PROGRESS, progress * 100);

		}

		/**
		 * Console output from the page is dropped.
		 */
		@Override
		public void onConsoleMessage(String message, int lineNumber,
				String sourceID) {
		}

		@Override
		public void onCloseWindow(WebView window) {
			// Closing the window takes the same path as a normal hide, so the WebView becomes
			// visible again.
			mWebChromeClient.onHideCustomView();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The custom view is removed first, so the pause does not leave video attached to the
		// frame.
		mWebChromeClient.onHideCustomView();
		// pauseTimers is process-wide and affects every WebView, which is why onResume resumes
		// them.
		webViewForCustomPage.pauseTimers();

		// Call WebView onPause()
		try {
			// Reflective call to WebView.onPause; each reflection failure is swallowed, so only
			// the timer pause takes effect then.
			Class.forName("android.webkit.WebView")
					.getMethod("onPause", (Class[]) null)
					.invoke(webViewForCustomPage, (Object[]) null);
		} catch (ClassNotFoundException cnfe) {

		} catch (NoSuchMethodException nsme) {

		} catch (InvocationTargetException ite) {

		} catch (IllegalAccessException iae) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		webViewForCustomPage.resumeTimers();

		// Call WebView onResume()
		try {
			// Mirrors onPause: WebView.onResume is invoked reflectively, and failures are ignored.
			Class.forName("android.webkit.WebView")
					.getMethod("onResume", (Class[]) null)
					.invoke(webViewForCustomPage, (Object[]) null);
		} catch (ClassNotFoundException cnfe) {

		} catch (NoSuchMethodException nsme) {

		} catch (InvocationTargetException ite) {

		} catch (IllegalAccessException iae) {

		}
	}
}
