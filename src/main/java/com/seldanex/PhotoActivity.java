/*
 * Shows a swipeable pager of photos. The intent's "photo_flag" extra picks which of three static
 * dataT lists feeds the adapter, and the "position" extra, which defaults to 0, picks the page
 * shown first.
 */
package com.seldanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

public class PhotoActivity extends Activity {
	ViewPagerAdapte adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_viewer);
				
		Intent intent = getIntent();
		String flag = intent.getStringExtra("photo_flag");
		
			
		// Matching ignores case. Any other flag leaves adapter null, so the pager is given no
		// adapter.
		if(flag.equalsIgnoreCase("complaint"))
		{
			adapter = new ViewPagerAdapte(PhotoActivity.this, Public_complaint2.dataT);
		}
		else if(flag.equalsIgnoreCase("suggestion"))
		{
			adapter = new ViewPagerAdapte(PhotoActivity.this, Public_suggestion2.dataT);
		}
		else if(flag.equalsIgnoreCase("information"))
		{
			adapter = new ViewPagerAdapte(PhotoActivity.this, Public_information2.dataT);
		}
		
		
		
		ViewPager myPager = (ViewPager) findViewById(R.id.myfivepanelpager);
		myPager.setAdapter(adapter);
		int position =  intent.getIntExtra("position", 0);
		myPager.setCurrentItem(position);	
	}
	
	
	
}
