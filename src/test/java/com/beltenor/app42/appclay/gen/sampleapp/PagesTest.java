/*
 * Reaches the app's simple pages as a user does, from the launcher's menu or with a hand-built
 * intent. It checks the themed header, HTML loaded into a WebView, pictures loaded off the main
 * thread, the mail that Contact Us starts, and the rows of AdapterForAudio. Picture checks poll
 * through AppTestHelper.waitFor, since the images come from another thread and are set through the
 * main looper.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenor.app42.appclay.gen.MDMBIHAR.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	@Test
	public void aboutUsShowsItsHtmlUnderTheThemedHeader() {
		// The menu label and the page class must match, or openFromMenu fails before the page is
		// built.
		AboutUs page = AppTestHelper.openFromMenu("About Us", AboutUs.class);
		TextView header = (TextView) page.findViewById(R.id.page_header);
		assertEquals("About Us", header.getText().toString());
		assertEquals(Color.WHITE, header.getCurrentTextColor());
		WebView webView = (WebView) page.findViewById(R.id.webView1);
		assertEquals("<h2>About Us</h2><p>The mid-day meal scheme serves a hot cooked meal to school children every school day.</p>",
				shadowOf(webView).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void contactUsSendsSubjectAndMessageToTheContactAddress() {
		ContactUs page = AppTestHelper.openFromMenu("Contact Us", ContactUs.class);
		((EditText) page.findViewById(R.id.editText1)).setText("Meal quality");
		((EditText) page.findViewById(R.id.editText2)).setText("The dal was cold today.");
		page.findViewById(R.id.button1).performClick();

		// The mail goes through a chooser, so the send intent with its subject and text is the
		// chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "contact@mdmbihar.example.org" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Meal quality", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The dal was cold today.", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void contactUsRefusesAnEmptyOrBlankField() {
		ContactUs page = AppTestHelper.openFromMenu("Contact Us", ContactUs.class);
		// One case per field: an empty subject, then a message of only spaces, each beside a
		// filled field, so blank text is refused like empty text.
		String[][] fields = { { "", "text" }, { "subject", "   " } };
		for (String[] values : fields) {
			// Cleared each round, so the latest dialog comes from this tap.
			ShadowAlertDialog.reset();
			((EditText) page.findViewById(R.id.editText1)).setText(values[0]);
			((EditText) page.findViewById(R.id.editText2)).setText(values[1]);
			page.findViewById(R.id.button1).performClick();
			assertEquals("All the fields are mandatory!",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			// No started intent means no mail was sent.
			assertNull(shadowOf(page).getNextStartedActivity());
		}
	}

	@Test
	public void aCustomPageShowsItsPictureInTheMenuAndOpensWithItsTitleAndHtml() throws Exception {
		Launcher launcher = AppTestHelper.startLauncher();
		final GridView menu = (GridView) launcher.findViewById(R.id.menu_grid_view);
		// Runs whatever the launcher has posted before polling for the picture.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The seventh menu cell is a LinearLayout whose first child is an ImageView; the wait ends
		// once a picture has been set on it.
		AppTestHelper.waitFor(() -> ((ImageView) ((LinearLayout) menu.getChildAt(6)).getChildAt(0)).getDrawable() != null);

		// The page is built from the very intent the tap started, so its title and HTML can only
		// come from that intent.
		Intent intent = AppTestHelper.tapMenuItem(launcher, "Helpline");
		CustomPage page = Robolectric.buildActivity(CustomPage.class, intent).setup().get();
		assertEquals("Helpline", ((TextView) page.findViewById(R.id.page_header)).getText().toString());
		assertEquals("<h2>Helpline</h2><p>Complaints about a meal reach the district office through this page.</p>",
				shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void theProductPageShowsNameHtmlAndPicture() throws Exception {
		ProductDetailed page = AppTestHelper.openFromMenu("Product", ProductDetailed.class);
		TextView name = (TextView) page.findViewById(R.id.appNameTextView);
		assertEquals("Mid-day meal", name.getText().toString());
		assertEquals(Color.WHITE, name.getCurrentTextColor());
		// White text on the blue background is the pair that AppContext uses for theme b.
		assertEquals(R.drawable.blue, shadowOf(page.findViewById(R.id.imageViewForNavigationBackground)
				.getBackground()).getCreatedFromResId());
		ShadowWebView webView = shadowOf((WebView) page.findViewById(R.id.webViewForHomePage));
		assertEquals("<p>A hot cooked meal for every child in classes one to eight.</p>",
				webView.getLastLoadDataWithBaseURL().data);
		// loaded as UTF-8 alone: loadData would cut the HTML at a '#' and garble what isn't ASCII
		assertEquals("UTF-8", webView.getLastLoadDataWithBaseURL().encoding);
		assertNull(webView.getLastLoadData());
		final ImageView image = (ImageView) page.findViewById(R.id.imageViewForHomePageImage);
		// The image view stays visible, and the wait ends once the picture from its url is set.
		AppTestHelper.waitFor(() -> image.getDrawable() != null);
		assertEquals(View.VISIBLE, image.getVisibility());
	}

	@Test
	public void aProductWithoutImageHidesTheImageView() {
		AppTestHelper.startLauncher();
		// An empty imageUrl means there is no picture, so the view is hidden instead of left
		// blank.
		Intent intent = new Intent().putExtra("productName", "Mid-day meal").putExtra("content", "<p>x</p>")
				.putExtra("imageUrl", "");
		ProductDetailed page = Robolectric.buildActivity(ProductDetailed.class, intent).setup().get();
		assertEquals(View.GONE, page.findViewById(R.id.imageViewForHomePageImage).getVisibility());
	}

	@Test
	public void headersTakeTheThemesColours() {
		GlobalVar globalVar = (GlobalVar) AppTestHelper.startLauncher().getApplication();
		// The upper-case E checks that the theme letter is matched ignoring case.
		Object[][] themes = { { "a", Color.WHITE, R.drawable.black }, { "b", Color.WHITE, R.drawable.blue },
				{ "c", Color.BLACK, R.drawable.gray }, { "d", Color.BLACK, R.drawable.white },
				{ "E", Color.BLACK, R.drawable.yellow } };
		for (Object[] theme : themes) {
			globalVar.setThemeOfApp((String) theme[0]);
			// A new page for each theme, because a header takes its colours when the page is
			// created.
			TextView header = (TextView) Robolectric.buildActivity(AboutUs.class).setup().get()
					.findViewById(R.id.page_header);
			assertEquals(theme[1], header.getCurrentTextColor());
			assertEquals(theme[2], shadowOf(header.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void adapterForAudioShowsOneGreyRowPerTitle() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		// Two titles give two rows; each row shows its title in grey and has a button.
		list.setAdapter(new AdapterForAudio(activity, new String[] { "Morning song", "Prayer" }));
		assertEquals(2, list.getCount());
		TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvViewRow);
		assertEquals("Prayer", row.getText().toString());
		assertEquals(Color.GRAY, row.getCurrentTextColor());
		assertNotNull(list.getAdapter().getView(0, null, list).findViewById(R.id.BtnToClick));
	}
}
