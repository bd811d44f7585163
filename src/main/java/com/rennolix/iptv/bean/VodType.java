package com.rennolix.iptv.bean;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class VodType {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public VodType() {
	}

	public VodType(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
