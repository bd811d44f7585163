/*
 * A carrier that adds a symbol rate and a modulation value to the base frequency. In the Parcel
 * they follow the base frequency in that order.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DVB-C carrier
 */
public class DVBCCarrier extends CarrierInfo {
	public int miSymbolRate; /// symbol rate, kS/s
	public int miModulation; /// QAM modulation

	public DVBCCarrier() {
	}

	public static final Parcelable.Creator<DVBCCarrier> CREATOR = new Parcelable.Creator<DVBCCarrier>() {

		@Override
		public DVBCCarrier createFromParcel(Parcel source) {
			return new DVBCCarrier(source);
		}

		@Override
		public DVBCCarrier[] newArray(int size) {
			return new DVBCCarrier[size];
		}
	};

	/**
	 * After the implicit no-argument super constructor, readFromParcel reads the frequency, the
	 * symbol rate and then the modulation.
	 */
	protected DVBCCarrier(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * The order must match writeToParcel: base fields, symbol rate, modulation.
	 */
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		this.miSymbolRate = in.readInt();
		this.miModulation = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(miSymbolRate);
		dest.writeInt(miModulation);
	}
}
