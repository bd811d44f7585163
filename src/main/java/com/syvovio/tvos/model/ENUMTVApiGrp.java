package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TVApi API Grouop
 */
public enum ENUMTVApiGrp implements Parcelable{
	/*
	 * API groups
	 */
	PLAYER, 
	ATV, 
	PICTURE, 
	SOUND, 
	THREED, 
    SYSTEM,
    MISC,
    HOTEL,
    Ttx;
    
    
    /**
     * Rebuilds the constant from the ordinal written below. Reordering or inserting constants
     * changes the meaning of values already sent, and an unknown index throws.
     */
    public static final Parcelable.Creator<ENUMTVApiGrp> CREATOR = new Creator<ENUMTVApiGrp>() {

		@Override
		public ENUMTVApiGrp createFromParcel(Parcel source) {
			return ENUMTVApiGrp.values()[source.readInt()];
		}

		@Override
		public ENUMTVApiGrp[] newArray(int size) {
			return new ENUMTVApiGrp[size];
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
