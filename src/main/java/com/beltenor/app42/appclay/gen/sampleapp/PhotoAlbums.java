/*
 * Lists the names of the app's photo albums and opens the chosen one. onCreate reads the names
 * from the "albums" array in the index JSON held by the global application object, themes the
 * header, and hands the names to a list adapter. Tapping a row starts the Photo activity with that
 * album's name as the albumName extra.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAlbums extends Activity{
	ListView list;
	AdapterForListOfProjects adapter;
	String [] arrayForListOfAlbums;
	JSONObject globalJsonObject;
	TextView text;
	private GlobalVar globalVar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
            super.onCreate(savedInstanceState);
            globalVar = (GlobalVar) getApplicationContext();
           	
            globalVar.getThemeOfApp();
		    globalJsonObject = globalVar.getIndexJsonDataOfApp();	    
		    
		    try {
				// If the index JSON has no albums array, the exception is printed and the name
				// array stays null. If an entry lacks a name, that entry and all later ones stay
				// null.
				JSONArray jsonArrayForAlbum = globalJsonObject.getJSONArray("albums");
				
				arrayForListOfAlbums = new String[jsonArrayForAlbum.length()];
				
				for(int i=0; i<jsonArrayForAlbum.length(); i++)
				{
					JSONObject jsonObjectForAlbums = jsonArrayForAlbum.getJSONObject(i);
					arrayForListOfAlbums[i] = jsonObjectForAlbums.getString("name");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
            setContentView(R.layout.list_item1);
             
            buildAdView();
            
             String colorString = globalVar.getThemeOfApp();
             TextView headerText=(TextView)findViewById(R.id.page_header);
             // The header shows "Gallery", styled by AppContext for the theme code.
             AppContext.setHeaderTheme(headerText,colorString,"Gallery");
            
            ListView listView = (ListView) findViewById(R.id.list);
           
            listView.setBackgroundColor(Color.WHITE);
            // Matching the cache colour hint to the white background keeps rows from darkening
            // while the list scrolls.
            listView.setCacheColorHint(Color.WHITE);
              
             // Getting adapter by passing the album names
            adapter=new AdapterForListOfProjects(this, arrayForListOfAlbums);        
            
            list=(ListView)findViewById(R.id.list);
            list.setAdapter(adapter);
            
            // Click event for single list row
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

 				@Override
 				public void onItemClick(AdapterView<?> parent, View view,
 						int position, long id) {

 					Intent intent = new Intent(PhotoAlbums.this, Photo.class);
 					Log.d("List View Position",""+ position);
 					// position indexes the same array the adapter was built from, so it names the
 					// tapped album.
 					intent.putExtra("albumName", arrayForListOfAlbums[position]);
 					
 					startActivityForResult(intent, 0);
 					
 				}
 			});
		
	}
		
	/**
	 * Shows the ad banner only when Utils.refreshTime is positive, storing it in the shared
	 * Utils.mIMAdView; otherwise the ad container is hidden.
	 */
	private void buildAdView() {
				
				if(Utils.refreshTime > 0){
					Utils.mIMAdView = (IMAdView) findViewById(R.id.imAdview);
				    Utils.mIMAdView.setAppId("YOUR_INMOBI_APP_ID");
				    
				    }else{
					((LinearLayout)findViewById(R.id.addlayout)).setVisibility(View.GONE) ;
						
					}
			
	}

	@Override
	protected void onStop() {
		super.onStop();
		 // Only this field is cleared; the ListView keeps the adapter it was given.
		 adapter = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 adapter = null;
	}

	
}
