package com.seldanex;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
	@Test
	public void emailRule() {
		assertTrue(PrintPreview.isEmailValid("asha.k-1@example.org"));
		assertFalse(PrintPreview.isEmailValid("asha@example"));
		assertFalse(PrintPreview.isEmailValid("asha k@example.org"));
	}

	@Test
	public void albumStorageDirIsMade() {
		File dir = new Brand_Item_Ac().getAlbumStorageDir("GDA");
		assertTrue(dir.isDirectory());
		assertEquals("GDA", dir.getName());
	}
}
