/*
 * Carries one channel's flags, stream encodings, numbering and names across a Parcel. An instance
 * is built either by copying each field from a DTVM.DTVChannelInfo or, on the receiving side, by
 * CREATOR calling the private Parcel constructor, which hands off to readFromParcel. writeToParcel
 * and readFromParcel share one fixed field order: four flags, four enum ordinals, three ints, then
 * two strings.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.syvovio.tvos.DTVM;

public class DTVChannelInfo implements Parcelable {

	/**
	 * Tag built from the simple class name and used only by the copy constructor's verbose
	 * logging.
	 */
	static String TAG = DTVChannelInfo.class.getSimpleName();
	public boolean mbFav;
	public boolean mbLock;
	public boolean mbScrambled;
	public boolean mbSkip;
	public DTVM.EnumAudioMode meAudioMode;
	public DTVM.EnumAudioEncodeType meAudioType;
	public DTVM.EnumServiceType meServiceType;
	public DTVM.EnumVideoEncodeType meVideoType;
	public int miBanlenceVolume;
	public int miChannelIndex;
	public int miChannelnumber;
	public String mstrRating;
	public String mstrServiceName;

	public static final Parcelable.Creator<DTVChannelInfo> CREATOR = new Parcelable.Creator<DTVChannelInfo>() {
		@Override
		public DTVChannelInfo createFromParcel(Parcel in) {
			return new DTVChannelInfo(in);
		}

		@Override
		public DTVChannelInfo[] newArray(int size) {
			return new DTVChannelInfo[size];
		}
	};

	private DTVChannelInfo(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Copies field by field, so the enum and String values are shared references, then logs four
	 * identifying fields at verbose level to trace the conversion.
	 */
	public DTVChannelInfo(DTVM.DTVChannelInfo in) {

		mbFav = in.mbFav;
		mbLock = in.mbLock;
		mbScrambled = in.mbScrambled;
		mbSkip = in.mbSkip;
		meAudioMode = in.meAudioMode;
		meAudioType = in.meAudioType;
		meServiceType = in.meServiceType;
		meVideoType = in.meVideoType;
		miBanlenceVolume = in.miBanlenceVolume;
		miChannelIndex = in.miChannelIndex;
		miChannelnumber = in.miChannelnumber;
		mstrRating = in.mstrRating;
		mstrServiceName = in.mstrServiceName;
		
		Log.v(TAG,"meServiceType =" +meServiceType);
		Log.v(TAG,"miChannelnumber =" +miChannelnumber);
		Log.v(TAG,"mstrServiceName =" +mstrServiceName);
		Log.v(TAG,"miChannelIndex =" +miChannelIndex);

	}

	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		// Each flag travels as an int, and only 1 reads back as true, matching the 1 or 0 written
		// by writeToParcel.
		mbFav = in.readInt() == 1;
		mbLock = in.readInt() == 1;
		mbScrambled = in.readInt() == 1;
		mbSkip = in.readInt() == 1;
		// Enums are rebuilt by indexing values() with the sent ordinal, so both sides need the
		// same constant order; an ordinal out of range throws ArrayIndexOutOfBoundsException.
		meAudioMode = DTVM.EnumAudioMode.values()[in.readInt()];
		meAudioType = DTVM.EnumAudioEncodeType.values()[in.readInt()];
		meServiceType = DTVM.EnumServiceType.values()[in.readInt()];
		meVideoType = DTVM.EnumVideoEncodeType.values()[in.readInt()];
		miBanlenceVolume = in.readInt();
		miChannelIndex = in.readInt();
		miChannelnumber = in.readInt();
		mstrRating = in.readString();
		mstrServiceName = in.readString();
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mbFav ? 1 : 0);
		dest.writeInt(mbLock ? 1 : 0);
		dest.writeInt(mbScrambled ? 1 : 0);
		dest.writeInt(mbSkip ? 1 : 0);
		// ordinal() needs all four enum fields to be non-null before writing.
		dest.writeInt(meAudioMode.ordinal());
		dest.writeInt(meAudioType.ordinal());
		dest.writeInt(meServiceType.ordinal());
		dest.writeInt(meVideoType.ordinal());
		dest.writeInt(miBanlenceVolume);
		dest.writeInt(miChannelIndex);
		dest.writeInt(miChannelnumber);
		dest.writeString(mstrRating);
		dest.writeString(mstrServiceName);
	}
}
