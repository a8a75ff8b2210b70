/*
 * Robolectric tests of the feedback form opened from the launcher menu. Each stored document is
 * one JSON line in the STORE file, so a test counts its lines before submitting and reads the line
 * at the old count afterwards. That line's "document" object holds the answers keyed by field
 * title without the asterisk. Fields are reached by their position in form_fields_layout, so the
 * tests depend on the index JSON's field order: text, text, radio group, check boxes, spinner.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;
import com.beltenor.app42.paas.sdk.android.ServiceAPI;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FormTest {

	/**
	 * The tests compare line counts and never clear the file, so lines left by earlier runs do not
	 * affect them.
	 */
	private static final Path STORE = Path.of("target/stand-in-store/AppClay/MDMBIHAR.json");

	@Test
	public void theAnswersAreStoredOnTheBackEnd() throws Exception {
		FormDataActivity form = AppTestHelper.openFromMenu("Form", FormDataActivity.class);
		assertEquals("Feedback", ((TextView) form.findViewById(R.id.page_header)).getText().toString());
		LinearLayout fields = (LinearLayout) form.findViewById(R.id.form_fields_layout);
		// A trailing asterisk marks a required field.
		String[] titles = { "School*", "Comments", "Meal served today", "Items served*", "Quality" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) fields.getChildAt(i).findViewById(R.id.title)).getText().toString());
		}
		((EditText) fields.getChildAt(0).findViewById(R.id.edit_text)).setText("Patna High");
		((EditText) fields.getChildAt(1).findViewById(R.id.edit_text)).setText("Hot and on time");
		((RadioGroup) fields.getChildAt(2).findViewById(R.id.lineGroup)).getChildAt(1).performClick();
		((ViewGroup) fields.getChildAt(3)).getChildAt(1).performClick();
		((ViewGroup) fields.getChildAt(3)).getChildAt(3).performClick();
		((Spinner) fields.getChildAt(4).findViewById(R.id.spinner1)).setSelection(2);
		// The count is taken before submitting, so the new document is the line at this index.
		int stored = storedDocuments().size();

		submit(form);
		AlertDialog done = awaitDialog("Thanks for submitting!");
		List<String> documents = storedDocuments();
		assertEquals(stored + 1, documents.size());
		// The answers sit under "document" in each stored line.
		JSONObject answers = new JSONObject(documents.get(stored)).getJSONObject("document");
		assertEquals("Patna High", answers.getString("School"));
		assertEquals("Hot and on time", answers.getString("Comments"));
		// The radio group's child 1 was clicked above, and its choice is stored as "No".
		assertEquals("No", answers.getString("Meal served today"));
		// Children 1 and 3 of the check-box row were checked, and they are stored as a JSON array
		// in that order.
		assertEquals("[\"Rice\",\"Vegetables\"]", answers.getJSONArray("Items served").toString());
		// Spinner position 2 is stored as "Poor".
		assertEquals("Poor", answers.getString("Quality"));

		// Dismissing the thanks dialog finishes the form.
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(form.isFinishing());
	}

	@Test
	public void requiredFieldsMustBeFilled() throws Exception {
		FormDataActivity form = AppTestHelper.openFromMenu("Form", FormDataActivity.class);
		LinearLayout fields = (LinearLayout) form.findViewById(R.id.form_fields_layout);
		EditText school = (EditText) fields.getChildAt(0).findViewById(R.id.edit_text);
		CheckBox rice = (CheckBox) ((ViewGroup) fields.getChildAt(3)).getChildAt(1);
		// Text of spaces alone counts as empty, so the required School field refuses it even with
		// a box checked.
		school.setText("  ");
		rice.setChecked(true);
		assertRefused(form);
		school.setText("Patna High");
		// With the only box unchecked, the required check-box field is empty and the form is
		// refused again, even with School filled.
		rice.setChecked(false);
		assertRefused(form);
	}

	private static void assertRefused(FormDataActivity form) {
		// The refusal is read right after the click without waiting, so this reset ensures the
		// dialog checked comes from this submit.
		ShadowAlertDialog.reset();
		submit(form);
		assertEquals("Fields with asterisk (*) are mandatory.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aRefusedSubmissionShowsTheErrorAndKeepsTheForm() throws Exception {
		FormDataActivity form = AppTestHelper.openFromMenu("Form", FormDataActivity.class);
		LinearLayout fields = (LinearLayout) form.findViewById(R.id.form_fields_layout);
		((EditText) fields.getChildAt(0).findViewById(R.id.edit_text)).setText("Patna High");
		((ViewGroup) fields.getChildAt(3)).getChildAt(1).performClick();
		// the app's apiKey with another secret: the back end finds the signature wrong
		Object adapter = field(FormDataActivity.class, "adapter").get(form);
		// The adapter and its storageApp42Service are private, so the field names used here must
		// match FormDataActivity and FormDataAdapter.
		field(FormDataAdapter.class, "storageApp42Service").set(adapter,
				new ServiceAPI("YOUR_API_KEY", "NOT_THE_SECRET").buildStorageService());
		int stored = storedDocuments().size();

		submit(form);
		awaitDialog("There was an error in submitting the form")
				.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After a refused call, dismissing the error dialog keeps the form open, and the store
		// gains no line.
		assertFalse(form.isFinishing());
		assertEquals(stored, storedDocuments().size());
	}

	@Test
	public void aBrokenFormDefinitionOrAnUnknownFieldTypeStillOpensTheForm() throws Exception {
		// A truncated definition still opens the form, with no fields.
		assertEquals(0, fieldsOfForm("{\"name\":\"Feedback\",").getChildCount());

		// The unknown date type still takes a row, giving 2 children, but adds no answer and does
		// not block the submit even though it is marked required, so only School is stored.
		LinearLayout fields = fieldsOfForm("{\"name\":\"Feedback\",\"description\":\"d\",\"fields\":["
				+ "{\"type\":\"date\",\"title\":\"Day\",\"is_required\":\"true\"},"
				+ "{\"type\":\"text\",\"title\":\"School\",\"is_required\":\"true\"}]}");
		assertEquals(2, fields.getChildCount());
		((EditText) fields.getChildAt(1).findViewById(R.id.edit_text)).setText("Patna High");
		int stored = storedDocuments().size();
		// A field row's context is the form activity itself.
		submit((FormDataActivity) fields.getContext());
		awaitDialog("Thanks for submitting!");
		assertEquals("{\"School\":\"Patna High\"}",
				new JSONObject(storedDocuments().get(stored)).getJSONObject("document").toString());
	}

	/** The form's fields, opened from the menu with this form definition in the index JSON. */
	private static LinearLayout fieldsOfForm(String formJson) throws Exception {
		Launcher launcher = AppTestHelper.startLauncher();
		((GlobalVar) launcher.getApplication()).getIndexJsonDataOfApp().put("formJson", formJson);
		FormDataActivity form = Robolectric.buildActivity(FormDataActivity.class,
				AppTestHelper.tapMenuItem(launcher, "Form")).setup().get();
		return (LinearLayout) form.findViewById(R.id.form_fields_layout);
	}

	private static void submit(FormDataActivity form) {
		// The Submit button is the last child of the header's parent layout, and its label is
		// checked to be sure of the view.
		ViewGroup page = (ViewGroup) form.findViewById(R.id.page_header).getParent();
		Button submit = (Button) page.getChildAt(page.getChildCount() - 1);
		assertEquals("Submit", submit.getText().toString());
		submit.performClick();
	}

	private static AlertDialog awaitDialog(final String message) throws InterruptedException {
		// The wait matches the message and not only the presence of a dialog, since a dialog from
		// an earlier step may still be the latest.
		AppTestHelper.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static List<String> storedDocuments() throws Exception {
		// A missing file means nothing has been stored yet, so the list is empty and the count 0.
		return Files.exists(STORE) ? Files.readAllLines(STORE) : Arrays.<String>asList();
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		// setAccessible lets the test read and replace private fields.
		field.setAccessible(true);
		return field;
	}
}
