package com.umeng.update;

/**
 * Stand-in for Umeng's update SDK: the statuses an update check answers with.
 */
public class UpdateStatus {
	public static final int Yes = 0;
	public static final int No = 1;
}
