/*
 * Keeps country services keyed by name, in insertion order.
 */
package com.pellavio.common.model.services;

import java.util.LinkedHashMap;

public class Services extends LinkedHashMap<String, CountryService>{


	public void addService(CountryService countryService) {
		if (countryService != null && !this.containsKey(countryService.getName())) {
			// Skipped when the name is already a key, so the first service added under a name
			// wins.
			this.put(countryService.getName(), countryService);			
		}
	}

	public LinkedHashMap<String, CountryService> getListService() {
		// Returns this map itself, so changes made through the result change this object.
		return this;
	}

	public void setService(CountryService countryService) {
		if (countryService != null) {
			// Replaces any service with the same name; an existing key keeps its original position
			// in the iteration order.
			this.put(countryService.getName(), countryService);			
		}
		
	}
}
