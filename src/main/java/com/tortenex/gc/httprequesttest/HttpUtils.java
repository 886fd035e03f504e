/*
 * Executes HTTP GET, form POST and compressed form POST requests described by an
 * HttpRequestParames and returns the response body as a String. Each call checks the URL and
 * builds the request with optional parameters and conditional headers. It then runs the request on
 * a fresh client from getDefaultHttpClient through the shared response handler. Finally it aborts
 * the request and shuts that client down, so connections are not reused between calls. I/O errors
 * are printed and rethrown to the caller.
 */
package com.tortenex.gc.httprequesttest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class HttpUtils {

	private static HttpUtils httpUtils = null;

	/**
	 * Lazily creates the shared instance on its first call. The instance holds only the two
	 * handlers, so each request still gets its own client.
	 */
	public static HttpUtils getSingleInstence() {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
		}
		return httpUtils;
	}

	/**
	 * ResponseHandler责任链对象可根据需要返回String类型,JSONObject类型
	 * 这里返回String类型
	 */
	private ResponseHandler<String> strResponseHandler = new ResponseHandler<String>() {
		@Override
		public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
			HttpEntity entity = response.getEntity();
			String result = "";
			if (entity != null) {
				// Uses the charset named in the response's Content-Type, falling back to UTF-8
				// when none is given. For example, "text/html; charset=GBK" is decoded as GBK. A
				// response with no entity yields an empty string, not null.
				String charset = EntityUtils.getContentCharSet(entity) == null ? "UTF-8" : EntityUtils.getContentCharSet(entity);
				result = new String(EntityUtils.toByteArray(entity), charset);
			}
			return result;
		}
	};

	/**
	 * 请求重试handler，最多重试三次
	 */
	private HttpRequestRetryHandler requestRetryHandler = new HttpRequestRetryHandler() {
		@Override
		public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
			boolean retry = false;
			// executionCount starts at 1, so a retry is granted only after the first or second
			// attempt, and a request runs at most three times.
			if (executionCount < 3) {
				// A server that closed the connection without answering is retried. Handshake,
				// SSL, interrupt or timeout, unknown-host and refused-connection failures are not
				// retried.
				if (exception instanceof NoHttpResponseException) {
					retry = true;
				} else if (exception instanceof SSLHandshakeException || exception instanceof InterruptedIOException || exception instanceof UnknownHostException
						|| exception instanceof ConnectException || exception instanceof SSLException) {
					retry = false;
				} else {
					// Any other IOException is retried only for requests without a body, such as
					// HttpGet. POST requests carry an entity and are not re-sent.
					HttpRequest request = (HttpRequest) context.getAttribute("http.request");
					boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
					if (idempotent) {
						retry = true;
					}
				}
			}
			return retry;
		}
	};
	/**
	 * 统一编码
	 */
	private static final String CHARSET_UTF8 = "UTF-8";

	/***
	 * HTTP get请求
	 * 
	 * @param galurl
	 */
	public String getHttp(HttpRequestParames galurl) throws IOException {
		String strResult = "";
		// A null parameter object, an empty URL or the literal text "null" returns an empty string
		// without any network call.
		if ((galurl == null) || (StringUtil.isEmpty(galurl.getUrl())) || "null".equals(galurl.getUrl())) {
			LogUtil.i("galurl 为空");
			return strResult;
		}
		HttpGet request = null;
		if (galurl.getNameValuePairs() != null) {
			// The pairs become a query string. For example, pairs a=1 and b="x y" turn URL U into
			// U?a=1&b=x+y.
			request = new HttpGet(galurl.getUrl() + concatParams(getNamevaluepair(galurl)));
		} else {
			request = new HttpGet(galurl.getUrl());
		}
		DefaultHttpClient httpClient = getDefaultHttpClient(null);
		// The stored Last-Modified and ETag values make the request conditional, so the server may
		// answer Not Modified.
		if (!StringUtil.isEmpty(galurl.getLastModified())) {
			request.addHeader("If-Modified-Since", galurl.getLastModified());
		}
		if (!StringUtil.isEmpty(galurl.getEtag())) {
			request.addHeader("If-None-Match", galurl.getEtag());
		}
		try {
			// execute with a response handler reads the whole body before it returns, so the abort
			// in finally does not cut off a result that has already been read.
			strResult = httpClient.execute(request, strResponseHandler);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			abortConnection(request, httpClient);
		}
		return strResult;
	}

	private NameValuePair[] getNamevaluepair(HttpRequestParames galurl) {
		NameValuePair[] params = new NameValuePair[galurl.getNameValuePairs().size()];
		for (int i = 0; i < galurl.getNameValuePairs().size(); i++) {
			params[i] = galurl.getNameValuePairs().get(i);
		}
		return params;
	}

	/**
	 * 功 能：拼接http请求本地参数
	 * 
	 * @param params
	 */
	private String concatParams(NameValuePair[] params) {
		// A null or empty array yields an empty string, so no "?" is added. The one-argument
		// URLEncoder.encode uses the platform default charset.
		if (params == null || params.length <= 0)
			return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.length; i++) {
			NameValuePair param = params[i];
			if (i == 0) {
				sb.append("?");
				sb.append(URLEncoder.encode(param.getName()) + "=" + URLEncoder.encode(param.getValue()));
			} else {
				sb.append("&");
				sb.append(URLEncoder.encode(param.getName()) + "=" + URLEncoder.encode(param.getValue()));
			}
		}
		return sb.toString();
	}

	/***
	 * HTTP post请求
	 * 
	 * @param galurl
	 */
	public String postHttps(HttpRequestParames galurl) throws IOException {
		String strResult = "";
		if ((galurl == null) || (StringUtil.isEmpty(galurl.getUrl())) || "null".equals(galurl.getUrl())) {
			LogUtil.i("galurl 为空");
			return strResult;
		}

		DefaultHttpClient httpClient = null;
		HttpPost request = null;
		try {
			request = new HttpPost(galurl.getUrl().trim());
			if (!StringUtil.isEmpty(galurl.getLastModified())) {
				request.addHeader("If-Modified-Since", galurl.getLastModified());
			}
			if (!StringUtil.isEmpty(galurl.getEtag())) {
				request.addHeader("If-None-Match", galurl.getEtag());
			}
			/** 传递参数 */
			if (galurl.getNameValuePairs() != null) {
				// The pairs are sent as a UTF-8 form-urlencoded body. With no pairs, the POST has
				// no body.
				request.setEntity(new UrlEncodedFormEntity(galurl.getNameValuePairs(), CHARSET_UTF8));
			}
			httpClient = getDefaultHttpClient(null);
			strResult = httpClient.execute(request, strResponseHandler);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			abortConnection(request, httpClient);
		}
		return strResult;
	}

	/***
	 * HTTP post请求发送gzip流
	 * 
	 * @param galurl
	 * @param mContext
	 */
	@SuppressLint("NewApi")
	public String postHttpsgzip(HttpRequestParames galurl, Context mContext) throws IOException {
		String strResult = "";
		if ((galurl == null) || (StringUtil.isEmpty(galurl.getUrl())) || "null".equals(galurl.getUrl())) {
			LogUtil.i("galurl 为空");
			// Invalid input returns null here, whereas getHttp and postHttps return an empty
			// string.
			return null;
		}
		DefaultHttpClient httpClient = null;
		HttpPost request = null;
		try {
			request = new HttpPost(galurl.getUrl());
			/** 传递参数 */
			if (galurl.getNameValuePairs() != null) {
				// The pairs are first encoded into form bytes, and getCompressedEntity then wraps
				// those bytes. mContext must therefore be non-null whenever pairs are present.
				byte[] param = EntityUtils.toByteArray(new UrlEncodedFormEntity(galurl.getNameValuePairs(), CHARSET_UTF8));
				request.setHeader("Connection", "Keep-Alive");
				if (galurl.getNameValuePairs() != null) {
					request.setEntity(new UrlEncodedFormEntity(galurl.getNameValuePairs(), CHARSET_UTF8));
					request.setEntity(AndroidHttpClient.getCompressedEntity(param, mContext.getContentResolver()));
				}
			}
			httpClient = getDefaultHttpClient(null);
			strResult = httpClient.execute(request, strResponseHandler);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			abortConnection(request, httpClient);
		}
		return strResult;
	}
	
	/**
	 * 创建HttpClient对象
	 * 
	 * @param charset
	 */
	private DefaultHttpClient getDefaultHttpClient(final String charset) {
		// A new client is built on every call. 30000 ms is both the connect timeout and the read
		// timeout, and the socket buffer is 8192 bytes.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// 设置连接管理参数
		HttpParams httpParams = httpClient.getParams();
		ConnManagerParams.setMaxTotalConnections(httpParams, 100);
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		HttpConnectionParams.setSoTimeout(httpParams, 30000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		// Sets the content charset to UTF-8 when charset is null, which every caller here passes.
		httpClient.getParams().setParameter("http.protocol.content-charset", charset == null ? CHARSET_UTF8 : charset);
		// 请求重试
		httpClient.setHttpRequestRetryHandler(requestRetryHandler);
		return httpClient;
	}

	/**
	 * 释放资源
	 * 
	 * @param request
	 * @param httpclient
	 */
	private void abortConnection(final HttpRequestBase request, final HttpClient httpclient) {
		// Aborting releases the connection even when execute threw partway through. The null
		// checks allow cleanup when the request or client was never created. Shutting down the
		// connection manager ends this client for good.
		if (request != null && !request.isAborted()) {
			request.abort();
		}
		if (httpclient != null) {
			httpclient.getConnectionManager().shutdown();
		}
	}
}
