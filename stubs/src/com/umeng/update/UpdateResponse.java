package com.umeng.update;

/**
 * Stand-in for Umeng's update SDK: what an update check found.
 */
public class UpdateResponse {
}
