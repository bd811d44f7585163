package com.syvovio.tvos.dtv.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stream details of a channel
 */
public class DTVChannelDetailInfo implements Parcelable {
	public int miChannelIndex; /// service index
	public int miVideoPid; /// video PID
	public int miAudioPid; /// audio PID
	public int miPcrPid; /// PCR PID

	public DTVChannelDetailInfo() {
	}

	public static final Parcelable.Creator<DTVChannelDetailInfo> CREATOR = new Parcelable.Creator<DTVChannelDetailInfo>() {

		@Override
		public DTVChannelDetailInfo createFromParcel(Parcel source) {
			return new DTVChannelDetailInfo(source);
		}

		@Override
		public DTVChannelDetailInfo[] newArray(int size) {
			return new DTVChannelDetailInfo[size];
		}
	};

	protected DTVChannelDetailInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		this.miChannelIndex = in.readInt();
		this.miVideoPid = in.readInt();
		this.miAudioPid = in.readInt();
		this.miPcrPid = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miChannelIndex);
		dest.writeInt(miVideoPid);
		dest.writeInt(miAudioPid);
		dest.writeInt(miPcrPid);
	}
}
