/*
 * Serializable record of one download task: game id, URL, file name, path and package name,
 * picture URL, two progress counters, display strings and a state code. downloadState starts at 4,
 * the waiting state in the class comment, and is an Integer, so it can be set to null. The running
 * DownloadFile is transient, so it is null after deserialization and must be set again before that
 * item's download can be stopped.
 */
package com.cyviren.perfecttools.jyzj.bean;

import java.io.Serializable;

/**
 * 一个下载任务. downloadState: 4 等待, 12 排队, 2 下载中, 3 暂停, 5 失败, 6 完成
 */
public class DownloadItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String gameid;
	private Integer downloadState = 4;
	private String downloadUrl;
	private String fileName;
	private String pkgname;
	private String picurl;
	private String filePath;
	/**
	 * Boxed Long, so it stays null until set.
	 */
	private Long uuid;
	private String sd;
	/**
	 * Both counters are plain longs that start at 0.
	 */
	private long progressCount;
	private long currentProgress;
	private String fileSize;
	private String percentage;
	private String xingxing;
	private String isdj;
	/** 正在进行的下载, 不随对象序列化 */
	private transient DownloadFile downloadFile;

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public Integer getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(Integer downloadState) {
		this.downloadState = downloadState;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPkgname() {
		return pkgname;
	}

	public void setPkgname(String pkgname) {
		this.pkgname = pkgname;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Long getUuid() {
		return uuid;
	}

	public void setUuid(Long uuid) {
		this.uuid = uuid;
	}

	public String getSd() {
		return sd;
	}

	public void setSd(String sd) {
		this.sd = sd;
	}

	public long getProgressCount() {
		return progressCount;
	}

	public void setProgressCount(long progressCount) {
		this.progressCount = progressCount;
	}

	public long getCurrentProgress() {
		return currentProgress;
	}

	public void setCurrentProgress(long currentProgress) {
		this.currentProgress = currentProgress;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getXingxing() {
		return xingxing;
	}

	public void setXingxing(String xingxing) {
		this.xingxing = xingxing;
	}

	public String getIsdj() {
		return isdj;
	}

	public void setIsdj(String isdj) {
		this.isdj = isdj;
	}

	public DownloadFile getDownloadFile() {
		return downloadFile;
	}

	public void setDownloadFile(DownloadFile downloadFile) {
		this.downloadFile = downloadFile;
	}
}
