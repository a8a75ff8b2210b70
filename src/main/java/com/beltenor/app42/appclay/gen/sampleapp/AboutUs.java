/*
 * Shows the About Us page by loading HTML from the shared app JSON into a WebView under a themed
 * header, and shows or hides the ad strip. MyWebClient keeps link navigation inside the WebView
 * and hides the spinner when a page finishes. MyWebChromeClient swaps the WebView for a
 * full-screen custom view in the main_content frame and back. onCreate must run first, because the
 * lifecycle methods use the WebView and the chrome client it creates.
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

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUs extends Activity {

	ProgressBar progressBar;
	private WebView webViewForAboutUs;
	private String htmlContentForAboutUs;
	private MyWebChromeClient mWebChromeClient = null;
	private String colorString;
	JSONObject jsonObject;
	GlobalVar globalVar;
	FrameLayout video_Frame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application object is cast to GlobalVar, which holds the parsed app JSON and the
		// theme string used for the header.
		globalVar = (GlobalVar) getApplicationContext();
		jsonObject = globalVar.getIndexJsonDataOfApp();
		colorString = globalVar.getThemeOfApp();
		System.out.println("color string" + colorString) ;

		try {
			// Reads aboutUs.content. On a JSONException the trace is printed and
			// htmlContentForAboutUs stays null, and that null value is what the WebView later
			// receives.
			htmlContentForAboutUs = jsonObject.getJSONObject("aboutUs")
					.getString("content");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		setContentView(R.layout.webview);
		// This call must follow setContentView, since buildAdView looks up views in this layout.
		buildAdView();
		TextView header = (TextView) findViewById(R.id.page_header);
		AppContext.setHeaderTheme(header, colorString, "About Us");
		webViewForAboutUs = (WebView) findViewById(R.id.webView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webViewForAboutUs.setWebViewClient(new MyWebClient());
		video_Frame = (FrameLayout) findViewById(R.id.main_content);
		WebSettings webSettings = webViewForAboutUs.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		mWebChromeClient = new MyWebChromeClient();
		webViewForAboutUs.setWebChromeClient(mWebChromeClient);
		// A null base URL and history URL load the string directly as UTF-8 HTML.
		webViewForAboutUs.loadDataWithBaseURL(null, htmlContentForAboutUs,
				"text/html", "UTF-8", null);
	}
	
	
	private void buildAdView() {
		// A positive Utils.refreshTime turns ads on and stores this page's ad view in the shared
		// static Utils.mIMAdView. Zero or less hides the whole ad layout.
		if (Utils.refreshTime > 0) {
			Utils.mIMAdView = (IMAdView) findViewById(R.id.imAdview);
			Utils.mIMAdView.setAppId("YOUR_INMOBI_APP_ID");
		} else {
			LinearLayout addLayout = (LinearLayout) findViewById(R.id.addlayout);
			addLayout.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any full-screen custom view is closed before pausing, so it is not left attached to
		// video_Frame.
		mWebChromeClient.onHideCustomView();
		// pauseTimers affects every WebView in the process, so onResume must call resumeTimers to
		// undo it.
		webViewForAboutUs.pauseTimers();

		// Calls WebView.onPause() through reflection
		try {
			// Every reflection failure is caught and ignored, which leaves pauseTimers as the only
			// pause step in that case.
			Class.forName("android.webkit.WebView")
					.getMethod("onPause", (Class[]) null)
					.invoke(webViewForAboutUs, (Object[]) null);
		} catch (ClassNotFoundException cnfe) {

		} catch (NoSuchMethodException nsme) {

		} catch (InvocationTargetException ite) {

		} catch (IllegalAccessException iae) {

		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected void onResume() {
		super.onResume();

		webViewForAboutUs.resumeTimers();

		// Calls WebView.onResume() through reflection
		try {
			Class.forName("android.webkit.WebView")
					.getMethod("onResume", (Class[]) null)
					.invoke(webViewForAboutUs, (Object[]) null);
		} catch (ClassNotFoundException cnfe) {

		} catch (NoSuchMethodException nsme) {

		} catch (InvocationTargetException ite) {

		} catch (IllegalAccessException iae) {

		}

	}

	private class MyWebChromeClient extends WebChromeClient {

		private View mCustomView = null;
		private View mVideoProgressView;
		private CustomViewCallback mCustomViewCallback;

		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);
			return true;
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {

			webViewForAboutUs.setVisibility(View.GONE);
			// Only one custom view is held at a time. A second request is told through its own
			// callback that it is already hidden.
			if (mCustomView != null) {

				callback.onCustomViewHidden();
			} else {

				video_Frame.addView(view);
				mCustomView = view;
				mCustomViewCallback = callback;
				video_Frame.setVisibility(View.VISIBLE);

			}
		}

		@Override
		public void onHideCustomView() {

			if (mCustomView != null) {

				mCustomView.setVisibility(View.GONE);
				video_Frame.removeView(mCustomView);
				mCustomView = null;
				// The stored callback tells the WebView that the custom view is gone, and then the
				// WebView is shown again.
				mCustomViewCallback.onCustomViewHidden();
				webViewForAboutUs.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public View getVideoLoadingProgressView() {

			if (mVideoProgressView == null) {

				LinearLayout linlay = new LinearLayout(AboutUs.this);
				ProgressBar progress = new ProgressBar(AboutUs.this);
				linlay.addView(progress);
				mVideoProgressView = linlay;
			}
			return mVideoProgressView;
		}

		@Override
		public void onConsoleMessage(String message, int lineNumber,
				String sourceID) {

		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// newProgress runs from 0 to 100 and the window progress feature runs from 0 to 10000,
			// so a value of 50 becomes 5000.
			AboutUs.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
					newProgress * 100);
		}

		@Override
		public void onCloseWindow(WebView window) {

			mWebChromeClient.onHideCustomView();
		}

	}

	public class MyWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every link inside this WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The spinner is hidden once the first page finishes and is never shown again.
			progressBar.setVisibility(View.GONE);
		}
	}
}
