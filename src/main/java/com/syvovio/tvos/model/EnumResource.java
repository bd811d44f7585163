/*
 * Names the resource kinds a channel can draw on and passes them through a Parcel as ordinals.
 * createFromParcel indexes values(), so CH_RESOURCE_NET arrives as 3, and any int below 0 or above
 * 4 throws ArrayIndexOutOfBoundsException.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumResource implements Parcelable{
	/** ATV resource */
	CH_RESOURCE_ATV,
	/** DTV resource */
	CH_RESOURCE_DTV,
	/** MediaPlayer resource */
	CH_RESOURCE_MMP,
	/** Net resource; for streaming */
	CH_RESOURCE_NET,
	/** Other resource */
	CH_RESOURCE_OTHER;

	public static final Parcelable.Creator<EnumResource> CREATOR = new Creator<EnumResource>() {

		@Override
		public EnumResource createFromParcel(Parcel source) {
			return EnumResource.values()[source.readInt()];
		}

		@Override
		public EnumResource[] newArray(int size) {
			return new EnumResource[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.ordinal());
		
	}
}
