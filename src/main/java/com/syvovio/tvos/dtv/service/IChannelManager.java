/*
 * Exposes a channel, carrier, satellite and group database across process boundaries by
 * marshalling each call into Android Binder parcels. A client obtains an IChannelManager from
 * Stub.asInterface. In another process it gets a Proxy that writes an interface token and the
 * arguments, sends a numbered transaction through the remote binder, and then reads back an
 * exception header and a result. On the serving side, a Stub subclass receives that transaction in
 * onTransact, checks the token, reads the arguments in the same order, calls its own
 * implementation of the matching method, and writes the header and result back. Both sides must
 * agree on the descriptor string, on each transaction number and on the exact order and encoding
 * of every value.
 */
package com.syvovio.tvos.dtv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.syvovio.tvos.dtv.vo.DMBTHCarrier;
import com.syvovio.tvos.dtv.vo.DTVChannelBaseInfo;
import com.syvovio.tvos.dtv.vo.DTVChannelDetailInfo;
import com.syvovio.tvos.dtv.vo.DTVSource;
import com.syvovio.tvos.dtv.vo.DVBCCarrier;
import com.syvovio.tvos.dtv.vo.DVBSTransponder;
import com.syvovio.tvos.dtv.vo.DVBTCarrier;
import com.syvovio.tvos.dtv.vo.SatelliteInfo;

/**
 * Every method is declared to throw RemoteException because any call may cross a process boundary,
 * where the remote side can die or raise an error that has to be rethrown locally.
 */
public interface IChannelManager extends IInterface {
	/**
	 * Server-side base class: a service extends Stub and implements the abstract interface
	 * methods, and Binder delivers incoming calls to onTransact. Because Stub is itself a Binder,
	 * the same object is both the remote endpoint and, in-process, the implementation.
	 */
	public static abstract class Stub extends Binder implements IChannelManager {
		/**
		 * Interface token checked by enforceInterface and the key used by queryLocalInterface; the
		 * Proxy and onTransact spell the same text as literals, so all of these must stay
		 * identical or every call fails the token check.
		 */
		private static final String DESCRIPTOR = "com.syvovio.tvos.dtv.service.IChannelManager";
		/**
		 * Transaction codes identify the method on the wire: the 77 constants take each value from
		 * 1 to 77 exactly once, starting at Binder's first user code. The Proxy sends bare numeric
		 * literals rather than these names, so changing a constant means changing the matching
		 * literal, or calls are routed to the wrong method.
		 */
		static final int TRANSACTION_AddTransponder = 60;
		static final int TRANSACTION_FindDMBTHCarrierByChannelID = 24;
		static final int TRANSACTION_FindDMBTHCarrierByFreq = 21;
		static final int TRANSACTION_FindDMBTHCarrierByTsID = 22;
		static final int TRANSACTION_FindDVBCCarrierByChannelID = 6;
		static final int TRANSACTION_FindDVBCCarrierByFreq = 3;
		static final int TRANSACTION_FindDVBCCarrierByTsID = 4;
		static final int TRANSACTION_FindDVBSCarrierByChannelID = 18;
		static final int TRANSACTION_FindDVBSCarrierByFreq = 15;
		static final int TRANSACTION_FindDVBSCarrierByTsID = 16;
		static final int TRANSACTION_FindDVBTCarrierByChannelID = 12;
		static final int TRANSACTION_FindDVBTCarrierByFreq = 9;
		static final int TRANSACTION_FindDVBTCarrierByTsID = 10;
		static final int TRANSACTION_Flush = 50;
		static final int TRANSACTION_LoadOrSavedDb = 75;
		static final int TRANSACTION_SaveChannelList = 52;
		static final int TRANSACTION_SortChannelList = 53;
		static final int TRANSACTION_SwapUserGroup = 25;
		static final int TRANSACTION_UpdateSatelliteInfo = 58;
		static final int TRANSACTION_UpdateTransponderInfo = 62;
		static final int TRANSACTION_addChannelToGroup = 38;
		static final int TRANSACTION_addSatellite = 57;
		static final int TRANSACTION_addUserGroup = 36;
		static final int TRANSACTION_clearChannelDB = 48;
		static final int TRANSACTION_delAllChannelBySatellite = 69;
		static final int TRANSACTION_delAllTransponderBySatellite = 68;
		static final int TRANSACTION_delChannel = 46;
		static final int TRANSACTION_delChannelByCarrier = 47;
		static final int TRANSACTION_delSatelliteInfo = 59;
		static final int TRANSACTION_delTransponder = 61;
		static final int TRANSACTION_delUserGroup = 37;
		static final int TRANSACTION_getAllChannelBySatellite = 70;
		static final int TRANSACTION_getChanneDetailInfo = 33;
		static final int TRANSACTION_getChanneDetailInfoListByTpye = 34;
		static final int TRANSACTION_getChannelBaseInfo = 30;
		static final int TRANSACTION_getChannelCountByCarrierAndType = 31;
		static final int TRANSACTION_getChannelCountByGroup = 27;
		static final int TRANSACTION_getChannelCountByType = 26;
		static final int TRANSACTION_getChannelIndexBy3ID = 51;
		static final int TRANSACTION_getChannelListByCarrierAndType = 32;
		static final int TRANSACTION_getChannelListByGroup = 29;
		static final int TRANSACTION_getChannelListByTpye = 28;
		static final int TRANSACTION_getChannelListVersion = 76;
		static final int TRANSACTION_getDBVersion = 77;
		static final int TRANSACTION_getDMBTHCarrierCount = 19;
		static final int TRANSACTION_getDMBTHCarrierInfo = 23;
		static final int TRANSACTION_getDMBTHCarrierList = 20;
		static final int TRANSACTION_getDVBCCarrierCount = 1;
		static final int TRANSACTION_getDVBCCarrierInfo = 5;
		static final int TRANSACTION_getDVBCCarrierList = 2;
		static final int TRANSACTION_getDVBSCarrierCount = 13;
		static final int TRANSACTION_getDVBSCarrierInfo = 17;
		static final int TRANSACTION_getDVBSCarrierList = 14;
		static final int TRANSACTION_getDVBTCarrierCount = 7;
		static final int TRANSACTION_getDVBTCarrierInfo = 11;
		static final int TRANSACTION_getDVBTCarrierList = 8;
		static final int TRANSACTION_getFavChannelList = 35;
		static final int TRANSACTION_getGroupName = 41;
		static final int TRANSACTION_getNextTransponderBySatellite = 66;
		static final int TRANSACTION_getPrevTransponderBySatellite = 67;
		static final int TRANSACTION_getSatelliteCount = 54;
		static final int TRANSACTION_getSatelliteInfo = 56;
		static final int TRANSACTION_getSatelliteInfoByTransponder = 71;
		static final int TRANSACTION_getSatelliteInfoList = 55;
		static final int TRANSACTION_getSourceList = 74;
		static final int TRANSACTION_getTransponderCountBySatellite = 64;
		static final int TRANSACTION_getTransponderInfoByFreqAndPol = 63;
		static final int TRANSACTION_getTransponderListBySatellite = 65;
		static final int TRANSACTION_lockChannel = 42;
		static final int TRANSACTION_removeChannelFromGroup = 39;
		static final int TRANSACTION_renameGroupName = 40;
		static final int TRANSACTION_setChannelSortType = 73;
		static final int TRANSACTION_setChannelSource = 72;
		static final int TRANSACTION_setFav = 44;
		static final int TRANSACTION_skipChannel = 43;
		static final int TRANSACTION_swapChannel = 49;
		static final int TRANSACTION_updateChannelInfo = 45;

