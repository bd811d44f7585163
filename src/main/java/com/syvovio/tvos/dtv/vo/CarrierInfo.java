/*
 * Holds a carrier frequency in kHz and moves it through a Parcel. Subclasses call this class's
 * read and write first and then add their own fields, so the frequency is always the first value
 * in the Parcel.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carrier (one frequency) that a tuner locks to
 */
public class CarrierInfo implements Parcelable {
	public int miFrequencyK; /// frequency, kHz

	public CarrierInfo() {
	}

	public static final Parcelable.Creator<CarrierInfo> CREATOR = new Parcelable.Creator<CarrierInfo>() {

		@Override
		public CarrierInfo createFromParcel(Parcel source) {
			return new CarrierInfo(source);
		}

		@Override
		public CarrierInfo[] newArray(int size) {
			return new CarrierInfo[size];
		}
	};

	/**
	 * Subclass Parcel constructors call readFromParcel in the same way, and the call dispatches to
	 * the most derived override.
	 */
	protected CarrierInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Subclass overrides call this first so the frequency is read before their own fields.
	 */
	public void readFromParcel(Parcel in) {
		this.miFrequencyK = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miFrequencyK);
	}
}
