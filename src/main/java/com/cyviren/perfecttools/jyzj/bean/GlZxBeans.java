/*
 * Plain holder of eleven public String fields, all null until assigned; it does not extend
 * BaseBean.
 */
package com.cyviren.perfecttools.jyzj.bean;

public class GlZxBeans {
	public String id;
	public String title;
	public String desc;
	public String time;
	public String newsid;
	public String newsflag;
	public String newspic;
	public String newsdesc;
	public String newstitle;
	public String newstime;
	public String newszuoz;
}
