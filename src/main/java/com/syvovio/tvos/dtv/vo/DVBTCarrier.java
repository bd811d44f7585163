/*
 * A carrier with no fields beyond the base frequency; it reads and writes only what CarrierInfo
 * does. A subclass of this class can add fields after that.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DVB-T carrier
 */
public class DVBTCarrier extends CarrierInfo {

	public DVBTCarrier() {
	}

	public static final Parcelable.Creator<DVBTCarrier> CREATOR = new Parcelable.Creator<DVBTCarrier>() {

		@Override
		public DVBTCarrier createFromParcel(Parcel source) {
			return new DVBTCarrier(source);
		}

		@Override
		public DVBTCarrier[] newArray(int size) {
			return new DVBTCarrier[size];
		}
	};

	/**
	 * Delegates to readFromParcel, which holds only the frequency.
	 */
	protected DVBTCarrier(Parcel source) {
		readFromParcel(source);
	}

	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
