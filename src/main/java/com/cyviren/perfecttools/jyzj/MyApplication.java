/*
 * Holds process-wide state for the app. On creation it saves itself as the shared instance, opens
 * the local database through DataFramework and caches the display metrics. A static list records
 * activities passed to addActivity, so that backFristActivity and finishAllActivity can finish
 * them later. Instance fields carry download items, game beans and floating-view data that other
 * code sets and reads through the getters and setters.
 */
package com.cyviren.perfecttools.jyzj;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.util.Log;

import com.cyviren.perfecttools.jyzj.bean.DownloadItem;
import com.cyviren.perfecttools.jyzj.bean.GameDetailBean;
import com.cyviren.perfecttools.jyzj.bean.MyGameBean;
import com.cyviren.perfecttools.jyzj.db.DataFramework;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 程序入口类
 * 保存程序运行中的全局数据以及打开的Activity列表.
 *
 */
public class MyApplication extends Application{
	
	static final String TAG = MyApplication.class.getSimpleName();
	
	//-----------------------单例相关:
	private static MyApplication mInstance = null;
	/**
	 * Returns the object saved by onCreate. It is synchronized, so concurrent first calls share a
	 * single null check.
	 */
	public static synchronized MyApplication getInstance() { //单例模式
		if (mInstance == null)
			mInstance = new MyApplication();
		return mInstance;
	}
	
	//-----------------------程序管理器
	private static List<Activity> activitys = new LinkedList<>();

	public static String gMobileImei;
	public static int gVersionCode = 0;
	public static String gVersionName;
	
	@Override
	public void onCreate() {
		Log.d(TAG, "onCreate");
		// Set first, so getInstance hands out this object from here on.
		mInstance = this; //保存自己,以便从其他地方使用
		// Opened here so the database is ready before any activity is created.
		DataFramework.getInstance().open(this); //打开本地数据库
		
		// Cached for getDisplayMetrics, which returns null until onCreate has run.
		dm = getResources().getDisplayMetrics();
		
		super.onCreate();
	}
	
	//-----------------------方法:

	// Activity逻辑管理.
	
	/** 添加该Activity进列表. */
	public void addActivity(Activity activity){
		// The contains check keeps each activity in the list at most once, so finishAllActivity
		// never finishes the same one twice.
		if(!activitys.contains(activity)){
			Log.d(TAG, "addActivity=" + activity.getClass().getSimpleName());
			activitys.add(activity);
		}       
    }
	
	/** 从列表中移除该Activity. */
	public void removeActivity(Activity activity){
		Log.d(TAG, "removeActivity=" + activity.getClass().getSimpleName());
        // Removing an activity that is not in the list does nothing.
        activitys.remove(activity);
    }

    /** 除了类名包含在tags中的Activity,其他全部退出. */
    public void backFristActivity(String tags)
    {
    	for (Activity a : activitys) {
    		Log.i(TAG, a.getClass().getSimpleName());
    		// Matching is by substring. For example, with tags "MainActivity,AboutUsActivity" both
    		// of those stay open, and so would an activity whose simple name is just "Main".
    		// Finished activities are not removed from the list here.
    		if (!tags.contains(a.getClass().getSimpleName())) {
				a.finish();
			}
		}
    }   
    
    /** 关闭程序(Activitys列表中剩下的全部). */
    public void finishAllActivity() {
		Log.v(TAG, "finishAllActivity(start)");
		for(Activity a : activitys){
			Log.v(TAG, "finish=" + a.getClass().getSimpleName());
			a.finish();
		}
		// Cleared only after the loop, so the list is not changed while it is being iterated.
		activitys.clear();
		
		Log.v(TAG, "finishAllActivity(end)");
	}
    
	//-----------------------方法: 获取相应数据
    
    private DisplayMetrics dm;

	public DisplayMetrics getDisplayMetrics(){
		return dm;
	}
	
	//-----------------------需要保持的静态全局变量:
	
	public static int gNetworkType;
	
	public void setFloatViewData(String appName , MyGameBean myGameBean) {
		this.appName = appName;
		this.myGameBean = myGameBean;
	}
	private String appName;
	public MyGameBean myGameBean;
	
	public MyGameBean getMyGameBean() {
		return myGameBean;
	}
	public String getAppName() {
		return appName;
	}
	
	// 为关于本游戏的信息
	private GameDetailBean gameDetailBean;

	public GameDetailBean getGameDetailBean() {
		return gameDetailBean;
	}

	/**
	 * Scans downloadItems in order and returns the first item whose game id equals gameid and
	 * whose download state is 6. Returns null if no item matches or the list is empty.
	 */
	public DownloadItem getdownload(String gameid) {
		DownloadItem itemtag = null;
		for (DownloadItem info : downloadItems) {
			if (info.getGameid().equals(gameid)
					&& info.getDownloadState().intValue() == 6) {
				itemtag = info;
				break;
			}
		}
		return itemtag;
	}

	public void setGameDetailBean(GameDetailBean gameDetailBean) {
		this.gameDetailBean = gameDetailBean;
	}

	public DownloadItem appsuccessservice;

	public DownloadItem getAppsuccessservice() {
		return appsuccessservice;
	}

	public void setAppsuccessservice(DownloadItem appsuccessservice) {
		this.appsuccessservice = appsuccessservice;
	}

	public DownloadItem appservice;

	public DownloadItem getAppservice() {
		return appservice;
	}

	public void setAppservice(DownloadItem appservice) {
		this.appservice = appservice;
	}

	/**
	 * setDownloadItems swaps this reference, so a list obtained earlier from getDownloadItems no
	 * longer reflects later additions.
	 */
	public List<DownloadItem> downloadItems = new ArrayList<DownloadItem>();

	public List<String> itemString = new ArrayList<String>();

	public List<DownloadItem> getDownloadItems() {
		return downloadItems;
	}

	public void setDownloadItems(List<DownloadItem> downloadItems) {
		this.downloadItems = downloadItems;
	}

	public DownloadItem stopOrStartDownloadItem;

	public DownloadItem getStopOrStartDownloadItem() {
		return stopOrStartDownloadItem;
	}

	public void setStopOrStartDownloadItem(
			DownloadItem stopOrStartDownloadItem) {
		this.stopOrStartDownloadItem = stopOrStartDownloadItem;
	}

}
