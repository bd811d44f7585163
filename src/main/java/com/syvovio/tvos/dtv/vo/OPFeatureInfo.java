/*
 * Holds an operator code and moves it through a Parcel as a single int.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Features of an operator
 */
public class OPFeatureInfo implements Parcelable {
	public int miOperatorCode; /// operator code

	public OPFeatureInfo() {
	}

	public static final Parcelable.Creator<OPFeatureInfo> CREATOR = new Parcelable.Creator<OPFeatureInfo>() {

		@Override
		public OPFeatureInfo createFromParcel(Parcel source) {
			return new OPFeatureInfo(source);
		}

		@Override
		public OPFeatureInfo[] newArray(int size) {
			return new OPFeatureInfo[size];
		}
	};

	/**
	 * Decodes through readFromParcel.
	 */
	protected OPFeatureInfo(Parcel source) {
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
		this.miOperatorCode = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miOperatorCode);
	}
}
