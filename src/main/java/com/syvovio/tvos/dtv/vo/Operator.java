/*
 * Holds an operator code and name, and moves them through a Parcel as an int followed by a string.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Network operator
 */
public class Operator implements Parcelable {
	public int miOperatorCode; /// operator code
	public String mstrOperatorName; /// operator name

	public Operator() {
	}

	public static final Parcelable.Creator<Operator> CREATOR = new Parcelable.Creator<Operator>() {

		@Override
		public Operator createFromParcel(Parcel source) {
			return new Operator(source);
		}

		@Override
		public Operator[] newArray(int size) {
			return new Operator[size];
		}
	};

	/**
	 * Decodes through readFromParcel.
	 */
	protected Operator(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The code is read before the name, matching writeToParcel. A null name comes back as null.
	 */
	public void readFromParcel(Parcel in) {
		this.miOperatorCode = in.readInt();
		this.mstrOperatorName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miOperatorCode);
		dest.writeString(mstrOperatorName);
	}
}
