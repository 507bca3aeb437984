/*
 * Wraps a service name and defines equality by that name, so two instances with the same non-empty
 * name count as equal.
 */
package com.pellavio.common.model.services;

import android.text.TextUtils;

import java.io.Serializable;

public class CountryService implements Serializable{

	private static final long serialVersionUID = -915211316928419635L;
	private String name;
	public CountryService(String name) {
		super();
		this.name = name;
	}
	
	@Override
	public boolean equals(Object o) {
    	if (o instanceof CountryService) {
    		CountryService cs = (CountryService) o;
    		// An empty or null name on either side gives false, so two nameless instances are
    		// never equal, and neither is one compared with itself.
    		if (o == null || TextUtils.isEmpty(cs.name) || TextUtils.isEmpty(name)) {
    			return false;
    		}else{
    			return name.equals(cs.name);
    		}
    	}else{
    		return false;
    	}
	}
	public String getName() {
		return name;
	}

}
