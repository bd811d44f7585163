/*
 * Mutable holder filled field by field through setters; name and packageName are read back through
 * getters.
 */
package com.rennolix.iptv.bean;

/** A row of the shown-apps table (DeviceOperation). */
public class AppName {

	private int id;
	private String name;
	private String packageName;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
