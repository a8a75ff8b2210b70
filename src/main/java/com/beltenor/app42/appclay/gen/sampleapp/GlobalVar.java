/*
 * Application-wide holder for the theme name and index JSON that activities and adapters reach by
 * casting getApplicationContext; both values start null until set.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Application;

import org.json.JSONObject;

public class GlobalVar extends Application{
	private String themeOfApp;
	private JSONObject indexJsonData;
	
	public String getThemeOfApp()
	{
		return themeOfApp;
	}
	
	public void setThemeOfApp(String themeName)
	{
		this.themeOfApp = themeName;
	}
	
	public JSONObject getIndexJsonDataOfApp(){
		return indexJsonData;
	}
	
	public void setIndexJsonDataOfApp(JSONObject jsonObj){
		this.indexJsonData = jsonObj;
	}
}
