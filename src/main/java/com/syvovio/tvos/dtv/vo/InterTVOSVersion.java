/*
 * A Parcelable with no fields: both parcel methods are empty, so nothing is written or read. The
 * Parcel creator returns an instance in its default state.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TV-OS version
 */
public class InterTVOSVersion implements Parcelable {
	public InterTVOSVersion() {
	}

	public static final Parcelable.Creator<InterTVOSVersion> CREATOR = new Parcelable.Creator<InterTVOSVersion>() {

		@Override
		public InterTVOSVersion createFromParcel(Parcel source) {
			return new InterTVOSVersion(source);
		}

		@Override
		public InterTVOSVersion[] newArray(int size) {
			return new InterTVOSVersion[size];
		}
	};

	/**
	 * Reads nothing, since writeToParcel writes nothing.
	 */
	protected InterTVOSVersion(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
