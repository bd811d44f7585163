/*
 * Describes a display panel by name, resolution, size, scan frequency, panel type and 3D type, and
 * carries it across a Parcel. The public constructor fills defaults. CREATOR builds instances
 * through the private Parcel constructor and readFromParcel, which must read fields in the exact
 * order writeToParcel writes them: one string, three ints, then three enum ordinals.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PanelInfo implements Parcelable {
	
	
	public String mstrPanelName;
	public int miPanelWidth;
	public int miPanelHeight;
	public int miPanelSize;
	public ChOsType.EnumPanelScanFreqType meVerticalScanFreq;
	public ChOsType.EnumPanelType mePanelType;
	public ChOsType.EnumPanel3DType mePanel3DType;
	
	

	/**
	 * Gives every enum a non-null default so writeToParcel can call ordinal() on a freshly built
	 * instance.
	 */
	public PanelInfo() {
		mstrPanelName = "";
		miPanelWidth =0;
		miPanelHeight =0;
		miPanelSize =0;
		meVerticalScanFreq =ChOsType.EnumPanelScanFreqType.PANEL_SCAN_5060HZ;
		mePanelType =ChOsType.EnumPanelType.PANEL_PDP;
		mePanel3DType =ChOsType.EnumPanel3DType.PANEL_PDP_2D;
	}
	
	private PanelInfo(Parcel in) {
		readFromParcel(in);
	}
	
	public static final Parcelable.Creator<PanelInfo> CREATOR = new Parcelable.Creator<PanelInfo>() {
		@Override
		public PanelInfo createFromParcel(Parcel in) {
			return new PanelInfo(in);
		}

		@Override
		public PanelInfo[] newArray(int size) {
			return new PanelInfo[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		mstrPanelName =in.readString();
		miPanelWidth =in.readInt();
		miPanelHeight =in.readInt();
		miPanelSize =in.readInt();
		// Each enum is looked up by ordinal in values(), so an index the local enum lacks throws
		// ArrayIndexOutOfBoundsException.
		meVerticalScanFreq =ChOsType.EnumPanelScanFreqType.values()[in.readInt()];
		mePanelType =ChOsType.EnumPanelType.values()[in.readInt()];
		mePanel3DType =ChOsType.EnumPanel3DType.values()[in.readInt()];
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mstrPanelName);
		dest.writeInt(miPanelWidth);
		dest.writeInt(miPanelHeight);
		dest.writeInt(miPanelSize);
		dest.writeInt(meVerticalScanFreq.ordinal());
		dest.writeInt(mePanelType.ordinal());
		dest.writeInt(mePanel3DType.ordinal());
		
	}

}
