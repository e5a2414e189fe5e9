/*
 * Pages through CustomGallery photos, decoding each at full size from its sdcardPath when its page
 * is created. It holds the caller's list without copying it. Each page view serves as its own key:
 * it is added to the container on instantiate, removed on destroy, and matched by identity in
 * isViewFromObject.
 */
package com.seldanex;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ViewPagerAdapte extends PagerAdapter {
	Context mContext;
	ArrayList<CustomGallery> data;

	public ViewPagerAdapte(Context c, ArrayList<CustomGallery> data) {
		mContext = c;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(mContext);
		// decodeFile gives null for a file it cannot read or decode, which leaves that page blank.
		page.setImageBitmap(BitmapFactory.decodeFile(data.get(position).sdcardPath));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
