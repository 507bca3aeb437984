package api.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResultCallbacksTest {

    static final class HeldResult implements Result2, Releasable {
        final Status status;
        boolean released;

        HeldResult(Status status) {
            this.status = status;
        }

        @Override public Status getStatus() { return status; }
        @Override public void release() { released = true; }
    }

    static final class Recorder extends ResultCallbacks<HeldResult> {
        HeldResult success;
        Status failure;

        @Override public void onSuccess(HeldResult result) { success = result; }
        @Override public void onFailure(Status status) { failure = status; }
    }

    /** A successful result goes to onSuccess and is kept; a failed one hands its status to onFailure and is released. */
    @Test
    public void successIsDeliveredAndFailureIsReleased() {
        Recorder ok = new Recorder();
        HeldResult good = new HeldResult(Status.RESULT_SUCCESS);
        ok.onResult(good);
        assertSame(good, ok.success);
        assertNull(ok.failure);
        assertFalse(good.released);

        Recorder failed = new Recorder();
        HeldResult bad = new HeldResult(new Status(CommonStatusCodes.NETWORK_ERROR));
        failed.onResult(bad);
        assertNull(failed.success);
        assertEquals(CommonStatusCodes.NETWORK_ERROR, failed.failure.getStatusCode());
        assertTrue(bad.released);
    }
}
