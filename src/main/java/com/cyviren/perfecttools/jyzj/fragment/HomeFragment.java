/*
 * Builds the home screen: a search box, a grid of entries that open other activities, and a
 * carousel strip filled from a network request. onCreateView binds the views, fills the grid from
 * a string array, then requests carousel data. The POST result comes back through textLoaded,
 * which parses it, stores the list in carouselPicBeans and posts HTTP_SUCCESS to the handler; the
 * handler hands that list to the CarouselPic view. The search button and the Enter key both go
 * through search(), which opens SearchActivity with the trimmed keyword.
 */
package com.cyviren.perfecttools.jyzj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.activity.CourseActivity;
import com.cyviren.perfecttools.jyzj.activity.GameDbActvity;
import com.cyviren.perfecttools.jyzj.activity.GiftsListActivity;
import com.cyviren.perfecttools.jyzj.activity.NewsActivity;
import com.cyviren.perfecttools.jyzj.activity.ProfessionActivity;
import com.cyviren.perfecttools.jyzj.activity.SearchActivity;
import com.cyviren.perfecttools.jyzj.activity.ServerListActivity;
import com.cyviren.perfecttools.jyzj.activity.StrategyListActivity;
import com.cyviren.perfecttools.jyzj.adapter.HomeGridViewAdapter;
import com.cyviren.perfecttools.jyzj.base.BaseFragment;
import com.cyviren.perfecttools.jyzj.bean.CarouselPicBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.parserjson.MainBeanParseJson;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.view.CarouselPic;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RequestInte, View.OnKeyListener {

    private GridView gv_home;
    private LinearLayout carouselPic;
    /**
     * Stays null until a response parses successfully, and is written in textLoaded before the
     * handler is messaged, so the handler always reads the newest list.
     */
    private List<CarouselPicBean> carouselPicBeans;
    private CarouselPic linearViewPager;
    private EditText search_edittext;

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from XML are not applied;
        // the lint warning is suppressed for this.
        View view = inflater.inflate(R.layout.fragment_home, null);

        // initView must run first, because initData sets an adapter on gv_home and http() may hide
        // carouselPic, both of which are null until bound.
        initView(view);
        initData();
        http();

        return view;
    }

    private void http() {
        // Without a network no request is sent; the user gets a toast and the empty carousel strip
        // is hidden.
        if (AppUtils.noNetwork(mActivity) != true) {
            HttpRequestMy request = HttpRequestMy.getSingleInstance();
            HttpRequestParames parames = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<NameValuePair>();
            lists.add(new BasicNameValuePair("gname", "jyzj"));
            parames.setNameValuePairs(lists);
            parames.setUrl("http://api.gamehub.example/s100/dh_lunbo");

            // HTTP_POST_CODE_ONE tags this request so textLoaded can tell its response apart from
            // any other request on the shared instance.
            request.post(parames, this, HttpCode.HTTP_POST_CODE_ONE);
        } else {
            Toast.makeText(mActivity, R.string.no_net, Toast.LENGTH_SHORT).show();
            carouselPic.setVisibility(View.GONE);
        }


    }


    private void initData() {
        // The order of this array must match the positions handled in onItemClick: label 0 opens
        // the news screen, label 7 the server list, and so on.
        String[] gv_item_labels = getActivity().getResources().getStringArray(R.array.gv_item_labels);
        List<String> labels = Arrays.asList(gv_item_labels);
        HomeGridViewAdapter homeAdapter = new HomeGridViewAdapter(getActivity(), labels);
        gv_home.setAdapter(homeAdapter);
    }

    private void initView(View view) {

        search_edittext = (EditText) view.findViewById(R.id.i_t_l_search_edittext);

        gv_home = (GridView) view.findViewById(R.id.gv_home);
        carouselPic = (LinearLayout) view.findViewById(R.id.a_home_ll_loop_pics);
        linearViewPager = new CarouselPic(mActivity);
        // The container is emptied first so it holds only the one CarouselPic created here,
        // whatever children the layout declares.
        carouselPic.removeAllViews();
        carouselPic.addView(linearViewPager);
        gv_home.setOnItemClickListener(this);

        TextView search_btn = (TextView) view.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(this);
        search_edittext.setOnKeyListener(this);

        // While the box has focus it drops its hint and aligns text vertically only; on focus loss
        // it restores the centered hint and clears any typed text.
        search_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    search_edittext.setHint("");
                    search_edittext.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    search_edittext.setHint(R.string.f_a_m_search_hint);
                    search_edittext.setGravity(Gravity.CENTER);
                    search_edittext.setText("");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        search();
    }

    private void search() {
        MobclickAgent.onEvent(mActivity, "sy_sy");
        // Trimming means input such as "   " counts as empty.
        String keyws = search_edittext.getText().toString().trim();

        // Empty input shows a toast and resets the box instead of starting a search.
        if (TextUtils.isEmpty(keyws)) {
            Toast.makeText(mActivity, "请输入正确的关键字", Toast.LENGTH_SHORT).show();
            search_edittext.setText("");
        } else {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("keyws", keyws);
            startActivity(intent);
        }

    }

    /**
     * A Handler made with no Looper argument is bound to the looper of the thread that constructs
     * the fragment, so setdata runs on that thread whichever thread delivers textLoaded.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpCode.HTTP_SUCCESS:

                    // Only HTTP_SUCCESS has a case; an HTTP_FAIL message is received and ignored,
                    // leaving the carousel empty.
                    linearViewPager.setdata(carouselPicBeans);

                    break;

            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions 0 to 7 each record an analytics event, then open a screen; any other position
        // does nothing.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(mActivity, "sy_zx");
                startActivity(new Intent(mActivity, NewsActivity.class));
                break;
            case 1:
                MobclickAgent.onEvent(mActivity, "sy_lb");
                startActivity(new Intent(mActivity, GiftsListActivity.class));
                break;
            case 2:
                MobclickAgent.onEvent(mActivity, "sy_sjk");
                startActivity(new Intent(mActivity, GameDbActvity.class));
                break;
            case 3:
                MobclickAgent.onEvent(mActivity, "sy_yxgl");
                startActivity(new Intent(mActivity, StrategyListActivity.class));
                break;
            case 4:
                MobclickAgent.onEvent(mActivity, "profession");
                startActivity(new Intent(mActivity, ProfessionActivity.class));
                break;
            case 5:
                MobclickAgent.onEvent(mActivity, "newer");
                Intent newIntent = new Intent(mActivity, CourseActivity.class);
                // Cases 5 and 6 open the same CourseActivity and differ only in the "type" extra
                // it receives.
                newIntent.putExtra("type", "新手入门");
                startActivity(newIntent);
                break;
            case 6:
                MobclickAgent.onEvent(mActivity, "higner");
                Intent hignerIntent = new Intent(mActivity, CourseActivity.class);
                hignerIntent.putExtra("type", "高手进阶");
                startActivity(hignerIntent);
                break;
            case 7:
                MobclickAgent.onEvent(mActivity, "sy_kflb");
                startActivity(new Intent(mActivity, ServerListActivity.class));
                break;
        }
    }

    @Override
    public void textLoaded(String text, int code) {

        // Only the carousel request code is handled; responses carrying any other code are
        // dropped.
        switch (code) {
            case HttpCode.HTTP_POST_CODE_ONE:

                MainBeanParseJson jsons = new MainBeanParseJson(text);
                if (jsons.isSuccess()) {
                    carouselPicBeans = jsons.getCarouselPicBeans();
                    handler.sendEmptyMessage(HttpCode.HTTP_SUCCESS);
                } else {

                    handler.sendEmptyMessage(HttpCode.HTTP_FAIL);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void textfail(int code, Exception e) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter is consumed on both key down and key up, but the search runs only on ACTION_DOWN,
        // so one press starts exactly one search.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                search();
            }
            return true;
        }
        // Returning false for other keys lets the EditText handle ordinary typing.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing focus on every start makes the focus listener restore the centered hint and
        // empty the box if it was focused.
        search_edittext.clearFocus();
    }
}
