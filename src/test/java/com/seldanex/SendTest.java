/*
 * Robolectric tests of sending each of the three forms through its preview to AuthorityService,
 * and of the ways a send must fail. Host.preview fills a form with fixed values, optionally
 * attaches a blue JPEG and opens the preview. Host.send presses Send, waits for the thanks dialog
 * and returns the application as the service stored it, and assertStored checks it field by field.
 * failedSendKeeps covers a service answering 503, and refused covers each preview's own field
 * checks.
 */
package com.seldanex;

import static com.seldanex.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
	MainActivity main;

	@Before
	public void start() throws Exception {
		// Starts the shared service before any screen calls it. Since one instance lives for the
		// JVM, applications grows across tests, so the checks compare sizes before and after a
		// send, never absolute counts.
		service();
		// All three static photo lists are emptied so that each test counts only its own
		// attachments.
		Public_complaint2.dataT.clear();
		Public_suggestion2.dataT.clear();
		Public_information2.dataT.clear();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	void assertStored(Map<String, String> stored, String category, String text) {
		assertEquals("Ravi", stored.get("ApplicantName"));
		assertEquals("9000000001", stored.get("Mobile_No"));
		assertEquals("citizen@example.org", stored.get("EmailAddress"));
		assertEquals("4 Lake View", stored.get("ApplicantAddress"));
		assertEquals(category, stored.get("category"));
		assertEquals(text, stored.get("ApplicationDetail"));
		// Host.preview sets photo to null when nothing is attached, and buffer must then arrive as
		// an empty string.
		if (photo == null) {
			assertEquals("", stored.get("buffer"));
			return;
		}
		// UF_ActualName must be the bare file name, such as photo123.jpg for a temp file, not the
		// full path.
		assertEquals(photo.getName(), stored.get("UF_ActualName"));
		// The MIME decoder accepts line breaks inside the Base64 text. FF D8 is the JPEG
		// start-of-image marker.
		byte[] jpeg = Base64.getMimeDecoder().decode(stored.get("buffer"));
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The 40 by 30 file must arrive as 500 by 500, so the photo is rescaled before sending.
		assertEquals(500, sent.getWidth());
		assertEquals(500, sent.getHeight());
	}

	@Test
	public void sendsComplaintWithPhoto() throws Exception {
		PrintPreview preview = preview(main, R.id.maincomplaint, Public_complaint2.class, PrintPreview.class,
				"Ravi", "9000000001", "Garbage not collected", true);
		assertStored(send(preview, R.id.buttosen, Public_complaint2.class), "complaint", "Garbage not collected");
		// A successful send must empty the complaint form's static photo list; a failed one keeps
		// it.
		assertTrue(Public_complaint2.dataT.isEmpty());
	}

	@Test
	public void sendsSuggestionWithPhoto() throws Exception {
		PrintPriview_Sugg preview = preview(main, R.id.mainsuggestion, Public_suggestion2.class, PrintPriview_Sugg.class,
				"Ravi", "9000000001", "More benches in the park", true);
		assertStored(send(preview, R.id.buttosensug, Public_suggestion2.class), "suggestion", "More benches in the park");
	}

	@Test
	public void sendsInformationRequestWithoutPhoto() throws Exception {
		PrintPriview_Info preview = preview(main, R.id.maininformation, Public_information2.class, PrintPriview_Info.class,
				"Ravi", "9000000001", "Water supply hours?", false);
		assertStored(send(preview, R.id.buttosenin, Public_information2.class), "information", "Water supply hours?");
	}

	// A send that fails says so, and the preview keeps the entry and its photo for another try.
	void failedSendKeeps(int button, Class<? extends Public_form> formType, Class<? extends Activity> previewType,
			int sendButton, List<CustomGallery> photos) throws Exception {
		Activity preview = preview(main, button, formType, previewType, "Ravi", "9000000001", "Street light out", true);
		ShadowToast.reset();
		// The wait ends on the " not done" toast with its leading space, and the proxy port is
		// restored afterwards.
		whileServiceDown(() -> click(preview, sendButton), () -> " not done".equals(ShadowToast.getTextOfLatestToast()));
		// No thanks dialog may follow a failed send.
		assertNotEquals(THANKS, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// The preview must still show the entered text in complaintprint.
		assertEquals("Street light out", ((TextView) preview.findViewById(R.id.complaintprint)).getText().toString());
		// Exactly one photo, because start cleared the list and only this call attached to that
		// form.
		assertEquals(1, photos.size());
	}

	@Test
	public void failedSendKeepsTheEntry() throws Exception {
		// The three forms run in one test, and each sees exactly one photo because each form has
		// its own static list.
		failedSendKeeps(R.id.maincomplaint, Public_complaint2.class, PrintPreview.class, R.id.buttosen,
				Public_complaint2.dataT);
		failedSendKeeps(R.id.mainsuggestion, Public_suggestion2.class, PrintPriview_Sugg.class, R.id.buttosensug,
				Public_suggestion2.dataT);
		failedSendKeeps(R.id.maininformation, Public_information2.class, PrintPriview_Info.class, R.id.buttosenin,
				Public_information2.dataT);
	}

	// Each preview's own check stops the send with its dialog.
	String refused(Activity preview, int sendButton) throws Exception {
		// The size is taken before the click, so an unchanged count proves nothing reached the
		// service.
		int before = service().applications.size();
		click(preview, sendButton);
		// A refusal has no event to wait for, so a fixed pause gives any stray background call
		// time to land before the count is checked.
		Thread.sleep(200);
		assertEquals(before, service().applications.size());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void previewsRefuseMissingFields() throws Exception {
		PrintPreview complaint = preview(main, R.id.maincomplaint, Public_complaint2.class, PrintPreview.class,
				"Ravi", "9000000001", " ", true);
		assertEquals("Please fill your complaint form correctly.", refused(complaint, R.id.buttosen));
		assertNotNull(((TextView) complaint.findViewById(R.id.complaintprint)).getError());

		PrintPriview_Sugg suggestion = preview(main, R.id.mainsuggestion, Public_suggestion2.class, PrintPriview_Sugg.class,
				"Ravi", "9000000001", "", false);
		assertEquals("Please enter your Suggestion.", refused(suggestion, R.id.buttosensug));

		PrintPriview_Info information = preview(main, R.id.maininformation, Public_information2.class,
				PrintPriview_Info.class, "Ravi", "", "Water supply hours?", false);
		assertEquals("Please enter mandatory fields.", refused(information, R.id.buttosenin));
	}
}
