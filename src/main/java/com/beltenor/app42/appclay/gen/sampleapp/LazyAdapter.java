/*
 * List adapter that shows one row per entry of four parallel arrays: picture URL, first name, last
 * name and status. Rows are inflated from a layout and reuse their child views through a
 * ViewHolder stored as the row tag. Pictures are handed to an ImageLoader built from the
 * application context, and rows without a URL show the app icon.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

public class LazyAdapter extends BaseAdapter {
    
    private Activity activity;
    private String[] dataForImage;
    private String[] dataForFirstName;
    private String[] dataForLastName;
    private String[] dataForStatus;
	int i = 0;
	String AppType;
    /**
     * Static, so each new adapter overwrites the inflater shared by all instances.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    
    public LazyAdapter(Activity a, String[] images,String[] firstname_data, String[] lastname_data, String[] status_data) {
        activity = a;
        dataForImage=images;
        dataForFirstName=firstname_data;
        dataForLastName=lastname_data;
        dataForStatus=status_data;
        
         
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        // The image array sets the row count, so the name and status arrays must be at least as
        // long, or indexing them throws.
        return dataForImage.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public static class ViewHolder {
    	public TextView text1;	//To display name titles.
    	public TextView text2;	//To display text data regarding the title.
    	public ImageView image;
 	}
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        ViewHolder holder;
        
        // A new row is inflated only when the list offers none to recycle; otherwise the holder
        // saved in its tag gives the child views without further lookups.
        if(convertView == null){
            vi = inflater.inflate(R.layout.custom_row_view, null);
            
	  		holder = new ViewHolder();
	  		holder.text1 = (TextView) vi.findViewById(R.id.nameTextView);
	  		holder.text2 = (TextView) vi.findViewById(R.id.statusTextView);
	  		holder.image = (ImageView) vi.findViewById(R.id.icon);
	  		holder.text2.setClickable(false);
	  		vi.setTag(holder);
		}
    	else{
    		holder = (ViewHolder)vi.getTag();
		}
        
        // Shows "First Last" joined by one space; a null part appears as the text "null".
        holder.text1.setText(dataForFirstName[position]+" "+dataForLastName[position]);
        holder.text2.setText(" "+dataForStatus[position]);
        if(dataForImage[position] != null)
        {
   		 // The row's ImageView is tagged with the URL it is meant to show before loading starts.
   		 holder.image.setTag(dataForImage[position]);
   		 imageLoader.DisplayImage(dataForImage[position], activity, holder.image);
        }else {
	    		// Setting the default icon here means a recycled row does not keep the previous
	    		// row's picture.
	    		holder.image.setImageResource(R.drawable.icon);
	    	}
        return vi;
    }
}
