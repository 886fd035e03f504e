package com.cyviren.perfecttools.jyzj.bean;

/**
 * 常量
 * 
 */
public interface AgentConstant {
	/** 下载列表表名  */
	public static final String DOWNLOADTASK_TABLE = "downloadtask";

}
