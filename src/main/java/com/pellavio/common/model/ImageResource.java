/*
 * One image rendition: a URL plus a width and height stored as floats. The numeric setters store
 * their values directly, the String setters go through IntParser, and getURL turns null into "".
 */
package com.pellavio.common.model;

import com.pellavio.utils.IntParser;

import java.io.Serializable;

public class ImageResource implements Serializable {

	private static final long serialVersionUID = -8982262968742219021L;

	private float height;
	private float width;
	private String URL;

	public void setHeight(float height) {
		this.height = height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	/**
	 * Assigns the parsed value to the height only.
	 */
	public void setHeight(String height) {
		this.height = IntParser.getDefaultInstance().parseIntOrZero(height);
	}

	/**
	 * As with setHeight(String), the string goes through IntParser's parseIntOrZero, and the int
	 * result is widened to float.
	 */
	public void setWidth(String width) {
		this.width = IntParser.getDefaultInstance().parseIntOrZero(width);
	}

	public float getHeight() {
		return height;
	}

	public String getURL() {
		if (URL == null)
			return "";
		return URL;
	}

	public float getWidth() {
		return width;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}
}
