/*
 * Models a nested response: msg and success beside a data list of ProfessionItems, each holding a
 * list of ProfessionItem, each holding a list of SkillItem. Each toString reaches the next level
 * through List.toString, so printing the bean prints the whole tree.
 */
package com.cyviren.perfecttools.jyzj.bean;

import java.io.Serializable;
import java.util.List;

public class ProfessionBean implements Serializable {
	public String msg;
	public boolean success;
	public List<ProfessionItems> data;

	/**
	 * Inner, not static, classes: creating one needs an enclosing ProfessionBean, and Java
	 * serialization of an item also writes that enclosing bean.
	 */
	public class ProfessionItems implements Serializable {
		public String name;
		public String img;
		public String desc;
		public List<ProfessionItem> items;
		@Override
		public String toString() {
			return "ProfessionItems [name=" + name + ", img=" + img + ", desc="
					+ desc + ", items=" + items + "]";
		}
		
	}

	public class ProfessionItem implements Serializable {
		public String title;
		public List<SkillItem> list;
		@Override
		public String toString() {
			return "ProfessionItem [title=" + title + ", list=" + list + "]";
		}
		
	}

	public class SkillItem implements Serializable {
		public String art;
		public String newsid;
		@Override
		public String toString() {
			return "SkillItem [art=" + art + ", newsid=" + newsid + "]";
		}
		
	}

	@Override
	public String toString() {
		return "ProfessionBean [msg=" + msg + ", success=" + success
				+ ", data=" + data + "]";
	}
	
	
}
