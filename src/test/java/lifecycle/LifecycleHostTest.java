package lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LifecycleHostTest {

    static final class RecordingListener implements LifecycleListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onSaveInstanceState(Bundle bundle) { calls.add("save:" + bundle.getString("k")); }
    }

    static final class Host extends LifecycleHost<LifecycleListener> {
        LifecycleCallback<LifecycleListener> callback;

        @Override
        public void initDelegate(LifecycleCallback<LifecycleListener> lifecycleCallback) {
            callback = lifecycleCallback;
        }
    }

    /** Calls made before the delegate exists are queued and replayed in order once it arrives; later calls go straight to it. */
    @Test
    public void queuedCallsReplayInOrderWhenTheDelegateArrives() {
        Host host = new Host();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        host.resume();
        host.saveInstanceState(bundle);
        assertEquals("v", host.savedState.getString("k"));

        RecordingListener listener = new RecordingListener();
        host.callback.onDelegateReady(listener);

        assertSame(listener, host.getDelegate());
        assertEquals(List.of("resume", "save:v"), listener.calls);
        assertEquals(0, host.pendingTasks.size());
        assertNull(host.savedState);

        host.pause();
        assertEquals("pause", listener.calls.get(2));
    }

    /** A pause before the delegate exists drops the queued resume but keeps the queued save. */
    @Test
    public void pauseBeforeTheDelegateDropsTheQueuedResume() {
        Host host = new Host();
        Bundle bundle = new Bundle();
        bundle.putString("k", "s");
        host.saveInstanceState(bundle);
        host.resume();
        host.pause();

        RecordingListener listener = new RecordingListener();
        host.callback.onDelegateReady(listener);

        assertEquals(List.of("save:s"), listener.calls);
    }
}
