/*
 * A reply callback that ignores onResult; RemoteClient instead calls consume and drops the
 * callback once it returns true.
 */
package app.remote;

import com.dalveren.sz.easyrpc.RemoteMessage;

public abstract class OneShotCallback implements ResultCallback {
    @Override
    public final void onResult(RemoteMessage remoteMessage) {
        //do nothing
    }

    public abstract boolean consume(RemoteMessage replyMessage);
}
