/*
 * Wraps a list of EnumInputSource values so it can cross a Parcel. writeToParcel sends the size
 * and then each element through writeParcelable. The Parcel constructor used by CREATOR reads the
 * same count and elements back through readFromParcel.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InputSourceModel implements Parcelable {

	/**
	 * Starts as an empty ArrayList so readFromParcel can append to it. The list-taking constructor
	 * and setChannelList replace it by reference with the caller's list.
	 */
	private List<EnumInputSource> sourceList = new ArrayList<EnumInputSource>();
	
	public InputSourceModel(){
	}

	public InputSourceModel(
			List<EnumInputSource> channelList) {
		super();
		sourceList = channelList;
	}

	public static final Parcelable.Creator<InputSourceModel> CREATOR = new Parcelable.Creator<InputSourceModel>() {
		@Override
		public InputSourceModel createFromParcel(Parcel in) {
			return new InputSourceModel(in);
		}

		@Override
		public InputSourceModel[] newArray(int size) {
			return new InputSourceModel[size];
		}
	};

	private InputSourceModel(Parcel in) {
		readFromParcel(in);
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * @return the sourceList
	 */
	public List<EnumInputSource> getSourceList() {
		return sourceList;
	}

	public void readFromParcel(Parcel in) {
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			// Elements are appended, so calling this on a filled instance keeps the old entries.
			// Each element is read back through the enum's own CREATOR.
			sourceList.add(in.<EnumInputSource>readParcelable(null));
		}
	}

	/**
	 * @param channelList the sourceList to set
	 */
	public void setChannelList(List<EnumInputSource> channelList) {
		this.sourceList = channelList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (sourceList != null) {
			dest.writeInt(sourceList.size());
			for (int i = 0; i < sourceList.size(); i++) {
				dest.writeParcelable(sourceList.get(i), flags);
			}
		}
	}
}
