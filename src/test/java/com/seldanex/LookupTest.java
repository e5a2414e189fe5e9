/*
 * Robolectric tests of looking up a sent complaint. Before each test a complaint with a photo goes
 * through Host.send, which returns the fields AuthorityService stored, including the
 * ApplicationCode and AppId it issued. The tests then type numbers into Brand_Item_Ac, press its
 * submit button and check Comp_status_activity, the reply image screens and the failure paths.
 * Because the screens call the service in the background, waitFor keeps running the main looper
 * until the expected effect appears.
 */
package com.seldanex;

import static com.seldanex.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
	MainActivity main;
	Map<String, String> sent;

	@Before
	public void sendComplaint() throws Exception {
		Public_complaint2.dataT.clear();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// send also asserts the thanks dialog and one more stored application. On a fresh service
		// the issued code would be 1001 and the AppId GDM1001. The tests still read both from
		// sent, because Host keeps one service and its list for the whole JVM.
		sent = send(preview(main, R.id.maincomplaint, Public_complaint2.class, PrintPreview.class,
				"Meena", "9111111111", "Pothole near school", true), R.id.buttosen, Public_complaint2.class);
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// From the launcher, opens the lookup screen with the number entered.
	Brand_Item_Ac enter(String number) {
		click(main, R.id.mainstatus);
		Brand_Item_Ac status = next(main, Brand_Item_Ac.class);
		((EditText) status.findViewById(R.id.editcno)).setText(number);
		return status;
	}

	// Looks up the number that the stand-in issued.
	Comp_status_activity lookup() throws Exception {
		Brand_Item_Ac status = enter(sent.get("ApplicationCode"));
		click(status, R.id.satsubm);
		// The answer arrives asynchronously, so the test polls. peek leaves the intent queued for
		// next to check and build.
		waitFor(() -> shadowOf(status).peekNextStartedActivity() != null);
		return next(status, Comp_status_activity.class);
	}

	@Test
	public void statusOfIssuedNumberIsShown() throws Exception {
		Comp_status_activity shown = lookup();
		// localityiw must show the ApplicationDetail text. statusi must show Pending, which
		// AuthorityService gives every new application.
		assertEquals(sent.get("ApplicationCode"), text(shown, R.id.complaini));
		assertEquals("Meena", text(shown, R.id.namei));
		assertEquals("9111111111", text(shown, R.id.mobilei));
		assertEquals("Pothole near school", text(shown, R.id.localityiw));
		assertEquals(sent.get("ApplicationDate"), text(shown, R.id.datei));
		assertEquals("Pending", text(shown, R.id.statusi));
		assertEquals("complaint", text(shown, R.id.categoryi));
	}

	@Test
	public void emptyNumberGetsErrorAndNoCall() {
		Brand_Item_Ac status = enter("");
		// Clears any dialog left from the send in setup, so the null check sees only what this
		// click raised.
		ShadowDialog.reset();
		click(status, R.id.satsubm);
		// An empty number must be refused with an error on the field and no dialog at all.
		assertEquals("please enter complaint no.",
				((EditText) status.findViewById(R.id.editcno)).getError().toString());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void replyImageOfApplicationIsShown() throws Exception {
		Comp_status_activity shown = lookup();
		// replyi must open Pradhiresponse, which fetches the image by AppId, passes on to
		// Pradhikaran_res_Recv and finishes itself.
		click(shown, R.id.replyi);
		Pradhiresponse response = next(shown, Pradhiresponse.class);
		waitFor(() -> shadowOf(response).peekNextStartedActivity() != null);
		Pradhikaran_res_Recv recv = next(response, Pradhikaran_res_Recv.class);
		assertTrue(response.isFinishing());
		assertEquals(sent.get("AppId"), recv.adappid);
		Bitmap image = ((BitmapDrawable) ((ImageView) recv.findViewById(R.id.imagev)).getDrawable()).getBitmap();
		// The blue 40 by 30 photo comes back at 500 by 500. Its centre pixel at (250, 250) must be
		// mostly blue, with blue over 200 and red and green under 50 to allow for JPEG loss.
		assertEquals(500, image.getWidth());
		assertEquals(500, image.getHeight());
		int pixel = image.getPixel(250, 250);
		assertTrue("blue photo", Color.blue(pixel) > 200 && Color.red(pixel) < 50 && Color.green(pixel) < 50);

		// Back on the image screen must finish it without starting any other screen.
		recv.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(recv.isFinishing());
		assertNull(shadowOf(recv).getNextStartedActivity());
	}

	// A number with no record, or a call that fails, opens no screen with old values.
	@Test
	public void failedCallsOpenNoScreen() throws Exception {
		// A successful lookup comes first so that there are real values a later failed call could
		// wrongly show again.
		Comp_status_activity shown = lookup();

		// 999999 matches no stored ApplicationCode, so AuthorityService returns an empty
		// NewDataSet. The lookup must end in the " not done" toast, leading space included.
		Brand_Item_Ac unknown = enter("999999");
		click(unknown, R.id.satsubm);
		waitFor(() -> " not done".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(unknown).getNextStartedActivity());

		// Reset so the wait ends only on a toast from the next attempt.
		ShadowToast.reset();
		Brand_Item_Ac down = enter(sent.get("ApplicationCode"));
		// The number here is valid, so only the 503 answers from whileServiceDown can cause this
		// refusal; the proxy port is restored afterwards.
		whileServiceDown(() -> click(down, R.id.satsubm), () -> " not done".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(down).getNextStartedActivity());

		ShadowToast.reset();
		click(shown, R.id.replyi);
		// The controller is built outside the wait so its activity can be checked afterwards.
		// setup runs inside whileServiceDown because the reply screen makes its call while
		// starting.
		ActivityController<Pradhiresponse> reply = Robolectric.buildActivity(Pradhiresponse.class,
				shadowOf(shown).getNextStartedActivity());
		whileServiceDown(() -> reply.setup(), () -> reply.get().isFinishing());
		assertEquals(" not done", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(reply.get()).getNextStartedActivity());
	}
}
