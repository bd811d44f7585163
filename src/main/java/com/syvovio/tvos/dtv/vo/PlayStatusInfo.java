/*
 * Holds one player event code and moves it through a Parcel as a single int.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Player status report
 */
public class PlayStatusInfo implements Parcelable {
	public int miPlayEvent; /// player event

	public PlayStatusInfo() {
	}

	public static final Parcelable.Creator<PlayStatusInfo> CREATOR = new Parcelable.Creator<PlayStatusInfo>() {

		@Override
		public PlayStatusInfo createFromParcel(Parcel source) {
			return new PlayStatusInfo(source);
		}

		@Override
		public PlayStatusInfo[] newArray(int size) {
			return new PlayStatusInfo[size];
		}
	};

	/**
	 * Decodes through readFromParcel.
	 */
	protected PlayStatusInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads the single int written by writeToParcel.
	 */
	public void readFromParcel(Parcel in) {
		this.miPlayEvent = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miPlayEvent);
	}
}
