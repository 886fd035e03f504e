/*
 * Queues and runs APK downloads on request from the app, keeps them in the in-memory list items,
 * mirrors each one into the "appgamedown" table, and hands the list to MyApplication.
 * onStartCommand dispatches on the "servicetype" int extra, and most branches end in
 * startDownload. startDownload scans items for state 4 or 12 and starts as many as
 * Configs.downloadnum allows, tracking the running ones by uuid in currentDownloadItems. Transfer
 * callbacks update progress and persist state, and a finished file is reported through TjService
 * and opened in the installer. Whenever a slot frees, startDownload(null) fills it; once started,
 * the Handler runnable republishes the list every 100 ms.
 */
package com.cyviren.perfecttools.jyzj.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import com.cyviren.perfecttools.jyzj.MyApplication;
import com.cyviren.perfecttools.jyzj.bean.DownloadFile;
import com.cyviren.perfecttools.jyzj.bean.DownloadItem;
import com.cyviren.perfecttools.jyzj.consts.Configs;
import com.cyviren.perfecttools.jyzj.consts.Const;
import com.cyviren.perfecttools.jyzj.db.DataFramework;
import com.cyviren.perfecttools.jyzj.db.Entity;
import com.cyviren.perfecttools.jyzj.db.Wheres;
import com.cyviren.perfecttools.jyzj.utils.GetSystemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.tsz.afinal.http.AjaxCallBack;

public class DownloadService extends BaseService {
	protected static final String TAG = "DownloadService";
	/**
	 * Never assigned here, so the delete and resume branches pass null for it.
	 */
	private String toPath;
	/**
	 * URLs of the current items, rebuilt before each add so that a URL already queued is not added
	 * twice.
	 */
	private List<String> lists;
	private MyApplication application;
	/**
	 * Every known download in the order it was added; startDownload scans it in this order, so
	 * earlier items get free slots first.
	 */
	private List<DownloadItem> items = new ArrayList<DownloadItem>();
	private Handler handler = new Handler();
	String fileBasePath = Const.SDCARD_AP_DOWNLOAD;
	/**
	 * Reposts itself, so after the first post it keeps pushing the list to the application until
	 * onDestroy removes it.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			application.setDownloadItems(items);
			handler.postDelayed(this, 100);
		}
	};
	/**
	 * Running transfers keyed by uuid; its size is what startDownload compares against
	 * Configs.downloadnum.
	 */
	@SuppressLint("UseSparseArrays") private Map<Long, DownloadItem> currentDownloadItems = new HashMap<Long, DownloadItem>();
	int i = 1;

	@Override
	public void onDestroy() {
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		File dir = new File(fileBasePath);
		// The directory is created only when external storage is mounted; otherwise later
		// downloads target a missing folder.
		if (!dir.exists() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			dir.mkdirs();
		}
		lists = new ArrayList<String>();
	
		application = (MyApplication) getApplication();
	}
	
	public String getLoaclFilePath(String path) {
		//			1.获取下载链接中的文件名：
		int urlName = path.lastIndexOf("/") + 1;
		String fileName = StringJieQu(path.substring(urlName, path.length()).trim());

		if (!fileName.endsWith(".apk")) {
			fileName += ".apk";
		}

		return fileBasePath + "/" + fileName;
	}

	/**
	 * Removes every "/", ".", "?", "&", "=" and space, so query strings cannot add separators or
	 * extensions to the file name.
	 */
	private String StringJieQu(String string) {
		String r= "";
		if (string.contains("/")) {
			string = string.replace("/", r);
		} 
		if (string.contains(".")) {
			string = string.replace(".", r);
		} 
		if (string.contains("?")) {
			string = string.replace("?", r);
		} 
		if (string.contains("&")) {
			string = string.replace("&", r);
		} 
		if (string.contains("=")) {
			string = string.replace("=", r);
		} 
		if (string.contains(" ")) {
			string = string.replace(" ", r);
		} 
		return string;
	}

