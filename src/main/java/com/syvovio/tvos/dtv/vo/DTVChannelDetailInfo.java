/*
 * Holds a channel's service index and moves it through a Parcel as one int.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stream details of a channel
 */
public class DTVChannelDetailInfo implements Parcelable {
	public int miChannelIndex; /// service index

	public DTVChannelDetailInfo() {
	}

	public static final Parcelable.Creator<DTVChannelDetailInfo> CREATOR = new Parcelable.Creator<DTVChannelDetailInfo>() {

		@Override
		public DTVChannelDetailInfo createFromParcel(Parcel source) {
			return new DTVChannelDetailInfo(source);
		}

		@Override
		public DTVChannelDetailInfo[] newArray(int size) {
			return new DTVChannelDetailInfo[size];
		}
	};

	/**
	 * Decodes through readFromParcel, so a subclass override that reads extra fields is used.
	 */
	protected DTVChannelDetailInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads the single int that writeToParcel writes.
	 */
	public void readFromParcel(Parcel in) {
		this.miChannelIndex = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miChannelIndex);
	}
}
