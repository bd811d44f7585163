/*
 * Holds the middleware version details and moves them through a Parcel. The fields travel as a
 * string, three ints and a string. CREATOR rebuilds the object by reading those values straight
 * into the constructor.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Middleware version as the chip reports it (MISC MW_VERSION).
 */
public class CHMWVersion implements Parcelable {
	public String mstrMWVersion;
	public int miTunerType;
	public int miBuildNumber;
	/** Low byte: panel type; next byte: internal flag. */
	public int miPanelTypeAndInternalFlag;
	public String mstrBuildTime;

	public CHMWVersion(String mwVer, int tunerType, int buildNumber, int panelTypeAndInternalFlag,
			String buildTime) {
		mstrMWVersion = mwVer;
		miTunerType = tunerType;
		miBuildNumber = buildNumber;
		// Example: 0x0103 stored here means panel type 3 and flag 1.
		miPanelTypeAndInternalFlag = panelTypeAndInternalFlag;
		mstrBuildTime = buildTime;
	}

	public static final Parcelable.Creator<CHMWVersion> CREATOR = new Parcelable.Creator<CHMWVersion>() {
		@Override
		public CHMWVersion createFromParcel(Parcel in) {
			// Java evaluates arguments from left to right, so the reads happen in the order
			// string, int, int, int, string, the same order that writeToParcel uses.
			return new CHMWVersion(in.readString(), in.readInt(), in.readInt(), in.readInt(),
					in.readString());
		}

		@Override
		public CHMWVersion[] newArray(int size) {
			return new CHMWVersion[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/** Same order as the constructor that CREATOR calls. */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mstrMWVersion);
		dest.writeInt(miTunerType);
		dest.writeInt(miBuildNumber);
		dest.writeInt(miPanelTypeAndInternalFlag);
		dest.writeString(mstrBuildTime);
	}
}
