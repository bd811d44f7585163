package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TV OS  version
 */
public class TVOSVersion implements Parcelable {
	/**
	 * main version
	 */
	public int mMainVersion;
	/**
	 * sub version
	 */
	public int mSubVersion;
	/**
	 * default constructor
	 */
	public TVOSVersion(){}
	/**
	 * construction
	 * @param Main main version
	 * @param Sub sub version
	 */
	public TVOSVersion(int Main, int Sub) {
		mMainVersion = Main;
		mSubVersion = Sub;
	}
	/**
	 * parcel
	 * @param in parcel
	 */
	private TVOSVersion(Parcel in) {
		readFromParcel(in);
	}
	/**
	 * parcelable compatible
	 */
	public static final Parcelable.Creator<TVOSVersion> CREATOR = new Parcelable.Creator<TVOSVersion>() {
		public TVOSVersion createFromParcel(Parcel in) {
			return new TVOSVersion(in);
		}

		public TVOSVersion[] newArray(int size) {
			return new TVOSVersion[size];
		}
	};
	
	public int describeContents() {
		return 0;
	}
	/**
	 * read from parcel
	 * @param in  data
	 */
	public void readFromParcel(Parcel in) {
		// Main version first, then sub version, matching writeToParcel. Swapping either side swaps
		// the two numbers.
		mMainVersion = in.readInt();
		mSubVersion = in.readInt();
	}
	/**
	 * write to parcel
	 * @param dest data
	 * @param flags  flags
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mMainVersion);
		dest.writeInt(mSubVersion);
	}
}
