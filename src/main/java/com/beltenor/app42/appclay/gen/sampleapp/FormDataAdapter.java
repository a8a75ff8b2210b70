/*
 * Turns a form description held in the application's shared index JSON into one Android view per
 * field, serves those views to a list, checks them and sends entered data to App42 storage. The
 * constructor reads and parses the form, then createViews builds the views in field order and tags
 * each with whether it is required and what kind of input it is. getView hands back those same
 * prebuilt views by position, and isViewInputValid reads the type tag to decide how to check one.
 * submitFormData stores a JSON document on a background thread and reports the outcome to the
 * owning FormDataActivity on the thread that called it.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;
import com.beltenor.app42.paas.sdk.android.ServiceAPI;
import com.beltenor.app42.paas.sdk.android.storage.StorageService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormDataAdapter extends BaseAdapter {

	/**
	 * One view per entry of dataItemArray, in the same order, so position p in getView is field p
	 * of the form.
	 */
	private ArrayList<View> fieldViews = new ArrayList<View>();
	private ServiceAPI api;
	private StorageService storageApp42Service;
	
	/**
	 * Starts empty, so getCount returns 0 when the form JSON is missing or fails to parse before
	 * the fields array is read.
	 */
	private JSONArray dataItemArray = new JSONArray();
	private Context context;
	GlobalVar globalObj;
	
	public FormDataAdapter(Context parent) {
		this.context = parent;
		
		// The application object must be a GlobalVar, or this cast throws ClassCastException.
		globalObj = (GlobalVar)context.getApplicationContext();
		
		api = new ServiceAPI("YOUR_API_KEY", "YOUR_SECRET_KEY");
		storageApp42Service = api.buildStorageService();
		
		JSONObject indexJsonDataOfApp = globalObj.getIndexJsonDataOfApp();
		String str;
		try {
			// "formJson" holds a JSON string, not a nested object, so it is parsed a second time.
			// Any JSONException stops building, and the form keeps only the fields built before it.
			str = indexJsonDataOfApp.getString("formJson");
			JSONObject formObject = new JSONObject(str);
			// The values are not kept; these reads only make "name" and "description" required,
			// since a missing key throws and no fields are built.
			formObject.getString("name");
			formObject.getString("description");
			dataItemArray = formObject.getJSONArray("fields");
			createViews();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on each field's "type" string. Every branch, including the fallback for unknown
	 * types, leaves REQUIRED_TAG_KEY and TYPE_TAG_KEY set, which isViewInputValid depends on.
	 * Calling it again replaces fieldViews with a new list.
	 */
	private void createViews() throws JSONException {
		
		fieldViews = new ArrayList<View>();			//List of views for the components.
		
		for(int i=0;i<dataItemArray.length();i++){
			
			JSONObject itemJSON= dataItemArray.getJSONObject(i);
			String type = itemJSON.getString("type");
			
			View view = null;
			
			if(type.equals("text")){
				view = getTextFieldView(itemJSON);
			}else if(type.equals("radio")){
				view = getRadioGroupView(itemJSON);
			}else if(type.equals("checkbox")){
				view = getCheckBoxGroupView(itemJSON);
			}else if(type.equals("textarea")){
				view = getTextAreaView(itemJSON);
			}else if(type.equals("select")){    // Drop Down
				view = getDropDownBoxView(itemJSON);
			}else{
				System.err.println("WTF?");
				// An empty view keeps position i at field i; its unknown type leaves it out of the data.
				view = new View(context);
				view.setTag(R.id.REQUIRED_TAG_KEY, false);
				view.setTag(R.id.TYPE_TAG_KEY, type);
			}
			
			// Tapping a row moves focus to it even in touch mode; requestFocusFromTouch comes
			// before the plain requestFocus.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.requestFocusFromTouch();
					v.requestFocus();
				}
			});
			
			fieldViews.add(view);
		}
	}
	
	/**
	 * Returns the adapter's own list rather than a copy, so changes made by the caller show up in
	 * getView.
	 */
	public ArrayList<View> getCreatedViews(){
		return fieldViews;
	}
	
	/**
	 * The no-argument Handler binds to the calling thread's Looper, so this must be called from a
	 * thread that has one, normally the UI thread. context must be a FormDataActivity, or the
	 * posted callback throws ClassCastException.
	 */
	public void submitFormData(final JSONObject data, final String collectionName) {
		
		final Handler callerThreadHandler =new Handler();
		Thread thread = new Thread(){
			public void run() {
				// Any exception from the insert, not only a storage error, is reported as a failed
				// submit.
				try
				{
					// Every submission goes to the "AppClay" database, and the caller chooses the
					// collection.
					storageApp42Service.insertJSONDocument("AppClay", collectionName, data.toString());
					callerThreadHandler.post(new Runnable() {
						@Override
						public void run() {
							((FormDataActivity)context).onSubmitFormData(true);
						}
					});
				}catch(Exception ex)
				{
					callerThreadHandler.post(new Runnable() {
						@Override
						public void run() {
							((FormDataActivity)context).onSubmitFormData(false);
						}
					});
				}
			}
		};
		thread.start();
	}

	/* BaseAdapter Methods */
	@Override
	public int getCount() {
		// The count comes from the parsed field array rather than from fieldViews.
		return dataItemArray.length();
	}

	/**
	 * Returns "" when the index has no object or the field has no "title"; the exception is only
	 * printed.
	 */
	public String getItemTitle(int index) {
		String str="";
		try {
			JSONObject itemJSON = dataItemArray.getJSONObject(index);
			str=itemJSON.getString("title");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * For choices [{"choice":"Yes"},{"choice":"No"}], a choiceIndex of 1 returns "No". An index
	 * out of range makes getJSONObject throw, and the method returns "".
	 */
	public String getChoiceName(int itemIndex,int choiceIndex){
		String str="";
		try {
			JSONObject jsonObj = dataItemArray.getJSONObject(itemIndex);
			JSONArray choiceArray = jsonObj.getJSONArray("choices");
			JSONObject choiceObject = choiceArray.getJSONObject(choiceIndex);
			str = choiceObject.getString("choice");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return str;
	}
	
	@Override
	public Object getItem(int index) {
		Object obj=null;
		try {
			// An index out of range returns null after the stack trace is printed.
			obj=dataItemArray.get(index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// convertView is ignored and the same prebuilt view is returned each time, so text the
		// user typed stays with its field while the list scrolls.
		View view = fieldViews.get(pos);
		return view;
	}

	
	/*-------------------Code For Text Field--------------------------*/ 
	private View getTextFieldView(JSONObject itemJSON) throws JSONException {
		
		View convertView = null;
		
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = vi.inflate(R.layout.text_field, null);
		
		String title = itemJSON.getString("title");
		// Only the exact string "true" marks a field required, so "True" or "1" count as optional.
		// A missing key throws and stops the form build.
		String is_required = itemJSON.getString("is_required");
		
		
		// A required field shows "*" after its title, so "Name" becomes "Name*".
		if(is_required.equals("true")){
			((TextView) convertView.findViewById(R.id.title)).setText(title+"*");
			convertView.setTag(R.id.REQUIRED_TAG_KEY, true);
		}else{
			((TextView) convertView.findViewById(R.id.title)).setText(title);
			convertView.setTag(R.id.REQUIRED_TAG_KEY, false);
		}
		
		// isViewInputValid checks for this exact tag string.
		convertView.setTag(R.id.TYPE_TAG_KEY, "TextField");
		
		return convertView;
	}
	
	
	private View getTextAreaView(JSONObject itemJSON) throws JSONException {

		View convertView = null;
		
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = vi.inflate(R.layout.text_area, null);
		
		String title = itemJSON.getString("title");
		String is_required = itemJSON.getString("is_required");
		
		((TextView) convertView.findViewById(R.id.title)).setText(title);
		if(is_required.equals("true")){
			((TextView) convertView.findViewById(R.id.title)).setText(title+"*");
			convertView.setTag(R.id.REQUIRED_TAG_KEY, true);
		}else{
			((TextView) convertView.findViewById(R.id.title)).setText(title);
			convertView.setTag(R.id.REQUIRED_TAG_KEY, false);
		}
		
		convertView.setTag(R.id.TYPE_TAG_KEY, "TextArea");
		
		return convertView;
	}
	
	
	/*-------------------Code For Check Box--------------------------*/ 
	private View getCheckBoxGroupView(JSONObject itemJSON) throws JSONException {
		
		View convertView = null;
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = vi.inflate(R.layout.check_box_group, null);
		
		String title = itemJSON.getString("title");
		String is_required = itemJSON.getString("is_required");
		
		if(is_required.equals("true")){
			((TextView) convertView.findViewById(R.id.title)).setText(title+"*");
			convertView.setTag(R.id.REQUIRED_TAG_KEY, true);
		}else{
			((TextView) convertView.findViewById(R.id.title)).setText(title);
			convertView.setTag(R.id.REQUIRED_TAG_KEY, false);
		}
		
		convertView.setTag(R.id.TYPE_TAG_KEY, "CheckBoxGroup");
		
		// Each choice's "choice" text becomes a CheckBox added after the title inside the inflated
		// root, which must be a LinearLayout for the cast to work.
		for(int i=0;i< itemJSON.getJSONArray("choices").length();i++){
			String label = itemJSON.getJSONArray("choices").getJSONObject(i).getString("choice");
			CheckBox checkBox = new CheckBox(context);
			checkBox.setText(label);
			checkBox.setTextColor(Color.BLACK);
			((LinearLayout) convertView).addView(checkBox);
		}
		
		return convertView;
	}
	
	// Checks that a text field or text area is not blank and that a check box group has a checked box.
	public boolean isViewInputValid(View viewToCheck){
		
		EditText et;
		String text;
		
		// Every view from createViews has a type tag, so getTag is non-null for them. A view
		// without one would make this equals call throw NullPointerException.
		if(viewToCheck.getTag(R.id.TYPE_TAG_KEY).equals("TextField")){
			et = (EditText)viewToCheck.findViewById(R.id.edit_text);
			text = et.getText().toString().trim();
			if(text.equalsIgnoreCase("")){
				return false;
			}
		}else if(viewToCheck.getTag(R.id.TYPE_TAG_KEY).equals("TextArea")){
			et = (EditText)viewToCheck.findViewById(R.id.edit_text);
			text = et.getText().toString().trim();
			if(text.equalsIgnoreCase("")){
				return false;
			}
		}else if(viewToCheck.getTag(R.id.TYPE_TAG_KEY).equals("CheckBoxGroup")){
			ViewGroup group = (ViewGroup) viewToCheck;
			int childcount = group.getChildCount();
			for(int i=0;i<childcount;i++){
				View v = group.getChildAt(i);
				// The simple class name must be exactly "CheckBox", so the title TextView is
				// skipped, and so would be any CheckBox subclass.
				if(v.getClass().getSimpleName().equals("CheckBox")){
					CheckBox cb = (CheckBox)v;
					if(cb.isChecked()){
						return true;
					}
				}
			}
			return false;
		}else{
			// Radio groups, drop-downs and unknown field types end up here and count as valid.
			System.err.println("INVALID TAG " + viewToCheck.getTag(R.id.TYPE_TAG_KEY));
		}
		
		return true;    // By default we will always return true.
	}
	
	
	
	
	/*-------------------Code For Radio Button-------------------------*/ 
	
	private View getRadioGroupView(JSONObject itemJSON) throws JSONException {

		View convertView = null;
		
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = vi.inflate(R.layout.radio_group, null);
	
		String title = itemJSON.getString("title");
		
		((TextView) convertView.findViewById(R.id.title)).setText(title);
		
		// Radio groups are always tagged as not required; makeRadioButtons checks the first
		// choice, so a selection exists from the start.
		convertView.setTag(R.id.REQUIRED_TAG_KEY, false);
		convertView.setTag(R.id.TYPE_TAG_KEY, "RadioGroup");
		
		makeRadioButtons(convertView,itemJSON);
		
		return convertView;
	}

	 
	/*---------------------Drop Down Box-----------------------------*/
	
	private View getDropDownBoxView(JSONObject itemJSON) throws JSONException {
		View convertView = null;
		
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = vi.inflate(R.layout.drop_down_box, null);
		
		String title = itemJSON.getString("title");
		((TextView) convertView.findViewById(R.id.title)).setText(title);
		
		List<String> list = new ArrayList<String>();
		
		// The spinner lists the choices in the order they appear in the JSON.
		for(int i=0;i< itemJSON.getJSONArray("choices").length();i++){
			String label = itemJSON.getJSONArray("choices").getJSONObject(i).getString("choice");
			list.add(label);
		}
		  
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list);
		  
		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		// attaching data adapter to spinner
		Spinner spinner = (Spinner)convertView.findViewById(R.id.spinner1);
		spinner.setAdapter(dataAdapter);
		
		// Drop-downs are always tagged as not required, and the spinner always shows one selected
		// entry.
		convertView.setTag(R.id.REQUIRED_TAG_KEY, false);
		convertView.setTag(R.id.TYPE_TAG_KEY, "DropDownGroup");
		
		
		return convertView;
	}


	/**
	 * Each button's id is its choice index, so with three choices the ids are 0, 1 and 2. The
	 * group's checked id can then go straight to getChoiceName as choiceIndex.
	 */
	public void makeRadioButtons(View convertView, JSONObject itemJSON) throws JSONException {

		RadioGroup radiogroup = (RadioGroup) convertView.findViewById(R.id.lineGroup);
		// The variable is typed LinearLayout.LayoutParams but holds RadioGroup.LayoutParams, which
		// extends it.
		LinearLayout.LayoutParams layoutParams =
		             new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.WRAP_CONTENT);
		
		for(int i=0;i<itemJSON.getJSONArray("choices").length();i++){
		
			RadioButton newRadioButton = new RadioButton(context);
			String label = itemJSON.getJSONArray("choices").getJSONObject(i).getString("choice");
			// Only the button setup is inside the try, so a failure on one choice is logged and
			// the loop goes on. JSON errors raised above it still propagate.
			try{
				
				newRadioButton.setText(label);
				newRadioButton.setTextColor(Color.BLACK);
				    if (i==0){
				        newRadioButton.setChecked(true); 
				    }
				    newRadioButton.setId(i);
				    radiogroup.addView(newRadioButton,layoutParams);
			}  
			catch(Exception ex){
				Log.v("error", "is "+ ex.toString());
			}
		}
	
	}
}
