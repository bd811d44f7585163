/*
 * Lists the analog audio modes and sends a constant through a Parcel as its ordinal, which CREATOR
 * turns back by indexing values(). Because of this, reordering or inserting constants changes what
 * an int already sent by a peer means.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumAudioSystem implements Parcelable{
	AUDIO_NORMAL,               ///< . BG, DK, I, L
	AUDIO_NICAM_MONO,
	AUDIO_NICAM_STEREO,
	AUDIO_NICAM_BILINGAL,
	AUDIO_IGR_STEREO,           ///< BG, DK
	AUDIO_IGR_BILINGAL;         ///< BG, DK
	
	public static final Parcelable.Creator<EnumAudioSystem> CREATOR = new Creator<EnumAudioSystem>() {

		@Override
		public EnumAudioSystem createFromParcel(Parcel source) {
			return EnumAudioSystem.values()[source.readInt()];
		}

		@Override
		public EnumAudioSystem[] newArray(int size) {
			return new EnumAudioSystem[size];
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
