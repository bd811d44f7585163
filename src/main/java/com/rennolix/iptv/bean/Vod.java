/*
 * Holds one video-on-demand title with its descriptive texts, price and HD flag, and can be
 * written to and rebuilt from a Parcel. isPaid checks the title against a purchase list through
 * Consume.pays with type 2.
 */
package com.rennolix.iptv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/** Server JSON bean: Gson maps each JSON key to the field of the same name. */
public class Vod implements Parcelable {

	private int id;
	private String name;
	private String typeName;
	private String area;
	private String director;
	private String actors;
	private String screenTime;
	private String introduction;
	private String posterImage;
	private float price;
	private boolean hd;

	public Vod() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them: id, eight strings, price, then hd
	 * as one byte where non-zero is true. A change to either side must be made to both.
	 */
	protected Vod(Parcel in) {
		id = in.readInt();
		name = in.readString();
		typeName = in.readString();
		area = in.readString();
		director = in.readString();
		actors = in.readString();
		screenTime = in.readString();
		introduction = in.readString();
		posterImage = in.readString();
		price = in.readFloat();
		hd = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(typeName);
		dest.writeString(area);
		dest.writeString(director);
		dest.writeString(actors);
		dest.writeString(screenTime);
		dest.writeString(introduction);
		dest.writeString(posterImage);
		dest.writeFloat(price);
		dest.writeByte((byte) (hd ? 1 : 0));
	}

	public static final Creator<Vod> CREATOR = new Creator<Vod>() {
		@Override
		public Vod createFromParcel(Parcel in) {
			return new Vod(in);
		}

		@Override
		public Vod[] newArray(int size) {
			return new Vod[size];
		}
	};

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getArea() {
		return area;
	}

	public String getDirector() {
		return director;
	}

	public String getActors() {
		return actors;
	}

	public String getScreenTime() {
		return screenTime;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getPosterImage() {
		return posterImage;
	}

	public float getPrice() {
		return price;
	}

	public boolean isHd() {
		return hd;
	}

	/**
	 * Paid when some consume of type 2 for this id has not timed out. null means nothing is paid.
	 */
	public boolean isPaid(Consume[] consumes) {
		return consumes != null && isPaid(Arrays.asList(consumes));
	}

	/**
	 * A null list gives false, because Consume.pays returns false for null. Example: with id 12, a
	 * list holding (type 2, id 12, not timed out) gives true, while a list holding only (type 1,
	 * id 12) or (type 2, id 12, timed out) gives false.
	 */
	public boolean isPaid(List<Consume> consumes) {
		return Consume.pays(consumes, 2, id);
	}
}
