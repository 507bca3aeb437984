package app.video.render;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YuvChromaFilterTest {

    /**
     * A filter made with a 180 degree rotation keeps it through release: the next render sets the
     * model matrix up rotated again.
     */
    @Test
    public void renderAfterReleaseKeepsTheRotation() {
        YuvChromaFilter filter = new YuvChromaFilter(180f, 1f);
        filter.setSize(1280, 720);

        filter.release();
        filter.render(0);

        assertEquals(180f, filter.rotation, 0f);
        assertEquals(-1f, filter.modelMatrix.val[0], 1e-6f);
        assertEquals(-1f, filter.modelMatrix.val[5], 1e-6f);
    }
}
