/*
 * A Parcelable with no fields: writeToParcel writes nothing and readFromParcel reads nothing. The
 * Parcel creator therefore returns an instance in its default state.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Signal source of the DTV middleware
 */
public class DTVSource implements Parcelable {
	public DTVSource() {
	}

	public static final Parcelable.Creator<DTVSource> CREATOR = new Parcelable.Creator<DTVSource>() {

		@Override
		public DTVSource createFromParcel(Parcel source) {
			return new DTVSource(source);
		}

		@Override
		public DTVSource[] newArray(int size) {
			return new DTVSource[size];
		}
	};

	/**
	 * Reads nothing, since writeToParcel writes nothing.
	 */
	protected DTVSource(Parcel source) {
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
