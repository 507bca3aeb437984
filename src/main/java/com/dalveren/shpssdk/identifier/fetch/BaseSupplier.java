/*
 * Fetches an identifier string from a device service through one raw binder transaction, with
 * subclasses supplying the support check, bind intent, request parcel and transaction code.
 * getOaid checks support, binds with createBindIntent, blocks in ServiceWaiter until the binder
 * arrives, then sends one transaction through OaidRemoteProxy and reads a string from the reply.
 * After a successful bind it always unbinds, whatever the outcome. The base isSupported returns
 * false, so a plain BaseSupplier reports an unsupported error and never binds. Every result goes
 * to the IdCallback, whose flag is true once the support check has passed.
 */
package com.dalveren.shpssdk.identifier.fetch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dalveren.shpssdk.oaid.provider.IdCallback;
import com.dalveren.shpssdk.oaid.provider.IdProvider;
import com.dalveren.shpssdk.codec.StringCodec;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BaseSupplier implements IdProvider {

    /**
     * Shared with subclasses, which use it for package lookups and intents; if it is null, getOaid
     * returns without calling the callback at all.
     */
    public Context context;

    public BaseSupplier(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    /**
     * Subclasses override this to target their own service component.
     */
    public Intent createBindIntent() {
        return new Intent();
    }

    public Parcel createReplyParcel() {
        // Each call takes a new Parcel from the pool; OaidRemoteProxy recycles both parcels after
        // its transaction, so getOaid obtains fresh ones for every request.
        return Parcel.obtain();
    }

    public Parcel createDataParcel() {
        return Parcel.obtain();
    }

    public int getTransactionCode() {
        // Passed as the code argument to binder.transact. It is 1 unless overridden, as
        // ServiceStartSupplier does with 3.
        return 1;
    }

    @Override
    public void getOaid(IdCallback callback) {
        if (callback == null || context == null) {
            return;
        }
        if (!isSupported()) {
            // Unsupported device: the flag is false, the message is null, and no bind is
            // attempted.
            callback.onError(false, null);
            return;
        }

        ServiceWaiter waiter = new ServiceWaiter();
        try {
            // If bindService returns false, the coded message below is reported and unbindService
            // is not called.
            if (context.bindService(createBindIntent(), waiter, Context.BIND_AUTO_CREATE)) {
                try {
                    // Blocks up to 5 seconds until onServiceConnected runs. It must not be called
                    // on the main thread, because that callback is delivered on the main thread.
                    String oaid = new OaidRemoteProxy(waiter.awaitBinder(),
                            createDataParcel(), createReplyParcel(),
                            getTransactionCode()).getOaidRemote();
                    // A null reply string, including the null that OaidRemoteProxy returns when a
                    // parcel is null, is reported as an error rather than a success.
                    if (TextUtils.isEmpty(oaid)) {
                        callback.onError(true, StringCodec.decodeXor("131B05010C", "vvuuuuwwu"));
                    } else {
                        callback.onSuccess(oaid);
                    }
                } finally {
                    // Runs even when awaitBinder times out or transact throws, so the connection
                    // is released; the exception then reaches the outer catch.
                    context.unbindService(waiter);
                }
            } else {
                callback.onError(true, StringCodec.decodeXor("141C1B115611171F1B", "vuuuvwvvw"));
            }
        } catch (Throwable e) {
            // Catches timeouts, interruption, RemoteException and the IllegalStateException from a
            // reused waiter, and reports each with its toString and the flag set to true.
            callback.onError(true, e.toString());
        }
    }

    /**
     * Wraps the bound binder for a single request; getOaid builds a new proxy, with new parcels,
     * for every call.
     */
    public static final class OaidRemoteProxy implements IInterface {

        private final IBinder binder;
        private final Parcel dataParcel;
        private final Parcel replyParcel;
        private final int transactionCode;

        public OaidRemoteProxy(IBinder binder, Parcel dataParcel, Parcel replyParcel, int transactionCode) {
            this.binder = binder;
            this.dataParcel = dataParcel;
            this.replyParcel = replyParcel;
            this.transactionCode = transactionCode;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getOaidRemote() throws RemoteException {
            if (dataParcel == null || replyParcel == null) {
                return null;
            }
            try {
                // Flag 0 makes this a blocking two-way call. readException rethrows an exception
                // the service wrote into the reply, and only otherwise is the first string read.
                binder.transact(transactionCode, dataParcel, replyParcel, 0);
                replyParcel.readException();
                return replyParcel.readString();
            } finally {
                replyParcel.recycle();
                dataParcel.recycle();
            }
        }
    }

    /**
     * Passes the binder from the connection callback thread to the thread blocked in awaitBinder.
     */
    public static final class ServiceWaiter implements ServiceConnection {

        /**
         * Capacity 1 holds the single binder that awaitBinder takes; a further put would block
         * until it is removed.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
        /**
         * Set by the first awaitBinder call, so that a second call fails.
         */
        public boolean bindCalled = false;

        /**
         * Private, so waiters are created only inside BaseSupplier.
         */
        private ServiceWaiter() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                // If put is interrupted, the binder is dropped and the waiting thread later times
                // out.
                this.binderQueue.put(binder);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Allowed once per waiter. A second call throws IllegalStateException, and a service that
         * does not connect within 5 seconds throws TimeoutException.
         */
        public IBinder awaitBinder() throws InterruptedException, TimeoutException {
            if (this.bindCalled) {
                throw new IllegalStateException();
            }
            this.bindCalled = true;
            // poll returns null when nothing arrives within 5 seconds, which becomes a
            // TimeoutException.
            IBinder binder = this.binderQueue.poll(5, TimeUnit.SECONDS);
            if (binder == null) {
                throw new TimeoutException();
            }
            return binder;
        }
    }
}
