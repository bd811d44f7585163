package com.rennolix.iptv.bean;

import java.util.Arrays;
import java.util.List;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class LivePackage {

	private int id;
	private String name;
	private String imagePath;
	private boolean imageVisible;
	private float price;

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

	public String getImagePath() {
		return imagePath;
	}

	public boolean isImageVisible() {
		return imageVisible;
	}

	public void setImageVisible(boolean imageVisible) {
		this.imageVisible = imageVisible;
	}

	public float getPrice() {
		return price;
	}

	/**
	 * Paid when some consume of type 1 for this id has not timed out. null means nothing is paid.
	 */
	public boolean isPaid(Consume[] consumes) {
		return consumes != null && isPaid(Arrays.asList(consumes));
	}

	public boolean isPaid(List<Consume> consumes) {
		return Consume.pays(consumes, 1, id);
	}
}
