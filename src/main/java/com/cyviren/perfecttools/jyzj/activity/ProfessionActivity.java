/*
 * Shows the game's faction introductions as swipeable tabs, one per item returned by the server.
 * onCreate shows the loading layout and calls http(), which posts the game id. textLoaded parses
 * the reply with Gson and fills the shared fragments and titleList fields. It then posts message
 * 1, and the handler builds the pager adapter from those two lists and binds the tab strip. A
 * missing network, a failed reply or an unsuccessful result all end in the no-network layout.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.adapter.MyViewPager;
import com.cyviren.perfecttools.jyzj.base.BaseFragment;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.ProfessionBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.fragment.ProfessionFragment;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.utils.GsonUtils;
import com.cyviren.perfecttools.jyzj.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProfessionActivity extends BaseFragmentActivity implements
        CommMethod, RequestInte {
    private PagerSlidingTabStrip pagerDh;
    private ViewPager vp;
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession);
        initTopLayout(true, "门派阵营", false, true);
        initView();
        setListening();
        // The loading layout is shown before the request starts and stays up until the handler
        // receives message 1 or 2.
        loading();
        http();
    }

    /**
     * The request is sent only when a network is available. Otherwise the user gets a toast and
     * the no-network layout, and nothing else runs, so the pager stays without an adapter.
     */
    private void http() {
        if (this == null) {
            nonet();
        } else if (AppUtils.noNetwork(this)) {
            AppUtils.nonetToast(this);
            nonet();
        } else {
            HttpRequestMy request = HttpRequestMy.getSingleInstance();
            HttpRequestParames parames = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<>();
            lists.add(new BasicNameValuePair("gameid", "jyzj"));
            parames.setNameValuePairs(lists);
            parames.setUrl("http://api.gametools.example/wmgl/introduce");
            // HTTP_POST_CODE_ONE is passed back to textLoaded and textfail. This screen sends only
            // one request, so the code is not checked there.
            request.post(parames, this, HttpCode.HTTP_POST_CODE_ONE);
        }
    }

    @Override
    public void initView() {
        pagerDh = (PagerSlidingTabStrip) findViewById(R.id.psts_profession);
        vp = (ViewPager) findViewById(R.id.vp_profession);
        // 加载布局
        loading = findViewById(R.id.loading);
        // loading and nonet are inherited fields used by the base class's loading() and nonet()
        // helpers, so they must be assigned before those helpers run in onCreate.
        nonet = findViewById(R.id.nonet);
    }

    /**
     * Each item adds one fragment and its name as the tab title at the same index, so the two
     * lists stay the same length for MyViewPager. For example, three items in data give three tabs
     * in server order.
     */
    private void createFragments(ProfessionBean.ProfessionItems items) {
        ProfessionFragment professionFragment = new ProfessionFragment();
        professionFragment.setData(items);
        fragments.add(professionFragment);
        titleList.add(items.name);
    }

    @Override
    public void setListening() {
        // The listener goes on the tab strip rather than the pager. All of its callbacks are
        // empty, so page changes trigger nothing extra here.
        pagerDh.setOnPageChangeListener(new PageChangeListener());
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:// 有数据，设置数据适配器
                noloading();
                // The adapter is created only after textLoaded has built both lists. Posting
                // message 1 before those lists exist would hand the adapter null lists.
                MyViewPager ada = new MyViewPager(getSupportFragmentManager(),
                        fragments, titleList);
                vp.setAdapter(ada);
                pagerDh.setShouldExpand(true);
                pagerDh.setSmoothScrollingEnabled(true);
                pagerDh.setViewPager(vp);
                break;
            case 2:// 请求失败，显示无网络布局
                nonet();
                break;
            default:
                break;
            }
        }

    };

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }

    }

    @Override
    public void textLoaded(String text, int code) {
        ProfessionBean professionBean = GsonUtils.changeGsonToBean(text,
                ProfessionBean.class);
        // Fresh lists are made on each successful reply, so a second reply would replace the tabs
        // rather than append to them.
        if (professionBean.success) {
            // 有数据
            fragments = new ArrayList<>();
            titleList = new ArrayList<>();
            for (ProfessionBean.ProfessionItems items : professionBean.data) {
                createFragments(items);
            }
            handler.sendEmptyMessage(1);
        } else {
            // 无数据
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void textfail(int code, Exception e) {
        // Any request failure shows the same no-network layout as an unsuccessful reply.
        handler.sendEmptyMessage(2);
    }
}
