package app.video.splice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import media.VideoConfig;
import render.FrameRenderer;

/**
 * The export's video timeline: segments played one after another. Each call is passed to the
 * track of the current segment; when that track returns a negative time the next segment takes
 * over, and -1 is returned once the last one has ended.
 */
public class SegmentList implements FrameRenderer {

    public final List<Segment> segments = new ArrayList<>();
    public long totalDuration;
    public int current;

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void add(Segment segment) {
        segments.add(segment);
    }

    @Override
    public boolean initData() {
        for (Segment segment : segments) {
            if (segment.track == null || !segment.track.initData()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean initSurface(VideoConfig config) {
        for (Segment segment : segments) {
            if (segment.track == null || !segment.track.initSurface(config)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean initSurface(VideoConfig config, boolean isTail) {
        for (Segment segment : segments) {
            if (segment.track == null || !segment.track.initSurface(config, isTail)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long render(long timeStampUS) {
        while (current < segments.size()) {
            long pts = segments.get(current).track.render(timeStampUS);
            if (pts >= 0) {
                return pts;
            }
            current++;
        }
        return -1;
    }

    @Override
    public long renderInAction(long timeStampUS) {
        while (current < segments.size()) {
            long pts = segments.get(current).track.renderInAction(timeStampUS);
            if (pts >= 0) {
                return pts;
            }
            current++;
        }
        return -1;
    }

    @Override
    public void seekTo(long timeStampUS) {
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            if (timeStampUS < segment.endUs() || i == segments.size() - 1) {
                current = i;
                segment.track.seekTo(timeStampUS);
                return;
            }
        }
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public long getDuration() {
        return TimeUnit.MILLISECONDS.toMicros(totalDuration);
    }

    @Override
    public void release() {
        for (Segment segment : segments) {
            if (segment.track != null) {
                segment.track.release();
            }
        }
    }
}
