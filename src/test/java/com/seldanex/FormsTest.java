/*
 * Robolectric tests of the launcher and the complaint form. Each launcher button must start its
 * expected screen. A filled complaint with one attached photo must reach PrintPreview's fields and
 * grid, and then the photo pager. Host's click, next, fill and attachPhoto stand in for the user
 * and the system picker.
 */
package com.seldanex;

import static com.seldanex.Host.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
	MainActivity main;

	@Before
	public void start() {
		// dataT is static and outlives each test in the JVM, so it is emptied first; leftover
		// photos would break the count checks.
		Public_complaint2.dataT.clear();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void launcherOpensEachJob() {
		// next pops each started intent in turn, so each check sees only the intent produced by
		// the click just before it.
		click(main, R.id.maincomplaint);
		next(main, Public_complaint2.class);
		click(main, R.id.mainsuggestion);
		next(main, Public_suggestion2.class);
		click(main, R.id.maininformation);
		next(main, Public_information2.class);
		click(main, R.id.mainstatus);
		next(main, Brand_Item_Ac.class);
	}

	@Test
	public void complaintAndPhotoReachPreviewAndPhotoPager() throws Exception {
		click(main, R.id.maincomplaint);
		Public_form form = fill(next(main, Public_complaint2.class),
				"Asha", "9876543210", "asha@example.org", "12 Park Road", "Street light broken");
		File photo = attachPhoto(form, Color.RED);
		click(form, R.id.formpreview);
		PrintPreview preview = next(form, PrintPreview.class);
		assertEquals("Asha", preview.name.getText().toString());
		assertEquals("9876543210", preview.contact.getText().toString());
		assertEquals("asha@example.org", preview.email.getText().toString());
		assertEquals("12 Park Road", preview.address.getText().toString());
		assertEquals("Street light broken", preview.compd.getText().toString());
		// With one photo attached, the preview is expected to show viewSwitcher's second child,
		// index 1.
		assertEquals(1, preview.viewSwitcher.getDisplayedChild());
		assertEquals(1, preview.adapter.getCount());
		assertEquals(photo.getPath(), preview.adapter.getItem(0).sdcardPath);

		// Clicking the first grid cell must open PhotoActivity. Its pager holds that one photo at
		// the 40 by 30 pixels attachPhoto wrote, since ViewPagerAdapte decodes the file unscaled.
		preview.gv.performItemClick(null, 0, 0);
		PhotoActivity photos = next(preview, PhotoActivity.class);
		ViewPager pager = (ViewPager) photos.findViewById(R.id.myfivepanelpager);
		assertEquals(1, pager.getAdapter().getCount());
		Bitmap shown = ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
		assertEquals(40, shown.getWidth());
		assertEquals(30, shown.getHeight());
	}
}
