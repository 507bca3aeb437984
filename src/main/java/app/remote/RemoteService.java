/*
 * Service end of the channel: its Messenger's RequestHandler unparcels each incoming
 * RemoteMessage, checks it with validate and passes it to invoke. invoke treats the topic as a
 * class name and the payload as a public method name. It rebuilds the arguments from the
 * positional extras keys and calls the method by reflection on a cached instance from
 * getCallTarget. A callback marker becomes a ResultCallback whose results go back through
 * replyToClient, tagged with the caller's request id.
 */
package app.remote;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import app.logging3.LoggerHolder;

import com.dalveren.sz.easyrpc.PrimitiveWrapper;
import com.dalveren.sz.easyrpc.RemoteMessage;

import java.lang.reflect.Method;
import java.util.HashMap;

public class RemoteService extends Service {
    public static final String TAG = RemoteService.class.getSimpleName();
    public Messenger messenger;
    /**
     * One instance per class name, created on first use and reused for every later call on that
     * topic.
     */
    public HashMap<String, CallTarget> callTargets = new HashMap<>();

    public RemoteService() {
        // Handler() uses the constructing thread's Looper; Android creates services on the main
        // thread, so requests are handled there one at a time.
        messenger = new Messenger(new RequestHandler());
    }

    public final boolean validate(RemoteMessage remoteMessage) {
        boolean result = remoteMessage != null && remoteMessage.extras != null && remoteMessage.topic != null;
        if (result) {
            return true;
        } else {
            LoggerHolder.getLogger().d(TAG, "assert error");
            return false;
        }
    }

    private void replyCallback(Messenger messenger, int requestId, RemoteMessage remoteMessage) {
        replyToClient(messenger, remoteMessage, requestId);
    }

    /**
     * The request id goes back in what so RemoteClient.handleReply finds the matching callback;
     * with a null replyTo no reply is sent.
     */
    public final void replyToClient(Messenger messenger, RemoteMessage reply, int request) {
        try {
            if (messenger != null) {
                final Message msg = Message.obtain();
                msg.what = request;
                msg.getData().putParcelable("remote_param_message_data", reply);
                messenger.send(msg);
            }
        } catch (Throwable throwable) {
            LoggerHolder.getLogger().e(TAG, "callbackToClient error");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public final void invoke(RemoteMessage remoteMessage, Messenger messenger, int requestId) {
        Object[] params = null;
        // msgFlags is taken as the argument count, so keys 0 to msgFlags-1 are read; a missing key
        // gives a null argument.
        int len = remoteMessage.msgFlags;
        if (len > 0) {
            params = new Object[len];
            for (int i = 0; i < remoteMessage.msgFlags; i++) {
                String key = "remote_param_key" + i;
                Object value = remoteMessage.extras.get(key);
                if ("remote_param_callback".equals(value)) {
                    // Each callback parameter becomes a proxy bound to this request's replyTo and
                    // id, and it may be called any number of times.
                    params[i] = (ResultCallback) (reply) -> replyCallback(messenger, requestId, reply);
                } else {
                    params[i] = value;
                }
            }
        }

        CallTarget callTarget = getCallTarget(remoteMessage.topic);
        if (callTarget == null) return;

        Method method = null;
        try {
            if (params == null || params.length == 0) {
                method = callTarget.targetClass.getMethod(remoteMessage.payload);
            } else {
                Class[] parameterTypes = new Class[params.length];
                for (int i = 0; i < params.length; i++) {
                    if (params[i] instanceof ResultCallback) {
                        parameterTypes[i] = ResultCallback.class;
                    } else if (params[i] instanceof PrimitiveWrapper) {
                        parameterTypes[i] = ParamUtils.primitiveClassOf((PrimitiveWrapper) params[i]);
                    } else {
                        // getMethod needs the exact declared types, so a method declaring a
                        // supertype such as CharSequence for a sent String is not found. A null
                        // argument makes getClass throw. Either way the failure is only logged.
                        parameterTypes[i] = params[i].getClass();
                    }
                }
                method = callTarget.targetClass.getMethod(remoteMessage.payload, parameterTypes);
            }
            // The return value is discarded; results reach the client only through a callback
            // argument.
            if (method != null)
                method.invoke(callTarget.target, ParamUtils.unwrapArgs(params));
        } catch (Throwable throwable) {
            LoggerHolder.getLogger().e(TAG, "do call error", throwable);
        }
    }

    /**
     * Builds the target with Class.forName and the public no-arg constructor. On failure it
     * returns null and caches nothing, so the next call tries again.
     */
    public final CallTarget getCallTarget(String cls) {
        CallTarget callTarget = callTargets.get(cls);
        if (callTarget != null) {
            return callTarget;
        }
        try {
            Class clz = Class.forName(cls);
            Object target = clz.newInstance();
            callTarget = new CallTarget(clz, target);
            callTargets.put(cls, callTarget);
            return callTarget;
        } catch (Throwable throwable) {
            LoggerHolder.getLogger().e(TAG, "get CallWrap error", throwable);
            return null;
        }
    }

    public class RequestHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            msg.getData().setClassLoader(getClass().getClassLoader());
            try {
                RemoteMessage remoteMessage = msg.getData().getParcelable("remote_param_message_data");
                if (!validate(remoteMessage)) {
                    return;
                }

                invoke(remoteMessage, msg.replyTo, msg.what);
                LoggerHolder.getLogger().d(TAG, "recevice the message" + msg);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
