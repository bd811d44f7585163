/*
 * Holds a date as four ints (year, month, day and weekday) and passes it between processes as a
 * Parcelable. writeToParcel writes the fields in declaration order, and readFromParcel reads them
 * back in that same order. The two methods must therefore change together.
 */
package com.syvovio.tvos.dtv.for3rd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 时间信息
 */
public class InterUTCDate implements Parcelable {
	public int miYear; ///////< 年
	public int miMonth; //////<月
	public int miDay; ////////< 日
	public int miWeekDay; ///////< 星期

	public InterUTCDate() {
		this.miYear = 0;
		this.miMonth = 0;
		this.miDay = 0;
		this.miWeekDay = 0;
	}

	/**
	 * 构造函数
	 * 
	 * @param iYear
	 *            年
	 * @param iMonth
	 *            月
	 * @param iDay
	 *            日
	 * @param iWeekDay
	 *            星期
	 */
	public InterUTCDate(int iYear, int iMonth, int iDay, int iWeekDay) {
		this.miYear = iYear;
		this.miMonth = iMonth;
		this.miDay = iDay;
		this.miWeekDay = iWeekDay;
	}

	public static final Creator<InterUTCDate> CREATOR = new Creator<InterUTCDate>() {

		@Override
		public InterUTCDate createFromParcel(Parcel source) {
			return new InterUTCDate(source);
		}

		@Override
		public InterUTCDate[] newArray(int size) {
			return new InterUTCDate[size];
		}
	};

	private InterUTCDate(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 从Parcel中读取交换对象
	 * 
	 * @param in
	 *            :包含交换对象的Parcel
	 */
	public void readFromParcel(Parcel in) {
		// The values are consumed positionally, with no tags. A Parcel written as year, month,
		// day, weekday must be read back in exactly this sequence.
		this.miYear = in.readInt();
		this.miMonth = in.readInt();
		this.miDay = in.readInt();
		this.miWeekDay = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miYear);
		dest.writeInt(miMonth);
		dest.writeInt(miDay);
		dest.writeInt(miWeekDay);
	}

	@Override
	public String toString() {
		// The same text comes back for every instance, and the field values do not appear in it.
		return "[]";
	}
}
