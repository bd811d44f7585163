/*
 * A carrier that adds an NCO frequency to the base frequency. In the Parcel it comes after the
 * base frequency, in both read and write.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DMB-TH carrier
 */
public class DMBTHCarrier extends CarrierInfo {
	public int miNCOFrequencyKhz; /// NCO frequency, kHz

	public DMBTHCarrier() {
	}

	public static final Parcelable.Creator<DMBTHCarrier> CREATOR = new Parcelable.Creator<DMBTHCarrier>() {

		@Override
		public DMBTHCarrier createFromParcel(Parcel source) {
			return new DMBTHCarrier(source);
		}

		@Override
		public DMBTHCarrier[] newArray(int size) {
			return new DMBTHCarrier[size];
		}
	};

	/**
	 * The no-argument super constructor runs first; readFromParcel then reads the base frequency
	 * followed by the NCO value.
	 */
	protected DMBTHCarrier(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * The super call has to come first to match writeToParcel, which writes the base frequency
	 * first.
	 */
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		this.miNCOFrequencyKhz = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(miNCOFrequencyKhz);
	}
}
