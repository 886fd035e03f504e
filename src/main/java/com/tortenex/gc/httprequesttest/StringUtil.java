/*
 * Treats null, empty and whitespace-only strings all as empty.
 */
package com.tortenex.gc.httprequesttest;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
