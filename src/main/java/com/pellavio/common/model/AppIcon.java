/*
 * Serializable holder for a list of TabIcon entries; the getter returns the stored list as set,
 * possibly null.
 */
package com.pellavio.common.model;

import java.io.Serializable;
import java.util.List;

public class AppIcon implements Serializable {

	private static final long serialVersionUID = 1122031842669779724L;

	private List<TabIcon> tabIconList;

	public List<TabIcon> getTabIconList() {
		return tabIconList;
	}

	public void setTabIconList(List<TabIcon> tabIconList) {
		this.tabIconList = tabIconList;
	}
}
