package com.seldanex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import asmx.AuthorityService;
import com.sun.net.httpserver.HttpServer;

// Test helper: does the host's part, starting each next screen, answering the image picker and
// running the authority's stand-in service where the proxy settings point.
final class Host {
	/**
	 * Must match the success dialog's text exactly; send waits for it.
	 */
	static final String THANKS = "Thank You for contacting GDA your complaint number will be sent to you shortly.";
	static AuthorityService service;
	static File photo;

	/**
	 * One server for the whole JVM, on the http.proxyPort system property. The property must be
	 * set before the first call, else getInteger gives null and unboxing it throws.
	 */
	static synchronized AuthorityService service() throws IOException {
		if (service == null) {
			service = new AuthorityService(Integer.getInteger("http.proxyPort"));
		}
		return service;
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Consumes the intent, so each started screen can be fetched once, in order.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Built from the started intent, so the screen gets what its starter put in it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs the work the click posted to the main looper before the caller looks at the result.
		shadowOf(getMainLooper()).idle();
	}

	// Runs the main looper while the screens' background tasks finish.
	static void waitFor(Callable<Boolean> done) throws Exception {
		// Allows 20 seconds in all. Each pass sleeps 10 ms, then runs the looper so results posted
		// from background threads arrive.
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
	}

	// Runs action with the proxy settings pointed at a server that answers every call with HTTP 503,
	// in place of the stand-in, until done.
	static void whileServiceDown(Runnable action, Callable<Boolean> done) throws Exception {
		// Port 0 lets the system pick a free port, read back below.
		HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		down.createContext("/", exchange -> {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		down.start();
		// http.proxyPort must already be set: the finally puts this value back, and setProperty
		// refuses null.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(down.getAddress().getPort()));
		try {
			action.run();
			// The wait stays inside the try, so the 503 server is still in place while the
			// background call runs.
			waitFor(done);
		} finally {
			System.setProperty("http.proxyPort", port);
			// stop(0) closes at once, without waiting for open exchanges.
			down.stop(0);
		}
	}

	static Public_form fill(Public_form form, String name, String mobile, String email, String address, String text) {
		form.name.setText(name);
		form.mobile.setText(mobile);
		form.email.setText(email);
		form.address.setText(address);
		form.details.setText(text);
		return form;
	}

	// Writes a small JPEG and hands it to the form as the image picker's answer.
	static File attachPhoto(Public_form form, int color) throws IOException {
		File file = File.createTempFile("photo", ".jpg");
		// 40 by 30 pixels. Tests check the unscaled pager view and the 500 by 500 upload against
		// this.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		click(form, R.id.formphoto);
		Intent pick = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The form must keep this Uri's path as the photo's path, which FormsTest checks.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		return file;
	}
	// From the launcher through the form to the preview, as the citizen goes.
	static <P extends Activity> P preview(MainActivity main, int button, Class<? extends Public_form> formType,
			Class<P> previewType, String name, String mobile, String text, boolean withPhoto) throws Exception {
		click(main, button);
		Public_form form = fill(next(main, formType), name, mobile, "citizen@example.org", "4 Lake View", text);
		// Static so assertStored can check the upload against the last attached file; null means
		// no photo.
		photo = withPhoto ? attachPhoto(form, Color.BLUE) : null;
		click(form, R.id.formpreview);
		return next(form, previewType);
	}

	// Presses Send, waits for the thanks dialog and presses its OK, which opens the form again.
	static Map<String, String> send(Activity preview, int sendButton, Class<? extends Public_form> formType)
			throws Exception {
		// Counted before the click, so exactly one new application is required.
		int before = service().applications.size();
		click(preview, sendButton);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& THANKS.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(before + 1, service().applications.size());
		// The thanks dialog's OK sits on the negative button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		Intent again = shadowOf(preview).getNextStartedActivity();
		assertEquals(formType.getName(), again.getComponent().getClassName());
		// The form must come back with FLAG_ACTIVITY_CLEAR_TOP set, whatever other flags are set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Index before is the application this send added.
		return service().applications.get(before);
	}
}
