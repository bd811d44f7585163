package com.rennolix.iptv.bean;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class FoodType {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
