/*
 * Holds a scanned channel's service index, channel number, service type and name, and moves them
 * through a Parcel. The Parcel carries three ints followed by a string, in the same order on read
 * and write.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Channel found by a scan
 */
public class DTVChannelBaseInfo implements Parcelable {
	public int miChannelIndex; /// service index
	public int miChannelnumber; /// channel number
	public int miServiceType; /// 1 TV, 2 radio, other data
	public String mstrServiceName; /// service name

	public DTVChannelBaseInfo() {
	}

	public static final Parcelable.Creator<DTVChannelBaseInfo> CREATOR = new Parcelable.Creator<DTVChannelBaseInfo>() {

		@Override
		public DTVChannelBaseInfo createFromParcel(Parcel source) {
			return new DTVChannelBaseInfo(source);
		}

		@Override
		public DTVChannelBaseInfo[] newArray(int size) {
			return new DTVChannelBaseInfo[size];
		}
	};

	/**
	 * Lets a subclass build from a Parcel; readFromParcel does the decoding.
	 */
	protected DTVChannelBaseInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order is index, number, type, then name. A null name written by writeString comes back as
	 * null.
	 */
	public void readFromParcel(Parcel in) {
		this.miChannelIndex = in.readInt();
		this.miChannelnumber = in.readInt();
		this.miServiceType = in.readInt();
		this.mstrServiceName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miChannelIndex);
		dest.writeInt(miChannelnumber);
		dest.writeInt(miServiceType);
		dest.writeString(mstrServiceName);
	}
}
