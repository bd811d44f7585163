package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Satellite
 */
public class SatelliteInfo implements Parcelable {
	public int miSatelliteIndex; /// satellite index
	public String mstrSatelliteName; /// satellite name
	public int miLongitude; /// orbit position, 0.1 degree

	public SatelliteInfo() {
	}

	public static final Parcelable.Creator<SatelliteInfo> CREATOR = new Parcelable.Creator<SatelliteInfo>() {

		@Override
		public SatelliteInfo createFromParcel(Parcel source) {
			return new SatelliteInfo(source);
		}

		@Override
		public SatelliteInfo[] newArray(int size) {
			return new SatelliteInfo[size];
		}
	};

	protected SatelliteInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		this.miSatelliteIndex = in.readInt();
		this.mstrSatelliteName = in.readString();
		this.miLongitude = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miSatelliteIndex);
		dest.writeString(mstrSatelliteName);
		dest.writeInt(miLongitude);
	}
}
