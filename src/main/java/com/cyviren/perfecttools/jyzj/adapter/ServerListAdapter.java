/*
 * Grid adapter for ServerListBean entries that shows time, platform, status and server name, with
 * a per-position view cache like SearchStrategyAdapter.
 */
package com.cyviren.perfecttools.jyzj.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.bean.ServerListBean;

import java.util.List;

public class ServerListAdapter extends BaseAdapter{

    private Context context;
    private List<ServerListBean> list;
    //优化用的缓存
    private SparseArray<View> currViews;

    /**
     * currViews starts empty and only getView fills it; no code here clears it, so it grows up to
     * one view per position shown.
     */
    public ServerListAdapter(Context context, List<ServerListBean> list) {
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
        // The first call for a position inflates and binds the cell; every later call returns that
        // cached view and ignores convertView.
        if ( currViews.get(position) == null ) {

            View view = View.inflate(context, R.layout.item_gv_server_list, null);

            TextView title = (TextView) view.findViewById(R.id.tv_server_list_title);
            TextView plat = (TextView) view.findViewById(R.id.tv_server_plat);
            TextView state = (TextView) view.findViewById(R.id.tv_server_state);
            TextView server = (TextView) view.findViewById(R.id.tv_server_name);

            // The view with the title id shows the time field, not a name.
            title.setText(list.get(position).time);
            plat.setText(list.get(position).platform);
            state.setText(list.get(position).status);
            server.setText(list.get(position).server);

            currViews.put(position, view);
        }

        return currViews.get(position);
    }
}
