/*
 * Shows a paged list of guide entries fetched by POST and opens a tapped entry in
 * NewsWebViewActivity. onActivityCreated binds the views, wires item clicks and requests the first
 * page. Each HTTP callback parses the reply, stores the rows and the cpi page cursor in fields,
 * and posts a numbered message to the handler, which alone changes the views. Load-more requests
 * reuse the stored cpi and append their rows to the same list the adapter holds. That merge needs
 * the first page to have loaded, which onLoadMore ensures by waiting for a non-null cpi.
 */
package com.cyviren.perfecttools.jyzj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.activity.NewsWebViewActivity;
import com.cyviren.perfecttools.jyzj.adapter.FragmentUpToDateRaidersAdapter;
import com.cyviren.perfecttools.jyzj.base.BaseFragment;
import com.cyviren.perfecttools.jyzj.bean.ZuiXingGonglBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.parserjson.FragmentUpToDateRaidersJSON;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.view.XListView;
import com.cyviren.perfecttools.jyzj.view.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 九阴最热攻略列表 */
public class FragmentStrategyList4Hot extends BaseFragment implements CommMethod, OnClickListener, RequestInte, IXListViewListener {
    private XListView xlv;
    /**
     * list backs the adapter from the first page on; listNext holds only the latest next page
     * until the handler appends it to list.
     */
    private List<ZuiXingGonglBean> list, listNext;
    private FragmentUpToDateRaidersAdapter fAdapter;
    /**
     * cpi stays null until the first successful reply, which keeps onLoadMore idle; after that it
     * is the cursor from the last successful reply, and "-1" means there is no further page. flag
     * goes unchanged into every request; this fragment sends "2".
     */
    private String cpi, flag = "2";

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_strategy_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView must assign xlv, loading and nonet before setListening registers
        // on xlv and before http() may change the views.
        initView();
        setListening();
        http();
    }

    @Override
    public void initView() {
        xlv = (XListView) getView().findViewById(R.id.xlv);
        // Only load-more is enabled, so onLoadMore is the listener callback that does work;
        // onRefresh is empty.
        xlv.setPullRefreshEnable(false);
        xlv.setPullLoadEnable(true);
        xlv.setAutoLoadEnable(true);
        xlv.setXListViewListener(this);

        // loading and nonet are inherited fields; they are assigned here from this fragment's own
        // layout.
        loading = getView().findViewById(R.id.loading);
        nonet = getView().findViewById(R.id.nonet);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListening() {
        xlv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the list view; positions that map to no guide entry
                // fail the instanceof check and the click is ignored.
                Object object = xlv.getItemAtPosition(position);
                if (object instanceof ZuiXingGonglBean) {
                    ZuiXingGonglBean zBean = (ZuiXingGonglBean) object;
                    Intent intent = new Intent();
                    intent.setClass(mActivity, NewsWebViewActivity.class);
                    intent.putExtra("gameid", "jyzj");
                    intent.putExtra("newsid", zBean.getGlId());
                    intent.putExtra("name", "九阴真经攻略");
                    startActivity(intent);
                }
            }
        });
    }

    // 请求数据
    private void http() {
        // With no host activity there is nothing to check the network with, so the failure view is
        // shown instead of sending a request.
        if (mActivity == null) {
            nonet();
        } else {
            if (AppUtils.noNetwork(mActivity)) {
                AppUtils.nonetToast(mActivity);
                nonet();
            } else {
                // The first page always asks for cpi "1"; the reply's cpi then drives later pages.
                // HTTP_POST_CODE_ONE tags the reply so textLoaded and textfail can tell it apart
                // from next-page replies.
                HttpRequestMy request = HttpRequestMy.getSingleInstance();
                HttpRequestParames parames = new HttpRequestParames();
                List<NameValuePair> lists = new ArrayList<NameValuePair>();
                lists.add(new BasicNameValuePair("gameid", "jyzj"));
                lists.add(new BasicNameValuePair("cpi", "1"));
                lists.add(new BasicNameValuePair("flag", flag));
                parames.setNameValuePairs(lists);
                parames.setUrl("http://api.toolsite.example/s100/tuijianlist");
                request.post(parames, this, HttpCode.HTTP_POST_CODE_ONE);
            }
        }
    }

    // 请求下一页数据
    private void httpNext() {
        // Without a network no request is sent and no toast is shown; both stop calls end the
        // load-more state in the list.
        if (AppUtils.noNetwork(mActivity)) {
            loading.setVisibility(View.GONE);
            xlv.stopLoadMores();
            xlv.stopLoadMore();
        } else {
            HttpRequestMy request = HttpRequestMy.getSingleInstance();
            HttpRequestParames parames = new HttpRequestParames();
            List<NameValuePair> list = new ArrayList<NameValuePair>();
            list.add(new BasicNameValuePair("gameid", "jyzj"));
            // cpi changes only on success, so a failed page is asked for again with the same
            // cursor on the next load-more.
            list.add(new BasicNameValuePair("cpi", cpi));
            list.add(new BasicNameValuePair("flag", flag));
            parames.setNameValuePairs(list);
            parames.setUrl("http://api.toolsite.example/s100/tuijianlist");
            request.post(parames, this, HttpCode.HTTP_POST_CODE_TWO);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The loading view is cleared before the empty check, so a null or empty first
                // page ends in nonet(), just as a failure does.
                case 1:// 已获取到数据
                    noloading();
                    if (list == null || list.size() == 0) {
                        nonet();
                    } else {
                        xlv.setVisibility(View.VISIBLE);
                        fAdapter = new FragmentUpToDateRaidersAdapter(mActivity, list);
                        xlv.setAdapter(fAdapter);
                    }
                    break;
                case 2:// 数据加载失败
                    nonet();
                    break;

                // The next page's rows are appended to the list the adapter already holds, and the
                // adapter is told to redraw. For example, 10 rows plus a page of 10 show 20.
                case 3:
                    list.addAll(listNext);
                    fAdapter.notifyDataSetChanged();
                    xlv.stopLoadMore();
                    break;
                // The next page failed: the load-more state is ended and cpi keeps its old value.
                case 4:
                    xlv.stopLoadMore();
                    xlv.stopLoadMores();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void textLoaded(String resultStr, int code) {
        switch (code) {
            case HttpCode.HTTP_POST_CODE_ONE:// 第一次加载
                FragmentUpToDateRaidersJSON jsonHttp = new FragmentUpToDateRaidersJSON(resultStr);
                if (jsonHttp.isSuccess()) {
                    list = jsonHttp.getList();
                    // For example, a first reply with cpi "2" makes the next load-more send "2". A
                    // later reply carrying "-1" makes the following onLoadMore stop without a
                    // request.
                    cpi = jsonHttp.getCpi();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
                break;
            case HttpCode.HTTP_POST_CODE_TWO:// 加载下一页
                FragmentUpToDateRaidersJSON jsonHttpNext = new FragmentUpToDateRaidersJSON(resultStr);
                if (jsonHttpNext.isSuccess()) {
                    listNext = jsonHttpNext.getList();
                    cpi = jsonHttpNext.getCpi();
                    handler.sendEmptyMessage(3);
                } else {
                    handler.sendEmptyMessage(4);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void textfail(int code, Exception ex) {
        // A failed first page maps to message 2, the no-data view; any other code, including a
        // failed next page, maps to message 4.
        handler.sendEmptyMessage(code == HttpCode.HTTP_POST_CODE_ONE ? 2 : 4);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // A null cpi means no first page has succeeded yet, so load-more does nothing. "-1" marks
        // the last page: the footer is stopped and no request is sent.
        if (cpi != null) {
            if (cpi.equals("-1")) {
                xlv.stopLoadMores();
            } else {
                httpNext();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
