/*
 * Holds a video window's position and size as four ints and carries them across a Parcel in left,
 * top, width, height order, which readFromParcel must follow exactly. The no-argument constructor
 * zeroes the rectangle, and setVideoWindowInfo copies all four values from another instance in
 * place.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoWindowInfo implements Parcelable{
	public int miLeft;
    public int miTop;
    public int miWidth;
    public int miHeight;
    

	public VideoWindowInfo() {
		miLeft = 0;
		miTop = 0;
		miWidth = 0;
		miHeight = 0;
	}


	/**
	 * @param miLeft
	 * @param miTop
	 * @param miWidth
	 * @param miHeight
	 */
	public VideoWindowInfo(int miLeft, int miTop, int miWidth, int miHeight) {
		this.miLeft = miLeft;
		this.miTop = miTop;
		this.miWidth = miWidth;
		this.miHeight = miHeight;
	}
	
	private VideoWindowInfo(Parcel in) {
		readFromParcel(in);
	}
	
		public static final Parcelable.Creator<VideoWindowInfo> CREATOR = new Parcelable.Creator<VideoWindowInfo>() {
			@Override
			public VideoWindowInfo createFromParcel(Parcel in) {
				return new VideoWindowInfo(in);
			}

			@Override
			public VideoWindowInfo[] newArray(int size) {
				return new VideoWindowInfo[size];
			}
		};
	
	@Override
	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		
		miLeft = in.readInt();
		miTop =in.readInt();
		miWidth =in.readInt();
		miHeight =in.readInt();
		
	}
	
	/**
	 * Copies in place, so other holders of this object see the new rectangle; in must be non-null.
	 */
	public void setVideoWindowInfo(VideoWindowInfo in) {
		miLeft = in.miLeft;
		miTop =in.miTop;
		miWidth =in.miWidth;
		miHeight =in.miHeight;
		
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miLeft);
		dest.writeInt(miTop);
		dest.writeInt(miWidth);
		dest.writeInt(miHeight);
		
	}

}