		/**
		 * Registering this object under DESCRIPTOR is what lets queryLocalInterface return it, so
		 * asInterface can hand in-process callers the implementation itself instead of a Proxy.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		private static class Proxy implements IChannelManager {
			/**
			 * Binder handle received from asInterface; every call is sent through it, and asBinder
			 * returns it so the proxy can be passed on or used to link to the remote object's
			 * death.
			 */
			private IBinder mRemote;

			/**
			 * Holds the handle without checking it; asInterface never passes null here because it
			 * returns early for a null binder.
			 */
			Proxy(IBinder iBinder) {
				this.mRemote = iBinder;
			}

			/**
			 * Sends a DVBSTransponder as a nullable parcelable, a presence int followed by the
			 * object's own fields, under code 60, and returns the int the server writes. For
			 * example, a null argument sends only the int 0, and the server then passes null to
			 * its implementation.
			 */
			public int AddTransponder(DVBSTransponder tv) throws RemoteException {
				int i = 0;
				// Parcels come from a shared pool; obtaining both before the try is safe because
				// obtain does not throw, and the finally block returns both.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					// The server's enforceInterface reads this token first and rejects the call if
					// it differs from DESCRIPTOR, so it must be written before any argument.
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					// The 1 or 0 marker lets the server tell a missing object from a present one
					// before it calls the CREATOR; without it the reader could not know whether
					// fields follow.
					if (tv != null) {
						_data.writeInt(1);
						tv.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// Flag 0 makes this a blocking two-way call that returns only after the
					// server's reply is filled in; 60 must match TRANSACTION_AddTransponder, which
					// selects the AddTransponder case in onTransact.
					this.mRemote.transact(60, _data, _reply, 0);
					// Reads the header the server wrote with writeNoException, or rethrows the
					// exception it recorded; this must come before the result because the header
					// precedes it in the reply.
					_reply.readException();
					// The result is the single int the server wrote after the header; its meaning
					// is defined by the remote implementation.
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Looks up a DMBTHCarrier by an int under code 24; a reply marker of 0 yields null, so
			 * callers must handle a missing carrier.
			 */
			public DMBTHCarrier FindDMBTHCarrierByChannelID(int nDBNumber) throws RemoteException {
				DMBTHCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					this.mRemote.transact(24, _data, _reply, 0);
					_reply.readException();
					// The server writes 1 followed by the object's fields when its implementation
					// returned an object, or only 0 for null; reading the marker first keeps the
					// parcel position aligned with what follows.
					if (_reply.readInt() != 0) {
						_result = DMBTHCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Same nullable-object exchange as the channel-ID lookup, keyed by a frequency int and
			 * sent under code 21.
			 */
			public DMBTHCarrier FindDMBTHCarrierByFreq(int nFreq) throws RemoteException {
				DMBTHCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nFreq);
					this.mRemote.transact(21, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DMBTHCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Writes TsID and then networkID, and the server reads them back in that same order
			 * under code 22; swapping the two writes would silently swap the values the
			 * implementation receives.
			 */
			public DMBTHCarrier FindDMBTHCarrierByTsID(int TsID, int networkID) throws RemoteException {
				DMBTHCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(TsID);
					_data.writeInt(networkID);
					this.mRemote.transact(22, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DMBTHCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * DVB-C lookup by an int under code 6; the reply is decoded with DVBCCarrier.CREATOR
			 * only when the server's marker is nonzero, otherwise the result stays null.
			 */
			public DVBCCarrier FindDVBCCarrierByChannelID(int nDBNumber) throws RemoteException {
				DVBCCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					this.mRemote.transact(6, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBCCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Frequency lookup for DVBCCarrier under code 3, which makes it the first method case
			 * after the interface query in onTransact's switch.
			 */
			public DVBCCarrier FindDVBCCarrierByFreq(int nFreq) throws RemoteException {
				DVBCCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nFreq);
					this.mRemote.transact(3, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBCCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends TsID and then networkID under code 4; as with the other two-key lookups, the
			 * write order is the order the server's readInt calls consume.
			 */
			public DVBCCarrier FindDVBCCarrierByTsID(int TsID, int networkID) throws RemoteException {
				DVBCCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(TsID);
					_data.writeInt(networkID);
					this.mRemote.transact(4, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBCCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Although named as a carrier lookup, the reply is decoded as a DVBSTransponder under
			 * code 18, which is the same type the other satellite methods in this interface
			 * return.
			 */
			public DVBSTransponder FindDVBSCarrierByChannelID(int nDBNumber) throws RemoteException {
				DVBSTransponder _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					this.mRemote.transact(18, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBSTransponder.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * DVBSTransponder lookup by frequency under code 15; a marker of 0 returns null.
			 */
			public DVBSTransponder FindDVBSCarrierByFreq(int nFreq) throws RemoteException {
				DVBSTransponder _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nFreq);
					this.mRemote.transact(15, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBSTransponder.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Two-int DVBSTransponder lookup under code 16; TsID is written first and networkID
			 * second.
			 */
			public DVBSTransponder FindDVBSCarrierByTsID(int TsID, int networkID) throws RemoteException {
				DVBSTransponder _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(TsID);
					_data.writeInt(networkID);
					this.mRemote.transact(16, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBSTransponder.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * DVBTCarrier lookup by an int under code 12; the result is null unless the server
			 * wrote a nonzero marker and the object's fields.
			 */
			public DVBTCarrier FindDVBTCarrierByChannelID(int nDBNumber) throws RemoteException {
				DVBTCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					this.mRemote.transact(12, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBTCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * DVBTCarrier lookup by frequency under code 9, decoded with DVBTCarrier.CREATOR.
			 */
			public DVBTCarrier FindDVBTCarrierByFreq(int nFreq) throws RemoteException {
				DVBTCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nFreq);
					this.mRemote.transact(9, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBTCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends TsID and then networkID under code 10 and returns a DVBTCarrier or null.
			 */
			public DVBTCarrier FindDVBTCarrierByTsID(int TsID, int networkID) throws RemoteException {
				DVBTCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(TsID);
					_data.writeInt(networkID);
					this.mRemote.transact(10, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBTCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends one int type value under code 50 and returns the server's int status without
			 * interpreting it.
			 */
			public int Flush(int nType) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nType);
					this.mRemote.transact(50, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a string and then an int under code 75; the server reads them with readString
			 * and readInt in that same order.
			 */
			public int LoadOrSavedDb(String dbName, int operateType) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					// writeString accepts null, and the server's readString then returns null, so
					// a null name reaches the implementation unchanged.
					_data.writeString(dbName);
					_data.writeInt(operateType);
					this.mRemote.transact(75, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends an array of DTVChannelBaseInfo under code 52 and returns an int. The whole
			 * array travels in one parcel, so a very large list can exceed the Binder transaction
			 * size limit and make transact throw.
			 */
			public int SaveChannelList(DTVChannelBaseInfo[] Channels) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					// writeTypedArray writes the length and then, for each element, a presence
					// marker and its fields. For example, three channels give 3 followed by three
					// marked entries, while a null array is written as length -1 and arrives at
					// the server as null.
					_data.writeTypedArray(Channels, 0);
					this.mRemote.transact(52, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Same array encoding as SaveChannelList but under code 53. Only the int result comes
			 * back, so any reordering done by the server is not returned in the caller's array.
			 */
			public int SortChannelList(DTVChannelBaseInfo[] Channels) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeTypedArray(Channels, 0);
					this.mRemote.transact(53, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends nDst and then nSrc under code 25; the server reads the two ints in the same
			 * order and passes them positionally.
			 */
			public int SwapUserGroup(int nDst, int nSrc) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDst);
					_data.writeInt(nSrc);
					this.mRemote.transact(25, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a nullable SatelliteInfo under code 58 with the same 1 or 0 marker scheme used
			 * for other object arguments.
			 */
			public int UpdateSatelliteInfo(SatelliteInfo si) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					if (si != null) {
						_data.writeInt(1);
						si.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					this.mRemote.transact(58, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Nullable DVBSTransponder argument under code 62; a null argument sends only the int
			 * 0.
			 */
			public int UpdateTransponderInfo(DVBSTransponder tv) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					if (tv != null) {
						_data.writeInt(1);
						tv.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					this.mRemote.transact(62, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends the channel number and then the group number under code 38; the server's
			 * addChannelToGroup receives them in that order.
			 */
			public int addChannelToGroup(int nDBNumber, int nGroup) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					_data.writeInt(nGroup);
					this.mRemote.transact(38, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Nullable SatelliteInfo under code 57; the server rebuilds it with
			 * SatelliteInfo.CREATOR only when the marker is nonzero.
			 */
			public int addSatellite(SatelliteInfo si) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					if (si != null) {
						_data.writeInt(1);
						si.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					this.mRemote.transact(57, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a single string under code 36 and returns the int the server writes.
			 */
			public int addUserGroup(String strGroupName) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeString(strGroupName);
					this.mRemote.transact(36, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Returns the remote handle rather than this, so two proxies for the same service
			 * compare equal through their binders.
			 */
			public IBinder asBinder() {
				return this.mRemote;
			}

			/**
			 * Sends only the interface token under code 48; an empty argument section is still
			 * valid because the server reads nothing after enforceInterface.
			 */
			public int clearChannelDB() throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(48, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * One int under code 69, returning the server's int.
			 */
			public int delAllChannelBySatellite(int SatelliteID) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(SatelliteID);
					this.mRemote.transact(69, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * One int under code 68, returning the server's int; this is a different transaction
			 * from code 69 even though both take the same argument.
			 */
			public int delAllTransponderBySatellite(int SatelliteID) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(SatelliteID);
					this.mRemote.transact(68, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends the channel number under code 46 and returns an int.
			 */
			public int delChannel(int nDBNumber) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					this.mRemote.transact(46, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends one int under code 47; the parameter shares its name with delChannel's, but
			 * the server dispatches to delChannelByCarrier.
			 */
			public int delChannelByCarrier(int nDBNumber) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					this.mRemote.transact(47, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * One int under code 59, returning an int.
			 */
			public int delSatelliteInfo(int SatelliteID) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(SatelliteID);
					this.mRemote.transact(59, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * One int under code 61, returning an int.
			 */
			public int delTransponder(int TransponderID) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(TransponderID);
					this.mRemote.transact(61, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a group number under code 37 and returns an int.
			 */
			public int delUserGroup(int nGroup) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nGroup);
					this.mRemote.transact(37, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends one int under code 70 and decodes the reply with createTypedArray, so a length
			 * of -1 yields null and a length of 0 yields an empty array; callers must handle both.
			 */
			public DTVChannelBaseInfo[] getAllChannelBySatellite(int SatelliteID) throws RemoteException {
				DTVChannelBaseInfo[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(SatelliteID);
					this.mRemote.transact(70, _data, _reply, 0);
					_reply.readException();
					// createTypedArray reads the length and then builds each element only when its
					// marker is nonzero, leaving null slots where the server's array had null
					// entries.
					_result = _reply.createTypedArray(DTVChannelBaseInfo.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Fetches one DTVChannelDetailInfo by channel number under code 33; the result is null
			 * when the server's marker is 0.
			 */
			public DTVChannelDetailInfo getChanneDetailInfo(int nDBNumber) throws RemoteException {
				DTVChannelDetailInfo _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					this.mRemote.transact(33, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DTVChannelDetailInfo.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends one int under code 34 and returns an array of DTVChannelDetailInfo that may be
			 * null, empty or contain null entries, depending on what the server wrote.
			 */
			public DTVChannelDetailInfo[] getChanneDetailInfoListByTpye(int nType)
					throws RemoteException {
				DTVChannelDetailInfo[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nType);
					this.mRemote.transact(34, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DTVChannelDetailInfo.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Single DTVChannelBaseInfo by channel number under code 30, returning null when the
			 * reply marker is 0.
			 */
			public DTVChannelBaseInfo getChannelBaseInfo(int nDBNumber) throws RemoteException {
				DTVChannelBaseInfo _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					this.mRemote.transact(30, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DTVChannelBaseInfo.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends CarrierID and then ChannelType under code 31 and returns the int the server
			 * computes.
			 */
			public int getChannelCountByCarrierAndType(int CarrierID, int ChannelType)
					throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(CarrierID);
					_data.writeInt(ChannelType);
					this.mRemote.transact(31, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a group number under code 27 and returns an int.
			 */
			public int getChannelCountByGroup(int nGroup) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nGroup);
					this.mRemote.transact(27, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a type value under code 26 and returns an int.
			 */
			public int getChannelCountByType(int nType) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nType);
					this.mRemote.transact(26, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends three ints under code 51 in the order networkID, TsID and ServiceID. This
			 * differs from the TsID-first order of the carrier lookups, so callers must pass the
			 * network ID first.
			 */
			public int getChannelIndexBy3ID(int networkID, int TsID, int ServiceID)
					throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					// The server reads these three ints left to right in a single call expression,
					// which Java evaluates in argument order, so the write order here is the
					// parameter order there.
					_data.writeInt(networkID);
					_data.writeInt(TsID);
					_data.writeInt(ServiceID);
					this.mRemote.transact(51, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends CarrierID and then ChannelType under code 32 and decodes a typed array that
			 * may be null or empty.
			 */
			public DTVChannelBaseInfo[] getChannelListByCarrierAndType(int CarrierID, int ChannelType)
					throws RemoteException {
				DTVChannelBaseInfo[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(CarrierID);
					_data.writeInt(ChannelType);
					this.mRemote.transact(32, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DTVChannelBaseInfo.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Channel list for one group under code 29; the reply array is built with
			 * DTVChannelBaseInfo.CREATOR.
			 */
			public DTVChannelBaseInfo[] getChannelListByGroup(int nGroup) throws RemoteException {
				DTVChannelBaseInfo[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nGroup);
					this.mRemote.transact(29, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DTVChannelBaseInfo.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Channel list for one type value under code 28, using the same array decoding as the
			 * group list.
			 */
			public DTVChannelBaseInfo[] getChannelListByTpye(int nType) throws RemoteException {
				DTVChannelBaseInfo[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nType);
					this.mRemote.transact(28, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DTVChannelBaseInfo.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 76 returns one int read after the exception header.
			 */
			public int getChannelListVersion() throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(76, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 77 returns one int.
			 */
			public int getDBVersion() throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(77, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 19 returns one int.
			 */
			public int getDMBTHCarrierCount() throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(19, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * DMBTHCarrier lookup by carrier ID under code 23; a marker of 0 gives null.
			 */
			public DMBTHCarrier getDMBTHCarrierInfo(int nCarrierID) throws RemoteException {
				DMBTHCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nCarrierID);
					this.mRemote.transact(23, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DMBTHCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 20 returns a DMBTHCarrier array, which is null if the server
			 * wrote a null array.
			 */
			public DMBTHCarrier[] getDMBTHCarrierList() throws RemoteException {
				DMBTHCarrier[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(20, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DMBTHCarrier.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 1 returns an int.
			 */
			public int getDVBCCarrierCount() throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(1, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a carrier ID under code 5 and returns a DVBCCarrier or null.
			 */
			public DVBCCarrier getDVBCCarrierInfo(int nCarrierID) throws RemoteException {
				DVBCCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nCarrierID);
					this.mRemote.transact(5, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBCCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 2 returns the DVBCCarrier array as the server wrote it, with
			 * nulls preserved.
			 */
			public DVBCCarrier[] getDVBCCarrierList() throws RemoteException {
				DVBCCarrier[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(2, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DVBCCarrier.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 13 returns an int.
			 */
			public int getDVBSCarrierCount() throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(13, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a carrier ID under code 17 and returns a DVBSTransponder or null.
			 */
			public DVBSTransponder getDVBSCarrierInfo(int nCarrierID) throws RemoteException {
				DVBSTransponder _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nCarrierID);
					this.mRemote.transact(17, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBSTransponder.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 14 returns an array of DVBSTransponder.
			 */
			public DVBSTransponder[] getDVBSCarrierList() throws RemoteException {
				DVBSTransponder[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(14, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DVBSTransponder.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 7 returns an int.
			 */
			public int getDVBTCarrierCount() throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(7, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a carrier ID under code 11 and returns a DVBTCarrier or null.
			 */
			public DVBTCarrier getDVBTCarrierInfo(int nCarrierID) throws RemoteException {
				DVBTCarrier _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nCarrierID);
					this.mRemote.transact(11, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBTCarrier.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 8 returns an array of DVBTCarrier.
			 */
			public DVBTCarrier[] getDVBTCarrierList() throws RemoteException {
				DVBTCarrier[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(8, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DVBTCarrier.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 35 returns a DTVChannelBaseInfo array that may be null or empty.
			 */
			public DTVChannelBaseInfo[] getFavChannelList() throws RemoteException {
				DTVChannelBaseInfo[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(35, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DTVChannelBaseInfo.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a group number under code 41 and returns a string instead of an int status.
			 */
			public String getGroupName(int nGroup) throws RemoteException {
				String _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nGroup);
					this.mRemote.transact(41, _data, _reply, 0);
					_reply.readException();
					// readString yields null when the server wrote null, so a missing name reaches
					// the caller as null rather than as an exception.
					_result = _reply.readString();
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Returns the same descriptor the proxy writes as its token.
			 */
			public String getInterfaceDescriptor() {
				return Stub.DESCRIPTOR;
			}

			/**
			 * Sends SatelliteID and then TransponderID under code 66 and returns the
			 * DVBSTransponder the server picks, or null when its marker is 0.
			 */
			public DVBSTransponder getNextTransponderBySatellite(int SatelliteID,
					int TransponderID) throws RemoteException {
				DVBSTransponder _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(SatelliteID);
					_data.writeInt(TransponderID);
					this.mRemote.transact(66, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBSTransponder.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Same argument layout as the next-transponder call but under code 67; the two differ
			 * only in the code that selects the server method.
			 */
			public DVBSTransponder getPrevTransponderBySatellite(int SatelliteID,
					int TransponderID) throws RemoteException {
				DVBSTransponder _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(SatelliteID);
					_data.writeInt(TransponderID);
					this.mRemote.transact(67, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBSTransponder.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 54 returns an int.
			 */
			public int getSatelliteCount() throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(54, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a satellite ID under code 56 and returns a SatelliteInfo or null.
			 */
			public SatelliteInfo getSatelliteInfo(int satelliteID) throws RemoteException {
				SatelliteInfo _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(satelliteID);
					this.mRemote.transact(56, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = SatelliteInfo.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a transponder ID under code 71 and decodes the reply as a SatelliteInfo, or
			 * null when the marker is 0.
			 */
			public SatelliteInfo getSatelliteInfoByTransponder(int transponderID)
					throws RemoteException {
				SatelliteInfo _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(transponderID);
					this.mRemote.transact(71, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = SatelliteInfo.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 55 returns an array of SatelliteInfo.
			 */
			public SatelliteInfo[] getSatelliteInfoList() throws RemoteException {
				SatelliteInfo[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(55, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(SatelliteInfo.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * No arguments; code 74 returns an array of DTVSource decoded with DTVSource.CREATOR.
			 */
			public DTVSource[] getSourceList() throws RemoteException {
				DTVSource[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					this.mRemote.transact(74, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DTVSource.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a satellite ID under code 64 and returns an int.
			 */
			public int getTransponderCountBySatellite(int SatelliteID) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(SatelliteID);
					this.mRemote.transact(64, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends four ints under code 63 and returns a DVBSTransponder or null.
			 */
			public DVBSTransponder getTransponderInfoByFreqAndPol(int nFreq, int SatelliteID,
					int Pol, int Diseqc) throws RemoteException {
				DVBSTransponder _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					// Write order is nFreq, SatelliteID, Pol and then Diseqc; the server's four
					// readInt calls in one expression consume them in exactly this order, so the
					// arguments must not be reordered on only one side.
					_data.writeInt(nFreq);
					_data.writeInt(SatelliteID);
					_data.writeInt(Pol);
					_data.writeInt(Diseqc);
					this.mRemote.transact(63, _data, _reply, 0);
					_reply.readException();
					if (_reply.readInt() != 0) {
						_result = DVBSTransponder.CREATOR.createFromParcel(_reply);
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a satellite ID under code 65 and returns an array of DVBSTransponder.
			 */
			public DVBSTransponder[] getTransponderListBySatellite(int SatelliteID)
					throws RemoteException {
				DVBSTransponder[] _result = null;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(SatelliteID);
					this.mRemote.transact(65, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createTypedArray(DVBSTransponder.CREATOR);
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a channel number and a flag under code 42 and returns an int.
			 */
			public int lockChannel(int nDBNumber, boolean bLock) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					// Parcels carry the boolean as an int, 1 for true and 0 for false; the server
					// converts it back by testing for nonzero.
					_data.writeInt(bLock ? 1 : 0);
					this.mRemote.transact(42, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends the channel number and then the group number under code 39, the same layout as
			 * addChannelToGroup.
			 */
			public int removeChannelFromGroup(int nDBNumber, int nGroup) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					_data.writeInt(nGroup);
					this.mRemote.transact(39, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends an int and then a string under code 40; the server reads readInt before
			 * readString, which matches this order.
			 */
			public int renameGroupName(int nGroup, String strName) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nGroup);
					_data.writeString(strName);
					this.mRemote.transact(40, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends one int under code 73 and returns an int.
			 */
			public int setChannelSortType(int nType) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nType);
					this.mRemote.transact(73, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends the channel number and then the source ID under code 72.
			 */
			public int setChannelSource(int nDBNumber, int nSourceID) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					_data.writeInt(nSourceID);
					this.mRemote.transact(72, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends the channel number and a flag, encoded as 1 or 0, under code 44.
			 */
			public int setFav(int nDBNumber, boolean bFav) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					_data.writeInt(bFav ? 1 : 0);
					this.mRemote.transact(44, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends the channel number and a flag, encoded as 1 or 0, under code 43.
			 */
			public int skipChannel(int nDBNumber, boolean bSkip) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(nDBNumber);
					_data.writeInt(bSkip ? 1 : 0);
					this.mRemote.transact(43, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends sdst and then ssrc under code 49; the server passes them positionally in that
			 * order.
			 */
			public int swapChannel(int sdst, int ssrc) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					_data.writeInt(sdst);
					_data.writeInt(ssrc);
					this.mRemote.transact(49, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Sends a nullable DTVChannelBaseInfo under code 45; the server rebuilds it only when
			 * the marker is nonzero.
			 */
			public int updateChannelInfo(DTVChannelBaseInfo info) throws RemoteException {
				int i = 0;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.syvovio.tvos.dtv.service.IChannelManager");
					if (info != null) {
						_data.writeInt(1);
						info.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					this.mRemote.transact(45, _data, _reply, 0);
					_reply.readException();
					i = _reply.readInt();
					return i;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * Returns null for a null binder. It returns the object itself when the binder lives in
		 * this process and implements IChannelManager, so calls run directly on the caller's
		 * thread without parcels. In every other case it wraps the binder in a new Proxy on each
		 * call.
		 */
		public static IChannelManager asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// For a binder in another process queryLocalInterface returns null; in-process it
			// returns whatever was attached under this descriptor by the Stub constructor.
			IInterface iin = obj.queryLocalInterface("com.syvovio.tvos.dtv.service.IChannelManager");
			// The instanceof test keeps the cast below from failing when some other interface was
			// attached under the same descriptor.
			if (iin == null || !(iin instanceof IChannelManager)) {
				return new Proxy(obj);
			}
			return (IChannelManager) iin;
		}

		/**
		 * Stub is itself the Binder, so it returns this for any caller that needs the transport
		 * object.
		 */
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Dispatches one incoming transaction. Each case checks the token, reads the arguments in
		 * the order the Proxy wrote them, calls the subclass's implementation, then writes the
		 * no-exception header and the result. For example, code 54 reaches the getSatelliteCount
		 * case and replies with the header plus one int.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {

			// Shared by every case that returns an int. Cases returning objects use distinctly
			// named locals because all case bodies of a switch share one scope, so two cases
			// cannot declare the same name.
			int _result = 0;
			switch (code) {
				// Framework query for the interface name; it is answered without enforceInterface
				// because no token precedes it.
				case INTERFACE_TRANSACTION:
					reply.writeString("com.syvovio.tvos.dtv.service.IChannelManager");
					return true;
				// This constant's value is 1, so the cases below that pass it as a marker or flag
				// value are writing the number 1.
				case TRANSACTION_getDVBCCarrierCount:
					// enforceInterface consumes the token written by the Proxy and throws
					// SecurityException if it differs, before any argument is read.
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getDVBCCarrierCount();
					// Writes the header that the Proxy's readException consumes; it must precede
					// the result, or the client would read part of the result as the header.
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getDVBCCarrierList:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBCCarrier[] _result2 = getDVBCCarrierList();
					reply.writeNoException();
					// The second argument, 1, is forwarded as each element's writeToParcel flags,
					// the value Android names PARCELABLE_WRITE_RETURN_VALUE. A null array is
					// written as length -1, which the Proxy's createTypedArray turns back into
					// null.
					reply.writeTypedArray(_result2, TRANSACTION_getDVBCCarrierCount);
					return true;
				// Cases returning a single object end with break instead of return; control then
				// reaches the final return true after the switch.
				case TRANSACTION_FindDVBCCarrierByFreq:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBCCarrier _result3 = FindDVBCCarrierByFreq(data.readInt());
					reply.writeNoException();
					// A non-null result is sent as marker 1 plus its fields and a null one as a
					// lone 0, which matches the Proxy's readInt() != 0 test.
					if (_result3 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result3.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						// Leaving the switch here skips the lone-0 write below, so exactly one
						// marker is written for each reply.
						break;
					}
					// Only reached when the implementation returned null; the Proxy then returns
					// null without calling the CREATOR.
					reply.writeInt(0);
					break;
				case TRANSACTION_FindDVBCCarrierByTsID:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					// Both readInt calls sit in one argument list, so TsID is read first and
					// networkID second, matching the Proxy's write order.
					DVBCCarrier _result4 = FindDVBCCarrierByTsID(data.readInt(), data.readInt());
					reply.writeNoException();
					if (_result4 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result4.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_getDVBCCarrierInfo:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBCCarrier _result5 = getDVBCCarrierInfo(data.readInt());
					reply.writeNoException();
					if (_result5 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result5.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_FindDVBCCarrierByChannelID:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBCCarrier _result6 = FindDVBCCarrierByChannelID(data.readInt());
					reply.writeNoException();
					if (_result6 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result6.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				// DVB-T cases repeat the DVB-C layout: int count, typed-array list and nullable
				// single-object lookups, each with the same marker scheme.
				case TRANSACTION_getDVBTCarrierCount:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getDVBTCarrierCount();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getDVBTCarrierList:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBTCarrier[] _result7 = getDVBTCarrierList();
					reply.writeNoException();
					reply.writeTypedArray(_result7, TRANSACTION_getDVBCCarrierCount);
					return true;
				case TRANSACTION_FindDVBTCarrierByFreq:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBTCarrier _result8 = FindDVBTCarrierByFreq(data.readInt());
					reply.writeNoException();
					if (_result8 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result8.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_FindDVBTCarrierByTsID:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBTCarrier _result9 = FindDVBTCarrierByTsID(data.readInt(), data.readInt());
					reply.writeNoException();
					if (_result9 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result9.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_getDVBTCarrierInfo:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBTCarrier _result10 = getDVBTCarrierInfo(data.readInt());
					reply.writeNoException();
					if (_result10 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result10.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_FindDVBTCarrierByChannelID:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBTCarrier _result11 = FindDVBTCarrierByChannelID(data.readInt());
					reply.writeNoException();
					if (_result11 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result11.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				// DVB-S cases use the same layout, but their object results are DVBSTransponder
				// instances written with the same marker of 1.
				case TRANSACTION_getDVBSCarrierCount:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getDVBSCarrierCount();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getDVBSCarrierList:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBSTransponder[] _result12 = getDVBSCarrierList();
					reply.writeNoException();
					reply.writeTypedArray(_result12, TRANSACTION_getDVBCCarrierCount);
					return true;
				case TRANSACTION_FindDVBSCarrierByFreq:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBSTransponder _result13 = FindDVBSCarrierByFreq(data.readInt());
					reply.writeNoException();
					if (_result13 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result13.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_FindDVBSCarrierByTsID:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBSTransponder _result14 = FindDVBSCarrierByTsID(data.readInt(), data.readInt());
					reply.writeNoException();
					if (_result14 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result14.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_getDVBSCarrierInfo:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBSTransponder _result15 = getDVBSCarrierInfo(data.readInt());
					reply.writeNoException();
					if (_result15 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result15.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_FindDVBSCarrierByChannelID:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBSTransponder _result16 = FindDVBSCarrierByChannelID(data.readInt());
					reply.writeNoException();
					if (_result16 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result16.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				// DMB-TH cases follow the same pattern with DMBTHCarrier results.
				case TRANSACTION_getDMBTHCarrierCount:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getDMBTHCarrierCount();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getDMBTHCarrierList:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DMBTHCarrier[] _result17 = getDMBTHCarrierList();
					reply.writeNoException();
					reply.writeTypedArray(_result17, TRANSACTION_getDVBCCarrierCount);
					return true;
				case TRANSACTION_FindDMBTHCarrierByFreq:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DMBTHCarrier _result18 = FindDMBTHCarrierByFreq(data.readInt());
					reply.writeNoException();
					if (_result18 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result18.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_FindDMBTHCarrierByTsID:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DMBTHCarrier _result19 = FindDMBTHCarrierByTsID(data.readInt(), data.readInt());
					reply.writeNoException();
					if (_result19 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result19.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_getDMBTHCarrierInfo:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DMBTHCarrier _result20 = getDMBTHCarrierInfo(data.readInt());
					reply.writeNoException();
					if (_result20 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result20.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_FindDMBTHCarrierByChannelID:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DMBTHCarrier _result21 = FindDMBTHCarrierByChannelID(data.readInt());
					reply.writeNoException();
					if (_result21 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result21.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				// Reads nDst and then nSrc in one call expression, in the same order the Proxy
				// wrote them.
				case TRANSACTION_SwapUserGroup:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = SwapUserGroup(data.readInt(), data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getChannelCountByType:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getChannelCountByType(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getChannelCountByGroup:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getChannelCountByGroup(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getChannelListByTpye:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DTVChannelBaseInfo[] _result22 = getChannelListByTpye(data.readInt());
					reply.writeNoException();
					reply.writeTypedArray(_result22, TRANSACTION_getDVBCCarrierCount);
					return true;
				case TRANSACTION_getChannelListByGroup:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DTVChannelBaseInfo[] _result23 = getChannelListByGroup(data.readInt());
					reply.writeNoException();
					reply.writeTypedArray(_result23, TRANSACTION_getDVBCCarrierCount);
					return true;
				case TRANSACTION_getChannelBaseInfo:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DTVChannelBaseInfo _result24 = getChannelBaseInfo(data.readInt());
					reply.writeNoException();
					if (_result24 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result24.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_getChannelCountByCarrierAndType:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getChannelCountByCarrierAndType(data.readInt(), data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getChannelListByCarrierAndType:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DTVChannelBaseInfo[] _result25 = getChannelListByCarrierAndType(data.readInt(),
							data.readInt());
					reply.writeNoException();
					reply.writeTypedArray(_result25, TRANSACTION_getDVBCCarrierCount);
					return true;
				// The nullable detail object uses the same marker-then-fields encoding as the
				// carrier lookups.
				case TRANSACTION_getChanneDetailInfo:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DTVChannelDetailInfo _result26 = getChanneDetailInfo(data.readInt());
					reply.writeNoException();
					if (_result26 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result26.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_getChanneDetailInfoListByTpye:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DTVChannelDetailInfo[] _result27 = getChanneDetailInfoListByTpye(data.readInt());
					reply.writeNoException();
					reply.writeTypedArray(_result27, TRANSACTION_getDVBCCarrierCount);
					return true;
				case TRANSACTION_getFavChannelList:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DTVChannelBaseInfo[] _result28 = getFavChannelList();
					reply.writeNoException();
					reply.writeTypedArray(_result28, TRANSACTION_getDVBCCarrierCount);
					return true;
				// readString returns null when the client sent null, so addUserGroup may receive a
				// null name.
				case TRANSACTION_addUserGroup:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = addUserGroup(data.readString());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_delUserGroup:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = delUserGroup(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_addChannelToGroup:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = addChannelToGroup(data.readInt(), data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_removeChannelFromGroup:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = removeChannelFromGroup(data.readInt(), data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_renameGroupName:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = renameGroupName(data.readInt(), data.readString());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				// A null name from the implementation is written as a null string, which the
				// Proxy's readString returns as null.
				case TRANSACTION_getGroupName:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					String _result29 = getGroupName(data.readInt());
					reply.writeNoException();
					reply.writeString(_result29);
					return true;
				case TRANSACTION_lockChannel:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					// Any nonzero int becomes true; the Proxy only ever sends 1 or 0, so the
					// mapping is exact for its calls.
					_result = this.lockChannel(data.readInt(), data.readInt() != 0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_skipChannel:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = this.skipChannel(data.readInt(), data.readInt() != 0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_setFav:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = this.setFav(data.readInt(), data.readInt() != 0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_updateChannelInfo:
					// Declared before enforceInterface so it stays null when the marker is 0; the
					// implementation must therefore accept a null argument.
					DTVChannelBaseInfo info = null;
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					// The marker is read after the token, in the same order the Proxy wrote them,
					// and the CREATOR runs only when fields follow.
					if (data.readInt() != 0) {
						info = DTVChannelBaseInfo.CREATOR.createFromParcel(data);
					}
					_result = this.updateChannelInfo(info);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_delChannel:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = delChannel(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_delChannelByCarrier:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = delChannelByCarrier(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_clearChannelDB:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = clearChannelDB();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_swapChannel:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = swapChannel(data.readInt(), data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_Flush:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = Flush(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getChannelIndexBy3ID:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					// The three reads occur left to right as networkID, TsID and ServiceID,
					// matching the Proxy's write order.
					_result = getChannelIndexBy3ID(data.readInt(), data.readInt(), data
							.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_SaveChannelList:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					// createTypedArray returns null when the client sent a null array (length -1)
					// and an empty array for length 0, so SaveChannelList has to handle both.
					_result = SaveChannelList(data.createTypedArray(DTVChannelBaseInfo.CREATOR));
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_SortChannelList:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					// Uses the same decoding as SaveChannelList; only the int result is written
					// back, so the array built here is not returned to the client.
					_result = SortChannelList(data.createTypedArray(DTVChannelBaseInfo.CREATOR));
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getSatelliteCount:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getSatelliteCount();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getSatelliteInfoList:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					SatelliteInfo[] _result30 = getSatelliteInfoList();
					reply.writeNoException();
					reply.writeTypedArray(_result30, TRANSACTION_getDVBCCarrierCount);
					return true;
				case TRANSACTION_getSatelliteInfo:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					SatelliteInfo _result31 = getSatelliteInfo(data.readInt());
					reply.writeNoException();
					if (_result31 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result31.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_addSatellite:
					// Separate names such as si and _si, or tv and _tv, are needed because case
					// bodies share the switch's scope.
					SatelliteInfo si = null;
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					if (data.readInt() != 0) {
						si = SatelliteInfo.CREATOR.createFromParcel(data);
					}
					_result = addSatellite(si);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_UpdateSatelliteInfo:
					SatelliteInfo _si = null;
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					if (data.readInt() != 0) {
						_si = SatelliteInfo.CREATOR.createFromParcel(data);
					}
					_result = UpdateSatelliteInfo(_si);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_delSatelliteInfo:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = delSatelliteInfo(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_AddTransponder:
					DVBSTransponder tv = null;
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					if (data.readInt() != 0) {
						tv = DVBSTransponder.CREATOR.createFromParcel(data);
					}
					_result = AddTransponder(tv);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_delTransponder:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = delTransponder(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_UpdateTransponderInfo:
					DVBSTransponder _tv = null;
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					if (data.readInt() != 0) {
						_tv = DVBSTransponder.CREATOR.createFromParcel(data);
					}
					_result = UpdateTransponderInfo(_tv);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getTransponderInfoByFreqAndPol:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					// Four reads in one expression, consumed in the order nFreq, SatelliteID, Pol,
					// Diseqc, exactly as the Proxy wrote them.
					DVBSTransponder _result32 = getTransponderInfoByFreqAndPol(data.readInt(), data
							.readInt(), data.readInt(), data.readInt());
					reply.writeNoException();
					if (_result32 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result32.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_getTransponderCountBySatellite:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getTransponderCountBySatellite(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getTransponderListBySatellite:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBSTransponder[] _result33 = getTransponderListBySatellite(data.readInt());
					reply.writeNoException();
					reply.writeTypedArray(_result33, TRANSACTION_getDVBCCarrierCount);
					return true;
				case TRANSACTION_getNextTransponderBySatellite:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBSTransponder _result34 = getNextTransponderBySatellite(data.readInt(), data
							.readInt());
					reply.writeNoException();
					if (_result34 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result34.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_getPrevTransponderBySatellite:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DVBSTransponder _result35 = getPrevTransponderBySatellite(data.readInt(), data
							.readInt());
					reply.writeNoException();
					if (_result35 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result35.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_delAllTransponderBySatellite:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = delAllTransponderBySatellite(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_delAllChannelBySatellite:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = delAllChannelBySatellite(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getAllChannelBySatellite:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DTVChannelBaseInfo[] _result36 = getAllChannelBySatellite(data.readInt());
					reply.writeNoException();
					reply.writeTypedArray(_result36, TRANSACTION_getDVBCCarrierCount);
					return true;
				case TRANSACTION_getSatelliteInfoByTransponder:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					SatelliteInfo _result37 = getSatelliteInfoByTransponder(data.readInt());
					reply.writeNoException();
					if (_result37 != null) {
						reply.writeInt(TRANSACTION_getDVBCCarrierCount);
						_result37.writeToParcel(reply, TRANSACTION_getDVBCCarrierCount);
						break;
					}
					reply.writeInt(0);
					break;
				case TRANSACTION_setChannelSource:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = setChannelSource(data.readInt(), data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_setChannelSortType:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = setChannelSortType(data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getSourceList:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					DTVSource[] _result38 = getSourceList();
					reply.writeNoException();
					reply.writeTypedArray(_result38, TRANSACTION_getDVBCCarrierCount);
					return true;
				case TRANSACTION_LoadOrSavedDb:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = LoadOrSavedDb(data.readString(), data.readInt());
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getChannelListVersion:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getChannelListVersion();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				case TRANSACTION_getDBVersion:
					data.enforceInterface("com.syvovio.tvos.dtv.service.IChannelManager");
					_result = getDBVersion();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				// Codes not listed here, including the framework's reserved ones, go to Binder's
				// own handler, which returns false for codes it does not recognise.
				default:
					return super.onTransact(code, data, reply, flags);
			}
			// Reached only by the cases that break after writing a nullable object result;
			// returning true tells Binder the reply is complete.
			return true;
		}
	}

	/**
	 * Takes a nullable transponder; a remote caller's null arrives as null, and the returned int
	 * is passed back unchanged.
	 */
	int AddTransponder(DVBSTransponder tv) throws RemoteException;

	/**
	 * Implementations may return null, which remote callers receive as null through the reply
	 * marker.
	 */
	DMBTHCarrier FindDMBTHCarrierByChannelID(int nDBNumber) throws RemoteException;

	DMBTHCarrier FindDMBTHCarrierByFreq(int nFreq) throws RemoteException;

	DMBTHCarrier FindDMBTHCarrierByTsID(int TsID, int networkID) throws RemoteException;

	DVBCCarrier FindDVBCCarrierByChannelID(int nDBNumber) throws RemoteException;

	DVBCCarrier FindDVBCCarrierByFreq(int nFreq) throws RemoteException;

	DVBCCarrier FindDVBCCarrierByTsID(int TsID, int networkID) throws RemoteException;

	DVBSTransponder FindDVBSCarrierByChannelID(int nDBNumber) throws RemoteException;

	DVBSTransponder FindDVBSCarrierByFreq(int nFreq) throws RemoteException;

	DVBSTransponder FindDVBSCarrierByTsID(int TsID, int networkID) throws RemoteException;

	DVBTCarrier FindDVBTCarrierByChannelID(int nDBNumber) throws RemoteException;

	DVBTCarrier FindDVBTCarrierByFreq(int nFreq) throws RemoteException;

	DVBTCarrier FindDVBTCarrierByTsID(int TsID, int networkID) throws RemoteException;

	/**
	 * Returns an int status that crosses the process boundary unchanged; its meaning is left to
	 * the implementation.
	 */
	int Flush(int nType) throws RemoteException;

	int LoadOrSavedDb(String dbName, int operateType) throws RemoteException;

	/**
	 * Remote callers may pass null or an empty array, and both arrive here as sent.
	 */
	int SaveChannelList(DTVChannelBaseInfo[] Channels) throws RemoteException;

	int SortChannelList(DTVChannelBaseInfo[] Channels) throws RemoteException;

	int SwapUserGroup(int nDst, int nSrc) throws RemoteException;

	int UpdateSatelliteInfo(SatelliteInfo si) throws RemoteException;

	int UpdateTransponderInfo(DVBSTransponder tv) throws RemoteException;

	int addChannelToGroup(int nDBNumber, int nGroup) throws RemoteException;

	int addSatellite(SatelliteInfo si) throws RemoteException;

	int addUserGroup(String strGroupName) throws RemoteException;

	int clearChannelDB() throws RemoteException;

	int delAllChannelBySatellite(int SatelliteID) throws RemoteException;

	int delAllTransponderBySatellite(int SatelliteID) throws RemoteException;

	int delChannel(int nDBNumber) throws RemoteException;

	int delChannelByCarrier(int nDBNumber) throws RemoteException;

	int delSatelliteInfo(int SatelliteID) throws RemoteException;

	int delTransponder(int TransponderID) throws RemoteException;

	int delUserGroup(int nGroup) throws RemoteException;

	/**
	 * Returned arrays may be null, empty or contain null entries, and remote callers receive them
	 * exactly so.
	 */
	DTVChannelBaseInfo[] getAllChannelBySatellite(int SatelliteID) throws RemoteException;

	DTVChannelDetailInfo getChanneDetailInfo(int nDBNumber) throws RemoteException;

	DTVChannelDetailInfo[] getChanneDetailInfoListByTpye(int nType) throws RemoteException;

	DTVChannelBaseInfo getChannelBaseInfo(int nDBNumber) throws RemoteException;

	int getChannelCountByCarrierAndType(int CarrierID, int ChannelType) throws RemoteException;

	int getChannelCountByGroup(int nGroup) throws RemoteException;

	int getChannelCountByType(int nType) throws RemoteException;

	/**
	 * Parameter order here, network ID, then TsID, then ServiceID, is the order used on the wire.
	 */
	int getChannelIndexBy3ID(int networkID, int TsID, int ServiceID) throws RemoteException;

	DTVChannelBaseInfo[] getChannelListByCarrierAndType(int CarrierID, int ChannelType) throws RemoteException;

	DTVChannelBaseInfo[] getChannelListByGroup(int nGroup) throws RemoteException;

	DTVChannelBaseInfo[] getChannelListByTpye(int nType) throws RemoteException;

	int getChannelListVersion() throws RemoteException;

	int getDBVersion() throws RemoteException;

	int getDMBTHCarrierCount() throws RemoteException;

	DMBTHCarrier getDMBTHCarrierInfo(int nCarrierID) throws RemoteException;

	DMBTHCarrier[] getDMBTHCarrierList() throws RemoteException;

	int getDVBCCarrierCount() throws RemoteException;

	DVBCCarrier getDVBCCarrierInfo(int nCarrierID) throws RemoteException;

	DVBCCarrier[] getDVBCCarrierList() throws RemoteException;

	int getDVBSCarrierCount() throws RemoteException;

	DVBSTransponder getDVBSCarrierInfo(int nCarrierID) throws RemoteException;

	DVBSTransponder[] getDVBSCarrierList() throws RemoteException;

	int getDVBTCarrierCount() throws RemoteException;

	DVBTCarrier getDVBTCarrierInfo(int nCarrierID) throws RemoteException;

	DVBTCarrier[] getDVBTCarrierList() throws RemoteException;

	DTVChannelBaseInfo[] getFavChannelList() throws RemoteException;

	/**
	 * A returned null reaches remote callers as null.
	 */
	String getGroupName(int nGroup) throws RemoteException;

	DVBSTransponder getNextTransponderBySatellite(int SatelliteID, int TransponderID) throws RemoteException;

	DVBSTransponder getPrevTransponderBySatellite(int SatelliteID, int TransponderID) throws RemoteException;

	int getSatelliteCount() throws RemoteException;

	SatelliteInfo getSatelliteInfo(int satelliteID) throws RemoteException;

	SatelliteInfo getSatelliteInfoByTransponder(int transponderID) throws RemoteException;

	SatelliteInfo[] getSatelliteInfoList() throws RemoteException;

	DTVSource[] getSourceList() throws RemoteException;

	int getTransponderCountBySatellite(int SatelliteID) throws RemoteException;

	/**
	 * Four ints travel in this declaration's order, and a null result reaches callers through the
	 * reply marker.
	 */
	DVBSTransponder getTransponderInfoByFreqAndPol(int nFreq, int SatelliteID, int Pol, int Diseqc)
			throws RemoteException;

	DVBSTransponder[] getTransponderListBySatellite(int SatelliteID) throws RemoteException;

	/**
	 * The flag crosses processes as an int of 1 or 0.
	 */
	int lockChannel(int nDBNumber, boolean bLock) throws RemoteException;

	int removeChannelFromGroup(int nDBNumber, int nGroup) throws RemoteException;

	int renameGroupName(int nGroup, String strName) throws RemoteException;

	int setChannelSortType(int nType) throws RemoteException;

	int setChannelSource(int nDBNumber, int nSourceID) throws RemoteException;

	int setFav(int nDBNumber, boolean bFav) throws RemoteException;

	int skipChannel(int nDBNumber, boolean bSkip) throws RemoteException;

	int swapChannel(int sdst, int ssrc) throws RemoteException;

	/**
	 * May receive null when the caller passed null, since the object travels as a nullable
	 * parcelable.
	 */
	int updateChannelInfo(DTVChannelBaseInfo info) throws RemoteException;
}
