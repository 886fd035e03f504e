/*
 * One table row held as ContentValues, with every value stored as a string. save inserts it into
 * its table; update and deletenew act on the rows matching the single "name=values" condition from
 * Wheres, which must be set first. All three use the DataFramework singleton, so
 * DataFramework.open must already have run.
 */
package com.cyviren.perfecttools.jyzj.db;

import android.content.ContentValues;

/**
 * 表中的一条记录: 插入(save), 或按 Wheres 更新(update)/删除(deletenew)
 */
public class Entity {
	private String table;
	private Wheres wheres;
	private ContentValues values = new ContentValues();

	public Entity(String table) {
		this.table = table;
	}

	public void setWheres(Wheres wheres) {
		this.wheres = wheres;
	}

	public void setValue(String name, Object value) {
		// Converts with toString so that every value is stored as text; null stays null.
		values.put(name, value == null ? null : value.toString());
	}

	public String getString(String name) {
		return values.getAsString(name);
	}

	public int getInt(String name) {
		// Throws NumberFormatException when the value is null or not an integer.
		return Integer.parseInt(getString(name));
	}

	public long getLong(String name) {
		return Long.parseLong(getString(name));
	}

	public void save() {
		DataFramework.getInstance().getDB().insert(table, null, values);
	}

	public void update() {
		DataFramework.getInstance().getDB().update(table, values, where(), null);
	}

	public void deletenew() {
		DataFramework.getInstance().getDB().delete(table, where(), null);
	}

	private String where() {
		// Example: name "lbid" and values "101" give "lbid=101"; a text value must carry its own
		// quotes.
		return wheres.getName() + "=" + wheres.getValues();
	}
}
