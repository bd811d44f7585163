package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TVApi API parameter type
 */
public enum ENUMTVApiType implements Parcelable{
	/*
	 * API group Types
	 */
	NON, // No paramters
	IN, // In paramters
	OUT, // Out paramters
    INOUT; // In/Out paramters
	
	/**
	 * Reads back the ordinal from writeToParcel. Inserting a constant before INOUT changes which
	 * type an earlier-written index maps to; an out-of-range index throws.
	 */
	public static final Parcelable.Creator<ENUMTVApiType> CREATOR = new Creator<ENUMTVApiType>() {

		@Override
		public ENUMTVApiType createFromParcel(Parcel source) {
			return ENUMTVApiType.values()[source.readInt()];
		}

		@Override
		public ENUMTVApiType[] newArray(int size) {
			return new ENUMTVApiType[size];
		}

		
	};
    /**
     * Return a bitmask indiccating the set of special Parcelable object types
     * ,必须返回0
     */
    public int describeContents(){
    	return 0;
    }
    /**
     * 写数据去中
     */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.ordinal());
	}
}
