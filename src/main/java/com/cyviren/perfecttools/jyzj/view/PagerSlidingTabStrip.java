/*
 * Builds a horizontally scrolling row of TextView tabs, one per page of the attached ViewPager,
 * and keeps it in step with the pager. setViewPager fills the row from the adapter's titles and
 * installs PageListener. onPageScrolled records the page and fraction being dragged, scrolls the
 * strip and redraws, so onDraw can slide the underline between neighbouring tabs. onPageSelected
 * recolours the tabs, and both callbacks then forward to the optional delegate. setShouldExpand
 * only affects tabs added afterwards, so call it before setViewPager.
 */
package com.cyviren.perfecttools.jyzj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;

/**
 * ViewPager的标题栏: 每页一个标签, 点击切页, 跟随滑动, 当前页标签标红并画下划线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private LinearLayout tabsContainer;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private boolean shouldExpand;
	/**
	 * currentPosition is the left page of an ongoing drag and drives the underline;
	 * selectedPosition is the settled page and drives tab colours, so the two differ mid-swipe.
	 */
	private int currentPosition, selectedPosition;
	/**
	 * Fraction, from 0 to 1, of the way from currentPosition to the next page.
	 */
	private float currentPositionOffset;
	private int indicatorHeight, tabPadding;
	private Paint rectPaint = new Paint();

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the tab row stretch to the strip's width, which weighted tabs need in order to
		// share the full width.
		setFillViewport(true);
		// Scroll views skip onDraw by default; without this the underline is never painted.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		float density = getResources().getDisplayMetrics().density;
		// 3 dp and 20 dp in pixels: on a density of 2 that is 6 px and 40 px.
		indicatorHeight = (int) (3 * density);
		tabPadding = (int) (20 * density);
		rectPaint.setColor(getResources().getColor(R.color.red));
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegatePageListener = listener;
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Replaces the pager's listener, so other code must register through
		// setOnPageChangeListener here to receive the forwarded calls.
		pager.setOnPageChangeListener(new PageListener());
		// Clearing first lets setViewPager be called again without duplicating tabs.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// The pager must already have its adapter; tabs are added in page order, so a tab's child
		// index equals its page index.
		for (int i = 0; i < adapter.getCount(); i++) {
			addTab(i, adapter.getPageTitle(i));
		}
		currentPosition = selectedPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(position);
			}
		});
		// Expanded tabs get zero width and equal weight so they split the strip evenly; otherwise
		// each is as wide as its text plus padding.
		tabsContainer.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
				: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setSelected(i == selectedPosition);
			tab.setTextColor(getResources().getColor(i == selectedPosition ? R.color.red : R.color.text_color_title));
		}
	}

	private void scrollToChild(int position, int offset) {
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Centres the tab: with a 480 px strip and a 120 px tab at left 600 and no offset, the
			// target is 600 - 180 = 420. HorizontalScrollView clamps targets outside its scroll
			// range.
			smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft(), right = tab.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		if (currentPositionOffset > 0f && next != null) {// 滑动中, 下划线在两个标签间移动
			// Example: current tab 0..100, next tab 100..250 and offset 0.4 give an underline from
			// 40 to 160.
			left += currentPositionOffset * (next.getLeft() - left);
			right += currentPositionOffset * (next.getRight() - right);
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), rectPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			View tab = tabsContainer.getChildAt(position);
			// Adding the dragged fraction of the tab's width makes the strip follow the finger
			// continuously instead of jumping when the page changes.
			scrollToChild(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectedPosition = position;
			updateTabStyles();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}
}
