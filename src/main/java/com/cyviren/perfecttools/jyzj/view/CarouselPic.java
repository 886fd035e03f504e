/*
 * Shows up to five banner images in a ViewPager that advances every three seconds, with five dot
 * images and a caption tracking the current item. setdata stores the beans, shows the matching
 * dots and builds one ImageView per item through the image loader, then starts the Handler loop;
 * flag records that the loop has run. The adapter reports many virtual pages and maps each one
 * onto the real views by modulo, and clicking an item opens NewsWebViewActivity with that item's
 * game and news ids. The loop is cancelled when the view leaves the window and resumed when it
 * returns.
 */
package com.cyviren.perfecttools.jyzj.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.activity.NewsWebViewActivity;
import com.cyviren.perfecttools.jyzj.bean.CarouselPicBean;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CarouselPic extends LinearLayout {

	private Context context;
	private ImageView point0, point1, point2, point3, point4;
	private TextView descText;
	private ViewPager viewPager;
	private List<CarouselPicBean> carouselBeans;
	private List<View> views = new ArrayList<View>();
	private ImageLoader imageLoader;

	public CarouselPic(Context context) {
		super(context);
		this.context = context;
		// The image loader has to exist before setdata, because setInitViewPager uses it for every
		// item.
		setimage();
		init();
	}

	private void setimage() {
		imageLoader = AppUtils.getImageLoader(context);
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Attaching the inflated layout to this LinearLayout lets the findViewById calls below
		// find the pager, the five dots and the caption.
		inflater.inflate(R.layout.custom_carousel_pic, this, true);

		viewPager = (ViewPager) findViewById(R.id.games_detail_fragment_view_pager);
		point0 = (ImageView) findViewById(R.id.main_layout_view_pager_point0);
		point1 = (ImageView) findViewById(R.id.main_layout_view_pager_point1);
		point2 = (ImageView) findViewById(R.id.main_layout_view_pager_point2);
		point3 = (ImageView) findViewById(R.id.main_layout_view_pager_point3);
		point4 = (ImageView) findViewById(R.id.main_layout_view_pager_point4);
		descText = (TextView) findViewById(R.id.tv);
	}

	/**
	 * Replaces the page list with size freshly inflated ImageViews for the first size beans, so
	 * carouselBeans must already hold at least size items, and setCountPoint(0) reads item 0 for
	 * the caption.
	 */
	public void setInitViewPager(int size) {

		views = new ArrayList<View>();

		for (int i = 0; i < size; i++) {
			ImageView iView = (ImageView) View.inflate(context,
					R.layout.vp_item_carousel_pic, null);
			imageLoader.displayImage(carouselBeans.get(i).picUrl, iView);
			views.add(iView);
		}

		// Resetting index makes the auto-advance loop count from the first item of the new list.
		index = 0;
		setCountPoint(0);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setAdapter(new MyPageAdapter());

	}

	public void setdata(List<CarouselPicBean> carouselBeans) {
		this.carouselBeans = carouselBeans;
		if (carouselBeans.size() != 0) {// 数据不为空
			// Only five dots exist, so at most five items are shown; for example 8 beans show the
			// first 5, and 3 beans show all 3.
			if (carouselBeans.size() > 5) {
				setInitPoint(5);
				setInitViewPager(5);
			} else {
				setInitPoint(carouselBeans.size());
				setInitViewPager(carouselBeans.size());
			}

			// After the runnable's first run flag is true and the runnable keeps rescheduling
			// itself, so later calls only rebuild the pages.
			if (!flag) {
				handler.post(runable);// 启动无数次动画
			}
		}

	}

	/**
	 * Only sizes 3, 4 and 5 change dot visibility; any other size leaves the dots as they already
	 * are.
	 */
	public void setInitPoint(int size) {

		switch (size) {
		case 3:
			point0.setVisibility(View.VISIBLE);
			point1.setVisibility(View.VISIBLE);
			point2.setVisibility(View.VISIBLE);
			point3.setVisibility(View.GONE);
			point4.setVisibility(View.GONE);
			break;
		case 4:
			point0.setVisibility(View.VISIBLE);
			point1.setVisibility(View.VISIBLE);
			point2.setVisibility(View.VISIBLE);
			point3.setVisibility(View.VISIBLE);
			point4.setVisibility(View.GONE);
			break;
		case 5:
			point0.setVisibility(View.VISIBLE);
			point1.setVisibility(View.VISIBLE);
			point2.setVisibility(View.VISIBLE);
			point3.setVisibility(View.VISIBLE);
			point4.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Folds the virtual position back to a real item: with 5 views, position 7 gives 2, so
			// index becomes 2 and the third dot and its caption are shown.
			index = position % views.size();
			setCountPoint(position % views.size());
		}
	}

	private class MyPageAdapter extends PagerAdapter {

		public MyPageAdapter() {

		}

		@Override
		public int getCount() {
			// A large fixed count lets the user keep swiping forward; every position is mapped to
			// a real view with position % views.size().
			return 1000;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Nothing is removed here; instantiateItem detaches a view itself before reusing it.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
		}

		/**
		 * One View object serves every position with the same remainder, so its click listener is
		 * replaced each time with one bound to this position's bean.
		 */
		@Override
		public Object instantiateItem(View container, final int position) {
			views.get(position % views.size()).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					intent.setClass(context, NewsWebViewActivity.class);
					intent.putExtra("name", "热点资讯");
					intent.putExtra("ngnews", "1");
					intent.putExtra("frm", "ngnews");
					intent.putExtra("gameid",
							carouselBeans.get(position % views.size()).gameId);
					intent.putExtra("newsid",
							carouselBeans.get(position % views.size()).newsId);
					context.startActivity(intent);
				}
			});
			// A view still attached for another virtual position must be detached first, since
			// adding a view that already has a parent throws IllegalStateException.
			if (views.get(position % views.size()).getParent() != null) {
				((ViewPager) container).removeView(views.get(position % views.size()));
			}
			((ViewPager) container).addView(views.get(position % views.size()), 0);
			return views.get(position % views.size());
		}
	}

	/**
	 * Sets the caption from the bean at position and highlights only that position's dot; a
	 * position outside 0 to 4 changes the caption but no dot.
	 */
	private void setCountPoint(int position) {
		descText.setText(carouselBeans.get(position).picDesc);
		switch (position) {
		case 0:
			point0.setImageResource(R.drawable.main_layout_view_pager_point_yes);
			point1.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point2.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point3.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point4.setImageResource(R.drawable.main_layout_view_pager_point_no);
			break;

		case 1:
			point0.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point1.setImageResource(R.drawable.main_layout_view_pager_point_yes);
			point2.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point3.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point4.setImageResource(R.drawable.main_layout_view_pager_point_no);
			break;

		case 2:
			point0.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point1.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point2.setImageResource(R.drawable.main_layout_view_pager_point_yes);
			point3.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point4.setImageResource(R.drawable.main_layout_view_pager_point_no);
			break;

		case 3:
			point0.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point1.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point2.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point3.setImageResource(R.drawable.main_layout_view_pager_point_yes);
			point4.setImageResource(R.drawable.main_layout_view_pager_point_no);
			break;

		case 4:
			point0.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point1.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point2.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point3.setImageResource(R.drawable.main_layout_view_pager_point_no);
			point4.setImageResource(R.drawable.main_layout_view_pager_point_yes);
			break;

		}
	}

	/**
	 * Created on the thread that builds this view, so the runnable runs on that thread and can
	 * move the pager.
	 */
	private Handler handler = new Handler();
	private Runnable runable = new Runnable() {
		public void run() {
			flag = true;
			// Steps index through the real items and wraps to 0 after the last one, e.g. with 3
			// items 0, 1, 2, 0; the pager then moves to that position and the step is posted again
			// after 3000 ms.
			if (index == views.size() - 1) {
				index = 0;
			} else {
				index = index + 1;
			}
			viewPager.setCurrentItem(index, true);
			handler.postDelayed(this, 3000);
		}
	};
	private int index = 0;
	boolean flag = false;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Any pending step is removed before posting so that reattaching never leaves two copies
		// of the loop scheduled.
		if (flag) {// 重新显示时继续轮播
			handler.removeCallbacks(runable);
			handler.postDelayed(runable, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the loop while detached so the runnable does not keep rescheduling itself.
		handler.removeCallbacks(runable);
	}

}
