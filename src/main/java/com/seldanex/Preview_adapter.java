/*
 * Feeds a grid with one centre-cropped image cell for each CustomGallery photo, loading each from
 * its sdcardPath through the given ImageLoader. The constructor copies the caller's list into the
 * adapter's own. addAll later replaces that copy wholesale and notifies the grid, so edits to the
 * caller's list appear only after addAll is called.
 */
package com.seldanex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Preview_adapter extends BaseAdapter {
	Context mContext;
	ImageLoader imageLoader;
	ArrayList<CustomGallery> data = new ArrayList<CustomGallery>();

	public Preview_adapter(Context c, ImageLoader imageLoader, ArrayList<CustomGallery> data) {
		mContext = c;
		this.imageLoader = imageLoader;
		this.data.addAll(data);
	}

	// Shows list's photos in place of the ones shown before.
	public void addAll(ArrayList<CustomGallery> list) {
		data.clear();
		data.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CustomGallery getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell from the grid is reused as is. Only a newly made cell gets the
		// full-width, 200-pixel-high layout and the centre crop.
		ImageView imgView = (ImageView) convertView;
		if (imgView == null) {
			imgView = new ImageView(mContext);
			imgView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 200));
			imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageLoader.displayImage("file://" + data.get(position).sdcardPath, imgView);
		return imgView;
	}
}
