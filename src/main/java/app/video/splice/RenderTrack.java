package app.video.splice;

import java.util.concurrent.TimeUnit;

import app.render.gl.GlFilter;

/**
 * One video clip of a segment: the range [sourceOffset, sourceOffset + duration) of a file, drawn
 * through a filter at startTime on the output timeline (times given in milliseconds). HEVC files
 * go to the FFmpeg decoder first.
 */
public class RenderTrack extends FallbackVideoRender {

    public RenderTrack(String source, long startTimeUs, long rangeStartUs, long rangeEndUs, GlFilter filter, boolean hevc) {
        super(source, startTimeUs, rangeStartUs, rangeEndUs, filter, null, null, hevc, false);
    }

    public static class RenderTrackBuilder {
        public String source;
        public long sourceOffset;
        public long startTime;
        public long duration;
        /**
         * End on the output timeline; when set, the length is endTime - startTime.
         */
        public long endTime = -1;
        public boolean hevc;
        public GlFilter filter;

        public RenderTrackBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public RenderTrackBuilder setSourceOffset(long sourceOffset) {
            this.sourceOffset = sourceOffset;
            return this;
        }

        public RenderTrackBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public RenderTrackBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public RenderTrackBuilder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public RenderTrackBuilder setHevc(boolean hevc) {
            this.hevc = hevc;
            return this;
        }

        public RenderTrackBuilder setFilter(GlFilter filter) {
            this.filter = filter;
            return this;
        }

        public RenderTrack build() {
            long length = endTime >= 0 ? endTime - startTime : duration;
            return new RenderTrack(source, TimeUnit.MILLISECONDS.toMicros(startTime),
                    TimeUnit.MILLISECONDS.toMicros(sourceOffset),
                    TimeUnit.MILLISECONDS.toMicros(sourceOffset + length), filter, hevc);
        }
    }
}
