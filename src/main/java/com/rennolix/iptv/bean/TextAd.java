package com.rennolix.iptv.bean;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class TextAd {

	private String content;

	public String getContent() {
		return content;
	}
}
