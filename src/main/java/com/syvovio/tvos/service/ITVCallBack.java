/*
 * Carries TV events from the service to a client over Binder. A sender gets an ITVCallBack from
 * Stub.asInterface. In the receiving process that is the Stub itself, and a call runs directly.
 * Elsewhere it is a Proxy that packs the arguments into a Parcel and sends a one-way transaction.
 * Stub.onTransact unpacks that Parcel and calls the same method on the implementing subclass. Both
 * sides must agree on the transaction codes, the descriptor and the order of arguments inside the
 * int array, because nothing else identifies a call.
 */
package com.syvovio.tvos.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Events that the TV service sends to a client (one-way calls). The client implements Stub
 * (TVCallBackHandler); the service calls it through this interface, in-process directly and
 * across processes through Proxy. Enums cross as ordinals, booleans as 0 or 1.
 */
public interface ITVCallBack extends IInterface {
    /**
     * Across processes every method goes out one-way through Proxy.call, so the sender never waits
     * for the client to run it and gets no result back. A RemoteException can still come from the
     * transport itself.
     */
    void onScanFreq(int arg1, int arg2) throws RemoteException;

    void onScanChannel(int arg1, int arg2, int arg3) throws RemoteException;

    void onScanCompleted() throws RemoteException;

    void onScanStopped() throws RemoteException;

    void onScanError(int errType) throws RemoteException;

    void onSignalLock() throws RemoteException;

    void onSignalLost() throws RemoteException;

    void onSignalUnsupported() throws RemoteException;

    void onSignalBlocked() throws RemoteException;

    void onChannelInfoChange(int audioSystem) throws RemoteException;

    void onSourcePlugOnOff(boolean isOn, int inputSource) throws RemoteException;

    void onCaptureLogoEnd(boolean isSuccess) throws RemoteException;

    void onPcAutoTune(boolean isStart, boolean isSuccess) throws RemoteException;

    void on3DDetected(int mode) throws RemoteException;

    void onResourceLose() throws RemoteException;

    void onDebugLevel(int level) throws RemoteException;

    /**
     * length travels in the leading int array and data follows as a second int array, so the
     * receiving side reads them in that order.
     */
    void onUartData(int length, int[] data) throws RemoteException;

    void onTtx(int info) throws RemoteException;

    void onNicam(int info) throws RemoteException;

    /**
     * Receiving end: a subclass implements the methods, and Binder delivers each incoming
     * transaction to onTransact, which decodes it and dispatches to them.
     */
    abstract public static class Stub extends Binder implements ITVCallBack {
        /**
         * Identifies the interface in four places: it is written as the token of each outgoing
         * Parcel, checked on arrival, returned for INTERFACE_TRANSACTION, and used as the key for
         * the local lookup in asInterface.
         */
        private static final String DESCRIPTOR = "com.syvovio.tvos.service.ITVCallBack";

