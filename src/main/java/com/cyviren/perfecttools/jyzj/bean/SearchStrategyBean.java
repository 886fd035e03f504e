/*
 * Holds aid, title and date strings, all null until assigned.
 */
package com.cyviren.perfecttools.jyzj.bean;

public class SearchStrategyBean {
	public String aid;
	public String title;
	public String date;
}
