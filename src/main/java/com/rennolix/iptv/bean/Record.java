/*
 * Holds one recorded programme as four strings and can be written to and rebuilt from a Parcel.
 */
package com.rennolix.iptv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A recorded programme (GetRecProgram): date "yyyy-MM-dd", times "HH:mm:ss". */
public class Record implements Parcelable {

	private String date;
	private String startTime;
	private String endTime;
	private String program;

	public Record() {
	}

	/**
	 * Reads date, startTime, endTime and program in the order writeToParcel writes them. Both
	 * sides must change together, or the strings land in the wrong fields.
	 */
	protected Record(Parcel in) {
		date = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		program = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(date);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(program);
	}

	public static final Creator<Record> CREATOR = new Creator<Record>() {
		@Override
		public Record createFromParcel(Parcel in) {
			return new Record(in);
		}

		@Override
		public Record[] newArray(int size) {
			return new Record[size];
		}
	};

	public String getDate() {
		return date;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getProgram() {
		return program;
	}
}
