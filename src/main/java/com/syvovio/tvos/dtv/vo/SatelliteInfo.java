/*
 * A Parcelable with no fields: both parcel methods are empty. The Parcel creator returns an
 * instance in its default state.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Satellite
 */
public class SatelliteInfo implements Parcelable {
	public SatelliteInfo() {
	}

	public static final Parcelable.Creator<SatelliteInfo> CREATOR = new Parcelable.Creator<SatelliteInfo>() {

		@Override
		public SatelliteInfo createFromParcel(Parcel source) {
			return new SatelliteInfo(source);
		}

		@Override
		public SatelliteInfo[] newArray(int size) {
			return new SatelliteInfo[size];
		}
	};

	/**
	 * Reads nothing, since writeToParcel writes nothing.
	 */
	protected SatelliteInfo(Parcel source) {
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
