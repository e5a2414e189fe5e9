/*
 * Suggestion variant of Public_form: prefs my_prefinfo_sug, keys suffixed _sugg,
 * PrintPriview_Sugg, static dataT.
 */
package com.seldanex;

import java.util.ArrayList;

public class Public_suggestion2 extends Public_form {
	public static ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

	public Public_suggestion2() {
		super(dataT, "my_prefinfo_sug", "suggestion", "_sugg", PrintPriview_Sugg.class);
	}
}
