/*
 * Relays transfer callbacks from v_2 to the base dispatcher and to a BandwidthWatcher. A start
 * posts code 2001 through the handler and starts the watcher with this object as its callback;
 * byte counts are fed to the watcher; the end callback stops it. The watcher's bitrate is read
 * back through getRetryCount.
 */
package app.player2;

import android.os.Handler;

import dh.v_2;

import app.capture.ActionCallback;

public class LoadEventListener extends BaseEventDispatcher implements v_2, BandwidthWatcher.Listener {
    public BandwidthWatcher loader;

    public LoadEventListener(Handler handler, ActionCallback listener) {
        super(handler, listener);
        loader = new BandwidthWatcher();
    }

    @Override
    public void f(com.google.android.exoplayer2.upstream.DataSource dataSource, com.google.android.exoplayer2.upstream.b_2 dataSpec,
                  boolean isNetwork) {
        // Code 2001 carries no Bundle and reaches the listener only after the handler runs the
        // posted task.
        dispatchEvent(2001, null);
        loader.start6(this);
    }

    @Override
    public void i(com.google.android.exoplayer2.upstream.DataSource dataSource, com.google.android.exoplayer2.upstream.b_2 dataSpec,
                  boolean isNetwork) {

    }

    @Override
    public void e(com.google.android.exoplayer2.upstream.DataSource dataSource, com.google.android.exoplayer2.upstream.b_2 dataSpec,
                  boolean isNetwork, int bytesTransferred) {
        // Every byte count reported here is added to the watcher, whichever data source sent it.
        loader.addBytes(bytesTransferred);
    }

    @Override
    public void b(com.google.android.exoplayer2.upstream.DataSource dataSource, com.google.android.exoplayer2.upstream.b_2 dataSpec,
                  boolean isNetwork) {
        loader.stop();
    }

    /**
     * Empty, so bitrate updates from the watcher are not forwarded as events.
     */
    @Override
    public void onBitrateUpdated(final int kbps) {
    }

    /**
     * Returns loader.getBitrate(), or 0 when loader has been set to null.
     */
    public int getRetryCount() {
        int result = 0;
        if (loader != null) {
            result = loader.getBitrate();
        }
        return result;
    }


}
