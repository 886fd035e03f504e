/*
 * Singleton around the app's SQLite database "jyzj.db". open must run before any other call, since
 * db stays null until then and Entity reaches it through getDB. open turns res/xml/tables.xml into
 * CREATE TABLE IF NOT EXISTS statements, so tables that already exist are left unchanged even when
 * the XML lists new fields. getEntityList reads rows back as string-valued Entity objects.
 */
package com.cyviren.perfecttools.jyzj.db;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyviren.perfecttools.jyzj.R;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 本地数据库(单例), 表结构定义在 res/xml/tables.xml
 */
public class DataFramework {
	private static DataFramework instance = new DataFramework();
	private SQLiteDatabase db;

	public static DataFramework getInstance() {
		return instance;
	}

	/**
	 * 打开应用的数据库, 建好 tables.xml 中还没有的表
	 */
	public void open(Context context) {
		db = context.openOrCreateDatabase("jyzj.db", Context.MODE_PRIVATE, null);
		XmlResourceParser parser = context.getResources().getXml(R.xml.tables);
		try {
			StringBuilder sql = null;
			// Example: <table name="lb"><field name="lbid" type="TEXT"/></table> runs CREATE TABLE
			// IF NOT EXISTS lb (_id INTEGER PRIMARY KEY AUTOINCREMENT, lbid TEXT).
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "table".equals(parser.getName())) {
					sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + parser.getAttributeValue(null, "name")
							+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
				} else if (event == XmlPullParser.START_TAG && "field".equals(parser.getName())) {
					// A field tag before any table tag leaves sql null, and the resulting
					// exception ends open with a RuntimeException.
					sql.append(", " + parser.getAttributeValue(null, "name") + " " + parser.getAttributeValue(null, "type"));
				} else if (event == XmlPullParser.END_TAG && "table".equals(parser.getName())) {
					db.execSQL(sql + ")");
				}
			}
		} catch (Exception e) {
			// Any parse or SQL error is rethrown unchecked; the finally block still closes the
			// parser.
			throw new RuntimeException("tables.xml", e);
		} finally {
			parser.close();
		}
	}

	/**
	 * Package-private, so only classes in this package, such as Entity, reach the raw database.
	 */
	SQLiteDatabase getDB() {
		return db;
	}

	public ArrayList<Entity> getEntityList(String table) {
		return getEntityList(table, null);
	}

	/**
	 * 按插入顺序取出表中的记录, where 为SQL条件(如 lbid=101), null 为全部
	 */
	public ArrayList<Entity> getEntityList(String table, String where) {
		ArrayList<Entity> list = new ArrayList<Entity>();
		// Rows come back in _id order; where goes into the query as written.
		Cursor cursor = db.query(table, null, where, null, null, null, "_id");
		while (cursor.moveToNext()) {
			Entity entity = new Entity(table);
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// Every column, _id included, is read as a string; getInt and getLong on Entity
				// parse them back.
				entity.setValue(cursor.getColumnName(i), cursor.getString(i));
			}
			list.add(entity);
		}
		cursor.close();
		return list;
	}
}
