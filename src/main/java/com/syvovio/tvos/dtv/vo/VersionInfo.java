/*
 * Holds a main version number and a sub version number, and moves them through a Parcel as two
 * ints.
 */
package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Version of a DTV part
 */
public class VersionInfo implements Parcelable {
	public int miMainVersion; /// main version
	public int miSubVersion; /// sub version

	public VersionInfo() {
	}

	public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {

		@Override
		public VersionInfo createFromParcel(Parcel source) {
			return new VersionInfo(source);
		}

		@Override
		public VersionInfo[] newArray(int size) {
			return new VersionInfo[size];
		}
	};

	/**
	 * Decodes through readFromParcel.
	 */
	protected VersionInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Main is read before sub; reversing either method's order would swap the two numbers.
	 */
	public void readFromParcel(Parcel in) {
		this.miMainVersion = in.readInt();
		this.miSubVersion = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miMainVersion);
		dest.writeInt(miSubVersion);
	}
}
