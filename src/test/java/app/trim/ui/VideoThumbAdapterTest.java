package app.trim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoThumbAdapterTest {

    /**
     * A video whose frame cannot be read gets the default frame: the strip is an edge, one cell a
     * second, then the closing edge.
     */
    @Test
    public void unreadableVideoFillsTheStripWithTheDefaultFrame() {
        Context context = RuntimeEnvironment.getApplication();
        VideoThumbAdapter adapter = new VideoThumbAdapter(context, 20);

        adapter.loadFrames(context, "/nowhere/clip.mp4", 3, 1920, 1080, 0L);

        assertEquals(5, adapter.getItemCount());
        assertEquals(3, adapter.frames.get(0).getType());
        assertEquals(1, adapter.frames.get(1).getType());
        assertEquals(1, adapter.frames.get(3).getType());
        assertEquals(3, adapter.frames.get(4).getType());
        assertNotNull(adapter.frames.get(2).getBitmap());
        assertNull(adapter.frames.get(4).getBitmap());
    }

    /** A frame index past the strip is dropped and the strip stays as it was. */
    @Test
    public void frameBitmapPastTheStripIsDropped() {
        Context context = RuntimeEnvironment.getApplication();
        VideoThumbAdapter adapter = new VideoThumbAdapter(context, 20);
        adapter.loadFrames(context, "/nowhere/clip.mp4", 2, 1280, 720, 0L);

        adapter.setFrameBitmap(0, 10, null);

        assertEquals(4, adapter.getItemCount());
        assertNotNull(adapter.frames.get(1).getBitmap());
    }
}
