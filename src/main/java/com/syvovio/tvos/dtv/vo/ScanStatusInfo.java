/*
 * Holds scan progress and scan status, and moves them through a Parcel as two ints.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Scan progress report
 */
public class ScanStatusInfo implements Parcelable {
	public int miProgress; /// progress, percent
	public int miStatus; /// scan status 0..13

	public ScanStatusInfo() {
	}

	public static final Parcelable.Creator<ScanStatusInfo> CREATOR = new Parcelable.Creator<ScanStatusInfo>() {

		@Override
		public ScanStatusInfo createFromParcel(Parcel source) {
			return new ScanStatusInfo(source);
		}

		@Override
		public ScanStatusInfo[] newArray(int size) {
			return new ScanStatusInfo[size];
		}
	};

	/**
	 * Decodes through readFromParcel.
	 */
	protected ScanStatusInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Progress is read before status; the order must match writeToParcel or the two values swap.
	 */
	public void readFromParcel(Parcel in) {
		this.miProgress = in.readInt();
		this.miStatus = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miProgress);
		dest.writeInt(miStatus);
	}
}
