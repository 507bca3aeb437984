/*
 * Client end of a Messenger-based call channel to a bound service. connect starts the bind, and
 * until onServiceConnected delivers the service Messenger, send queues messages that flushPending
 * later sends in order. Each sent message gets a fresh request id and carries replyMessenger. Any
 * callback it carries is stored under that id so handleReply can route the service's replies back
 * to it. Apart from the request counter, the shared state has no locking.
 */
package app.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import app.logging3.LoggerHolder;

import com.dalveren.sz.easyrpc.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoteClient<T extends RemoteService> {
    public static final String TAG = "d";
    public List<RemoteMessage> pendingMessages;
    public int connectionState;
    public Messenger messenger;
    /**
     * Plain callbacks stay here after a reply and so receive every reply sent with their id. A
     * OneShotCallback is removed once consume returns true.
     */
    public HashMap<Integer, ResultCallback> callbacks = new HashMap<>();
    public AtomicInteger mRequestId = new AtomicInteger();
    /**
     * Handler() binds to the Looper of the thread constructing the client, so a RemoteClient must
     * be created on a thread that has one; replies are handled on that thread.
     */
    public Messenger replyMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleReply(msg);
        }
    });
    public Context context;
    public ServiceConnectionImpl connection = new ServiceConnectionImpl();

    public RemoteClient() {

    }

    private void bindSafely(Context context, Class<T> cls) {
        try {
            context.bindService(new Intent(context, cls), connection, Context.BIND_AUTO_CREATE);
            connectionState = 1;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Retry path for a first bind that throws. It tries once more after 50 ms, and bindSafely only
     * prints a second failure without scheduling another attempt.
     */
    public final void bindDelayed(Context context, Class<T> cls) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            bindSafely(context, cls);
        }, 50L);
    }

    public void connect(Context context, Class<T> cls) {
        if (context == null || cls == null) {
            return;
        }
        this.context = context;
        try {
            // connectionState becomes 1 only if bindService returns without throwing; after a
            // throw it stays 0 until the delayed retry runs.
            context.bindService(new Intent(context, cls), connection, Context.BIND_AUTO_CREATE);
            connectionState = 1;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            bindDelayed(context, cls);
        }
    }

    /**
     * While binding, messages are queued rather than lost. After a disconnect the state is 0, and
     * sends are dropped with only a log line.
     */
    public void send(RemoteMessage remoteMessage) {
        // 0: not connected, 1: binding in progress, 2: connected
        if (connectionState == 1) {
            queue(remoteMessage);
        } else if (connectionState == 0) {
            LoggerHolder.getLogger().d(TAG, "call when NOT_CONNECTED,plesae connect first");
        } else {
            doSend(remoteMessage);
        }
    }


    public final void handleReply(Message msg) {
        if (msg != null) {
            // The class loader must be set before reading the parcelable, or the bundle cannot
            // rebuild the RemoteMessage class.
            msg.getData().setClassLoader(getClass().getClassLoader());
        }
        try {
            RemoteMessage replyMessage = msg.getData().getParcelable("remote_param_message_data");
            // msg.what is the request id from doSend, copied back by RemoteService.replyToClient.
            ResultCallback callback = callbacks.get(msg.what);
            if (callback instanceof OneShotCallback) {
                boolean consume = ((OneShotCallback) callback).consume(replyMessage);
                if (consume) {
                    callbacks.remove(msg.what);
                }
            } else {
                if (replyMessage != null && callback != null) {
                    callback.onResult(replyMessage);
                }
            }
        } catch (Throwable e) {
            LoggerHolder.getLogger().e(TAG, "remoteCallbacks error");
        }
    }

    public final void flushPending() {
        if (pendingMessages != null) {
            for (RemoteMessage msg : pendingMessages) {
                doSend(msg);
            }
            pendingMessages.clear();
        }
    }

    public final void doSend(RemoteMessage remoteMessage) {
        try {
            final Message msg = Message.obtain();
            // Ids start at 1 and grow with each send; a reply must carry this value to find its
            // callback.
            msg.what = mRequestId.incrementAndGet();
            msg.replyTo = replyMessenger;
            msg.getData().putParcelable("remote_param_message_data", remoteMessage);
            if (remoteMessage.isReply) {
                callbacks.put(msg.what, remoteMessage.handler);
            }
            // Without a service Messenger, the message is simply not sent.
            if (messenger != null) {
                messenger.send(msg);
            }
        } catch (Throwable e) {
            LoggerHolder.getLogger().e(TAG, "doCall error", e);
        }
    }

    public final void queue(RemoteMessage remoteMessage) {
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<>();
        }
        pendingMessages.add(remoteMessage);
    }

    public class ServiceConnectionImpl implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The Messenger and state are set before flushing, because doSend sends nothing
                // without a Messenger.
                messenger = new Messenger(service);
                connectionState = 2;
                flushPending();
                LoggerHolder.getLogger().d(TAG, "onServiceConnected");
            } catch (Throwable throwable) {
                LoggerHolder.getLogger().e(TAG, "onServiceConnected fail", throwable);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // From here on, sends are dropped with a log until connect binds again; registered
            // callbacks stay in the map.
            messenger = null;
            connectionState = 0;
            LoggerHolder.getLogger().d(TAG, "onServiceDisconnected finishBroadcast");
        }
    }
}
