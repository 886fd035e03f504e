/*
 * Base list adapter holding the data list, an inflater, an image loader and currViews, a
 * SparseArray of row views keyed by position. Subclasses build a row once in getView and store it
 * there; every data change clears the cache.
 */
package com.cyviren.perfecttools.jyzj.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类, 按位置缓存已生成的条目View
 *
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mData = new ArrayList<T>();
	protected LayoutInflater mInflater;
	protected SparseArray<View> currViews = new SparseArray<View>();
	protected ImageLoader imageLoader;

	public MBaseAdapter(Context ctx) {
		mContext = ctx;
		mInflater = LayoutInflater.from(ctx);
		imageLoader = AppUtils.getImageLoader(ctx);
	}

	public MBaseAdapter(Context ctx, List<T> data) {
		this(ctx);
		setData(data);
	}

	public void setData(List<T> data) {
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		mData = data == null ? new ArrayList<T>() : data;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// 数据变了, 按位置缓存的View作废
		currViews.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when the list changes.
		return position;
	}
}
