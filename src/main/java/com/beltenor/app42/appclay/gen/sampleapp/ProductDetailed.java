/*
 * Shows one product with its name in the themed header, an optional image, and HTML content in a
 * WebView. All three come from the launching intent's extras productName, imageUrl and content.
 * The WebView runs JavaScript, keeps link navigation inside itself, and hides the page progress
 * bar when a page finishes. Its chrome client moves full-screen video views into a separate frame
 * and back, and reports load progress to the window's progress feature. onPause and onResume pause
 * and resume the WebView's timers and call its onPause and onResume through reflection, hiding any
 * full-screen view first on pause.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import java.lang.reflect.InvocationTargetException;

public class ProductDetailed extends Activity{
	
	private GlobalVar globalVar;
	private String content;
	private ImageView imageViewForHomePageImage;
	private WebView webViewForText;
	FrameLayout video_Frame;
	ProgressBar progressBar;
	private String imageUrl;
	Drawable drawableForImage;	
	/**
	 * Kept in a field so onPause and onCloseWindow can hide a full-screen video view.
	 */
	private MyWebChromeClient mWebChromeClient = null;
    
	//theme color 
//	a  -> black
//	b  -> blue
//	c  -> gray
//	d  -> white
//	e  -> yellow
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
          
            super.onCreate(savedInstanceState);
            // Window features must be requested before setContentView; this one enables the window
            // progress bar that onProgressChanged drives.
            requestWindowFeature(Window.FEATURE_PROGRESS);
            globalVar = (GlobalVar) getApplicationContext();
            
          // for getting the theme of the app
       		
     		String colorString = globalVar.getThemeOfApp();
           
    		//for getting base url from config file
       		
    		Config config = new Config();    
    		System.out.println("base url = " + config.getBaseURL());
     		    		   		
            setContentView(R.layout.home);
            buildAdView();
            
            ImageView navigationImageView = (ImageView) findViewById(R.id.imageViewForNavigationBackground);
			TextView textViewForProductName = (TextView) findViewById(R.id.appNameTextView);  
			
			Intent photoAlbumIntent =  getIntent();
            Bundle bundle = photoAlbumIntent.getExtras();
            // productName is read directly, while content and imageUrl are read below inside a
            // try, so a failure there leaves them null.
            String selectedProductName = bundle.getString("productName");
            textViewForProductName.setText(selectedProductName);
		
            System.out.println("color string"+colorString);
            
            if (colorString.equalsIgnoreCase("a")) {
	            System.out.println("color string a found");
	    		textViewForProductName.setTextColor(Color.WHITE);
	         	
	    		navigationImageView.setBackgroundResource(R.drawable.black);
	            } else if (colorString.equalsIgnoreCase("b")) {
	            	textViewForProductName.setTextColor(Color.WHITE);
	        	
	            	navigationImageView.setBackgroundResource(R.drawable.blue);
	            } else if (colorString.equalsIgnoreCase("c")) {
	            	textViewForProductName.setTextColor(Color.BLACK );
	            	navigationImageView.setBackgroundResource(R.drawable.gray);
	            }
	            else if (colorString.equalsIgnoreCase("d")) {
	            	textViewForProductName.setTextColor(Color.BLACK );
	            	navigationImageView.setBackgroundResource(R.drawable.white);
	            }
	            else if (colorString.equalsIgnoreCase("e")) {
	            	textViewForProductName.setTextColor(Color.BLACK );
	            	navigationImageView.setBackgroundResource(R.drawable.yellow);
	            }
            
            int menuHeight =44;
        	// Converts the 44dp header height to pixels for the screen density, e.g. 66px at
        	// density 1.5.
        	int menuHeightInPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,menuHeight, getResources().getDisplayMetrics());
        	RelativeLayout.LayoutParams layoutparamsForMenuNavigation = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT , menuHeightInPx);
        		
        	navigationImageView.setLayoutParams(layoutparamsForMenuNavigation);
                		
			// Starts as null so a failed read below leaves no image to load.
			imageUrl=null;
			try{
				content = bundle.getString("content");
				imageUrl = bundle.getString("imageUrl");
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
			imageViewForHomePageImage = (ImageView) findViewById(R.id.imageViewForHomePageImage);
			webViewForText = (WebView) findViewById(R.id.webViewForHomePage);
		
   		 	progressBar = (ProgressBar) findViewById(R.id.progressBar1);
   		 	
   		 	video_Frame = (FrameLayout) findViewById(R.id.main_content);
   		 	
   		 	WebSettings webSettings = webViewForText.getSettings();
       		// JavaScript is on for the content, while file access is off so the page cannot load
       		// local files through file URLs.
       		webSettings.setAllowFileAccess(false);
       		webSettings.setJavaScriptEnabled(true);

       		webViewForText.setWebViewClient(new MyWebClient());
       		mWebChromeClient = new MyWebChromeClient();
       		webViewForText.setWebChromeClient(mWebChromeClient);           
       		// With a null base URL the HTML is loaded as UTF-8 data, and relative links in it have
       		// no base to resolve against.
       		webViewForText.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            setLayoutAfterLoading();
	}
	/**
	 * Same banner logic as other screens, except the ad view also gets a default background image
	 * before its id is set.
	 */
	private void buildAdView() {
				
				if(Utils.refreshTime > 0){
					Utils.mIMAdView = (IMAdView) findViewById(R.id.imAdview);
					Utils.mIMAdView.setBackgroundResource(R.drawable.defaultad2);
				    Utils.mIMAdView.setAppId("YOUR_INMOBI_APP_ID");
				    
				    }else{
					((LinearLayout)findViewById(R.id.addlayout)).setVisibility(View.GONE) ;
						
					}
			
	}     
	                 
       //method for setting layout after loading data      
       private void setLayoutAfterLoading(){
    	   
        	// Loads the content and then either fetches the image from imageUrl through Utils or
        	// hides the image view when the URL is null or empty.
        	webViewForText.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                   	    	        	  
        	if(imageUrl != null && !imageUrl.equalsIgnoreCase(""))
        	{
        		Utils.loadImageFromUrl(imageViewForHomePageImage,imageUrl);
        	}
        	else
        	{
        		imageViewForHomePageImage.setVisibility(View.GONE);
        	}
        	
        }

	@Override
	protected void onStop() {
		
		super.onStop();
		
	}
	/**
	 * Keeps every link inside this WebView and hides the page progress bar once any page finishes
	 * loading.
	 */
	public class MyWebClient extends WebViewClient {

           public void onPageStarted(WebView view, String url, Bitmap favicon) {
                   super.onPageStarted(view, url, favicon);

           }

           @Override
           public boolean shouldOverrideUrlLoading(WebView view, String url) {

                   // Loading the URL here and returning true makes this WebView, not an external
                   // browser, handle the link.
                   view.loadUrl(url);
                   return true;

           }

           public void onPageFinished(WebView view, String url) {

                   super.onPageFinished(view, url);

                   progressBar.setVisibility(View.GONE);

           }

   }

	/**
	 * Swaps the WebView for video_Frame while a full-screen view such as a video is shown, holds
	 * at most one such view at a time, and feeds load progress to the window.
	 */
	private class MyWebChromeClient extends WebChromeClient {
        /**
         * Null while no full-screen view is shown; the show and hide methods both test it.
         */
        private View mCustomView = null;
        /**
         * Saved so the WebView can be told when the full-screen view is dismissed.
         */
        private CustomViewCallback mCustomViewCallback;

        public boolean shouldOverrideUrlLoading(WebView view,String url) {

			   view.loadUrl(url);

			   return true;

		   }

        @Override
        public void onShowCustomView(View view,CustomViewCallback callback) {
        
           // The WebView is hidden even when the new view is declined below.
           webViewForText.setVisibility(android.view.View.GONE);
           
            // A view is already shown, so the new one is declined by reporting it hidden at once.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            video_Frame.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            video_Frame.setVisibility(android.view.View.VISIBLE);

        }

        @Override
        public void onHideCustomView() { 
            
            // Returns at once when nothing is shown, which lets onPause and onCloseWindow call
            // this unconditionally.
            if (mCustomView == null)
                return;
            
            mCustomView.setVisibility(View.GONE);
            video_Frame.removeView(mCustomView);
            mCustomView = null;
            // Tells the WebView the full-screen view is gone, then shows the page again.
            mCustomViewCallback.onCustomViewHidden();
            webViewForText.setVisibility(android.view.View.VISIBLE);
        }

        // progress view shown while a video is loading
        private View mVideoProgressView;

        @Override
        public View getVideoLoadingProgressView() { 
            // Built on the first call and reused afterwards.
            if (mVideoProgressView == null) {
                LinearLayout linlay = new LinearLayout(ProductDetailed.this);
                ProgressBar progress = new ProgressBar(ProductDetailed.this);
                linlay.addView(progress);
                mVideoProgressView = linlay;
            }
            return mVideoProgressView;
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        }

        // used to set progress bar on page while loading
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The window progress scale runs 0 to 10000 while WebView reports 0 to 100, so 45
            // becomes 4500 and 100 fills the bar.
            ProductDetailed.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                    newProgress * 100);
        }

        @Override
        public void onCloseWindow(WebView window)  {
        	// A window closed by script also ends full-screen mode.
        	mWebChromeClient.onHideCustomView() ;
        }

}
	@Override
	protected void onPause() {
		super.onPause();
		
		// Leaves full-screen video before the WebView is paused.
		mWebChromeClient.onHideCustomView();
		
		// pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
		// process, not only this one; onResume resumes them.
		webViewForText.pauseTimers();
		
        try {
            // WebView.onPause is called through reflection; if it cannot be found or the call
            // fails, the exception is ignored and pausing goes on.
            Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(webViewForText, (Object[]) null);
        } catch(ClassNotFoundException cnfe) {
        } catch(NoSuchMethodException nsme) {
        } catch(InvocationTargetException ite) {
        } catch (IllegalAccessException iae) {
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		 webViewForText.resumeTimers();

	        try {
	            // Same reflective pattern for WebView.onResume, with any failure ignored.
	            Class.forName("android.webkit.WebView").getMethod("onResume", (Class[]) null).invoke(webViewForText, (Object[]) null);
	        } catch(ClassNotFoundException cnfe) {
	        } catch(NoSuchMethodException nsme) {
	        } catch(InvocationTargetException ite) {
	        } catch (IllegalAccessException iae) {
	        }
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}


}
