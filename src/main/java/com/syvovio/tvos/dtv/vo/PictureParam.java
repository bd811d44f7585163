/*
 * A Parcelable with no fields: writeToParcel and readFromParcel do nothing. The Parcel creator
 * returns an instance in its default state.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture settings
 */
public class PictureParam implements Parcelable {
	public PictureParam() {
	}

	public static final Parcelable.Creator<PictureParam> CREATOR = new Parcelable.Creator<PictureParam>() {

		@Override
		public PictureParam createFromParcel(Parcel source) {
			return new PictureParam(source);
		}

		@Override
		public PictureParam[] newArray(int size) {
			return new PictureParam[size];
		}
	};

	/**
	 * Reads nothing, since writeToParcel writes nothing.
	 */
	protected PictureParam(Parcel source) {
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
