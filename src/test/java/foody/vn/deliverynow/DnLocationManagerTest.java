package foody.vn.deliverynow;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import core.AppContextHolder;
import foody.vn.deliverynow.react.modules.location.LocationErrorCode;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The last location that the app's start asks for (getLastLocationWithDefaults with DnLocationManager). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnLocationManagerTest {

    @Test
    public void withoutALocationPermissionNothingIsAskedAndTheErrorIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        List<Object> results = new ArrayList<>();

        DnLocationManager.INSTANCE.getLastLocation(app,
            location -> { results.add(location); return Unit.INSTANCE; },
            error -> { results.add(error); return Unit.INSTANCE; });

        assertEquals(List.of(LocationErrorCode.PERMISSION_NOT_GRANTED), results);
    }
}
