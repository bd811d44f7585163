/*
 * Holds a scheduled task's type, its UTC time and one int of extra data. It copies them into and
 * out of a Parcel in that order, with the type sent as its ordinal and rebuilt by indexing
 * values().
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleTask implements Parcelable {
	public ChOsType.ENUMTaskType mTaskType;
	/**
	 * Sent with writeLong and read with readLong, so the full 64-bit value survives the round
	 * trip.
	 */
	public long mUtcTime; // UTC
	public int mExtraInfo;

	public static final Parcelable.Creator<ScheduleTask> CREATOR = new Parcelable.Creator<ScheduleTask>() {
		public ScheduleTask createFromParcel(Parcel in) {
			return new ScheduleTask(in);
		}

		public ScheduleTask[] newArray(int size) {
			return new ScheduleTask[size];
		}
	};

	private ScheduleTask(Parcel in) {
		readFromParcel(in);
	}

	public ScheduleTask(ChOsType.ENUMTaskType taskType, long utcTime, int extraInfo) {
		mTaskType = taskType;
		mUtcTime = utcTime;
		mExtraInfo = extraInfo;
	}

	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel in) {
		mTaskType = ChOsType.ENUMTaskType.values()[in.readInt()];
		mUtcTime = in.readLong();
		mExtraInfo = in.readInt();
	}

	public void writeToParcel(Parcel dest, int flags) {
		// mTaskType must be non-null here because ordinal() is called on it.
		dest.writeInt(mTaskType.ordinal());
		dest.writeLong(mUtcTime);
		dest.writeInt(mExtraInfo);
	}
}
