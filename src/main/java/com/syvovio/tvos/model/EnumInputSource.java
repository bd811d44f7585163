package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The _MAX, NUM and NONE entries are ordinary constants with their own ordinals. Adding a source
 * anywhere shifts every later ordinal sent through a parcel.
 */
public enum EnumInputSource implements Parcelable{

	/// ATV ( Analog Tv source)
	E_INPUT_SOURCE_ATV, 
	/// DTV (Digital  TV )
	E_INPUT_SOURCE_DTV,
	/// CVBS
	E_INPUT_SOURCE_CVBS, 
	/// CVBS2
	E_INPUT_SOURCE_CVBS2, 
	/// CVBS3
	E_INPUT_SOURCE_CVBS3, 
	/// CVBS4
	E_INPUT_SOURCE_CVBS4, 
	/// CVBS Max
	E_INPUT_SOURCE_CVBS_MAX,
	/// S-video
	E_INPUT_SOURCE_SVIDEO, 
	/// S-video
	 E_INPUT_SOURCE_SVIDEO2,  
	/// S-video MAX
	E_INPUT_SOURCE_SVIDEO_MAX,
	/// SCART
	E_INPUT_SOURCE_SCART, 
	/// SCART2
	E_INPUT_SOURCE_SCART2,     
	/// Max
	E_INPUT_SOURCE_SCART_MAX,
	
	/// YPbPr1
	E_INPUT_SOURCE_YPBPR, 
	///YPbPr2
	E_INPUT_SOURCE_YPBPR2, 
	/// YPbPr max
	E_INPUT_SOURCE_YPBPR_MAX,

	/// VGA1
	E_INPUT_SOURCE_VGA, 
	/// VGA2
	E_INPUT_SOURCE_VGA2, 
	/// VGA max
	E_INPUT_SOURCE_VGA_MAX,
	
	/// HDMI1
	E_INPUT_SOURCE_HDMI, 
	/// HDMI2
	E_INPUT_SOURCE_HDMI2, 
	/// HDMI3
	E_INPUT_SOURCE_HDMI3, 
	/// HDMI4
	E_INPUT_SOURCE_HDMI4, 
	/// HDMI max
	E_INPUT_SOURCE_HDMI_MAX,
	
	/// DVI1
	E_INPUT_SOURCE_DVI, 
	/// DVI2
	E_INPUT_SOURCE_DVI2, 
	/// DVI3
	E_INPUT_SOURCE_DVI3, 
	/// DVI4
	E_INPUT_SOURCE_DVI4, 
	/// DVI max
	E_INPUT_SOURCE_DVI_MAX,
	
	E_INPUT_SOURCE_MEDIAPLAYER, 
	E_INPUT_SOURCE_NETPLAYER, 
	E_INPUT_SOURCE_IPTV, 
	E_INPUT_SOURCE_OTHER,
	
	/**
	 * E_INPUT_SOURCE_NUM has ordinal 33. Because NONE follows it, values().length is 35, not 33.
	 */
	E_INPUT_SOURCE_NUM,
	E_INPUT_SOURCE_NONE;


	public static final Parcelable.Creator<EnumInputSource> CREATOR = new Creator<EnumInputSource>() {

		@Override
		public EnumInputSource createFromParcel(Parcel source) {
			// Index taken straight from the parcel; a value outside 0..34 throws
			// ArrayIndexOutOfBoundsException.
			return EnumInputSource.values()[source.readInt()];
		}

		@Override
		public EnumInputSource[] newArray(int size) {
			return new EnumInputSource[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.ordinal());
		
	}
}
