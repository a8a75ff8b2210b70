/*
 * Stand-in for the ad service's view (not rebuilt here): it inflates from a layout, keeps its app id
 * and shows no ad.
 */
package com.inmobi.androidsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IMAdView extends View {

	private String appId;

	public IMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
