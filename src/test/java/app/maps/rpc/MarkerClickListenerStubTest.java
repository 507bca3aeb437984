package app.maps.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzah;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarkerClickListenerStubTest {

    static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnMarkerClickListener";

    /** Code 1 reaches onMarkerClick and its answer goes back after the no-exception header; other codes are not handled. */
    @Test
    public void clickIsDispatchedAndAnswered() throws Exception {
        List<zzah> clicked = new ArrayList<>();
        MarkerClickListenerStub stub = new MarkerClickListenerStub() {
            @Override
            public boolean onMarkerClick(zzah marker) {
                clicked.add(marker);
                return true;
            }
        };

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeStrongBinder(null);
        data.setDataPosition(0);
        assertTrue(stub.transact(1, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        assertEquals(1, reply.readInt());
        assertEquals(1, clicked.size());
        assertNull(clicked.get(0));

        Parcel other = Parcel.obtain();
        other.writeInterfaceToken(DESCRIPTOR);
        other.setDataPosition(0);
        assertFalse(stub.transact(2, other, Parcel.obtain(), 0));
        assertEquals(1, clicked.size());
    }
}
