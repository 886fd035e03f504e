/*
 * Callback receiving either a request's body or its exception, with its code.
 */
package com.tortenex.gc.httprequesttest;

public interface RequestInte {
	public void textLoaded(String result, int code);

	public void textfail(int code, Exception e);

}
