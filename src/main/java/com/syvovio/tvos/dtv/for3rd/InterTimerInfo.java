/*
 * Carries a timer (type, channel index, start and end times) through a Parcel. The fields are
 * written as int, int, long, long and read back in that same order. Two timers are equal when all
 * four fields match.
 */
package com.syvovio.tvos.dtv.for3rd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DTV timer: plays a channel at a time (once or every day).
 */
public class InterTimerInfo implements Parcelable {
	public int miTimerType; /// timer type (ChOsType.ENUMTaskType ordinal)

	public int miChannelIndex; /// channel (service index) to play

	public long mlStartTime; /// start, UTC milliseconds

	public long mlEndTime; /// end, UTC milliseconds

	public static final Creator<InterTimerInfo> CREATOR = new Creator<InterTimerInfo>() {

		@Override
		public InterTimerInfo createFromParcel(Parcel source) {
			return new InterTimerInfo(source);
		}

		@Override
		public InterTimerInfo[] newArray(int size) {
			return new InterTimerInfo[size];
		}
	};

	/**
	 * The only constructor is private, so code outside this class gets instances only through
	 * CREATOR.
	 */
	private InterTimerInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must read in the same order as writeToParcel, or the fields come back shifted.
	 */
	public void readFromParcel(Parcel in) {
		this.miTimerType = in.readInt();
		this.miChannelIndex = in.readInt();
		this.mlStartTime = in.readLong();
		this.mlEndTime = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miTimerType);
		dest.writeInt(miChannelIndex);
		dest.writeLong(mlStartTime);
		dest.writeLong(mlEndTime);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof InterTimerInfo)) {
			return false;
		}
		InterTimerInfo t = (InterTimerInfo) o;
		return t.miTimerType == miTimerType && t.miChannelIndex == miChannelIndex
				&& t.mlStartTime == mlStartTime && t.mlEndTime == mlEndTime;
	}

	@Override
	public int hashCode() {
		// Uses only the start time and the channel index, both of which equal objects share.
		// Example: start 0x100000005 with channel 5 XORs to 0x100000000, and the int cast keeps
		// the low 32 bits, giving 0.
		return (int) (mlStartTime ^ miChannelIndex);
	}
}
