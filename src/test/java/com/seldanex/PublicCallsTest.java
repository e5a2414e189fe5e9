/*
 * Robolectric tests of static helpers on the screens: PrintPreview's email check, the image-list
 * setters shared by all instances, and Brand_Item_Ac making its album directory.
 */
package com.seldanex;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
	@Test
	public void emailRule() {
		// The cases mark the rule's edges: dots and hyphens in the local part pass, a domain
		// without a dot fails, and a space fails.
		assertTrue(PrintPreview.isEmailValid("asha.k-1@example.org"));
		assertFalse(PrintPreview.isEmailValid("asha@example"));
		assertFalse(PrintPreview.isEmailValid("asha k@example.org"));
	}

	// Each static setter hands the list to the screen's instances.
	@Test
	public void imageListSettersReachTheScreens() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("reply.jpg");
		Brand_Item_Ac.setResim_list(list);
		Pradhiresponse.setResim_list(list);
		Pradhikaran_res_Recv.setResim_list(list);
		// assertSame rather than equals: a fresh instance must return the very list that was set.
		assertSame(list, new Brand_Item_Ac().getResim_list());
		assertSame(list, new Pradhiresponse().getResim_list());
		assertSame(list, new Pradhikaran_res_Recv().getResim_list());
	}

	@Test
	public void albumStorageDirIsMade() {
		// The directory must exist on return and carry exactly the name asked for.
		File dir = new Brand_Item_Ac().getAlbumStorageDir("GDA");
		assertTrue(dir.isDirectory());
		assertEquals("GDA", dir.getName());
	}
}
