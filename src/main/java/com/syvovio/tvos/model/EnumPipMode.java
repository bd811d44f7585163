package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumPipMode implements Parcelable {
	/** Only the main window */
	E_NORMAL_MODE,
	/** Picture in picture */
	E_PIP_MODE,
	/** Picture out of picture */
	E_POP_MODE;

	/** Decodes the ordinal written by writeToParcel. */
	public static final Parcelable.Creator<EnumPipMode> CREATOR = new Creator<EnumPipMode>() {
		@Override
		public EnumPipMode createFromParcel(Parcel source) {
			return EnumPipMode.values()[source.readInt()];
		}

		@Override
		public EnumPipMode[] newArray(int size) {
			return new EnumPipMode[size];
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
