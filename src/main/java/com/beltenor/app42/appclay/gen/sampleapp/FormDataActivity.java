/*
 * Activity that shows a form whose field views are built by FormDataAdapter and stacked into
 * form_fields_layout. OnSubmitClicked checks each view tagged as required through the adapter,
 * then saveData collects every field's value into a JSONObject keyed by the field title. Each
 * value is read according to the view's type tag. The data goes to the adapter's submitFormData,
 * and a progress dialog appears. onSubmitFormData closes that dialog and shows the success dialog,
 * whose OK finishes the activity, or the failure dialog.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormDataActivity extends Activity {

	private LinearLayout fieldLayout;
	private FormDataAdapter adapter;
	GlobalVar globalObj;
	private String colorString;

	/**
	 * Ids passed to showDialog and mapped to dialogs in onCreateDialog.
	 */
	private static final int FORM_SUBMITTED_SUCCESS = 0;
	private static final int FORM_SUBMITTED_FAILURE = 1;
	private ProgressDialog submitProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_data);
		buildAdView();
		globalObj = (GlobalVar) getApplicationContext();
		JSONObject jsonObj = globalObj.getIndexJsonDataOfApp();
		fieldLayout = (LinearLayout) findViewById(R.id.form_fields_layout);
		String name = null;
		try {
			// The form definition is kept as a JSON string inside the index JSON, so it is parsed
			// a second time; if any step throws, name stays null and the header gets null.
			String formJsonString = jsonObj.getString("formJson");
			JSONObject formJson = new JSONObject(formJsonString);
			name = formJson.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		TextView header = (TextView) findViewById(R.id.page_header);
		colorString = globalObj.getThemeOfApp();
		AppContext.setHeaderTheme(header, colorString, name);
		// The adapter must exist before addViewsToLayout, which asks it for the created views.
		adapter = new FormDataAdapter(this);
		addViewsToLayout();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		case FORM_SUBMITTED_SUCCESS:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Thanks for submitting!").setCancelable(false)
					.setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					});
			dialog = builder.create();
			break;
		case FORM_SUBMITTED_FAILURE:
			AlertDialog.Builder builder_failure = new AlertDialog.Builder(this);
			builder_failure.setMessage(
					"There was an error in submitting the form")
					.setCancelable(false)
					.setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			dialog = builder_failure.create();
			break;

		}
		return dialog;
	}

	private void buildAdView() {
		if (Utils.refreshTime > 0) {
			Utils.mIMAdView = (IMAdView) findViewById(R.id.imAdview);
			Utils.mIMAdView.setBackgroundResource(R.drawable.defaultad4);
			Utils.mIMAdView.setAppId("YOUR_INMOBI_APP_ID");
		} else {
			findViewById(R.id.addlayout).setVisibility(View.GONE);
		}
	}

	private void addViewsToLayout() {
		// Views are added in adapter order, the same order saveData relies on when it maps index i
		// to a field title.
		ArrayList<View> views = adapter.getCreatedViews();
		for (int i = 0; i < views.size(); i++) {
			View v = views.get(i);
			fieldLayout.addView(v);
		}
	}

	public void saveData() throws JSONException {
		globalObj = (GlobalVar) getApplicationContext();
		JSONObject jsonObj = globalObj.getIndexJsonDataOfApp();
		JSONObject data = new JSONObject();
		ArrayList<View> createdViews = adapter.getCreatedViews();
		for (int i = 0; i < createdViews.size(); i++) {
			View v = createdViews.get(i);
			// Every created view must carry a String tag under TYPE_TAG_KEY; that tag chooses how
			// the value is read, and index i ties the view to adapter item i.
			if (v.getTag(R.id.TYPE_TAG_KEY).equals("TextField")) {
				EditText et = (EditText) v.findViewById(R.id.edit_text);
				data.put(adapter.getItemTitle(i), et.getText());
			} else if (v.getTag(R.id.TYPE_TAG_KEY).equals("TextArea")) {
				EditText et = (EditText) v.findViewById(R.id.edit_text);
				data.put(adapter.getItemTitle(i), et.getText());
			} else if (v.getTag(R.id.TYPE_TAG_KEY).equals("DropDownGroup")) {
				Spinner sp = (Spinner) v.findViewById(R.id.spinner1);
				// A drop-down stores the selected item's toString value.
				String selectedValue = sp.getSelectedItem().toString();
				data.put(adapter.getItemTitle(i), selectedValue);
			} else if (v.getTag(R.id.TYPE_TAG_KEY).equals("RadioGroup")) {
				String key = adapter.getItemTitle(i);
				String selectedValue = "";
				// Radio buttons are searched inside the view's lineGroup child. radioIndex counts
				// only RadioButton children, so other children don't shift choices: for [TextView,
				// Radio, Radio(checked)] the result is getChoiceName(i, 1).
				ViewGroup group = (ViewGroup) v.findViewById(R.id.lineGroup);
				int radioIndex = 0;
				for (int j = 0; j < group.getChildCount(); j++) {
					View childView = group.getChildAt(j);
					if (childView.getClass().getSimpleName()
							.equals("RadioButton")) {
						RadioButton radioButton = (RadioButton) childView;
						if (radioButton.isChecked()) {
							selectedValue = adapter.getChoiceName(i, radioIndex);
							break;
						}
						radioIndex++;
					}

				}
				// An empty string is stored when no radio button is checked.
				data.put(key, selectedValue);
			} else if (v.getTag(R.id.TYPE_TAG_KEY).equals("CheckBoxGroup")) {
				String key = adapter.getItemTitle(i);
				JSONArray checkedValues = new JSONArray();
				// Check boxes are direct children of the field view itself, unlike radio buttons.
				ViewGroup group = (ViewGroup) v;
				int checkBoxIndex = 0;
				for (int j = 0; j < group.getChildCount(); j++) {
					View childView = group.getChildAt(j);
					if (childView.getClass().getSimpleName()
							.equals("CheckBox")) {
						CheckBox checkBox = (CheckBox) childView;
						if (checkBox.isChecked()) {
							checkedValues.put(adapter.getChoiceName(i,
									checkBoxIndex));
						}
						checkBoxIndex++;
					}
				}
				// Stores an array holding every checked choice name, which is empty when none is
				// checked.
				data.put(key, checkedValues);
			} else {
				// An unknown tag is logged and that field is left out of the submitted data.
				System.err.println("INVALID TAG " + v.getTag(R.id.TYPE_TAG_KEY));
			}

		}
		// The form name comes from the index JSON's top-level "name". The indeterminate,
		// non-cancelable progress dialog is shown only after submitFormData returns.
		adapter.submitFormData(data, jsonObj.getString("name"));
		submitProgressDialog = ProgressDialog.show(this, "", "submitting..",
				true, false);
	}

	public void onSubmitFormData(boolean isSuccess) {
		// The check allows for the progress dialog being absent or already closed when the result
		// arrives.
		if (submitProgressDialog != null && submitProgressDialog.isShowing()) {
			submitProgressDialog.dismiss();
		}

		if (isSuccess)
			showDialog(FORM_SUBMITTED_SUCCESS);
		else
			showDialog(FORM_SUBMITTED_FAILURE);
	}

	/**
	 * Walks the views actually placed in fieldLayout and stops at the first required view whose
	 * input the adapter rejects; only a REQUIRED_TAG_KEY tag equal to Boolean true marks a field
	 * as required.
	 */
	public void OnSubmitClicked(View view) throws JSONException {
		for (int i = 0; i < fieldLayout.getChildCount(); i++) {
			View v = fieldLayout.getChildAt(i);
			if (v.getTag(R.id.REQUIRED_TAG_KEY).equals(true))
				if (!adapter.isViewInputValid(v)) {
					showFormIncompleteAlert();
					return;
				}
		}
		saveData();
	}

	/**
	 * Shows a non-cancelable error alert whose OK just dismisses it; always returns false.
	 */
	private boolean showFormIncompleteAlert() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(
				FormDataActivity.this);
		alt_bld.setMessage("Fields with asterisk (*) are mandatory.")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// do nothing
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("Error!");
		alert.setIcon(R.drawable.icon);
		alert.show();
		return false;
	}

}
