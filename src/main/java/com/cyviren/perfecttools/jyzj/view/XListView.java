/*
 * Adds a pull-down header and a tap-to-load footer to a ListView and reports both gestures to one
 * IXListViewListener. onTouchEvent grows the header's container as the finger drags down from the
 * top. On release it either holds the header at the content height and calls onRefresh, or
 * collapses it; stopRefresh collapses it again. A footer tap, or an idle scroll with the footer
 * last visible when auto-load is on, calls onLoadMore once. Loading stays blocked until
 * stopLoadMore re-arms it, and stopLoadMores switches it off.
 */
package com.cyviren.perfecttools.jyzj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;

/**
 * 下拉刷新(头部) + 加载更多(底部点击, 或滚动到底自动加载)的ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Each pixel dragged adds 1/1.8 px of header, so a 100 px move grows it by 55 px after
	 * truncation.
	 */
	private static final float OFFSET_RADIO = 1.8f;// 下拉阻尼

	private IXListViewListener mListener;
	private View mHeader, mHeaderContainer, mHeaderProgress, mFooter, mFooterProgress;
	private TextView mHeaderHint, mFooterHint;
	private int mHeaderContentHeight;
	/**
	 * -1 marks that no gesture is in progress; it is set on the first event and reset on up or
	 * cancel.
	 */
	private float mLastY = -1;
	private boolean mEnablePullRefresh = true, mPullRefreshing;
	private boolean mEnablePullLoad, mPullLoading, mEnableAutoLoad;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeader = inflater.inflate(R.layout.custom_listview_header, null);
		mHeaderContainer = mHeader.findViewById(R.id.header_container);// 只改变它的高度
		// Read from layout params, so this is the declared height of the content, not a measured
		// one; it is both the release threshold and the height held while refreshing.
		mHeaderContentHeight = mHeader.findViewById(R.id.header_content).getLayoutParams().height;
		mHeaderHint = (TextView) mHeader.findViewById(R.id.header_hint_text);
		mHeaderProgress = mHeader.findViewById(R.id.header_progressbar);
		// Header and footer are not selectable, so item clicks skip them; the footer still reacts
		// through its own click listener.
		addHeaderView(mHeader, null, false);

		mFooter = inflater.inflate(R.layout.custom_listview_footer, null);
		mFooterHint = (TextView) mFooter.findViewById(R.id.footer_hint_text);
		mFooterProgress = mFooter.findViewById(R.id.footer_progressbar);
		mFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooter, null, false);
		// Loading starts switched off, with the footer hint hidden, until the owner enables it.
		setPullLoadEnable(false);
		super.setOnScrollListener(this);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Enabling or disabling also ends any load in progress; stopLoadMore relies on this to
		// reset mPullLoading.
		mPullLoading = false;
		mFooterProgress.setVisibility(View.GONE);
		mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setAutoLoadEnable(boolean enable) {
		mEnableAutoLoad = enable;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			setPullLoadEnable(true);
		}
	}

	/** 没有更多页: 底部不再提供加载更多 */
	public void stopLoadMores() {
		setPullLoadEnable(false);
	}

	private void startLoadMore() {
		// mPullLoading stops repeated taps from firing a second onLoadMore before the owner
		// answers.
		if (mEnablePullLoad && !mPullLoading && mListener != null) {
			mPullLoading = true;
			mFooterHint.setVisibility(View.GONE);
			mFooterProgress.setVisibility(View.VISIBLE);
			mListener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		// Upward drags past zero are clamped, so the header never gets a negative height.
		mHeaderContainer.getLayoutParams().height = Math.max(height, 0);
		mHeaderContainer.requestLayout();
		mHeaderProgress.setVisibility(mPullRefreshing ? View.VISIBLE : View.GONE);
		mHeaderHint.setText(mPullRefreshing ? R.string.header_hint_refresh_loading
				: height > mHeaderContentHeight ? R.string.header_hint_refresh_ready
						: R.string.header_hint_refresh_normal);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		// Header height before this event; on release it decides between refresh and collapse.
		int height = mHeaderContainer.getLayoutParams().height;
		// Pulling only applies at the top of the list, with refresh enabled and none already
		// running.
		boolean pull = mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0;
		// getAction includes the pointer index bits, so a second finger going down or up matches
		// none of these cases and does not end the pull.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Once the header is open, upward moves shrink it too; while it is closed, only
			// downward moves open it.
			if (pull && (height > 0 || deltaY > 0)) {
				setHeaderHeight((int) (height + deltaY / OFFSET_RADIO));
				setSelection(0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:// 松手: 够高则刷新, 否则收起
			mLastY = -1;
			// Trace: four 100 px moves give 55, 110, 165 and 220 px, so a header content shorter
			// than 220 px triggers a refresh.
			if (pull && height > mHeaderContentHeight) {
				mPullRefreshing = true;
				setHeaderHeight(mHeaderContentHeight);
				if (mListener != null) {
					mListener.onRefresh();
				}
			} else if (pull) {
				setHeaderHeight(0);
			}
			break;
		}
		// The list still gets every event for its own scrolling and clicks.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && mEnableAutoLoad
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