	/**
	 * Returns the raw last URL segment, query string included, with no stripping.
	 */
	public String getLoadName(String path) {
		//			1.获取下载链接中的文件名：
		int urlName = path.lastIndexOf("/") + 1;
		return path.substring(urlName, path.length());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent!=null){
		
			switch (intent.getIntExtra("servicetype", -1)) {
				case 99:
					//开始下载
					
					Log.d(TAG, "start download");
					// Queue request: the item arrives serialized in the "downloadurl" extra, and a
					// null item or empty URL ends the branch with no effect.
					DownloadItem startdmi = (DownloadItem) intent.getSerializableExtra("downloadurl");
					if (startdmi == null) {
						break;

					}
					if (TextUtils.isEmpty(startdmi.getDownloadUrl())) {
						break;
					}
					startdmi.setFilePath(getLoaclFilePath(startdmi.getDownloadUrl()));

					//判断将要下载的链接有没有在下载列表中
					
					lists = new ArrayList<String>();
					for (DownloadItem info : items) {
						lists.add(info.getDownloadUrl());
					}
					// A URL that is already listed is not added again, but the queue scan below
					// still runs. The new item is only picked up if its own state is already 4 or
					// 12.
					if (!lists.contains(startdmi.getDownloadUrl())) {
						items.add(startdmi);
					}
					//真正的下载内容
					startDownload(startdmi);
					startTimerUpdateProgress();

					break;
				// Stop request: the target item is the one the UI stored on the application
				// object.
				case 3:
					//停止下载
					DownloadItem stopdmi = application.getStopOrStartDownloadItem();
					if (stopdmi != null) {
						stopDownload(stopdmi, false);
					}
					break;
				// Restores the list from the table only while the in-memory list is empty, so a
				// repeat of this command does not duplicate entries. The list is published even
				// when the table has no rows.
				case 10:
					// 从数据库恢复下载列表
					if (items == null || items.size() == 0) {
						
						ArrayList<Entity> sss = DataFramework.getInstance().getEntityList("appgamedown");
						if (sss != null) {
							if (sss.size() != 0) {
								items = new ArrayList<DownloadItem>();
								for (Entity beans : sss) {
									items.add(getDownByBeans(beans));
								}
							}
						}
						application.setDownloadItems(items);
					}
					break;
				case 8:
					DownloadItem delDownload = application.getStopOrStartDownloadItem();
					deleteDownloads(delDownload, toPath, false);
					//删除没下载完的文件
					break;
				// Resume request for the item stored on the application object.
				case 7:
					DownloadItem startDmiByPausing = application.getStopOrStartDownloadItem();
					if (startDmiByPausing != null) {
						startPausingDownload(startDmiByPausing, toPath);
					}
					break;
					
				case 16:
					DownloadItem delDownloads = application.getStopOrStartDownloadItem();
					//删除下载完的游戏·file；
					deleteDownload(delDownloads, toPath, true);
					break;
				 case 11:
					setAllDownloadTaskSuspend();
					break;
				default:
					break;
			
			}
		}
			return super.onStartCommand(intent, flags, startId);

		}

		private void setAllDownloadTaskSuspend() {
			for (int i = 0;i<items.size(); i++) {
			}
		}

		private void stopDownload(DownloadItem dmi, boolean isDel) {
			// Looks up the running instance by uuid, since the item passed from the application
			// can be a different object from the one the callbacks update. Both branches then mark
			// state 3, stop the transfer, drop it from the running map, persist it, and refill the
			// freed slot.
			DownloadItem sdmi = currentDownloadItems.get(dmi.getUuid());
			if (sdmi != null) {
				sdmi.setDownloadState(3);
				if (sdmi.getDownloadFile() != null) {
					sdmi.getDownloadFile().stopDownload();
				}
				currentDownloadItems.remove(sdmi.getUuid());
				updateitem(sdmi);
				startDownload(null);
			} else {
				dmi.setDownloadState(3);
				if (dmi.getDownloadFile() != null) {
					dmi.getDownloadFile().stopDownload();
				}
				currentDownloadItems.remove(dmi.getUuid());
				updateitem(dmi);
				startDownload(null);
			}
			
		}

		//删除下载列表中的全部记录  以及文件
		private void deleteDownload(DownloadItem dmi, String toPath, boolean allDel) {
			if (dmi.getDownloadState() == 2) {
				stopDownload(dmi, false);
			}
			lists.remove(dmi.getDownloadUrl());
			items.remove(dmi);
			currentDownloadItems.remove(dmi.getUuid());

			Entity entss = new Entity("appgamedown");
			Wheres wheres2 = new Wheres();
			wheres2.setName("downloadUrl");
			wheres2.setValues("'" + String.valueOf(dmi.getDownloadUrl()).replace("'", "''") + "'");
			entss.setWheres(wheres2);
			entss.deletenew();

			File delFile = new File(dmi.getFilePath());
			if (delFile.exists()) {
				delFile.delete();
			}
			startDownload(null);

		}

		//删除下载列表中的全部记录  以及文件
		private void deleteDownloads(DownloadItem dmi, String toPath, boolean allDel) {
			if (dmi.getDownloadState() == 2) {
				stopDownload(dmi, false);
			}
			lists.remove(dmi.getDownloadUrl());
			items.remove(dmi);
			currentDownloadItems.remove(dmi.getUuid());

			Entity entss = new Entity("appgamedown");
			Wheres wheres2 = new Wheres();
			wheres2.setName("downloadUrl");
			wheres2.setValues("'" + String.valueOf(dmi.getDownloadUrl()).replace("'", "''") + "'");
			entss.setWheres(wheres2);
			entss.deletenew();

			File delFile = new File(dmi.getFilePath());
			if (delFile.exists()) {
				delFile.delete();
			}
			startDownload(null);

		}

		//继续下载
		private void startPausingDownload(DownloadItem dmi, String toPath) {
			for (int i = 0; i < items.size(); i++) {
				if (dmi.getUuid() == items.get(i).getUuid()) {
					//重新下载就把下载状态改为：4
					
					items.get(i).setDownloadState(4);
					updateitem(items.get(i));
					startDownload(items.get(i));
				}
			}
		}

		private void startTimerUpdateProgress() {
			handler.postDelayed(runnable, 500);
		}

		public void startDownload(DownloadItem dmid) {
			// The size is read once, so items appended during the loop, for example by the
			// callbacks, are not scanned in this pass.
			int size = items.size();
			for (int g = 0; g < size; g++) {
				if (items.get(g).getDownloadState() == 4 || items.get(g).getDownloadState() == 12) {
					if (currentDownloadItems.size() < Configs.downloadnum) {
						final DownloadItem dmi = items.get(g);
						dmi.setDownloadState(2);
						// A missing uuid gets the low 64 bits of a random UUID, since the running
						// map and stop and resume all key on it.
						if (dmi.getUuid() == null) {
							dmi.setUuid(UUID.randomUUID().getLeastSignificantBits());
						}
						if (dmi.getUuid() != null) {
							currentDownloadItems.put(dmi.getUuid(), dmi);
						}
						DownloadFile ddDownloadFile = new DownloadFile();
						ddDownloadFile.startDownloadFileByUrl(dmi.getDownloadUrl(), dmi.getFilePath(), new AjaxCallBack<File>() {

								// Byte count seen at the previous progress callback, used to work
								// out the per-callback speed.
								int cu;
								
									@Override
									public void onStart() {
										dmi.setDownloadState(2);
										ArrayList<Entity> sss = DataFramework.getInstance().getEntityList("appgamedown");
										List<String> ss = new ArrayList<String>();
										if (sss != null) {
											for (Entity entity1 : sss) {
												ss.add(entity1.getString("downloadUrl"));
											}
										}
										// Inserts a row only when no stored row has this URL, so
										// that restarting a download does not create duplicates.
										if (sss == null || sss.size() == 0) {
											saveDownitem(dmi);
										} else if (!ss.contains(dmi.getDownloadUrl())) {
											saveDownitem(dmi);
										}
									}

									@Override
									public void onLoading(long count, long current) {
										int cus = 0;
										// Example: the first callback with current 1000 only
										// records cu = 1000, so cus stays 0. A later callback with
										// current 51000 gives cus = 50000, and cu becomes 51000. A
										// callback that does not advance leaves cus at 0.
										if (current > cu) {
											if (cu == 0) {
												cu = (int) current;
											}
											cus = (int) (current - cu);
											cu = (int) current;
										}
										String m = Formatter.formatFileSize(getApplicationContext(), cus) + "/s";
										dmi.setSd(m);
										String tsize = Formatter.formatFileSize(getApplicationContext(), count);
										dmi.setProgressCount(count);
										dmi.setCurrentProgress(current);
										dmi.setFileSize(tsize);
										if (count != 0) {
											// Integer percent, for example current 51000 of count
											// 200000 gives 25, so "25%"; count 0 yields "0%"
											// instead of dividing by zero.
											int p = (int) ((current * 100) / count);
											dmi.setPercentage(p + "%");
										} else {
											dmi.setPercentage("0%");
										}
										dmi.setDownloadState(2);
									}

									@Override
									public void onSuccess(File t) {
										dmi.setDownloadState(6);
										currentDownloadItems.remove(dmi.getUuid());
										
										// Completion counts only if the file length equals the
										// total reported during loading. Otherwise the row is
										// saved and the item goes back to state 4 and is scanned
										// again.
										if (dmi.getProgressCount() == t.length()) {
											if (TextUtils.isEmpty(dmi.getFileSize())) {
												String tsize = Formatter.formatFileSize(getApplicationContext(), t.length());
												dmi.setFileSize(tsize);
											}

											updateitem(dmi);
											System.out.println(dmi.getFileSize() + "  -----------");

											// A formatted size of "0.00 B" shows an error toast
											// instead of reporting and installing.
											if (dmi.getFileSize().equals("0.00 B")) {
												Toast.makeText(getApplicationContext(), "数据有误", Toast.LENGTH_SHORT).show();
											} else {
												downfinish(dmi);
												installApk(getApplicationContext(), dmi);
											}
											startDownload(null);

										} else {
											updateitem(dmi);
											dmi.setDownloadState(4);
											startDownload(dmi);
										}
									}

									@Override
									public void onFailure(Throwable t, String strMsg) {
										t.printStackTrace();
										currentDownloadItems.remove(dmi.getUuid());
										// With network type 0 the item goes to state 5 without a
										// database write. With a network, an item that had a known
										// total is requeued as 4, and one with no total goes to
										// state 5 and is saved.
										if(GetSystemInfo.getNetWorkType(getApplication()) == 0){
											dmi.setDownloadState(5);
											startDownload(null);
										}else{
											if (dmi.getProgressCount() > 0) {
												dmi.setDownloadState(4);
												startDownload(dmi);
											} else {
												dmi.setDownloadState(5);
												startDownload(null);
												updateitem(dmi);
											}


										}
									}
								});
						// The handle is stored so that stopDownload can halt the transfer later.
						dmi.setDownloadFile(ddDownloadFile);
					} else {
						// When every slot is busy, the requested item is marked 12 and saved if
						// its URL is not yet in the table, so that the scan started later by
						// startDownload(null) picks it up.
						if (dmid != null) {

							dmid.setDownloadState(12);
							if (dmid.getUuid() == null) {
								dmid.setUuid(UUID.randomUUID().getLeastSignificantBits());
							}
							ArrayList<Entity> sss = DataFramework.getInstance().getEntityList("appgamedown");
							List<String> ss = new ArrayList<String>();
							if (sss != null) {
								for (Entity entity : sss) {
									ss.add(entity.getString("downloadUrl"));
								}
							}
							if (sss == null || sss.size() == 0) {
								saveDownitem(dmid);
							} else if (!ss.contains(dmid.getDownloadUrl())) {
								saveDownitem(dmid);
							}
						}
					}
				}

			}
		}


		/**
		 * The "wc" extra makes TjService send the download report for this gameid.
		 */
		public void downfinish(DownloadItem sdmi) {
			Intent intent = new Intent(this, TjService.class);
			intent.putExtra("wc", "wc");
			intent.putExtra("sdmi", sdmi.getGameid());
			startService(intent);	
	
		}

		//存记录
		private void saveDownitem(DownloadItem item) {
						
			Entity entity = new Entity("appgamedown");

			entity.setValue("fileName", item.getFileName());
			entity.setValue("downloadState", "" + item.getDownloadState());
			entity.setValue("uuid", "" + item.getUuid());
			entity.setValue("downloadUrl", item.getDownloadUrl());
			entity.setValue("currentProgress", item.getCurrentProgress());
			entity.setValue("filePath", item.getFilePath());
			entity.setValue("sd", item.getSd());
			entity.setValue("fileSize", item.getFileSize());
			entity.setValue("percentage", item.getPercentage());
			entity.setValue("progressCount", item.getProgressCount());
			entity.setValue("picurl", item.getPicurl());
			entity.setValue("xingxing", item.getXingxing());
			entity.setValue("gameid", item.getGameid());
			entity.setValue("isdj", item.getIsdj());
			entity.save();
		}

		/**
		 * Rewrites the row matched by URL with the same columns as saveDownitem, except xingxing.
		 */
		private void updateitem(DownloadItem item) {
			Entity ents = new Entity("appgamedown");
			Wheres wheres = new Wheres();
			wheres.setName("downloadUrl");
			wheres.setValues("'"+String.valueOf(item.getDownloadUrl()).replace("'", "''")+"'");
			ents.setWheres(wheres);

			ents.setValue("fileName", item.getFileName());
			ents.setValue("downloadState", "" + item.getDownloadState());
			ents.setValue("uuid", "" + item.getUuid());
			ents.setValue("downloadUrl", item.getDownloadUrl());
			ents.setValue("currentProgress", item.getCurrentProgress());
			ents.setValue("filePath", item.getFilePath());
			ents.setValue("sd", item.getSd());
			ents.setValue("fileSize", item.getFileSize());
			ents.setValue("percentage", item.getPercentage());
			ents.setValue("progressCount", item.getProgressCount());
			ents.setValue("picurl", item.getPicurl());
			ents.setValue("gameid", item.getGameid());
			ents.setValue("isdj", item.getIsdj());
			ents.update();
		}

		public DownloadItem getDownByBeans(Entity beans) {
			DownloadItem itemss = new DownloadItem();
			itemss.setFileName(beans.getString("fileName"));
			// Any stored state other than 6 comes back as 3, so restored unfinished downloads show
			// as stopped and are not scanned until resumed.
			if (beans.getInt("downloadState") != 6) {
				itemss.setDownloadState(3);
			} else {
				itemss.setDownloadState(beans.getInt("downloadState"));
			}
			itemss.setUuid(beans.getLong("uuid"));
			itemss.setDownloadUrl(beans.getString("downloadUrl"));
			itemss.setCurrentProgress(beans.getLong("currentProgress"));
			itemss.setProgressCount(beans.getLong("progressCount"));
			itemss.setFilePath(beans.getString("filePath"));
			itemss.setPercentage(beans.getString("percentage"));
			itemss.setSd(beans.getString("sd"));
			itemss.setFileSize(beans.getString("fileSize"));
			itemss.setFileName(beans.getString("fileName"));
			itemss.setPicurl(beans.getString("picurl"));
			itemss.setXingxing(beans.getString("xingxing"));
			itemss.setGameid(beans.getString("gameid"));
			itemss.setIsdj(beans.getString("isdj"));
			return itemss;
		}

		//安装
		public void installApk(Context context, DownloadItem apkUrl) {
			if (apkUrl.getFilePath() != null) {
				File file = new File(apkUrl.getFilePath());
				// Opens the installer only when the file length matches the expected total and the
				// path ends in ".apk"; a path already starting with "file:" is parsed as a URI,
				// and any other path is wrapped with Uri.fromFile.
				if (file.length()==apkUrl.getProgressCount()) {
					if (apkUrl.getFilePath().endsWith(".apk")) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// Starting an activity from a service context requires
						// FLAG_ACTIVITY_NEW_TASK.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if (apkUrl.getFilePath().startsWith("file:")) {
							intent.setDataAndType(Uri.parse(apkUrl.getFilePath()), "application/vnd.android.package-archive");
						} else {
							intent.setDataAndType(Uri.fromFile(new File(apkUrl.getFilePath())), "application/vnd.android.package-archive");
						}
						context.startActivity(intent);
					}
				}
			}
		}

	}
