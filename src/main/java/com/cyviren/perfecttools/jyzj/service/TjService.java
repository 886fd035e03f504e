/*
 * Sends statistics POST requests in response to start intents and discards the responses apart
 * from printing them. onStartCommand chooses one request per intent: a "wc" extra sends the
 * download report with the gameid taken from "sdmi", an "install" extra sends the install report
 * with "gameid", and any other intent sends a push log. Each path calls stopSelf(startId), so the
 * service stops after the most recent start request.
 */
package com.cyviren.perfecttools.jyzj.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TjService extends Service implements RequestInte {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent!=null){
			
		
			// "wc" is checked before "install", so an intent carrying both sends only the download
			// report.
			if(!TextUtils.isEmpty(intent.getStringExtra("wc"))){
				wcgames(intent) ;
				stopSelf(startId);
				return super.onStartCommand(intent, flags, startId);
			}
			if(!TextUtils.isEmpty(intent.getStringExtra("install"))){
				installgames(intent) ;
				stopSelf(startId);
				return super.onStartCommand(intent, flags, startId);
			}
			// A null intent skips all requests and only stops the service.
			System.out.println("ded");
			http(intent);
					
					}
				
				
			
		
		stopSelf(startId);
		return super.onStartCommand(intent, flags, startId);
	}

	void wcgames(Intent intent){
		HttpRequestMy request = HttpRequestMy.getSingleInstance();
		HttpRequestParames parames = new HttpRequestParames();
		parames.setUrl("http://api.tools.example/v181/downloadtongji");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("gameid", intent.getStringExtra("sdmi")));
		parames.setNameValuePairs(list);
		AppUtils.printUrl(parames);
		request.post(parames, new RequestInte() {
			
			@Override
			public void textLoaded(String text, int code) {
				System.out.println(text+"  -=--------------------");
			}
			
			@Override
			public void textfail(int code, Exception e) {
				
			}
		}, HttpCode.HTTP_POST_CODE_ONE);
		System.out.println(intent.getStringExtra("sdmi")+"  --====");

	}
	void installgames(Intent intent){
		System.out.println(intent.getStringExtra("gameid")+"  gameid--====");
		HttpRequestMy request = HttpRequestMy.getSingleInstance();
		HttpRequestParames parames = new HttpRequestParames();
		parames.setUrl("http://api.tools.example/v181/anzhuangtongji");
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("gameid", intent.getStringExtra("gameid")));
		parames.setNameValuePairs(list);
		AppUtils.printUrl(parames);
		request.post(parames, new RequestInte() {
			
			@Override
			public void textLoaded(String text, int code) {
				System.out.println(text+"  -=--------------------");
			}
			
			@Override
			public void textfail(int code, Exception e) {
				
			}
		}, HttpCode.HTTP_POST_CODE_ONE);
		
	}
	
	
	private void http(Intent intent) {
		List<NameValuePair> lists = new ArrayList<NameValuePair>();		
		// Missing extras fall back to the literal values "7xz" for gameid and "3" for flag, and
		// the device IMEI is always added.
		lists.add(new BasicNameValuePair("gameid", intent.getStringExtra("gameid")==null?"7xz":intent.getStringExtra("gameid")));
		lists.add(new BasicNameValuePair("flag", intent.getStringExtra("flag")==null?"3":intent.getStringExtra("flag")));		


		lists.add(new BasicNameValuePair("imei", StringUtil.getImei(this)));
		HttpRequestMy request = AppUtils.https("http://api.tools.example/v180/pushlog", lists);
		request.post(request.getParames(), new RequestInte() {
			
			@Override
			public void textLoaded(String text, int code) {
				System.out.println(text);
			}
			
			@Override
			public void textfail(int code, Exception e) {
			}
		}, HttpCode.HTTP_POST_CODE_ONE);
	}
	
	@Override
	public void textLoaded(String text, int code) {
		// Has no branch for any code, so responses reaching the service itself are ignored.
		switch (code) {
			
			default:
				break;
		}
	}

	@Override
	public void textfail(int code, Exception e) {
		
	}

}
