/*
 * Information-request variant of Public_form: prefs my_prefinfo2, keys suffixed _inf,
 * PrintPriview_Info, static dataT.
 */
package com.seldanex;

import java.util.ArrayList;

public class Public_information2 extends Public_form {
	public static ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

	public Public_information2() {
		super(dataT, "my_prefinfo2", "information", "_inf", PrintPriview_Info.class);
	}
}
