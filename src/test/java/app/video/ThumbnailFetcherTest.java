package app.video;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThumbnailFetcherTest {

    @Test
    public void theFfmpegRunSpacesItsThumbsOverTheRangeAndSkipsUnreadableFrames() {
        String path = "/sdcard/clip.mp4";
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(path, 0L, frame);
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000L, frame);
        List<Integer> indices = new ArrayList<>();
        List<Integer> widths = new ArrayList<>();

        new ThumbnailFetcher().extractThumbnailsFfmpeg(RuntimeEnvironment.getApplication(),
                32, 18, Uri.parse("file://" + path), 3, 0L, 3000L, new LinkedHashMap<>(),
                (bitmap, index) -> {
                    indices.add(index);
                    widths.add(bitmap.getWidth());
                });

        // The third thumb (at 2 s) has no frame, so only the first two reach the callback.
        assertEquals(java.util.Arrays.asList(0, 1), indices);
        assertEquals(java.util.Arrays.asList(32, 32), widths);
    }

    @Test
    public void spansUnder61SecondsShowSecondsAndTenths() {
        assertEquals("12.3", ThumbnailFetcher.getDurationText(1_000, 13_350));
        assertEquals("60.9", ThumbnailFetcher.getDurationText(0, 60_999));
    }
}
