/*
 * Plays a range of a video file into the main GL filter's texture and draws the filter chain over
 * it. initSurface reads the file's duration and size, configures the filters, creates a
 * SurfaceTexture on the main renderer's texture id and hands it to a VideoDecoder. render asks the
 * decoder for the next frame at or after a time, waits for the SurfaceTexture's frame callback
 * through a lock and flag, latches the image and draws the head, main and tail filters.
 * renderInAction decodes forward until the decoder's position reaches the requested time. seekTo
 * maps timeline time to file time before seeking the decoder.
 */
package app.videorender;

import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.render.gl.GlFilter;
import render.FrameRenderer;
import media.VideoConfig;
import util.LatchUtils;

import java.util.List;

public class VideoTextureRenderer implements FrameRenderer, SurfaceTexture.OnFrameAvailableListener {

    public List<GlFilter> headRenderers;
    public List<GlFilter> tailRenderers;
    public GlFilter renderer;
    /**
     * startTime and endTime bound the file range in microseconds, and initData may lower endTime
     * to the file's duration.
     */
    public long startTime;
    public long endTime;
    public String path;
    /**
     * Offset of this clip on the caller's timeline. It is subtracted from requested times before
     * decoding and added back before drawing.
     */
    public long timeOffset;
    /**
     * Video size from metadata, swapped for 90 or 270 rotation, used as the main renderer's input
     * size.
     */
    public int width;
    public int height;
    public VideoConfig pendingSurface;
    public VideoDecoder decoder;
    public SurfaceTexture surfaceTexture;
    /**
     * Set once the decoder reports end of output; renderInAction then stops decoding and only
     * redraws.
     */
    public boolean eos = false;
    public boolean initialized = false;
    public boolean retainResources = false;
    /**
     * Together, lock and frameReady form the handshake between onFrameAvailable and awaitFrame.
     */
    public Object lock = new Object();
    public boolean frameReady;
    public boolean fastSeek = false;

    public static class Builder {
        public List<GlFilter> headRenderers;
        public List<GlFilter> tailRenderers;
        public GlFilter renderer;
        public long startTime = 0;
        public long timeOffset = 0;

        /**
         * An open end that initData clamps to the file's duration.
         */
        public long endTime = Long.MAX_VALUE;

        public String path;

        public boolean fastSeek = false;

        public VideoTextureRenderer build() {
            VideoTextureRenderer videoRenderer = new VideoTextureRenderer();

            videoRenderer.tailRenderers = this.tailRenderers;
            videoRenderer.headRenderers = this.headRenderers;
            videoRenderer.renderer = renderer;

            videoRenderer.path = path;
            videoRenderer.startTime = startTime;
            videoRenderer.endTime = endTime;
            videoRenderer.timeOffset = timeOffset;
            videoRenderer.fastSeek = fastSeek;

            return videoRenderer;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setTimeOffset(long timeOffset) {
            this.timeOffset = timeOffset;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;

        }

        public Builder setFastSeek(boolean fastSeek) {
            this.fastSeek = fastSeek;
            return this;

        }

        public Builder setRenderer(GlFilter renderer) {
            this.renderer = renderer;
            return this;

        }

        public Builder setTailRenderers(List<GlFilter> tailRenderers) {
            this.tailRenderers = tailRenderers;
            return this;
        }

        public Builder setHeadRenderers(List<GlFilter> headRenderers) {
            this.headRenderers = headRenderers;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }


    }

