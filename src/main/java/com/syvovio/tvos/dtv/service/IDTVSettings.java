/*
 * Carries TV settings calls between processes over Binder: operators and their default tuning
 * carriers, language, time offset, video and audio output modes, and version strings. A client
 * gets an IDTVSettings from asInterface. That is the Stub itself when the service is in the same
 * process, and otherwise a Proxy around the remote binder. Each Proxy method writes the interface
 * token and its arguments, then sends them under a numeric transaction code. The Stub's onTransact
 * checks the token, reads the arguments in the same order, calls the implementation and writes the
 * reply. The two sides share only the descriptor and the code constants, so their reads and writes
 * must stay in step.
 */
package com.syvovio.tvos.dtv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.syvovio.tvos.dtv.vo.DMBTHCarrier;
import com.syvovio.tvos.dtv.vo.DVBCCarrier;
import com.syvovio.tvos.dtv.vo.DVBSTransponder;
import com.syvovio.tvos.dtv.vo.DVBTCarrier;
import com.syvovio.tvos.dtv.vo.InterPanelInfo;
import com.syvovio.tvos.dtv.vo.InterTVOSVersion;
import com.syvovio.tvos.dtv.vo.OPFeatureInfo;
import com.syvovio.tvos.dtv.vo.Operator;
import com.syvovio.tvos.dtv.vo.PictureParam;
import com.syvovio.tvos.dtv.vo.VersionInfo;

import java.util.List;

/**
 * Extends IInterface so every implementation, local or remote, can give back its binder through
 * asBinder. Every method declares RemoteException because a call through a Proxy can fail in
 * transport or carry an exception reported by the service.
 */
public interface IDTVSettings extends IInterface{

	/**
	 * Server side of the contract: a service subclasses this, implements the setting methods and
	 * hands the instance out as its binder. Remote requests reach it through onTransact;
	 * same-process callers get the object itself from asInterface and call it directly.
	 */
	public static abstract class Stub extends Binder implements IDTVSettings {
		/**
		 * The token written at the head of every request and checked by enforceInterface. It is
		 * also the key that attachInterface registers, so queryLocalInterface matches only a
		 * lookup for this exact string.
		 */
		private static final String DESCRIPTOR = "com.syvovio.tvos.dtv.service.IDTVSettings";
		/**
		 * The transaction codes pick which method a request is for. The 61 constants take each
		 * value from 1 to 61 exactly once. Both the Proxy and the onTransact switch read them, so
		 * a client and a service only understand each other while both use the same numbering. For
		 * example, a GetNetworkName call always goes out as code 61.
		 */
		static final int TRANSACTION_GetNetworkName = 61;
		static final int TRANSACTION_enterCommonSetting = 42;
		static final int TRANSACTION_enterScreenSaver = 41;
		static final int TRANSACTION_getAQVersion = 49;
		static final int TRANSACTION_getAudioLanguage = 16;
		static final int TRANSACTION_getCurProductName = 56;
		static final int TRANSACTION_getCurProductType = 55;
		static final int TRANSACTION_getCurrentProductChassisName = 57;
		static final int TRANSACTION_getDMBTHOPDefaultFreq = 5;
		static final int TRANSACTION_getDTVMWVersion = 52;
		static final int TRANSACTION_getDVBCOPDefaultFreq = 2;
		static final int TRANSACTION_getDVBCOPMainFreqList = 6;
		static final int TRANSACTION_getDVBSOPDefaultFreq = 3;
		static final int TRANSACTION_getDVBTOPDefaultFreq = 4;
		static final int TRANSACTION_getDtvInfo = 1;
		static final int TRANSACTION_getFPVersion = 50;
		static final int TRANSACTION_getGlobalValumeFlag = 20;
		static final int TRANSACTION_getHWVersion = 51;
		static final int TRANSACTION_getLanguage = 14;
		static final int TRANSACTION_getLocalTimeOffset = 18;
		static final int TRANSACTION_getOP = 11;
		static final int TRANSACTION_getOPFeature = 7;
		static final int TRANSACTION_getOPList = 8;
		static final int TRANSACTION_getOPListByCity = 58;
		static final int TRANSACTION_getOPListBySourceID = 9;
		static final int TRANSACTION_getOutPorts = 28;
		static final int TRANSACTION_getPQVersion = 48;
		static final int TRANSACTION_getPanelInfo = 54;
		static final int TRANSACTION_getSPDIFOutMode = 36;
		static final int TRANSACTION_getSWVesion = 47;
		static final int TRANSACTION_getScartOutMode = 40;
		static final int TRANSACTION_getSoundMode = 38;
		static final int TRANSACTION_getSystem3D = 60;
		static final int TRANSACTION_getTVOSVersion = 53;
		static final int TRANSACTION_getVersion = 12;
		static final int TRANSACTION_getVideoAspectMode = 22;
		static final int TRANSACTION_getVideoAspectRatio = 24;
		static final int TRANSACTION_getVideoOut = 30;
		static final int TRANSACTION_getVideoOutFormat = 32;
		static final int TRANSACTION_getVideoPictureParam = 34;
		static final int TRANSACTION_isKeyboardKey = 44;
		static final int TRANSACTION_returnLastInputSource = 45;
		static final int TRANSACTION_setAudioLanguage = 15;
		static final int TRANSACTION_setGlobalValumeFlag = 19;
		static final int TRANSACTION_setLanguage = 13;
		static final int TRANSACTION_setLocalTimeOffset = 17;
		static final int TRANSACTION_setOP = 10;
		static final int TRANSACTION_setOperator = 59;
		static final int TRANSACTION_setOutPorts = 27;
		static final int TRANSACTION_setRFOutParam = 25;
		static final int TRANSACTION_setRFStandby = 26;
		static final int TRANSACTION_setSPDIFOutMode = 35;
		static final int TRANSACTION_setScartOutMode = 39;
		static final int TRANSACTION_setSoundMode = 37;
		static final int TRANSACTION_setVideoAspectMode = 21;
		static final int TRANSACTION_setVideoAspectRatio = 23;
		static final int TRANSACTION_setVideoOut = 29;
		static final int TRANSACTION_setVideoOutFormat = 31;
		static final int TRANSACTION_setVideoPictureParam = 33;
		static final int TRANSACTION_startInputSource = 46;
		static final int TRANSACTION_updateKeyboardConvertFlag = 43;

