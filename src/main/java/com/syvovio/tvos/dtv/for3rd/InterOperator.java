/*
 * Carries a network operator's name and numeric code between processes through an Android Parcel.
 * CREATOR rebuilds instances by way of the private Parcel constructor, which hands off to
 * readFromParcel. The string goes first and the int second, in both directions.
 */
package com.syvovio.tvos.dtv.for3rd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运营商信息
 */
public class InterOperator implements Parcelable {
	public String mstrOperatorName; /// 运营商名字

	public int miOperatorCode; /// 运营商代码

	public InterOperator() {
	}

	/**
	 * 构造函数
	 * 
	 * @param strOperatorName
	 *            :运营商名字
	 * @param iOperatorCode
	 *            :运营商代码
	 */
	public InterOperator(String strOperatorName, int iOperatorCode) {
		this.mstrOperatorName = strOperatorName;
		this.miOperatorCode = iOperatorCode;
	}

	public static final Creator<InterOperator> CREATOR = new Creator<InterOperator>() {

		@Override
		public InterOperator createFromParcel(Parcel source) {
			return new InterOperator(source);
		}

		@Override
		public InterOperator[] newArray(int size) {
			return new InterOperator[size];
		}
	};

	private InterOperator(Parcel source) {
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
		// A Parcel holds no field names, so these reads must follow writeToParcel's order exactly.
		// If one side is reordered without the other, the code is read from the wrong bytes.
		this.mstrOperatorName = in.readString();
		this.miOperatorCode = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mstrOperatorName);
		dest.writeInt(miOperatorCode);
	}
}
