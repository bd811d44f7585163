/*
 * Holds a panel name, width and height, and moves them through a Parcel as one string followed by
 * two ints.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Panel of the set
 */
public class InterPanelInfo implements Parcelable {
	public String mstrPanelName; /// panel name
	public int miWidth; /// width, pixels
	public int miHeight; /// height, pixels

	public InterPanelInfo() {
	}

	public static final Parcelable.Creator<InterPanelInfo> CREATOR = new Parcelable.Creator<InterPanelInfo>() {

		@Override
		public InterPanelInfo createFromParcel(Parcel source) {
			return new InterPanelInfo(source);
		}

		@Override
		public InterPanelInfo[] newArray(int size) {
			return new InterPanelInfo[size];
		}
	};

	/**
	 * Decodes by calling readFromParcel.
	 */
	protected InterPanelInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is name, width, height, matching writeToParcel.
	 */
	public void readFromParcel(Parcel in) {
		this.mstrPanelName = in.readString();
		this.miWidth = in.readInt();
		this.miHeight = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mstrPanelName);
		dest.writeInt(miWidth);
		dest.writeInt(miHeight);
	}
}
