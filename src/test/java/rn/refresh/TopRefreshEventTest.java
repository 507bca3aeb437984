package rn.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TopRefreshEventTest {

    /** A pull on the refresh layout reaches JS as topRefresh for the view's tag, with no payload. */
    @Test
    public void dispatchSendsTopRefreshForTheViewTag() {
        final Object[] sent = new Object[3];
        new TopRefreshEvent(42).dispatch(new RCTEventEmitter() {
            @Override
            public void receiveEvent(int targetTag, String eventName, WritableMap event) {
                sent[0] = targetTag;
                sent[1] = eventName;
                sent[2] = event;
            }

            @Override
            public void receiveTouches(String eventName, WritableArray touches, WritableArray changedIndices) {
            }
        });

        assertEquals(42, sent[0]);
        assertEquals("topRefresh", sent[1]);
        assertNull(sent[2]);
    }
}
