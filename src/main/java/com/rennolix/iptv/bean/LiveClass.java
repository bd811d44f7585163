package com.rennolix.iptv.bean;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class LiveClass {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
