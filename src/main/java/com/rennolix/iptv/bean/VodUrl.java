/*
 * Holds one playable address of a title, with an id, a number and a video name, and can travel in
 * a Parcel. Only url has a setter, so it is the one field a caller can change after the object is
 * built.
 */
package com.rennolix.iptv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class VodUrl implements Parcelable {

	private int id;
	private int number;
	private String url;
	private String videoName;

	public VodUrl() {
	}

	/**
	 * Reads id, number, url and videoName in the order writeToParcel writes them; both sides must
	 * change together.
	 */
	protected VodUrl(Parcel in) {
		id = in.readInt();
		number = in.readInt();
		url = in.readString();
		videoName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(number);
		dest.writeString(url);
		dest.writeString(videoName);
	}

	public static final Creator<VodUrl> CREATOR = new Creator<VodUrl>() {
		@Override
		public VodUrl createFromParcel(Parcel in) {
			return new VodUrl(in);
		}

		@Override
		public VodUrl[] newArray(int size) {
			return new VodUrl[size];
		}
	};

	public int getId() {
		return id;
	}

	public int getNumber() {
		return number;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVideoName() {
		return videoName;
	}
}
