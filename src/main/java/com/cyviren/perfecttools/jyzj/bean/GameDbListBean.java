/*
 * Carries aid, name, content and img strings beside the inherited BaseBean fields; toString prints
 * only aid, name and img.
 */
package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

public class GameDbListBean extends BaseBean {
	public String aid = "";
	public String name = "";
	public String content = "";
	public String img = "";

	@Override
	public String toString() {
		return "GameDbListBean [aid=" + aid + ", name=" + name + ", img=" + img
				+ "]";
	}
}
