package api.result;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PendingResultsTest {

    static final class FailedResult implements Result2 {
        final Status status;

        FailedResult(Status status) {
            this.status = status;
        }

        @Override public Status getStatus() { return status; }
    }

    /** A failed result comes back already resolved; a result with a success status is refused. */
    @Test
    public void immediateResultTakesOnlyFailures() {
        FailedResult failed = new FailedResult(new Status(CommonStatusCodes.TIMEOUT));
        PendingResult<FailedResult> pending = PendingResults.immediateResult(failed, null);
        List<FailedResult> delivered = new ArrayList<>();
        pending.setResultCallback(delivered::add);
        ShadowLooper.idleMainLooper();
        assertSame(failed, delivered.get(0));

        assertThrows(IllegalArgumentException.class,
                () -> PendingResults.immediateResult(new FailedResult(Status.RESULT_SUCCESS), null));
    }
}
