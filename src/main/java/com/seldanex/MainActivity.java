/*
 * Shows the launcher layout and wires four of its buttons through open. Each button starts its own
 * screen: the complaint, suggestion and information forms, and Brand_Item_Ac.
 */
package com.seldanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before open runs, since findViewById searches only the inflated
		// content and would return null otherwise.
		setContentView(R.layout.main);
		open(R.id.maincomplaint, Public_complaint2.class);
		open(R.id.mainsuggestion, Public_suggestion2.class);
		open(R.id.maininformation, Public_information2.class);
		open(R.id.mainstatus, Brand_Item_Ac.class);
	}

	/**
	 * The parameter is final so the anonymous listener can capture it and start that class on each
	 * click.
	 */
	void open(int button, final Class<?> screen) {
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}
}
