/*
 * A carrier that adds a symbol rate after the base frequency in the Parcel.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DVB-S transponder
 */
public class DVBSTransponder extends CarrierInfo {
	public int miSymbolRate; /// symbol rate, kS/s

	public DVBSTransponder() {
	}

	public static final Parcelable.Creator<DVBSTransponder> CREATOR = new Parcelable.Creator<DVBSTransponder>() {

		@Override
		public DVBSTransponder createFromParcel(Parcel source) {
			return new DVBSTransponder(source);
		}

		@Override
		public DVBSTransponder[] newArray(int size) {
			return new DVBSTransponder[size];
		}
	};

	/**
	 * Decodes the frequency and then the symbol rate through readFromParcel.
	 */
	protected DVBSTransponder(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * Reads the base frequency first, matching the order of writeToParcel.
	 */
	public void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		this.miSymbolRate = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(miSymbolRate);
	}
}
