/*
 * Defines a Binder IPC contract with one call, getResult(int), which returns a ShpsResult or null.
 * RiskServiceStub is the service-side base: onTransact checks the interface token, reads the int
 * key, calls the subclass's getResult and writes a presence flag followed by the parcelled result.
 * RiskServiceProxy is the client side: it writes the token and key, sends TRANSACTION_GET_RESULT
 * and decodes the reply in the same flag-then-object order. asInterface chooses between the
 * in-process object and a new proxy. NullRiskService answers every call with null and has no
 * binder.
 */
package com.dalveren.shpssdk;

import android.os.IBinder;
import android.os.RemoteException;

import com.dalveren.shpssdk.codec.StringCodec;

/**
 * An RPC interface.
 */
public interface IRiskService extends android.os.IInterface
{
    /**
     * Local structure IRiskService.Stub.
     */
    abstract class RiskServiceStub extends android.os.Binder implements IRiskService {

        /**
         * Interface token used by asInterface and onTransact, computed once at class load by
         * StringCodec.decodeXor.
         */
        private static final String DESCRIPTOR = StringCodec.decodeXor("16181A5B051F1A05121059041D060406111C5B0101030002030200",
                "uwwuvwuuw");

        public RiskServiceStub() {
            // Registers this object as the local interface for the decoded token, so a
            // same-process queryLocalInterface with that token returns it without a proxy.
            this.attachInterface(this,
                    StringCodec.decodeXor("151A1B59041E1A0612135B051F070506121C580300010103030100", "vuvwwvuvw"));
        }

        /**
         * Cast an IBinder object into an IRiskService interface,
         * generating a proxy if needed.
         *
         * @return instance
         */
        public static IRiskService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // In the same process this returns the stub itself; the instanceof test rejects
            // objects registered under the token that are of another type.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRiskService))) {
                return ((IRiskService) iin);
            }
            // For a remote binder, each call builds a fresh proxy, which holds nothing but the
            // binder.
            return new RiskServiceStub.RiskServiceProxy(obj);
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_GET_RESULT: {
                    // Rejects a parcel whose interface token differs, throwing SecurityException
                    // before any argument is read.
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    ShpsResult _result = this.getResult(_arg0);
                    // The no-exception marker comes first; the proxy's readException consumes it
                    // before reading the flag.
                    reply.writeNoException();
                    // Writes flag 1 followed by the parcelled result, or flag 0 alone for null;
                    // the proxy reads in exactly this order.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                }
                default: {
                    // Unknown transaction codes fall through to the Binder default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side implementation that turns getResult calls into transactions on the wrapped
         * binder.
         */
        public static class RiskServiceProxy implements IRiskService {
            private android.os.IBinder remote;

            public RiskServiceProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override public android.os.IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return StringCodec.decodeXor("161A1859061F190610105B061F050405121E5B0303010302000102", "uuuwuwvvu");
            }

            @Override
            public ShpsResult getResult(int key) throws android.os.RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they are
                // released on exceptions and on the early default-impl return too.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                ShpsResult _result;
                try {
                    _data.writeInterfaceToken(
                            StringCodec.decodeXor("151A1B5B061F190513135B051D050405111D580300030302000201", "vuvuuwvuv"));
                    _data.writeInt(key);
                    // Flags 0 makes this a two-way call that waits for the reply.
                    boolean _status = remote.transact(RiskServiceStub.TRANSACTION_GET_RESULT, _data, _reply, 0);
                    // transact returns false when the remote side did not handle the code; in that
                    // case a registered default implementation answers instead.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getResult(key);
                    }
                    // Rethrows any exception the service wrote into the reply, before the flag is
                    // read.
                    _reply.readException();
                    // A non-zero flag means a ShpsResult follows; 0 means the service returned
                    // null.
                    if ((0 != _reply.readInt())) {
                        _result = ShpsResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Process-wide fallback used by getResult when transact fails, set at most once
             * through setDefaultImpl.
             */
            public static IRiskService sDefaultImpl;

        }

        /**
         * The first user transaction code; the stub and the proxy both use this constant to match
         * the call.
         */
        public static final int TRANSACTION_GET_RESULT = (android.os.IBinder.FIRST_CALL_TRANSACTION);

        /**
         * Once a non-null implementation is stored, any later call throws IllegalStateException;
         * passing null stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IRiskService impl) {
            if (RiskServiceStub.RiskServiceProxy.sDefaultImpl != null) {
                throw new IllegalStateException(
                        StringCodec.decodeXor("05130232101116021B023F1B06195F5E5714171A1A13115703001E1513", "vvvvuwwww"));
            }
            if (impl != null) {
                RiskServiceStub.RiskServiceProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IRiskService getDefaultImpl() {
            return RiskServiceStub.RiskServiceProxy.sDefaultImpl;
        }
    }

    /**
     * RPC <code>getResult</code>.
     *
     * @param key a <code>int</code> value
     * @return a <code>ShpsResult</code> value
     */
    public ShpsResult getResult(int key) throws RemoteException;

    /**
     * No-op implementation: asBinder gives null and every getResult gives null, whatever key is
     * passed.
     */
    class NullRiskService implements IRiskService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public ShpsResult getResult(int type) {
            return null;
        }
    }
}
