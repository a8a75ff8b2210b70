/*
 * Activity that lets the user email the app's contact address, taking the subject and message from
 * two text fields. onCreate inflates the layout, sets up the ad area, reads the recipient and
 * theme colour from the app's index JSON, and attaches submitListener to the submit button. On
 * click, the listener requires both fields to be non-blank, then sends them through an ACTION_SEND
 * chooser; otherwise it shows a blocking error alert.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User can contact the App admin
 */
public class ContactUs extends Activity {

	private EditText editTextForMessage;
	private EditText editTextForSubject;
	/**
	 * Recipient read once in onCreate from the index JSON; if that lookup throws, the exception is
	 * only printed and this stays null.
	 */
	private String email;
	GlobalVar globalVar;
	JSONObject jsonObject;
	private String colorString;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		// Must come after setContentView, because buildAdView looks up views that exist only in
		// this layout.
		buildAdView();
		editTextForSubject = (EditText) findViewById(R.id.editText1);
		editTextForMessage = (EditText) findViewById(R.id.editText2);
		globalVar = (GlobalVar) getApplicationContext();
		jsonObject = globalVar.getIndexJsonDataOfApp();

		colorString = globalVar.getThemeOfApp();

		try {
			// Expects the index JSON to contain a nested object, e.g. {"contact":{"email":"..."}}.
			email = jsonObject.getJSONObject("contact").getString("email");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		TextView header = (TextView) findViewById(R.id.page_header);
		AppContext.setHeaderTheme(header, colorString, "Contact Us");

		// Capture our button from layout
		Button submitButton = (Button) findViewById(R.id.button1);
		// Register the onClick listener
		submitButton.setOnClickListener(submitListener);
	}

	/**
	 * With Utils.refreshTime above zero, the shared static Utils.mIMAdView is pointed at this
	 * screen's ad view, replacing whatever another screen set; a value of zero or less hides the
	 * whole ad container instead.
	 */
	private void buildAdView() {
		if (Utils.refreshTime > 0) {
			Utils.mIMAdView = (IMAdView) findViewById(R.id.imAdview);
			Utils.mIMAdView.setBackgroundResource(R.drawable.defaultad2);
			Utils.mIMAdView.setAppId("YOUR_INMOBI_APP_ID");
		} else {
			findViewById(R.id.addlayout).setVisibility(View.GONE);
		}
	}

	private android.view.View.OnClickListener submitListener = new android.view.View.OnClickListener() {
		public void onClick(View v) {
			// Both fields are trimmed before the check, so a subject of only spaces counts as
			// empty and leads to the alert branch.
			if (!editTextForSubject.getText().toString().trim()
					.equalsIgnoreCase("")
					&& !editTextForMessage.getText().toString().trim()
							.equalsIgnoreCase("")) {

				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				// The rfc822 MIME type limits the chooser to apps that handle email messages.
				intent.setType("message/rfc822");
				// EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped.
				intent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { email });
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						editTextForSubject.getText().toString());
				intent.putExtra(android.content.Intent.EXTRA_TEXT,
						editTextForMessage.getText().toString());

				try {
					// The chooser asks the user to pick an app each time; if no activity can take
					// the intent, ActivityNotFoundException is caught and a toast is shown.
					startActivity(Intent.createChooser(intent, "Send mail..."));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(ContactUs.this,
							"There are no email clients installed.",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						ContactUs.this);
				alt_bld.setMessage("All the fields are mandatory!")
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// do nothing
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.setTitle("Error!");
				alert.setIcon(R.drawable.icon);
				alert.show();
			}
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
