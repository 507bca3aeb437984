/*
 * Runs an AAC audio encoder and a video encoder side by side; both report packets to one
 * FrameDispatcher and state to one status listener. build creates both encoders, and start opens
 * audio, then video, then sets started. Only after that do encodeAudio and encodeVideo pass data
 * on. Each encode call first performs any restart requested through the volatile flags, then
 * encodes, and on failure restarts that encoder with soft encoding forced. Listener reports use 0
 * for audio and 1 for video.
 */
package media.encoder;

import app.encode.AudioConfig;
import app.encode.VideoConfig;
import frame.AudioChunk;
import core.EncoderStatusListener;

public class MediaEncoderPipeline {
    public VideoEncoder videoEncoder;
    public AacEncoder audioEncoder;

    public boolean started = false;
    public EncoderStatusListener listener;

    /**
     * Volatile, so a flag set on another thread is seen by the next encode call, which performs
     * the restart on its own thread.
     */
    public volatile boolean audioNeedsRestart = false;
    public volatile boolean videoNeedsRestart = false;

    public void init(
            VideoConfig videoConfig, AudioConfig audioConfig,
            FrameDispatcher dispatcher, EncoderStatusListener statusListener) {
        audioEncoder = new AacEncoder(audioConfig, dispatcher, statusListener);
        videoEncoder = new VideoEncoder(videoConfig, dispatcher, statusListener);
    }

    public void encodeAudio(final AudioChunk data) {
        if (started && audioEncoder != null) {
            // The flag is cleared whether or not the restart worked, so a failed restart is
            // reported once and not retried.
            if (audioNeedsRestart) {
                if (audioEncoder.restart(false)) {
                    if (listener != null) {
                        listener.onRestartSucceeded(0);
                    }
                } else {
                    if (listener != null) {
                        listener.onRestartFailed(0);
                    }
                }
                audioNeedsRestart = false;
            }
            // The failing chunk is not re-encoded, and the restart's result is not checked;
            // AacEncoder may still fall back to MediaCodec.
            if (!audioEncoder.encode(data)) {
                audioEncoder.restart(true);
                if (listener != null) {
                    listener.onEncodeFailed(0);
                }
            }
        }
    }

    /**
     * Follows the same sequence as encodeAudio, for the video encoder and with listener index 1.
     */
    public void encodeVideo(final AudioChunk data) {
        if (started && videoEncoder != null) {
            if (videoNeedsRestart) {
                if (videoEncoder.restart(false)) {
                    if (listener != null) {
                        listener.onRestartSucceeded(1);
                    }
                } else {
                    if (listener != null) {
                        listener.onRestartFailed(1);
                    }
                }
                videoNeedsRestart = false;
            }
            if (!videoEncoder.encode(data)) {
                videoEncoder.restart(true);
                if (listener != null) {
                    listener.onEncodeFailed(1);
                }
            }
        }
    }

    public boolean start() {

        // Audio starts before video; if either fails, false is returned with started still unset,
        // so encode calls stay ignored. Once started, further calls return true without restarting
        // anything.
        if (!started) {
            audioEncoder.reset();
            boolean ret = audioEncoder.start();
            if (!ret) {
                return ret;
            }
            videoEncoder.markStartTime();
            ret = videoEncoder.startEncoder();
            if (!ret) {
                return ret;
            }
            started = true;
        }
        return started;
    }

    public void stop() {
        if (audioEncoder != null) {
            audioEncoder.stopCodec();
        }
        if (videoEncoder != null) {
            videoEncoder.release();
        }
        started = false;
    }

    public void updateConfig(AudioConfig audioConfig, VideoConfig videoConfig) {
        if (audioEncoder != null) {
            audioEncoder.setConfig(audioConfig);
        }
        if (videoEncoder != null) {
            videoEncoder.setConfig(videoConfig);
        }
    }

    public static class Builder {
        public VideoConfig videoConfig;
        public AudioConfig audioConfig;
        public FrameDispatcher callback;
        public EncoderStatusListener listener;

        public Builder setVideoConfig(VideoConfig videoConfig) {
            this.videoConfig = videoConfig;
            return this;
        }

        public Builder setAudioConfig(AudioConfig audioConfig) {
            this.audioConfig = audioConfig;
            return this;
        }

        public Builder setCallback(FrameDispatcher callback) {
            this.callback = callback;
            return this;
        }

        public Builder setListener(EncoderStatusListener listener) {
            this.listener = listener;
            return this;
        }

        public MediaEncoderPipeline build() {
            MediaEncoderPipeline encoderPipeline = new MediaEncoderPipeline();
            encoderPipeline.listener = listener;
            // The listener goes both to the pipeline, for restart and encode-failure reports, and
            // to each encoder. No config is checked here, but a null audio config makes
            // AacEncoder.start fail.
            encoderPipeline.init(videoConfig, audioConfig, callback, listener);
            return encoderPipeline;
        }
    }
}
