/*
 * Searches strategy articles by keyword and pages through the results in a pull-to-load list. The
 * keyword first comes from the "keyws" intent extra and later from the title bar's edit box,
 * through the search button or the Enter key. httpFirst requests page "1" and httpNext requests
 * the page id saved in cpi. textLoaded tells the two apart by request code, stores the results,
 * and posts messages 1 to 5 to the handler, which changes the views on the activity's thread.
 * XListView calls onLoadMore to start each next page until the server returns a cpi of "-1".
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.adapter.SearchStrategyAdapter;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.SearchStrategyBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.parserjson.SearchStrategyParserJson;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 资讯搜索结果类
public class SearchActivity extends BaseFragmentActivity implements
        CommMethod, AdapterView.OnItemClickListener, XListView.IXListViewListener, RequestInte,
        View.OnClickListener, View.OnKeyListener {

    /**
     * This is the list on screen. A first-page reply replaces it, and handler case 3 appends each
     * further page to it before notifying the adapter that was built from it.
     */
    private List<SearchStrategyBean> list;
    /**
     * This holds the latest next page only until handler case 3 appends it to list.
     */
    private List<SearchStrategyBean> listNext;
    private SearchStrategyAdapter adapter;
    private XListView xlv_strategy_search;
    /**
     * The server sends a new value with every successful page. It stays null until the first page
     * succeeds, so onLoadMore does nothing before then, and "-1" means no more pages.
     */
    private String cpi; // 下一页的Id
    private String keyws; // 搜索关键字
    private TextView tv_nonet;
    private TextView search_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_search);
        initTopLayout(true, "", false, false);
        // 初始化数据
        Intent intent = getIntent();
        // This is null when the extra is absent, which the isEmpty check in initView allows for.
        keyws = intent.getStringExtra("keyws");
        // 初始化布局
        initView();
        httpFirst();
        setListening();
    }

    @Override
    public void initView() {
        // 初始化顶部布局
        titleEt.setVisibility(View.VISIBLE);
        titleEt.setText(keyws);
        // The cursor is moved to the end of the prefilled keyword only when there is one, because
        // keyws.length() would fail on null.
        if (!TextUtils.isEmpty(keyws)) {
            titleEt.setSelection(keyws.length());
        }
        titleTv.setVisibility(View.INVISIBLE);
        // 初始化搜索结果的listview
        xlv_strategy_search = (XListView) findViewById(R.id.xlv_strategy_search);
        // Pull-to-refresh is off, so onRefresh is never needed. Load-more is on and starts
        // automatically as the user scrolls, which calls onLoadMore.
        xlv_strategy_search.setPullRefreshEnable(false);
        xlv_strategy_search.setPullLoadEnable(true);
        xlv_strategy_search.setAutoLoadEnable(true);
        xlv_strategy_search.setXListViewListener(this);
        // 加载布局
        loading = findViewById(R.id.loading);
        nonet = findViewById(R.id.nonet);
        tv_nonet = (TextView) findViewById(R.id.tv_nonet);
        // 搜索按钮
        search_btn = (TextView) findViewById(R.id.search_btn);
        search_btn.setVisibility(View.VISIBLE);
        // The loading layout is shown here, before httpFirst runs in onCreate, and is hidden again
        // by handler case 1, 2 or 5 through noloading() or nonet().
        loading();
    }

    @Override
    public void setListening() {
        xlv_strategy_search.setOnItemClickListener(this);
        search_btn.setOnClickListener(this);
        titleEt.setOnKeyListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 前往新闻攻略的详情页
        Object object = xlv_strategy_search.getItemAtPosition(position);
        if (object instanceof SearchStrategyBean) {
            SearchStrategyBean bean = (SearchStrategyBean) object;
            // 调到新闻攻略详情页
            Intent intent = new Intent();
            intent.setClass(SearchActivity.this, NewsWebViewActivity.class);
            intent.putExtra("gameid", "jyzj");
            intent.putExtra("newsid", bean.aid);
            intent.putExtra("name", "九阴真经攻略"); // 详情页的标题
            startActivity(intent);
        }
    }

    /**
     * This always asks for page "1" with HTTP_POST_CODE_ONE, so the reply replaces the whole
     * result list. search() calls it again for each new keyword.
     */
    private void httpFirst() {
        if (SearchActivity.this == null) {
            loading.setVisibility(View.GONE);
        } else if (AppUtils.noNetwork(SearchActivity.this)) {
            AppUtils.nonetToast(SearchActivity.this);
            nonet();
        } else {
            HttpRequestMy request = HttpRequestMy.getSingleInstance();
            HttpRequestParames parames = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<>();
            lists.add(new BasicNameValuePair("gname", "jyzj"));
            lists.add(new BasicNameValuePair("cpi", "1"));
            lists.add(new BasicNameValuePair("keyws", keyws));
            parames.setNameValuePairs(lists);
            parames.setUrl("http://api.gametools.example/s100/strategySearch");
            request.post(parames, this, HttpCode.HTTP_POST_CODE_ONE);
        }
    }

    /**
     * The saved cpi is sent as the page id, with HTTP_POST_CODE_TWO so that textLoaded appends the
     * reply instead of replacing the list. When offline, this only closes the loading state and
     * the load-more footer, with no toast, and the results already shown stay visible.
     */
    private void httpNext() {
        if (AppUtils.noNetwork(this)) {
            noloading();
            stopLoadMore();
        } else {
            HttpRequestMy request = HttpRequestMy.getSingleInstance();
            HttpRequestParames parames = new HttpRequestParames();
            List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("gname", "jyzj"));
            list.add(new BasicNameValuePair("cpi", cpi));
            list.add(new BasicNameValuePair("keyws", keyws));
            parames.setNameValuePairs(list);
            parames.setUrl("http://api.gametools.example/s100/strategySearch");
            request.post(parames, this, HttpCode.HTTP_POST_CODE_TWO);
        }
    }

    /**
     * 关闭加载更多
     */
    private void stopLoadMore() {
        // Both XListView stop methods are called on the no-more-data and offline paths. A
        // successful next page (handler case 3) calls only stopLoadMore().
        xlv_strategy_search.stopLoadMores();
        xlv_strategy_search.stopLoadMore();
    }

    @Override
    public void textLoaded(String text, int code) {
        switch (code) {
        case HttpCode.HTTP_POST_CODE_ONE:
            SearchStrategyParserJson jsonHttp = new SearchStrategyParserJson(
                    text);
            if (jsonHttp.isSuccess()) {
                list = jsonHttp.getList();
                // An empty first page sends message 5 and breaks out early, so cpi is not updated
                // and message 1 is never sent.
                if (list.size() == 0) {
                    handler.sendEmptyMessage(5); // 提示搜索无数据
                    break;
                } else if (list.size() < 20) {
                    // A short page still goes on to save cpi and send message 1, so the handler
                    // closes load-more (4) and then shows the list (1). For example, 12 results
                    // post 4 and then 1, in that order.
                    handler.sendEmptyMessage(4); // 不足20条, 无更多数据
                }
                // 装载下个界面需要的数据
                cpi = jsonHttp.getCpi();
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
            break;
        case HttpCode.HTTP_POST_CODE_TWO:
            SearchStrategyParserJson jsonHttpNext = new SearchStrategyParserJson(
                    text);
            if (jsonHttpNext.isSuccess()) { // 有数据
                listNext = jsonHttpNext.getList();
                cpi = jsonHttpNext.getCpi();
                handler.sendEmptyMessage(3);
            } else {
                // A failed next page only closes load-more. The list already shown stays on
                // screen.
                handler.sendEmptyMessage(4);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void textfail(int code, Exception e) {
        // A failed first page shows the no-network layout. A failed later page only stops
        // load-more, the same as a failed next-page reply.
        handler.sendEmptyMessage(code == HttpCode.HTTP_POST_CODE_ONE ? 2 : 4);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Before any successful first page cpi is null, and a load-more request is ignored.
        if (cpi != null) {
            if (cpi.equals("-1")) {
                xlv_strategy_search.stopLoadMores();
            } else {
                httpNext();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // After search() has hidden the list, this case makes it visible again with a new
            // adapter over the latest first page.
            case 1:// 有数据，设置数据适配器
                noloading();
                if (list != null && list.size() != 0) {
                    xlv_strategy_search.setVisibility(View.VISIBLE);
                    adapter = new SearchStrategyAdapter(SearchActivity.this,
                            list);
                    xlv_strategy_search.setAdapter(adapter);
                } else {
                    xlv_strategy_search.setVisibility(View.GONE);
                }
                break;
            case 2:// 请求失败，显示无网络布局
                nonet();
                break;
            case 3:// 更多数据
                // The new rows are appended to the list the adapter was built from, then the
                // adapter is notified so the rows appear below the current ones.
                list.addAll(listNext);
                adapter.notifyDataSetChanged();
                xlv_strategy_search.stopLoadMore();
                break;
            case 4:// 无更多数据
                stopLoadMore();
                break;
            case 5:// 搜索无数据
                // The no-data case reuses the no-network layout with its own message and colour,
                // then shows it through nonet().
                tv_nonet.setText("该关键字不存在，请重新输入");
                tv_nonet.setTextColor(getResources().getColor(
                        R.color.text_color_title));
                nonet();
                break;
            default:
                break;
            }
        };
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.search_btn:
            // 清除输入键盘
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden and the search runs only while the input method reports
            // itself active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                // 开始搜索
                search();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // true is returned for every Enter event, both down and up, so the edit box does not
            // handle Enter itself. The search runs only on ACTION_DOWN, so one key press starts
            // one search.
            flag = true;
            // 清除输入键盘
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && event.getAction() == KeyEvent.ACTION_DOWN) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                // 开始搜索
                search();
            }
        }
        return flag;
    }

    // 开始搜索
    private void search() {
        // The keyword is read again from the edit box, so later pages, through httpNext, use the
        // new keyword too.
        keyws = titleEt.getText().toString();
        // 关键字不能为空
        if (TextUtils.isEmpty(keyws)) {
            Toast.makeText(this, "请输入要搜索的关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        // 重新设置加载状态
        loading();
        // The list is hidden rather than removed while the new first page loads. Handler case 1
        // shows it again, and load-more is re-enabled for the new result set.
        xlv_strategy_search.setPullLoadEnable(true);
        // 隐藏搜索结果
        xlv_strategy_search.setVisibility(View.INVISIBLE);
        // 进行request请求
        httpFirst();
    }

}
