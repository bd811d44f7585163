/*
 * Describes an incoming video signal by resolution, frame rate, scan type, colour system and a
 * VESA flag, and carries it across a Parcel. Values come from the defaulting constructor, the full
 * constructor, setVideoInfo copying another instance, or CREATOR feeding the private Parcel
 * constructor into readFromParcel. Reads and writes follow the same order of six ints, with
 * booleans sent as 1 or 0 and the colour system sent as its ordinal.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable{
	public int miVideoWidth;
    public int miVideoHeight;
    public int miFrameRate;
    public boolean mbProgressive;
    public ChOsType.EnumColorSystem meColorSystem;
    public boolean mbVesa;

    
	/**
	 * mbVesa keeps its field default of false. meColorSystem starts at COLOR_SYSTEM_AUTO so
	 * writeToParcel always has a non-null enum.
	 */
	public VideoInfo() {
		miVideoWidth = 0;
		miVideoHeight =0;
		miFrameRate =0;
		mbProgressive =false;
		meColorSystem =ChOsType.EnumColorSystem.COLOR_SYSTEM_AUTO;
	}
	
	/**
	 * @param miVideoWidth
	 * @param miVideoHeight
	 * @param miFrameRate
	 * @param mbProgressive
	 * @param meColorSystem
	 * @param mbVesa
	 */
	public VideoInfo(int miVideoWidth, int miVideoHeight, int miFrameRate,
			boolean mbProgressive, ChOsType.EnumColorSystem meColorSystem, boolean mbVesa) {
		this.miVideoWidth = miVideoWidth;
		this.miVideoHeight = miVideoHeight;
		this.miFrameRate = miFrameRate;
		this.mbProgressive = mbProgressive;
		this.meColorSystem = meColorSystem;
		this.mbVesa = mbVesa;
	}
	
	private VideoInfo(Parcel in) {
		readFromParcel(in);
	}
	
		public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
			@Override
			public VideoInfo createFromParcel(Parcel in) {
				return new VideoInfo(in);
			}

			@Override
			public VideoInfo[] newArray(int size) {
				return new VideoInfo[size];
			}
		};
	
	@Override
	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		
		miVideoWidth = in.readInt();
		miVideoHeight =in.readInt();
		miFrameRate =in.readInt();
		// Only 1 reads as true, matching the 1 or 0 that writeToParcel emits.
		mbProgressive =in.readInt()==1;
		meColorSystem =ChOsType.EnumColorSystem.values()[in.readInt()];
		mbVesa =in.readInt()==1;
		
	}
	
	/**
	 * Overwrites every field from in and shares its enum reference; in must be non-null.
	 */
	public void setVideoInfo(VideoInfo in) {
		miVideoWidth = in.miVideoWidth;
		miVideoHeight =in.miVideoHeight;
		miFrameRate =in.miFrameRate;
		mbProgressive =in.mbProgressive;
		meColorSystem =in.meColorSystem;
		mbVesa =in.mbVesa;
		
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miVideoWidth);
		dest.writeInt(miVideoHeight);
		dest.writeInt(miFrameRate);
		dest.writeInt(mbProgressive ? 1 : 0);
		dest.writeInt(meColorSystem.ordinal());
		dest.writeInt(mbVesa ? 1 : 0);
		
	}

}
