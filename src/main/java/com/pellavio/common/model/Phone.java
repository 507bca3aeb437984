/*
 * A phone number with an id, a type string and a verification flag; the number can be given at
 * construction or later through the setter.
 */
package com.pellavio.common.model;

import java.io.Serializable;

public class Phone implements Serializable {

    private static final long serialVersionUID = -8839677344724792834L;

	private String id;
	private String phoneNumber;
	private String type;
	private boolean isVerify;
	
	public Phone(String phoneNumber){
		this.phoneNumber = phoneNumber;
	}
	
	public Phone(){
		
	}

	public String getId() {
		return id;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getType() {
		return type;
	}

	/**
	 * True only when type equals "primary" ignoring case; a null type gives false because the
	 * literal is the receiver.
	 */
	public boolean isPrimary() {
		return "primary".equalsIgnoreCase(type);
	}

	public boolean isVerify() {
		return isVerify;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVerify(boolean isVerify) {
		this.isVerify = isVerify;
	}
}
