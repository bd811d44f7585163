/*
 * Result codes for PIP and POP window requests, sent through a Parcel as their ordinal and rebuilt
 * by indexing values(). Sender and receiver must agree on the constant order; for example,
 * E_PIP_SUCCESS travels as 2.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumPipReturn implements Parcelable{
	 /**
     *  Function not support
     */   
	E_PIP_NOT_SUPPORT,
	/**
	 *  Window setting error
	 */
	 E_PIP_WINDOW_SETTING_ERROR,
	/**
	 *  Set successfully
	 */
	 E_PIP_SUCCESS,
	/**
	 *  Pip mode is opened
	 */
	E_PIP_PIP_MODE_OPENED,
	/**
	 *  Pop mode is opened
	 */
	E_PIP_POP_MODE_OPENED,
    /**
     * Comes last with ordinal 5, equal to the number of result constants before it.
     */
    E_PIP_POP_MODE_NUM;


    public static final Parcelable.Creator<EnumPipReturn> CREATOR = new Creator<EnumPipReturn>() {

		@Override
		public EnumPipReturn createFromParcel(Parcel source) {
			return EnumPipReturn.values()[source.readInt()];
		}

		@Override
		public EnumPipReturn[] newArray(int size) {
			return new EnumPipReturn[size];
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
