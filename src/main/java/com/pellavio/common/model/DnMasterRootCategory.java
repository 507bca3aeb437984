/*
 * A DnCategory subtype with no added state or behavior; only its type sets it apart.
 */
package com.pellavio.common.model;

public class DnMasterRootCategory extends DnCategory {

    public DnMasterRootCategory(){
		super();
	}
}
