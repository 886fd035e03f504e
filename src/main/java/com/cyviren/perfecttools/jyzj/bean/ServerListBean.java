/*
 * Adds time, status, server and platform strings to BaseBean; toString prints only these four, not
 * the inherited fields.
 */
package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

public class ServerListBean extends BaseBean{
	public String time;
	public String status;
	public String server;
	public String platform;
	@Override
	public String toString() {
		return "ServerListBean [time=" + time + ", status=" + status
				+ ", server=" + server + ", platform=" + platform + "]";
	}
}
