/*
 * Plain holder for one request's URL, form pairs and Last-Modified and ETag values; it has no
 * logic, and each getter returns the very object that was set.
 */
package com.tortenex.gc.httprequesttest;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 一次http请求的参数: 地址、参数列表以及缓存校验头
 */
public class HttpRequestParames {

	/**
	 * All fields stay null until their setters run.
	 */
	private String url;
	private List<NameValuePair> nameValuePairs;
	private String lastModified;
	private String etag;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<NameValuePair> getNameValuePairs() {
		return nameValuePairs;
	}

	public void setNameValuePairs(List<NameValuePair> nameValuePairs) {
		this.nameValuePairs = nameValuePairs;
	}

	public String getLastModified() {
		return lastModified;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	public String getEtag() {
		return etag;
	}

	public void setEtag(String etag) {
		this.etag = etag;
	}
}
