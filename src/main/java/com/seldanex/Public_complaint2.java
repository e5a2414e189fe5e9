/*
 * Complaint variant of Public_form: prefs my_prefinfo, unsuffixed keys, PrintPreview, and static
 * dataT.
 */
package com.seldanex;

import java.util.ArrayList;

public class Public_complaint2 extends Public_form {
	/**
	 * Static, so attached photos outlive each form instance until cleared.
	 */
	public static ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

	public Public_complaint2() {
		super(dataT, "my_prefinfo", "complaint", "", PrintPreview.class);
	}
}
