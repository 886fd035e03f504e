/*
 * Column name and SQL literal that Entity joins as "name=values"; values goes in verbatim.
 */
package com.cyviren.perfecttools.jyzj.db;

/**
 * 更新/删除的条件: 列名 = SQL字面量(字符串需自带引号)
 */
public class Wheres {
	private String name;
	private String values;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}
}
