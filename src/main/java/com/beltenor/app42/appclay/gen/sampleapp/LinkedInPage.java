/*
 * Activity that shows the user's network status updates as a list of picture, full name and status
 * rows. onCreate sets the layout, sets up or hides the ad banner, applies the theme to the page
 * header, then reads a token and secret from the "linkedIn" object of the shared index JSON. With
 * those it builds a client, loads status updates and copies each update's person fields into four
 * parallel arrays that feed a LazyAdapter. If the token pair cannot be read, it stops before any
 * request and the list stays empty.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.LinkedInApiClientFactory;
import com.google.code.linkedinapi.client.enumeration.NetworkUpdateType;
import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Network;
import com.google.code.linkedinapi.schema.Update;
import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import java.util.EnumSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkedInPage extends Activity  {
    private JSONObject jsonObj;
	private GlobalVar globalObj;
    private ListView listView;
    private LazyAdapter lazyAdapter;
    
    private String[] arrayOfImages;
    private String[] arrayOfFirstName;
    private String[] arrayOfLastName;
    private String[] arrayOfStatus;

	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_item1);
        
        buildAdView();
        
        globalObj = (GlobalVar) getApplicationContext();
		// If the index JSON was never set this is null, and the getJSONObject call below throws
		// NullPointerException, which the JSONException handler does not catch.
		jsonObj = globalObj.getIndexJsonDataOfApp();
		
		String colorString = globalObj.getThemeOfApp();
		TextView tv = (TextView)findViewById(R.id.page_header);
		// The header text is always "LinkedIn", styled by the theme name kept in GlobalVar.
		AppContext.setHeaderTheme(tv, colorString,"LinkedIn");
		
        LinkedInApiClientFactory factory = LinkedInApiClientFactory.newInstance("YOUR_LINKEDIN_CONSUMER_KEY", "YOUR_LINKEDIN_CONSUMER_SECRET");
        
        String accessToken = null;
        String accessTokenSecret = null;
        // If "linkedIn" or either key is missing, the exception is printed and the page stays
        // empty under its header.
        try {
			JSONObject	linkedJsonObj = jsonObj.getJSONObject("linkedIn");
			accessToken = linkedJsonObj.getString("token");
			accessTokenSecret = linkedJsonObj.getString("tokenSecret");
		} catch (JSONException e) {
			e.printStackTrace();
			// The layout and header are already in place, so the page shows with an empty list.
			return;
		}
     
        LinkedInApiClient client = factory.createLinkedInApiClient(new LinkedInAccessToken(accessToken, accessTokenSecret));
        // basic profile info
        client.getProfileForCurrentUser(EnumSet.of(ProfileField.ID));
        
        Network updates = client.getNetworkUpdates(EnumSet.of(NetworkUpdateType.STATUS_UPDATE));
        
        List<Update> listOfUpdates = updates.getUpdates().getUpdateList();
        
        // The arrays are sized to the update count, so index i holds update i's fields; with no
        // updates the list is empty.
        arrayOfImages = new String[listOfUpdates.size()];
 	    arrayOfFirstName = new String[listOfUpdates.size()];
 	    arrayOfLastName = new String[listOfUpdates.size()];
 	    arrayOfStatus = new String[listOfUpdates.size()];
 	    
 	    int i=0;
        for(Update update : listOfUpdates)
        {
       	 	// A null picture URL makes LazyAdapter show the default icon for that row.
       	 	arrayOfImages[i] = update.getUpdateContent().getPerson().getPictureUrl();
       	 	arrayOfFirstName[i] = update.getUpdateContent().getPerson().getFirstName();
       	 	arrayOfLastName[i] = update.getUpdateContent().getPerson().getLastName();
       	 	arrayOfStatus[i] = update.getUpdateContent().getPerson().getCurrentStatus();
       	 i++;
        }
       
   	 	lazyAdapter = new LazyAdapter( LinkedInPage.this, arrayOfImages, arrayOfFirstName,arrayOfLastName, arrayOfStatus);
   	 	
   	 	listView = (ListView)findViewById(R.id.list); 
   	 	listView.setAdapter(lazyAdapter);       
    }
	private void buildAdView() {
		// A positive refresh time turns the banner on; otherwise the container holding it is
		// hidden with GONE, so it takes no space.
		if(Utils.refreshTime>0)
		{
		// The banner is kept in a static Utils field, so it is shared beyond this activity
		// instance.
		Utils.mIMAdView = (IMAdView)this.findViewById(R.id.imAdview);
		Utils.mIMAdView.setBackgroundResource(R.drawable.defaultad3);
		Utils.mIMAdView.setAppId("YOUR_INMOBI_APP_ID");
		}
		else
		{
			LinearLayout layout=(LinearLayout)findViewById(R.id.addlayout);
			layout.setVisibility(View.GONE);
		}
	}
}
