/*
 * Checks the local database layer. savelb stores a gift a second time as an update, not a new row.
 * An update or delete whose where value holds a single quote affects only the matching download
 * row. Rows come back through DataFramework in insert order, which the index-based checks rely on.
 */
package com.cyviren.perfecttools.jyzj.db;

import static org.junit.Assert.assertEquals;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.bean.LbzxBean;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

import java.util.ArrayList;

import org.junit.Test;

public class DataFrameworkTest extends GuideTestCase {

	@Test
	public void whereUpdateAndDeleteTouchOnlyTheMatchingRows() {
		// savelb: 同一礼包再存一次是更新, 不是新增
		AppUtils.savelb(gift("101", "A-1"));
		AppUtils.savelb(gift("102", "B-1"));
		AppUtils.savelb(gift("101", "A-2"));
		ArrayList<Entity> gifts = DataFramework.getInstance().getEntityList("lbgl");
		// The second save for gift 101 leaves 2 rows, not 3, and code A-2 replaces A-1.
		assertEquals(2, gifts.size());
		// lbid is saved as the string "101" and read back as an int.
		assertEquals(101, gifts.get(0).getInt("lbid"));
		assertEquals("A-2", AppUtils.getExistLbId("101"));
		assertEquals("B-1", AppUtils.getExistLbId("102"));

		// 下载记录: 字符串条件(含单引号)只更新/删除那一条
		String[] urls = { "http://a.example/o'k.apk", "http://a.example/b.apk" };
		for (String url : urls) {
			Entity e = new Entity("appgamedown");
			e.setValue("downloadUrl", url);
			e.setValue("downloadState", "4");
			// uuid is saved as the string of a large negative long and read back with getLong to
			// show no digits are lost.
			e.setValue("uuid", "" + -8123456789012345678L);
			e.setValue("currentProgress", 0L);
			e.save();
		}
		Entity upd = new Entity("appgamedown");
		// The where value is passed as a quoted SQL literal with the quote doubled, so it matches
		// only the o'k URL.
		upd.setWheres(where("'http://a.example/o''k.apk'"));
		upd.setValue("downloadState", "6");
		upd.setValue("currentProgress", 204800L);
		upd.update();
		ArrayList<Entity> downs = DataFramework.getInstance().getEntityList("appgamedown");
		assertEquals(6, downs.get(0).getInt("downloadState"));
		assertEquals(204800L, downs.get(0).getLong("currentProgress"));
		// The update sets only the two given columns; uuid keeps its saved value.
		assertEquals(-8123456789012345678L, downs.get(0).getLong("uuid"));
		// The second row keeps downloadState 4, so the update touched only the matching row.
		assertEquals(4, downs.get(1).getInt("downloadState"));

		Entity del = new Entity("appgamedown");
		del.setWheres(where("'http://a.example/o''k.apk'"));
		del.deletenew();
		downs = DataFramework.getInstance().getEntityList("appgamedown");
		// After the delete only the second URL is left.
		assertEquals(1, downs.size());
		assertEquals(urls[1], downs.get(0).getString("downloadUrl"));
	}

	private static LbzxBean gift(String lbid, String code) {
		LbzxBean bean = new LbzxBean();
		bean.setLbid(lbid);
		bean.setLbstring(code);
		return bean;
	}

	/**
	 * Builds a where clause on downloadUrl; the caller supplies the value already quoted.
	 */
	private static Wheres where(String value) {
		Wheres wheres = new Wheres();
		wheres.setName("downloadUrl");
		wheres.setValues(value);
		return wheres;
	}
}