    @Override
    public boolean initData() {
        boolean ret = false;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this.path);
            // Duration metadata is in milliseconds and is scaled to microseconds. A missing or
            // non-numeric value throws and makes this return false.
            long durationMills = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            durationMills = durationMills * 1000L;
            final  String containVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            if(!TextUtils.isEmpty(containVideo) && containVideo.equals("yes")) {
                // Example: startTime 2,000,000 with the default open end on a 5,000 ms file sets
                // endTime to 5,000,000.
                if ((endTime - startTime) > durationMills) {
                    endTime = durationMills;
                }

                String strWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String strHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String strRotation = retriever.extractMetadata(24);
                if (strWidth != null && strHeight != null) {
                    this.width = Integer.valueOf(strWidth);
                    this.height = Integer.valueOf(strHeight);
                    if (strRotation != null) {
                        int rotation = Integer.valueOf(strRotation);
                        // If that value is 90 or 270, width and height are swapped.
                        if (rotation == 90 || rotation == 270) {
                            int t = this.width;
                            this.width = this.height;
                            this.height = t;
                        }
                    }
                    // True only when the file has video and both dimensions were read.
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return ret;
    }

    @Override
    public boolean initSurface(VideoConfig surface) {
        // Refreshes endTime, width and height from the file before they are used below.
        initData();

        retainResources = surface.useSurfaceInput;

        if (headRenderers != null) {
            for (int i = 0; i < headRenderers.size(); i++) {
                headRenderers.get(i).configure(surface.inputWidth, surface.inputHeight, surface.height, surface.width);
            }
        }
        if (renderer != null) {
            // Unlike the other filters, the main renderer is given the video's own size as its
            // input size.
            renderer.configure(this.width, this.height, surface.height, surface.width);
        }
        if (tailRenderers != null) {
            for (int i = 0; i < tailRenderers.size(); i++) {
                tailRenderers.get(i).configure(surface.inputWidth, surface.inputHeight, surface.height, surface.width);
            }
        }
        // With this argument order, surface.isLive becomes the decoder's fastMode and fastSeek its
        // loop flag.
        decoder = new VideoDecoder(path, startTime, endTime,surface.isLive, fastSeek);

        Handler handler = surface.handler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // The texture must exist before the decoder is configured with it below.
        LatchUtils.runOnHandler(handler, new Runnable() {
            @Override
            public void run() {
                // The texture is bound to the main renderer's texture id, and this object is told
                // of each new frame.
                surfaceTexture = new SurfaceTexture(renderer.getTextureId());
                surfaceTexture.setOnFrameAvailableListener(VideoTextureRenderer.this);
            }
        });


        // initialized is set before the decoder is configured, so a false result still leaves the
        // renderer marked initialized, and release will tear it down.
        initialized = true;
        eos = false;
        return decoder.configure(this.surfaceTexture);
    }

    @Override
    public boolean initSurface(VideoConfig config, boolean deferred) {
        if (deferred) {
            pendingSurface = config;
            return true;
        } else {
            return initSurface(config);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // A frame that arrives while another is still unconsumed is merged with it, and waiters
        // are woken only once.
        synchronized (lock) {
            if (frameReady) {
                return;
            }
            frameReady = true;
            lock.notifyAll();
        }
    }

    public void awaitFrame() {

        synchronized (lock) {

            while (!frameReady) {
                try {
                    // Waits 40 ms with surface input and 2 s otherwise; a single timeout without a
                    // frame ends the wait.
                    this.lock.wait(retainResources ? 40 : 2000);
                } catch (InterruptedException e) {
                    // renderInAction's catch handles this by rebuilding the codec.
                    throw new RuntimeException(e);
                }

                if (!frameReady) {

                    // Returning here skips updateTexImage, so the texture keeps its previous
                    // image.
                    return;
                }

            }


            // Cleared inside the lock so the next frame callback can set it again.
            frameReady = false;
        }

        // Latches the newest frame into the texture outside the lock.
        surfaceTexture.updateTexImage();

    }


    @Override
    public void release() {
        if (!initialized) {
            return;
        }
        if (headRenderers != null) {
            for (int i = 0; i < headRenderers.size(); i++) {
                headRenderers.get(i).release();
            }
            if (!retainResources) {
                headRenderers.clear();
                headRenderers = null;
            }
        }
        if (renderer != null) {
            renderer.release();
            if (!retainResources) {
                renderer = null;
            }
        }
        if (tailRenderers != null) {
            for (int i = 0; i < tailRenderers.size(); i++) {
                tailRenderers.get(i).release();
            }

            if (!retainResources) {
                tailRenderers.clear();
                tailRenderers = null;
            }
        }

        // The decoder is released first, so its Surface goes before the SurfaceTexture it wraps.
        if (decoder != null) {
            decoder.releaseDecoder();
            decoder = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        initialized = false;
    }

    public void renderSinks(long timestampUs) {
        int i = 0;
        if (headRenderers != null) {
            for (i = 0; i < headRenderers.size(); i++) {
                headRenderers.get(i).draw(null, timestampUs);
            }
        }
        if (renderer != null) {
            // Only the main renderer gets the SurfaceTexture holding the decoded frame; the others
            // draw with null.
            renderer.draw(surfaceTexture, timestampUs);
        }

        if (tailRenderers != null) {
            for (i = 0; i < tailRenderers.size(); i++) {
                tailRenderers.get(i).draw(null, timestampUs);
            }
        }
    }

    @Override
    public long render(long timestampUs) {
        while (true) {
            // decodeFrame keeps working until a frame at or after timestampUs is rendered (1) or
            // output has ended (0).
            int ret = decoder.decodeFrame(timestampUs);

            if (ret == 1) {

                // Waits for the frame callback before latching the image the codec sent to the
                // Surface.
                awaitFrame();

                renderSinks(timestampUs + timeOffset);

                // Returns the decoder's position relative to startTime, not the requested time.
                return decoder.getPositionUs();
            } else if (ret != 0) {
                continue;
            } else {
                break;
            }
        }

        // At the end of output the last latched image is drawn once more, then eos is set and -1
        // returned.
        renderSinks(timestampUs + timeOffset);
        eos = true;
        return -1;
    }

    @Override
    public long renderInAction(long timestampUs) {

        if(!initialized){
            if(initSurface(pendingSurface) == false){
                // -1001 marks a failed setup, apart from the -1 used for end of stream or a
                // missing decoder.
                return -1001;
            }
        }

        if(decoder == null){
            return -1;
        }

        // Example: timeOffset 1,000,000 and a request for 3,000,000 decode until the position
        // reaches 2,000,000. render adds the offset back, so the filters draw at 3,000,000.
        if(decoder.getPositionUs() < timestampUs-timeOffset && eos == false) {
            try {
                while (decoder.getPositionUs() < timestampUs-timeOffset && eos == false) {
                    if (render(timestampUs - timeOffset) == -1) {
                        return -1;
                    }
                }
            }catch(Exception e){
                // Any exception from decoding, including an interrupted frame wait, rebuilds the
                // codec from the last queued sample; on success this call returns without drawing.
                int ret = decoder.prepareCodec();
                if(ret != 0){
                    return -1;
                }

            }
        }else{
            // At or past the target, or after the end: the current texture is redrawn at the
            // requested time without decoding, the same time render would have drawn at.
            renderSinks(timestampUs);
        }

       return timestampUs;
    }

    @Override
    public void seekTo(long timestampUs) {

        if (!initialized || decoder == null) {
            return;
        }

        // Maps timeline time to file time. Example: startTime 2,000,000, timeOffset 1,000,000 and
        // a seek to 1,500,000 give 2,500,000.
        timestampUs+=startTime - timeOffset;
        decoder.seekTo(timestampUs);
    }

    @Override
    public int getRenderType() {
        // Returns 1, where the filter-only renderers return 0.
        return 1;
    }

    @Override
    public long getDuration() {
        // Range length, which reflects the initData clamp once setup has run.
        return endTime - startTime;
    }
    @Override
    public void updateRange(final long startUs, final long endUs) {
        // Updates the bounds without seeking, and passes the same bounds to the decoder when one
        // exists.
        this.startTime = startUs;
        this.endTime = endUs;
        if(decoder != null) {
            decoder.setRange(startUs, endUs);
        }
    }
}
