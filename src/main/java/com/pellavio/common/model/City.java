/*
 * Holds one city's settings and a lazily created map of ExtendMetaService entries keyed by service
 * name. The getters for id and name substitute fixed fallbacks when those fields are unset, and
 * cloning copies fields shallowly.
 */
package com.pellavio.common.model;

import com.pellavio.common.model.services.Services;

import java.io.Serializable;
import java.util.HashMap;

public class City implements Serializable, Cloneable {

	private static final long serialVersionUID = -3133036190894611629L;

	private String Id;
	private String name;
	private String mDefault;
	private String masterRoot;
	private String confirmation;
	private Services mServices;
	private HashMap<String, ExtendMetaService> metaServices;

	/**
	 * Null services are ignored, so the map never holds null values; the map is created on the
	 * first insert, and a repeated key replaces the earlier entry.
	 */
	public <T extends ExtendMetaService> void addExtendMetaService(String serviceKey, T metaService)
	{
		if (metaService != null)
		{
			if (metaServices == null)
				metaServices = new HashMap<String, ExtendMetaService>();
			metaServices.put(serviceKey, metaService);
		}
	}

	public ExtendMetaService getMetaService(String serviceKey)
	{
		if (metaServices != null && metaServices.containsKey(serviceKey))
			return metaServices.get(serviceKey);
		return null;
	}
	
	/**
	 * Object.clone copies fields shallowly, so the clone shares the same Services object and
	 * metaServices map with the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getConfirmation() {
		return confirmation;
	}

	public String getDefault() {
		return mDefault;
	}

	public String getId() {
		// An unset id falls back to the fixed "217", and setId(null) brings that fallback back.
		if (Id == null) {
			return "217";
		}
		return Id;
	}

	public String getMasterRoot() {
		return masterRoot;
	}

	public String getName() {
		if (name == null) {
			return "TP.HCM";
		}
		return name;
	}

	public Services getServices() {
		return mServices;
	}

	public void setConfirmation(String confirmation) {
		this.confirmation = confirmation;
	}

	public void setDefault(String mDefault) {
		this.mDefault = mDefault;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setMasterRoot(String masterRoot) {
		this.masterRoot = masterRoot;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setServices(Services mServices) {
		this.mServices = mServices;
	}
}
