package trackselection;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.exoplayer2.source.TrackGroupArray;

import mediasource.MediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import renderer.RendererCapabilities;
import renderer.Timeline;
import upstream.BandwidthMeter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrackSelectorTest {

    private static final class Selector extends TrackSelector {
        @Override
        public void onInfoChanged(Object info) {
        }

        @Override
        public TrackSelectorResult selectTracks(RendererCapabilities[] renderers, TrackGroupArray trackGroups,
                MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
            return null;
        }
    }

    /** The bandwidth meter is there only after init; asking before init fails. */
    @Test
    public void bandwidthMeterOnlyAfterInit() {
        Selector selector = new Selector();
        assertThrows(NullPointerException.class, selector::getBandwidthMeter);

        BandwidthMeter meter = new BandwidthMeter() { };
        selector.init(new TrackSelector.InvalidationListener() { }, meter);
        assertSame(meter, selector.getBandwidthMeter());
    }
}
