package com.rennolix.iptv.bean;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class Food {

	private int id;
	private String name;
	private String content;
	private String imagePath;
	private float price;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getImagePath() {
		return imagePath;
	}

	public float getPrice() {
		return price;
	}
}
