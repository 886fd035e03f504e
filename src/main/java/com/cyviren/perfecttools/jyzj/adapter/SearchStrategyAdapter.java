/*
 * List adapter for SearchStrategyBean results that shows a title and a date, and keeps its own
 * per-position view cache.
 */
package com.cyviren.perfecttools.jyzj.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.bean.SearchStrategyBean;

import java.util.List;

public class SearchStrategyAdapter extends BaseAdapter {

    private Context context;
    private List<SearchStrategyBean> list;
    //优化用的缓存
    private SparseArray<View> currViews;

    /**
     * The cache starts empty and only getView fills it; nothing in this class clears it.
     */
    public SearchStrategyAdapter(Context context, List<SearchStrategyBean> list) {
        this.context = context;
        this.list = list;
        this.currViews = new SparseArray<View>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is built only on the first request for its position, and later calls return it
        // unchanged. Changes to a list item at a position already built are therefore not shown.
        // convertView is ignored.
        if ( currViews.get(position) == null ) {

            View view = View.inflate(context, R.layout.item_lv_search_strategy, null);

            TextView title = (TextView) view.findViewById(R.id.search_result_title);  //标题
            TextView date = (TextView) view.findViewById(R.id.search_result_date);  //加入时间

            title.setText(list.get(position).title);
            date.setText(list.get(position).date);

            currViews.put(position, view);
        }

        return currViews.get(position);
    }
}