        /**
         * Codes follow the method order upwards from FIRST_CALL_TRANSACTION without gaps. The
         * range check in onTransact relies on onScanFreq being the lowest and onNicam the highest.
         * A new method must therefore take the code after 18, and that check's upper bound must
         * move with it.
         */
        static final int TRANSACTION_onScanFreq = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onScanChannel = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onScanCompleted = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onScanStopped = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onScanError = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onSignalLock = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onSignalLost = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onSignalUnsupported = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_onSignalBlocked = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onChannelInfoChange = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_onSourcePlugOnOff = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_onCaptureLogoEnd = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_onPcAutoTune = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_on3DDetected = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_onResourceLose = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_onDebugLevel = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_onUartData = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_onTtx = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_onNicam = (IBinder.FIRST_CALL_TRANSACTION + 18);

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * hand it back directly within its own process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder; otherwise it returns either the local object or a new
         * Proxy wrapping a binder from another process.
         */
        public static ITVCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the binder lives in this process, so calls skip parceling
            // entirely and run on the caller's thread.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITVCallBack) {
                return ((ITVCallBack) iin);
            }
            // A new Proxy is made on each call; Proxy keeps no state beyond the binder, so two
            // proxies for one binder behave the same.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Every call carries its arguments as one int array; onUartData adds its data array
         * after it.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // INTERFACE_TRANSACTION is the system's query for the descriptor. It carries no
            // interface token, so it is answered before enforceInterface runs.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range go to Binder's own handling, which covers the
            // other system transactions and returns false for unknown ones.
            if (code < TRANSACTION_onScanFreq || code > TRANSACTION_onNicam) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads and checks the token that Proxy.call wrote with writeInterfaceToken, so a
            // Parcel meant for another interface is rejected before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            // The arguments always arrive as one int array, even for methods that take none (then
            // it is empty), so it is read before the switch. For onSourcePlugOnOff(true, 3) the
            // array is [1, 3]: a[0] != 0 gives true and a[1] gives 3.
            int[] a = data.createIntArray();
            switch (code) {
                case TRANSACTION_onScanFreq: this.onScanFreq(a[0], a[1]); break;
                case TRANSACTION_onScanChannel: this.onScanChannel(a[0], a[1], a[2]); break;
                case TRANSACTION_onScanCompleted: this.onScanCompleted(); break;
                case TRANSACTION_onScanStopped: this.onScanStopped(); break;
                case TRANSACTION_onScanError: this.onScanError(a[0]); break;
                case TRANSACTION_onSignalLock: this.onSignalLock(); break;
                case TRANSACTION_onSignalLost: this.onSignalLost(); break;
                case TRANSACTION_onSignalUnsupported: this.onSignalUnsupported(); break;
                case TRANSACTION_onSignalBlocked: this.onSignalBlocked(); break;
                case TRANSACTION_onChannelInfoChange: this.onChannelInfoChange(a[0]); break;
                // Booleans were written as 1 or 0, and any nonzero value reads as true.
                case TRANSACTION_onSourcePlugOnOff: this.onSourcePlugOnOff(a[0] != 0, a[1]); break;
                case TRANSACTION_onCaptureLogoEnd: this.onCaptureLogoEnd(a[0] != 0); break;
                case TRANSACTION_onPcAutoTune: this.onPcAutoTune(a[0] != 0, a[1] != 0); break;
                case TRANSACTION_on3DDetected: this.on3DDetected(a[0]); break;
                case TRANSACTION_onResourceLose: this.onResourceLose(); break;
                case TRANSACTION_onDebugLevel: this.onDebugLevel(a[0]); break;
                // The second array is read after the argument array, in the same order Proxy.call
                // wrote them.
                case TRANSACTION_onUartData: this.onUartData(a[0], data.createIntArray()); break;
                case TRANSACTION_onTtx: this.onTtx(a[0]); break;
                // The range check above leaves only onNicam for default, so a new code added
                // without its own case would land here.
                default: this.onNicam(a[0]); break;
            }
            // Returning true tells Binder the code was handled; the calls are one-way, so nothing
            // is written to reply.
            return true;
        }

        /**
         * Sending end for a binder in another process: each method maps its arguments to ints and
         * hands them, with its code, to call.
         */
        private static class Proxy implements ITVCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Builds one Parcel per event: the interface token first, then args as an int array,
             * then extra as a second array when it is non-null. This order must match what
             * onTransact reads.
             */
            private void call(int code, int[] extra, int... args) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeIntArray(args);
                    if (extra != null) {
                        _data.writeIntArray(extra);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the client, which is
                    // why no reply Parcel is passed.
                    mRemote.transact(code, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }

            @Override
            public void onScanFreq(int arg1, int arg2) throws RemoteException {
                call(Stub.TRANSACTION_onScanFreq, null, arg1, arg2);
            }

            @Override
            public void onScanChannel(int arg1, int arg2, int arg3) throws RemoteException {
                call(Stub.TRANSACTION_onScanChannel, null, arg1, arg2, arg3);
            }

            @Override
            public void onScanCompleted() throws RemoteException {
                call(Stub.TRANSACTION_onScanCompleted, null);
            }

            @Override
            public void onScanStopped() throws RemoteException {
                call(Stub.TRANSACTION_onScanStopped, null);
            }

            @Override
            public void onScanError(int errType) throws RemoteException {
                call(Stub.TRANSACTION_onScanError, null, errType);
            }

            @Override
            public void onSignalLock() throws RemoteException {
                call(Stub.TRANSACTION_onSignalLock, null);
            }

            @Override
            public void onSignalLost() throws RemoteException {
                call(Stub.TRANSACTION_onSignalLost, null);
            }

            @Override
            public void onSignalUnsupported() throws RemoteException {
                call(Stub.TRANSACTION_onSignalUnsupported, null);
            }

            @Override
            public void onSignalBlocked() throws RemoteException {
                call(Stub.TRANSACTION_onSignalBlocked, null);
            }

            @Override
            public void onChannelInfoChange(int audioSystem) throws RemoteException {
                call(Stub.TRANSACTION_onChannelInfoChange, null, audioSystem);
            }

            @Override
            public void onSourcePlugOnOff(boolean isOn, int inputSource) throws RemoteException {
                // The wire format has only ints, so booleans are turned into 1 or 0 here.
                call(Stub.TRANSACTION_onSourcePlugOnOff, null, isOn ? 1 : 0, inputSource);
            }

            @Override
            public void onCaptureLogoEnd(boolean isSuccess) throws RemoteException {
                call(Stub.TRANSACTION_onCaptureLogoEnd, null, isSuccess ? 1 : 0);
            }

            @Override
            public void onPcAutoTune(boolean isStart, boolean isSuccess) throws RemoteException {
                call(Stub.TRANSACTION_onPcAutoTune, null, isStart ? 1 : 0, isSuccess ? 1 : 0);
            }

            @Override
            public void on3DDetected(int mode) throws RemoteException {
                call(Stub.TRANSACTION_on3DDetected, null, mode);
            }

            @Override
            public void onResourceLose() throws RemoteException {
                call(Stub.TRANSACTION_onResourceLose, null);
            }

            @Override
            public void onDebugLevel(int level) throws RemoteException {
                call(Stub.TRANSACTION_onDebugLevel, null, level);
            }

            @Override
            public void onUartData(int length, int[] data) throws RemoteException {
                // data goes as extra so it follows the length in the Parcel; length is sent as
                // given and is not compared with data's size here.
                call(Stub.TRANSACTION_onUartData, data, length);
            }

            @Override
            public void onTtx(int info) throws RemoteException {
                call(Stub.TRANSACTION_onTtx, null, info);
            }

            @Override
            public void onNicam(int info) throws RemoteException {
                call(Stub.TRANSACTION_onNicam, null, info);
            }
        }
    }
}