		/**
		 * Registering this object under DESCRIPTOR is what lets asInterface find it with
		 * queryLocalInterface. Without it, callers in the same process would also get a Proxy and
		 * pay for parceling.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null. A binder that lives in this process and is registered as an
		 * IDTVSettings is cast and returned, so calls become plain method calls. A remote binder,
		 * or a local one registered for a different interface type, is wrapped in a new Proxy on
		 * each call.
		 */
		public static IDTVSettings asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface localIInterface = binder
					.queryLocalInterface(DESCRIPTOR);
			if ((localIInterface == null)
					|| (!(localIInterface instanceof IDTVSettings)))
				return new Proxy(binder);
			return (IDTVSettings) localIInterface;
		}

		/**
		 * The Stub is itself the Binder, so it returns itself; a Proxy's asBinder instead returns
		 * the remote binder it wraps.
		 */
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Dispatches one incoming request by code. Every handled case reads its arguments in
		 * exactly the order the matching Proxy method wrote them. It writes the no-exception
		 * header before any result, so the Proxy's readException consumes it first. Nullable
		 * parcelables travel as an int marker, 1 followed by the object or 0 alone. Booleans
		 * travel as 1 or 0.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			// Stays true for every code handled in this switch. Only the default branch can change
			// it, to whatever Binder's base handling returns, which is false for a code it does
			// not know.
			boolean result = true;
			switch (code) {
			// Codes outside this interface, such as the framework's dump request, go to Binder's
			// own handling.
			default:
				result = super.onTransact(code, data, reply, flags);
				break;
			// Framework query for the interface name. It reads nothing from the request, so no
			// token check is done, and the reply is the bare DESCRIPTOR.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				break;
			case TRANSACTION_getDtvInfo:
				// enforceInterface reads the token the Proxy wrote first and throws
				// SecurityException if it is not DESCRIPTOR. It must run before any argument read
				// so those reads start at the right position.
				data.enforceInterface(DESCRIPTOR);
				// The single int argument is the info type. A null string from the implementation
				// is written as null and read back as null by the Proxy's readString.
				String str11 = this.getDtvInfo(data.readInt());
				// Writing the no-exception header only after the implementation returns means an
				// exception thrown by getDtvInfo never leaves a half-written success reply.
				reply.writeNoException();
				reply.writeString(str11);

				break;
			case TRANSACTION_getDVBCOPDefaultFreq:
				data.enforceInterface(DESCRIPTOR);
				DVBCCarrier localDVBCCarrier2 = this.getDVBCOPDefaultFreq();
				reply.writeNoException();
				// Nullable return: a 1 marker, then the carrier written with flag 1, which is
				// PARCELABLE_WRITE_RETURN_VALUE. A null carrier goes out as a lone 0, and the
				// Proxy turns that back into null.
				if (localDVBCCarrier2 != null) {
					reply.writeInt(1);
					localDVBCCarrier2.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				break;
			case TRANSACTION_getDVBSOPDefaultFreq:
				data.enforceInterface(DESCRIPTOR);
				// Same marker scheme as the cable default, with a transponder object in place of a
				// carrier.
				DVBSTransponder localDVBSTransponder = this
						.getDVBSOPDefaultFreq();
				reply.writeNoException();
				if (localDVBSTransponder != null) {
					reply.writeInt(1);
					localDVBSTransponder.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}

				break;
			case TRANSACTION_getDVBTOPDefaultFreq:
				data.enforceInterface(DESCRIPTOR);
				DVBTCarrier localDVBTCarrier = this.getDVBTOPDefaultFreq();
				reply.writeNoException();
				if (localDVBTCarrier != null) {
					reply.writeInt(1);
					localDVBTCarrier.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				break;
			case TRANSACTION_getDMBTHOPDefaultFreq:
				data.enforceInterface(DESCRIPTOR);
				DMBTHCarrier localDMBTHCarrier = this.getDMBTHOPDefaultFreq();
				reply.writeNoException();
				if (localDMBTHCarrier != null) {
					reply.writeInt(1);
					localDMBTHCarrier.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}

				break;
			case TRANSACTION_getDVBCOPMainFreqList:
				data.enforceInterface(DESCRIPTOR);
				// writeTypedArray writes the length, then each element behind its own 1 or 0
				// marker. A null array is written as -1, so the Proxy's createTypedArray returns
				// null rather than an empty array.
				DVBCCarrier[] localDVBCCarrier1 = this.getDVBCOPMainFreqList();
				reply.writeNoException();
				reply.writeTypedArray(localDVBCCarrier1, 1);
				break;
			case TRANSACTION_getOPFeature:
				data.enforceInterface(DESCRIPTOR);
				OPFeatureInfo op = this.getOPFeature();
				reply.writeNoException();
				if (op != null) {
					reply.writeInt(1);
					op.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				break;

			case TRANSACTION_getOPList:
				data.enforceInterface(DESCRIPTOR);
				// Same array encoding as the main frequency list. An empty array goes out as
				// length 0 and comes back empty, not null.
				Operator[] ops = this.getOPList();
				reply.writeNoException();
				reply.writeTypedArray(ops, 1);
				break;
			case TRANSACTION_getOPListBySourceID:
				data.enforceInterface(DESCRIPTOR);
				// The source ID is the only argument. A null result, or null entries inside the
				// result, keep their nulls across the round trip because of the length and element
				// markers.
				Operator[] oper = this.getOPListBySourceID(data.readInt());
				reply.writeNoException();
				reply.writeTypedArray(oper, 1);
				break;
			case TRANSACTION_setOP:
				data.enforceInterface(DESCRIPTOR);
				// The status int from the implementation is sent back unchanged; nothing in this
				// file gives its values a meaning.
				int set = this.setOP(data.readInt());
				reply.writeNoException();
				reply.writeInt(set);
				break;
			case TRANSACTION_getOP:
				data.enforceInterface(DESCRIPTOR);
				Operator operator = this.getOP();
				reply.writeNoException();
				if (operator != null) {
					reply.writeInt(1);
					operator.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				break;
			case TRANSACTION_getVersion:
				data.enforceInterface(DESCRIPTOR);
				VersionInfo version = this.getVersion();
				reply.writeNoException();
				if (version != null) {
					reply.writeInt(1);
					version.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				break;
			case TRANSACTION_setLanguage:
				data.enforceInterface(DESCRIPTOR);
				// readString yields null when the Proxy was given a null language, and the
				// implementation receives that null.
				int setlag = this.setLanguage(data.readString());
				reply.writeNoException();
				reply.writeInt(setlag);
				break;
			case TRANSACTION_getLanguage:
				data.enforceInterface(DESCRIPTOR);
				String log = this.getLanguage();
				reply.writeNoException();
				reply.writeString(log);
				break;
			case TRANSACTION_setAudioLanguage:
				data.enforceInterface(DESCRIPTOR);
				int setauto = this.setAudioLanguage(data.readString());
				reply.writeNoException();
				reply.writeInt(setauto);
				break;
			case TRANSACTION_getAudioLanguage:
				data.enforceInterface(DESCRIPTOR);
				String log1 = this.getAudioLanguage();
				reply.writeNoException();
				reply.writeString(log1);
				break;
			case TRANSACTION_setLocalTimeOffset:
				data.enforceInterface(DESCRIPTOR);
				// The offset is passed through as a raw int; no range check happens on either side
				// of the call.
				int set2 = this.setLocalTimeOffset(data.readInt());
				reply.writeNoException();
				reply.writeInt(set2);
				break;
			case TRANSACTION_getLocalTimeOffset:
				data.enforceInterface(DESCRIPTOR);
				int get2 = this.getLocalTimeOffset();
				reply.writeNoException();
				reply.writeInt(get2);
				break;
			case TRANSACTION_setGlobalValumeFlag:
				data.enforceInterface(DESCRIPTOR);
				// Any non-zero int becomes true. The Proxy sends 1 or 0, so
				// setGlobalValumeFlag(true) arrives as 1 and is passed on as true.
				int set3 = this.setGlobalValumeFlag(data.readInt() != 0);
				reply.writeNoException();
				reply.writeInt(set3);
				break;
			case TRANSACTION_getGlobalValumeFlag:
				data.enforceInterface(DESCRIPTOR);
				// The flag comes back as the implementation's raw int, not as a boolean, even
				// though the setter takes a boolean.
				int get3 = this.getGlobalValumeFlag();
				reply.writeNoException();
				reply.writeInt(get3);
				break;
			case TRANSACTION_setVideoAspectMode:
				data.enforceInterface(DESCRIPTOR);
				int set4 = this.setVideoAspectMode(data.readInt());
				reply.writeNoException();
				reply.writeInt(set4);
				break;
			case TRANSACTION_getVideoAspectMode:
				data.enforceInterface(DESCRIPTOR);
				int get4 = this.getVideoAspectMode();
				reply.writeNoException();
				reply.writeInt(get4);
				break;
			case TRANSACTION_setVideoAspectRatio:
				data.enforceInterface(DESCRIPTOR);
				int set5 = this.setVideoAspectRatio(data.readInt());
				reply.writeNoException();
				reply.writeInt(set5);
				break;
			case TRANSACTION_getVideoAspectRatio:
				data.enforceInterface(DESCRIPTOR);
				int get5 = this.getVideoAspectRatio();
				reply.writeNoException();
				reply.writeInt(get5);
				break;
			case TRANSACTION_setRFOutParam:
				data.enforceInterface(DESCRIPTOR);
				// Java evaluates arguments left to right, so the first readInt fills param1 and
				// the second fills param2, matching the Proxy's write order. Splitting these reads
				// and swapping them would swap the values: a call with 5 and 9 would arrive as 9
				// and 5.
				int set6 = this.setRFOutParam(data.readInt(), data.readInt());
				reply.writeNoException();
				reply.writeInt(set6);
				break;
			case TRANSACTION_setRFStandby:
				data.enforceInterface(DESCRIPTOR);
				// Takes no arguments; only the token is read before the call.
				int set7 = this.setRFStandby();
				reply.writeNoException();
				reply.writeInt(set7);
				break;
			case TRANSACTION_setOutPorts:
				data.enforceInterface(DESCRIPTOR);
				int set8 = this.setOutPorts(data.readInt());
				reply.writeNoException();
				reply.writeInt(set8);
				break;
			case TRANSACTION_getOutPorts:
				data.enforceInterface(DESCRIPTOR);
				int get8 = this.getOutPorts();
				reply.writeNoException();
				reply.writeInt(get8);
				break;
			case TRANSACTION_setVideoOut:
				data.enforceInterface(DESCRIPTOR);
				// The Proxy writes true as 1, so enable is true for any non-zero value.
				int set9 = this.setVideoOut(data.readInt() != 0);
				reply.writeNoException();
				reply.writeInt(set9);
				break;
			case TRANSACTION_getVideoOut:
				data.enforceInterface(DESCRIPTOR);
				int get9 = this.getVideoOut();
				reply.writeNoException();
				reply.writeInt(get9);
				break;
			case TRANSACTION_setVideoOutFormat:
				data.enforceInterface(DESCRIPTOR);
				// The same left-to-right rule applies here: videoOut is read first and format
				// second, the order in which the Proxy writes them.
				int set10 = this.setVideoOutFormat(data.readInt(),
						data.readInt());
				reply.writeNoException();
				reply.writeInt(set10);
				break;
			case TRANSACTION_getVideoOutFormat:
				data.enforceInterface(DESCRIPTOR);
				// This getter reads one int after the token, the video output to query; the other
				// int getters read nothing after it.
				int get10 = this.getVideoOutFormat(data.readInt());
				reply.writeNoException();
				reply.writeInt(get10);
				break;
			case TRANSACTION_setVideoPictureParam:
				data.enforceInterface(DESCRIPTOR);
				PictureParam pic;
				// A 0 marker means the caller passed null, so the implementation receives a null
				// PictureParam. Otherwise CREATOR rebuilds the object from the bytes that follow
				// the marker.
				if (data.readInt() != 0) {
					pic = PictureParam.CREATOR.createFromParcel(data);
				} else {
					pic = null;
				}
				int set11 = this.setVideoPictureParam(pic);
				reply.writeNoException();
				reply.writeInt(set11);
				break;
			case TRANSACTION_getVideoPictureParam:
				data.enforceInterface(DESCRIPTOR);
				// The picture parameters come back under the same 1-or-0 marker scheme used for
				// every nullable parcelable reply.
				PictureParam get11 = this.getVideoPictureParam();
				reply.writeNoException();
				if (get11 != null) {
					reply.writeInt(1);
					get11.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				break;
			case TRANSACTION_setSPDIFOutMode:
				data.enforceInterface(DESCRIPTOR);
				int set12 = this.setSPDIFOutMode(data.readInt() != 0);
				reply.writeNoException();
				reply.writeInt(set12);
				break;
			case TRANSACTION_getSPDIFOutMode:
				data.enforceInterface(DESCRIPTOR);
				int get12 = this.getSPDIFOutMode();
				reply.writeNoException();
				reply.writeInt(get12);
				break;
			case TRANSACTION_setSoundMode:
				data.enforceInterface(DESCRIPTOR);
				int set13 = this.setSoundMode(data.readInt());
				reply.writeNoException();
				reply.writeInt(set13);
				break;
			case TRANSACTION_getSoundMode:
				data.enforceInterface(DESCRIPTOR);
				int get13 = this.getSoundMode();
				reply.writeNoException();
				reply.writeInt(get13);
				break;
			case TRANSACTION_setScartOutMode:
				data.enforceInterface(DESCRIPTOR);
				int set14 = this.setScartOutMode(data.readInt());
				reply.writeNoException();
				reply.writeInt(set14);
				break;
			case TRANSACTION_getScartOutMode:
				data.enforceInterface(DESCRIPTOR);
				int get14 = this.getScartOutMode();
				reply.writeNoException();
				reply.writeInt(get14);
				break;
			case TRANSACTION_enterScreenSaver:
				data.enforceInterface(DESCRIPTOR);
				// The boolean result is written as 1 for true and 0 for false.
				boolean result15 = this.enterScreenSaver();
				reply.writeNoException();
				reply.writeInt(result15 ? 1 : 0);
				break;
			case TRANSACTION_enterCommonSetting:
				data.enforceInterface(DESCRIPTOR);
				// No result. The reply holds only the no-exception header, yet the caller still
				// blocks until this point, because the Proxy sends the call as a two-way
				// transaction.
				this.enterCommonSetting();
				reply.writeNoException();
				break;
			case TRANSACTION_updateKeyboardConvertFlag:
				data.enforceInterface(DESCRIPTOR);
				this.updateKeyboardConvertFlag(data.readInt() != 0);
				reply.writeNoException();
				break;
			case TRANSACTION_isKeyboardKey:
				// The KeyEvent is declared before the token check, but nothing is read until the
				// token passes. Then come the key code, the presence marker and the event, in the
				// Proxy's write order.
				KeyEvent event;
				data.enforceInterface(DESCRIPTOR);
				int keyCode = data.readInt();
				// A null event still carries a key code, because the code travels as its own int
				// ahead of the marker.
				if (0 != data.readInt()) {
					event = KeyEvent.CREATOR.createFromParcel(data);
				} else {
					event = null;
				}
				boolean result17 = this.isKeyboardKey(keyCode, event);
				reply.writeNoException();
				reply.writeInt(result17 ? 1 : 0);
				break;
			case TRANSACTION_returnLastInputSource:
				data.enforceInterface(DESCRIPTOR);
				boolean result18 = this.returnLastInputSource();
				reply.writeNoException();
				reply.writeInt(result18 ? 1 : 0);
				break;
			case TRANSACTION_startInputSource:
				data.enforceInterface(DESCRIPTOR);
				boolean result19 = this.startInputSource(data.readInt());
				reply.writeNoException();
				reply.writeInt(result19 ? 1 : 0);
				break;
			case TRANSACTION_getSWVesion:
				data.enforceInterface(DESCRIPTOR);
				String log2 = this.getSWVesion();
				reply.writeNoException();
				reply.writeString(log2);
				break;
			case TRANSACTION_getPQVersion:
				data.enforceInterface(DESCRIPTOR);
				String log3 = this.getPQVersion();
				reply.writeNoException();
				reply.writeString(log3);
				break;
			case TRANSACTION_getAQVersion:
				data.enforceInterface(DESCRIPTOR);
				String log4 = this.getAQVersion();
				reply.writeNoException();
				reply.writeString(log4);
				break;
			case TRANSACTION_getFPVersion:
				data.enforceInterface(DESCRIPTOR);
				String log5 = this.getFPVersion();
				reply.writeNoException();
				reply.writeString(log5);
				break;
			case TRANSACTION_getHWVersion:
				data.enforceInterface(DESCRIPTOR);
				String log6 = this.getHWVersion();
				reply.writeNoException();
				reply.writeString(log6);
				break;
			case TRANSACTION_getDTVMWVersion:
				data.enforceInterface(DESCRIPTOR);
				String log7 = this.getDTVMWVersion();
				reply.writeNoException();
				reply.writeString(log7);
				break;
			case TRANSACTION_getTVOSVersion:
				data.enforceInterface(DESCRIPTOR);
				// The version object uses the nullable marker scheme; the Proxy returns null when
				// it reads 0.
				InterTVOSVersion inter = this.getTVOSVersion();
				reply.writeNoException();
				if (inter != null) {
					reply.writeInt(1);
					inter.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}

				break;
			case TRANSACTION_getPanelInfo:
				data.enforceInterface(DESCRIPTOR);
				InterPanelInfo inter2 = this.getPanelInfo();
				reply.writeNoException();
				if (inter2 != null) {
					reply.writeInt(1);
					inter2.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}

				break;
			case TRANSACTION_getCurProductType:
				data.enforceInterface(DESCRIPTOR);
				String log8 = this.getCurProductType();
				reply.writeNoException();
				reply.writeString(log8);
				break;
			case TRANSACTION_getCurProductName:
				data.enforceInterface(DESCRIPTOR);
				String log9 = this.getCurProductName();
				reply.writeNoException();
				reply.writeString(log9);
				break;
			case TRANSACTION_getCurrentProductChassisName:
				data.enforceInterface(DESCRIPTOR);
				String log10 = this.getCurrentProductChassisName();
				reply.writeNoException();
				reply.writeString(log10);
				break;
			case TRANSACTION_getOPListByCity:
				data.enforceInterface(DESCRIPTOR);
				// The number string is read before the city string, the order the Proxy writes
				// them; either one may arrive as null.
				String strNumber = data.readString();
				String strCity = data.readString();
				List<Operator> resultList = this.getOPListByCity(strNumber, strCity);
				reply.writeNoException();
				// writeTypedList encodes a null list as -1. The Proxy's createTypedArrayList
				// returns null for that, so a null list stays null on the client side.
				reply.writeTypedList(resultList);
				break;
			case TRANSACTION_setOperator:
				data.enforceInterface(DESCRIPTOR);
				int operatorId = data.readInt();
				// This is a separate transaction from setOP, although both send one int and return
				// an int. Only the codes, 59 and 10, keep the two apart.
				int set15 = setOperator(operatorId);
				reply.writeNoException();
				reply.writeInt(set15);
				break;
			case TRANSACTION_getSystem3D:
				data.enforceInterface(DESCRIPTOR);
				boolean system3D = this.getSystem3D();
				reply.writeNoException();
				reply.writeInt(system3D ? 1 : 0);
				break;
			case TRANSACTION_GetNetworkName:
				data.enforceInterface(DESCRIPTOR);
				int channelNum = data.readInt();
				// The channel number read just above is the only argument. A null name is written
				// as a null string.
				String strName = this.GetNetworkName(channelNum);
				reply.writeNoException();
				reply.writeString(strName);
				break;
			}
			return result;
		}

		/**
		 * Client side: holds the service's binder and turns each interface call into one
		 * synchronous transact, using a fresh pair of pooled parcels per call.
		 */
		private static class Proxy implements IDTVSettings {
			/**
			 * Set once in the constructor. Every method sends through it, and asBinder returns it.
			 */
			private IBinder mRemote;

			Proxy(IBinder binder) {
				this.mRemote = binder;
			}

			/**
			 * The pattern every Proxy method shares: obtain request and reply parcels, write the
			 * token and then the arguments, and transact with flags 0 so the call waits for the
			 * reply. readException rethrows any exception the service reported; only after it
			 * passes is the result read. The finally block recycles both parcels on every path,
			 * including when transact or readException throws.
			 */
			public String GetNetworkName(int channelNum) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					// The token goes before the channel number because the Stub checks it before
					// reading any argument.
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeInt(channelNum);
					mRemote.transact(TRANSACTION_GetNetworkName, localParcel1,
							localParcel2, 0);
					// Throws if the reply starts with an exception header instead of the
					// no-exception one; in that case the string is never read.
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					// After recycling, neither parcel may be used again. That is why the result is
					// read into a local before the finally block runs.
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			/**
			 * Returns the remote binder rather than this Proxy, so passing this object to another
			 * call sends the service's own binder.
			 */
			public IBinder asBinder() {
				return this.mRemote;
			}

			/**
			 * Blocks until the service has run enterCommonSetting, even though nothing comes back,
			 * because flags 0 makes the transaction two-way.
			 */
			public void enterCommonSetting() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_enterCommonSetting,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public boolean enterScreenSaver() throws RemoteException {
				// The false default is never returned after a failure: a failing transact or
				// readException throws out through the finally block before the return is reached.
				boolean result = false;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_enterScreenSaver,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					// Any non-zero reply int counts as true.
					result = 0 != localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public String getAQVersion() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getAQVersion, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public String getAudioLanguage() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getAudioLanguage, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public String getCurProductName() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getCurProductName, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public String getCurProductType() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getCurProductType, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public String getCurrentProductChassisName() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getCurrentProductChassisName, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public DMBTHCarrier getDMBTHOPDefaultFreq()
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDMBTHOPDefaultFreq,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					// A 0 marker means the service returned null; only a non-zero marker makes
					// CREATOR read a carrier from the reply.
					DMBTHCarrier localDMBTHCarrier1 = localParcel2.readInt() != 0 ? DMBTHCarrier.CREATOR
							.createFromParcel(localParcel2) : null;
					// The return happens inside try, so finally recycles the parcels only after
					// the carrier has been built from the reply.
					return localDMBTHCarrier1;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public String getDTVMWVersion() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDTVMWVersion,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public DVBCCarrier getDVBCOPDefaultFreq()
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDVBCOPDefaultFreq,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					DVBCCarrier localDVBCCarrier1 = localParcel2.readInt() != 0 ? DVBCCarrier.CREATOR
							.createFromParcel(localParcel2) : null;
					return localDVBCCarrier1;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public DVBCCarrier[] getDVBCOPMainFreqList()
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDVBCOPMainFreqList,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					// Returns null when the service wrote -1 for a null array. Otherwise it
					// returns an array of the written length, with null in any slot whose element
					// marker was 0.
					DVBCCarrier[] Carrier = localParcel2
							.createTypedArray(DVBCCarrier.CREATOR);
					return Carrier;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public DVBSTransponder getDVBSOPDefaultFreq()
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDVBSOPDefaultFreq,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					DVBSTransponder sTransponder = localParcel2.readInt() != 0 ? DVBSTransponder.CREATOR
							.createFromParcel(localParcel2) : null;
					return sTransponder;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public DVBTCarrier getDVBTOPDefaultFreq()
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDVBTOPDefaultFreq,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					DVBTCarrier carrier = localParcel2.readInt() != 0 ? DVBTCarrier.CREATOR
							.createFromParcel(localParcel2) : null;
					return carrier;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public String getDtvInfo(int infoType) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// The info type is the only argument and follows the token, where the Stub
					// expects it.
					localParcel1.writeInt(infoType);
					mRemote.transact(TRANSACTION_getDtvInfo, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public String getFPVersion() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getFPVersion, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public int getGlobalValumeFlag() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getGlobalValumeFlag,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					// The raw int the service wrote is returned as is; setGlobalValumeFlag sends a
					// boolean, but this read does not convert back to one.
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public String getHWVersion() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getHWVersion, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			/**
			 * Not declared by IDTVSettings. It gives the same DESCRIPTOR the Stub checks without
			 * making any call to the service.
			 */
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public String getLanguage() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLanguage, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public int getLocalTimeOffset() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLocalTimeOffset,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public Operator getOP() throws RemoteException {
				Operator operator;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getOP, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					// Marker check as for the carriers: 0 yields a null Operator and leaves the
					// rest of the reply unread.
					if (0 != localParcel2.readInt()) {
						operator = Operator.CREATOR
								.createFromParcel(localParcel2);
					} else {
						operator = null;
					}
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return operator;
			}

			public OPFeatureInfo getOPFeature() throws RemoteException {
				OPFeatureInfo opFeatureInfo;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getOPFeature, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					if (0 != localParcel2.readInt()) {
						opFeatureInfo = OPFeatureInfo.CREATOR
								.createFromParcel(localParcel2);
					} else {
						opFeatureInfo = null;
					}

				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return opFeatureInfo;
			}

			public Operator[] getOPList() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getOPList, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					Operator[] operator = localParcel2
							.createTypedArray(Operator.CREATOR);
					return operator;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			@Override
			public List<Operator> getOPListByCity(String strNumber, String strCity)
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// The number is written before the city; writeString accepts null, and the
					// service then reads null for that argument.
					localParcel1.writeString(strNumber);
					localParcel1.writeString(strCity);
					mRemote.transact(TRANSACTION_getOPListByCity, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					// createTypedArrayList returns null when the service sent a null list as -1,
					// and a possibly empty ArrayList otherwise.
					return localParcel2.createTypedArrayList(Operator.CREATOR);
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public Operator[] getOPListBySourceID(int sourceId)
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// The source ID goes after the token as the Stub's only argument for this
					// code.
					localParcel1.writeInt(sourceId);
					mRemote.transact(TRANSACTION_getOPListBySourceID,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					Operator[] operators = localParcel2
							.createTypedArray(Operator.CREATOR);
					return operators;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public int getOutPorts() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getOutPorts, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public String getPQVersion() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getPQVersion, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public InterPanelInfo getPanelInfo() throws RemoteException {
				InterPanelInfo resultPanelInfo = null;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getPanelInfo,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					// The null initializer is overwritten on every successful path; a failure
					// throws before the return.
					resultPanelInfo = localParcel2.readInt() != 0 ? InterPanelInfo.CREATOR
							.createFromParcel(localParcel2) : null;
					return resultPanelInfo;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public int getSPDIFOutMode() throws RemoteException {
				int result = 0;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getSPDIFOutMode,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					// Returns the service's int unchanged, although setSPDIFOutMode takes a
					// boolean.
					result = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public String getSWVesion() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				String str;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getSWVesion, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					str = localParcel2.readString();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return str;
			}

			public int getScartOutMode() throws RemoteException {
				int result = 0;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getScartOutMode,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					result = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public int getSoundMode() throws RemoteException {
				int result = 0;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getSoundMode,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					result = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public boolean getSystem3D() throws RemoteException {
				boolean result = false;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getSystem3D, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					// Non-zero means true, matching the 1 or 0 that the Stub writes for the
					// boolean.
					result = localParcel2.readInt() != 0;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public InterTVOSVersion getTVOSVersion() throws RemoteException {
				InterTVOSVersion tvosVersion = null;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getTVOSVersion,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					tvosVersion = localParcel2.readInt() != 0 ? InterTVOSVersion.CREATOR
							.createFromParcel(localParcel2) : null;
					return tvosVersion;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public VersionInfo getVersion() throws RemoteException {
				VersionInfo versionInfo = null;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getVersion, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					// Same nullable marker read as getOP, producing a VersionInfo or null.
					versionInfo = localParcel2.readInt() != 0 ? VersionInfo.CREATOR
							.createFromParcel(localParcel2) : null;
					return versionInfo;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}

			public int getVideoAspectMode() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getVideoAspectMode,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int getVideoAspectRatio() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getVideoAspectRatio,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int getVideoOut() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getVideoOut, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int getVideoOutFormat(int videoOut) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// The video output to query is the single argument the Stub reads before
					// calling getVideoOutFormat.
					localParcel1.writeInt(videoOut);
					mRemote.transact(TRANSACTION_getVideoOutFormat,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public PictureParam getVideoPictureParam() throws RemoteException {
				PictureParam picturePar;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getVideoPictureParam,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					// The 0 marker yields null, so callers must handle a missing PictureParam.
					if (localParcel2.readInt() != 0) {
						picturePar = PictureParam.CREATOR
								.createFromParcel(localParcel2);
					} else {
						picturePar = null;
					}
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return picturePar;
			}

			public boolean isKeyboardKey(int keyCode, KeyEvent event)
					throws RemoteException {
				boolean result = false;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeInt(keyCode);
					// The event is written with flag 0 after a 1 marker, and a null event sends
					// only the 0. The key code always goes first, in the order the Stub reads
					// them.
					if (event != null) {
						localParcel1.writeInt(1);
						event.writeToParcel(localParcel1, 0);
					} else {
						localParcel1.writeInt(0);
					}
					this.mRemote.transact(TRANSACTION_isKeyboardKey,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					result = 0 != localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public boolean returnLastInputSource() throws RemoteException {
				boolean result = false;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_returnLastInputSource,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					result = localParcel2.readInt() != 0;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public int setAudioLanguage(String language) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// A null language is sent as a null string, and the service's setAudioLanguage
					// receives null.
					localParcel1.writeString(language);
					mRemote.transact(TRANSACTION_setAudioLanguage,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setGlobalValumeFlag(boolean flag) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// true is sent as 1 and false as 0; the Stub treats any non-zero value as
					// true.
					localParcel1.writeInt(flag ? 1 : 0);
					mRemote.transact(TRANSACTION_setGlobalValumeFlag,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setLanguage(String language) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeString(language);
					mRemote.transact(TRANSACTION_setLanguage, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setLocalTimeOffset(int offset) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeInt(offset);
					mRemote.transact(TRANSACTION_setLocalTimeOffset,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setOP(int operatorId) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// Sent under code 10, a different transaction from setOperator's code 59, even
					// though the payload is a single int in both.
					localParcel1.writeInt(operatorId);
					mRemote.transact(TRANSACTION_setOP, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			@Override
			public int setOperator(int operator) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeInt(operator);
					mRemote.transact(TRANSACTION_setOperator, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setOutPorts(int ports) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeInt(ports);
					mRemote.transact(TRANSACTION_setOutPorts, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setRFOutParam(int param1, int param2) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// param1 is written before param2; the Stub's left-to-right reads rely on this
					// order.
					localParcel1.writeInt(param1);
					localParcel1.writeInt(param2);
					mRemote.transact(TRANSACTION_setRFOutParam, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setRFStandby() throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_setRFStandby, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setSPDIFOutMode(boolean enable) throws RemoteException {
				int result = 0;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// The boolean goes out as 1 or 0, yet the matching getter returns the
					// service's raw int.
					localParcel1.writeInt(enable ? 1 : 0);
					mRemote.transact(TRANSACTION_setSPDIFOutMode,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					result = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public int setScartOutMode(int mode) throws RemoteException {
				int result = 0;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeInt(mode);
					mRemote.transact(TRANSACTION_setScartOutMode,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					result = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public int setSoundMode(int mode) throws RemoteException {
				int result = 0;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeInt(mode);
					mRemote.transact(TRANSACTION_setSoundMode,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					result = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public int setVideoAspectMode(int mode) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeInt(mode);
					mRemote.transact(TRANSACTION_setVideoAspectMode,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setVideoAspectRatio(int ratio) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeInt(ratio);
					mRemote.transact(TRANSACTION_setVideoAspectRatio,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setVideoOut(boolean enable) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					localParcel1.writeInt(enable ? 1 : 0);
					mRemote.transact(TRANSACTION_setVideoOut, localParcel1,
							localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setVideoOutFormat(int videoOut, int format) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// videoOut must precede format, the order in which the Stub's two reads fill
					// its arguments.
					localParcel1.writeInt(videoOut);
					localParcel1.writeInt(format);
					mRemote.transact(TRANSACTION_setVideoOutFormat,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public int setVideoPictureParam(PictureParam param)
					throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					if (param != null) {
						localParcel1.writeInt(1);
						// Arguments are written with flag 0, whereas the Stub writes return values
						// with PARCELABLE_WRITE_RETURN_VALUE.
						param.writeToParcel(localParcel1, 0);
					} else {
						localParcel1.writeInt(0);
					}
					mRemote.transact(TRANSACTION_setVideoPictureParam,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}

			public boolean startInputSource(int source) throws RemoteException {
				boolean result = false;
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// The source number is the only argument; the boolean reply is true for any
					// non-zero int.
					localParcel1.writeInt(source);
					mRemote.transact(TRANSACTION_startInputSource,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
					result = localParcel2.readInt() != 0;
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return result;
			}

			public void updateKeyboardConvertFlag(boolean flag) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				try {
					localParcel1.writeInterfaceToken(DESCRIPTOR);
					// The flag is sent as 1 or 0. The call returns only after the service replies,
					// even though nothing but the exception header comes back.
					localParcel1.writeInt(flag ? 1 : 0);
					this.mRemote.transact(TRANSACTION_updateKeyboardConvertFlag,
							localParcel1, localParcel2, 0);
					localParcel2.readException();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
			}
		}
	}

	/**
	 * Takes a channel number and returns a name that may be null; through a Proxy it is sent as
	 * code 61.
	 */
	String GetNetworkName(int channlNum) throws RemoteException;

	void enterCommonSetting() throws RemoteException;

	boolean enterScreenSaver() throws RemoteException;

	String getAQVersion() throws RemoteException;

	String getAudioLanguage() throws RemoteException;
	
	String getCurProductName() throws RemoteException;
	
	String getCurProductType() throws RemoteException;

	String getCurrentProductChassisName() throws RemoteException;

	/**
	 * May return null; over Binder a null travels as a 0 marker with no object after it.
	 */
	DMBTHCarrier getDMBTHOPDefaultFreq() throws RemoteException;

	String getDTVMWVersion() throws RemoteException;

	DVBCCarrier getDVBCOPDefaultFreq() throws RemoteException;

	/**
	 * May return null or an array with null entries; both survive the typed-array encoding, which
	 * keeps null apart from empty.
	 */
	DVBCCarrier[] getDVBCOPMainFreqList() throws RemoteException;

	DVBSTransponder getDVBSOPDefaultFreq() throws RemoteException;

	DVBTCarrier getDVBTOPDefaultFreq() throws RemoteException;

	/**
	 * The int selects which info to return; this file gives its values no meaning.
	 */
	String getDtvInfo(int infoType) throws RemoteException;

	String getFPVersion() throws RemoteException;

	/**
	 * Returns an int while its setter takes a boolean; the int is whatever the implementation
	 * reports.
	 */
	int getGlobalValumeFlag() throws RemoteException;

	String getHWVersion() throws RemoteException;

	String getLanguage() throws RemoteException;

	int getLocalTimeOffset() throws RemoteException;

	Operator getOP() throws RemoteException;

	OPFeatureInfo getOPFeature() throws RemoteException;

	Operator[] getOPList() throws RemoteException;
	
	/**
	 * The number comes before the city on the wire; a null list from the implementation reaches a
	 * Proxy caller as null.
	 */
	public List<Operator> getOPListByCity(String strNumber, String strCity) throws RemoteException;
	
	Operator[] getOPListBySourceID(int sourceId) throws RemoteException;

	int getOutPorts() throws RemoteException;

	String getPQVersion() throws RemoteException;

	InterPanelInfo getPanelInfo() throws RemoteException;

	int getSPDIFOutMode() throws RemoteException;

	String getSWVesion() throws RemoteException;

	int getScartOutMode() throws RemoteException;

	int getSoundMode() throws RemoteException;

	boolean getSystem3D() throws RemoteException;

	InterTVOSVersion getTVOSVersion() throws RemoteException;

	VersionInfo getVersion() throws RemoteException;

	int getVideoAspectMode() throws RemoteException;

	int getVideoAspectRatio() throws RemoteException;

	int getVideoOut() throws RemoteException;

	/**
	 * Takes the video output whose format is wanted, the same first argument that
	 * setVideoOutFormat takes.
	 */
	int getVideoOutFormat(int videoOut) throws RemoteException;

	PictureParam getVideoPictureParam() throws RemoteException;

	/**
	 * The event may be null, and the key code is always sent regardless.
	 */
	boolean isKeyboardKey(int keyCode, KeyEvent event) throws RemoteException;

	boolean returnLastInputSource() throws RemoteException;

	int setAudioLanguage(String language) throws RemoteException;

	int setGlobalValumeFlag(boolean flag) throws RemoteException;

	int setLanguage(String language) throws RemoteException;

	int setLocalTimeOffset(int offset) throws RemoteException;

	int setOP(int operatorId) throws RemoteException;
	
	/**
	 * Distinct from setOP only by transaction code; both take one int and return an int status.
	 */
	int setOperator(int operator) throws RemoteException;

	int setOutPorts(int ports) throws RemoteException;

	/**
	 * Argument order is part of the wire contract: param1 is written and read first.
	 */
	int setRFOutParam(int param1, int param2) throws RemoteException;

	int setRFStandby() throws RemoteException;

	int setSPDIFOutMode(boolean enable) throws RemoteException;

	int setScartOutMode(int mode) throws RemoteException;

	int setSoundMode(int mode) throws RemoteException;

	int setVideoAspectMode(int mode) throws RemoteException;

	int setVideoAspectRatio(int ratio) throws RemoteException;

	int setVideoOut(boolean enable) throws RemoteException;

	int setVideoOutFormat(int videoOut, int format) throws RemoteException;

	/**
	 * Accepts null, which travels as a lone 0 marker and reaches the implementation as null.
	 */
	int setVideoPictureParam(PictureParam param) throws RemoteException;

	boolean startInputSource(int source) throws RemoteException;

	/**
	 * Returns nothing, but a remote call still blocks until the service finishes, because it is
	 * sent as a two-way transaction.
	 */
	void updateKeyboardConvertFlag(boolean flag) throws RemoteException;
}
