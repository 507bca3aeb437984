package app.imageres;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageSelectorTest {

    @Test
    public void picksTheSourceClosestToTheContainerSize() {
        Context context = RuntimeEnvironment.getApplication();
        if (!ImagePipelineFactory.hasBeenInitialized()) {
            ImagePipelineFactory.initialize(context);
        }
        ImageResource small = new ImageResource(context, "https://img.test/s.jpg", 40, 20);
        ImageResource large = new ImageResource(context, "https://img.test/l.jpg", 400, 200);

        // 100x50 is 5000: the small source (800) is off by 0.84, the large one (80000) by 15.
        ImageSelector.Selection selection = ImageSelector.select(100, 50, Arrays.asList(large, small));
        assertSame(small, selection.getPrimary());
        // Neither image is in Fresco's caches, so there is no cached second pick.
        assertNull(selection.getSecondary());
    }

    @Test
    public void oneSourceIsTakenAsItIsAndABadSizeSelectsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        ImageResource only = new ImageResource(context, "https://img.test/a.jpg", 10, 10);
        assertSame(only, ImageSelector.select(0, 0, Collections.singletonList(only)).getPrimary());
        assertNull(ImageSelector.select(100, 50, Collections.emptyList()).getPrimary());
        assertNull(ImageSelector.select(0, 50, Arrays.asList(only, only)).getPrimary());
    }
}
