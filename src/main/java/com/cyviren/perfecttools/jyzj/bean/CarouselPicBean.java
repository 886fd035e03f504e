package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

/**
 * 应用首页轮播图片对象
 *
 */
@SuppressWarnings("serial")
public class CarouselPicBean extends BaseBean {
	/** 图片地址 */
	public String picUrl = "";
	/** 图片描述 */
	public String picDesc = "";
	/** 关联的应用攻略id */
	public String newsId = "";
}
