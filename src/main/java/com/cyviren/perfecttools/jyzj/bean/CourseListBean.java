/*
 * Holds an id and title pair; both fields start as null.
 */
package com.cyviren.perfecttools.jyzj.bean;

public class CourseListBean {
	public String id;
	public String title;
}
