package com.seldanex;

import static android.os.Looper.getMainLooper;
import static com.seldanex.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import java.io.File;
import java.util.Base64;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
	static final String THANKS = "Thank You for contacting GDA your complaint number will be sent to you shortly.";
	MainActivity main;
	File photo;

	@Before
	public void start() throws Exception {
		service();
		Public_complaint2.dataT.clear();
		Public_suggestion2.dataT.clear();
		Public_information2.dataT.clear();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// From the launcher through the form to the preview, as the citizen goes.
	<P extends Activity> P preview(int button, Class<? extends Public_form> formType, Class<P> previewType,
			String name, String mobile, String text, boolean withPhoto) throws Exception {
		click(main, button);
		Public_form form = fill(next(main, formType), name, mobile, "citizen@example.org", "4 Lake View", text);
		photo = withPhoto ? attachPhoto(form, Color.BLUE) : null;
		click(form, R.id.formpreview);
		return next(form, previewType);
	}

	// Presses Send, waits for the thanks dialog and presses its OK, which opens the form again.
	Map<String, String> send(Activity preview, int sendButton, Class<? extends Public_form> formType) throws Exception {
		int before = service().applications.size();
		click(preview, sendButton);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& THANKS.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(before + 1, service().applications.size());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		Intent again = shadowOf(preview).getNextStartedActivity();
		assertEquals(formType.getName(), again.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return service().applications.get(before);
	}

	void assertStored(Map<String, String> stored, String category, String text) {
		assertEquals("Ravi", stored.get("ApplicantName"));
		assertEquals("9000000001", stored.get("Mobile_No"));
		assertEquals("citizen@example.org", stored.get("EmailAddress"));
		assertEquals("4 Lake View", stored.get("ApplicantAddress"));
		assertEquals(category, stored.get("category"));
		assertEquals(text, stored.get("ApplicationDetail"));
		if (photo == null) {
			assertEquals("", stored.get("buffer"));
			return;
		}
		assertEquals(photo.getName(), stored.get("UF_ActualName"));
		byte[] jpeg = Base64.getMimeDecoder().decode(stored.get("buffer"));
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertEquals(500, sent.getWidth());
		assertEquals(500, sent.getHeight());
	}

	@Test
	public void sendsComplaintWithPhoto() throws Exception {
		PrintPreview preview = preview(R.id.maincomplaint, Public_complaint2.class, PrintPreview.class,
				"Ravi", "9000000001", "Garbage not collected", true);
		assertStored(send(preview, R.id.buttosen, Public_complaint2.class), "complaint", "Garbage not collected");
		assertTrue(Public_complaint2.dataT.isEmpty());
	}

	@Test
	public void sendsSuggestionWithPhoto() throws Exception {
		PrintPriview_Sugg preview = preview(R.id.mainsuggestion, Public_suggestion2.class, PrintPriview_Sugg.class,
				"Ravi", "9000000001", "More benches in the park", true);
		assertStored(send(preview, R.id.buttosensug, Public_suggestion2.class), "suggestion", "More benches in the park");
	}

	@Test
	public void sendsInformationRequestWithoutPhoto() throws Exception {
		PrintPriview_Info preview = preview(R.id.maininformation, Public_information2.class, PrintPriview_Info.class,
				"Ravi", "9000000001", "Water supply hours?", false);
		assertStored(send(preview, R.id.buttosenin, Public_information2.class), "information", "Water supply hours?");
	}

	// Each preview's own check stops the send with its dialog.
	String refused(Activity preview, int sendButton) throws Exception {
		int before = service().applications.size();
		click(preview, sendButton);
		Thread.sleep(200);
		assertEquals(before, service().applications.size());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void previewsRefuseMissingFields() throws Exception {
		PrintPreview complaint = preview(R.id.maincomplaint, Public_complaint2.class, PrintPreview.class,
				"Ravi", "9000000001", " ", true);
		assertEquals("Please fill your complaint form correctly.", refused(complaint, R.id.buttosen));
		assertNotNull(((TextView) complaint.findViewById(R.id.complaintprint)).getError());

		PrintPriview_Sugg suggestion = preview(R.id.mainsuggestion, Public_suggestion2.class, PrintPriview_Sugg.class,
				"Ravi", "9000000001", "", false);
		assertEquals("Please enter your Suggestion.", refused(suggestion, R.id.buttosensug));

		PrintPriview_Info information = preview(R.id.maininformation, Public_information2.class,
				PrintPriview_Info.class, "Ravi", "", "Water supply hours?", false);
		assertEquals("Please enter mandatory fields.", refused(information, R.id.buttosenin));
	}
}
