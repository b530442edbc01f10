package com.daeva112.material.dashboard.v2.items;

/**
 * An app whose icon is requested: its label and its launcher component.
 */
public class RequestItem {

	private final String name;
	private final String component;

	public RequestItem(String name, String component) {
		this.name = name;
		this.component = component;
	}

	public String getName() {
		return name;
	}

	public String getComponent() {
		return component;
	}

}
