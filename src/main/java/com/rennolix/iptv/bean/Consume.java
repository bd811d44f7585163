/*
 * Holds one purchase and can be written to and rebuilt from a Parcel. The static pays method
 * answers whether a list of purchases covers a given item; LivePackage calls it with type 1 and
 * Vod with type 2.
 */
package com.rennolix.iptv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A purchase (GetConsume): typeId 1 live package, 2 VOD, 3 food; consumeId is the bought item's id. */
public class Consume implements Parcelable {

	private int consumeId;
	private int typeId;
	private String name;
	private float price;
	private int count;
	private long startTime;
	private long endTime;
	private boolean timeout;

	public Consume() {
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them, with the boolean as one byte
	 * where non-zero is true. Changing one side without the other scrambles every field after the
	 * change.
	 */
	protected Consume(Parcel in) {
		consumeId = in.readInt();
		typeId = in.readInt();
		name = in.readString();
		price = in.readFloat();
		count = in.readInt();
		startTime = in.readLong();
		endTime = in.readLong();
		timeout = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(consumeId);
		dest.writeInt(typeId);
		dest.writeString(name);
		dest.writeFloat(price);
		dest.writeInt(count);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
		dest.writeByte((byte) (timeout ? 1 : 0));
	}

	public static final Creator<Consume> CREATOR = new Creator<Consume>() {
		@Override
		public Consume createFromParcel(Parcel in) {
			return new Consume(in);
		}

		@Override
		public Consume[] newArray(int size) {
			return new Consume[size];
		}
	};

	public int getConsumeId() {
		return consumeId;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getName() {
		return name;
	}

	public float getPrice() {
		return price;
	}

	public int getCount() {
		return count;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	/** Whether some consume of this type for this id has not timed out; null means none. */
	static boolean pays(List<Consume> consumes, int typeId, int id) {
		if (consumes == null)
			return false;
		// Null entries are skipped, and the first match that has not timed out ends the search.
		// Example: for type 2 and id 7, an entry (2, 7, timed out) is passed over, and a later (2,
		// 7, not timed out) returns true.
		for (Consume c : consumes) {
			if (c != null && c.typeId == typeId && c.consumeId == id && !c.isTimeout())
				return true;
		}
		return false;
	}

	public boolean isTimeout() {
		return timeout;
	}
}
