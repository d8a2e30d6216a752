/*
 * Feeds a ViewPager one ImageView per drawable name, building each page when the pager asks for it
 * and removing it when the pager drops it. The key object returned for a page is the view itself,
 * so isViewFromObject is a plain identity test.
 */
package com.bramevo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * One page per pose picture, each found by its drawable name.
 */
public class ViewPagerAdapter extends PagerAdapter {

	Context context;
	List<String> arrimage;

	public ViewPagerAdapter(Context context, List<String> arrimage) {
		this.context = context;
		this.arrimage = arrimage;
	}

	@Override
	public int getCount() {
		return arrimage.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView imageView = new ImageView(context);
		// getIdentifier returns 0 for a name with no drawable in this package.
		imageView.setImageResource(context.getResources().getIdentifier(
				arrimage.get(position), "drawable", context.getPackageName()));
		((ViewPager) container).addView(imageView, 0);
		return imageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
