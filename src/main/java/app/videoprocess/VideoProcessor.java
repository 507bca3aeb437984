/*
 * Drives a single frame source and optional audio through transcode steps that are given a preview
 * view, with no output path or muxer. The builder fills the audio and video configs. startProcess
 * sets up the message thread and a ProcessHandler, then starts the steps. pause, resume, seekTo,
 * stop and release are passed to every step in the list. cancel does nothing and close always
 * reports success, so the handler's finish path never takes the close-failure branch for this
 * processor.
 */
package app.videoprocess;

import android.content.Context;
import android.os.HandlerThread;

import audio.AudioSource;
import color.Color4;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoengine.view.VideoPreviewView;
import com.dalveren.videorecorder.videoprocessor.VideoProcessException;
import app.render.gl.GlFilter;
import media.AudioConfig;
import media.VideoConfig;
import pipeline.AudioTranscodeStep;
import pipeline.ProcessStep;
import pipeline.VideoTranscodeStep;
import render.FrameRenderer;

import java.util.ArrayList;
import java.util.List;

public class VideoProcessor implements Processor {
    public AudioConfig audioParams;
    public VideoConfig videoParams;

    public FrameRenderer source;
    public AudioSource audioSource;

    public VideoPreviewView preview;
    public TranscodeListener listener;
    public Context context;

    public ProcessHandler handler;

    public HandlerThread handlerThread;

    public List<ProcessStep> steps = new ArrayList<>();

    /**
     * When true, a RESTART message rewinds every step to the start; when false, restart does
     * nothing.
     */
    public boolean looping = false;

    public void resume() {
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).resume();
        }
    }

    @Override
    public void restart() {
        if (looping) {
            seekTo(0);
        }
    }

    public void seekTo(long time) {
        // The input is in milliseconds and is converted to microseconds for the steps, so 1500
        // becomes 1,500,000.
        time = TimeUnit.MILLISECONDS.toMicros(time);
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).seekTo(time);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean close() {
        // No file is written here, so ProcessHandler.finishIfDone goes on to report the run as
        // finished.
        return true;
    }

    @Override
    public void release() {
        // The thread is quit before the steps are released, and the steps stay in the list.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).release();
        }
    }

    @Override
    public void stop() {
        // Unlike TranscodeProcessor.stop, the list is not cleared, so later pause, resume or
        // seekTo calls still reach the stopped steps.
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).stop();
        }
    }

    public void pause() {
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).pause();
        }
    }

    public void startProcess() {
        initHandler();
        if (this.prepareMetaData() == false) {
            // Here a metadata failure goes straight to onError, without setting a report code or
            // going through handleError.
            if (null != listener)
                listener.onError(new VideoProcessException(
                        "VideoProcess-setupMetaData-failed,may the video is not corrent") ,
                        handler.getResultCode());
            return;
        }
        try {
            this.videoParams.handler = handler;
            // The audio step depends only on audioSource being set, not on the audio enabled flag.
            // A step that is left out is replaced by a posted done message, so the both-done check
            // can still be reached.
            if (audioSource != null){
                steps.add(new AudioTranscodeStep(audioParams, handler, audioSource));
            } else handler.sendVideoDone();
            if (this.videoParams.hardwareAccel) {
                steps.add(new VideoTranscodeStep(videoParams, preview, handler,source));
            } else handler.sendAudioDone();

            for (int i = 0; i < steps.size(); i++) {
                steps.get(i).start();
            }
            handler.sendStop();
        } catch (Exception e) {
            // A startup failure only notifies the listener; the handler thread is left running.
            listener.onError(e, handler.getResultCode());
        }
    }

    public final void initHandler() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("VideoProcessMsgHandler");
            handlerThread.start();
        }
        // The thread is made once, and each call attaches a new ProcessHandler to it.
        handler = new ProcessHandler(handlerThread.getLooper(), this, listener);
    }

    public final boolean prepareMetaData() {
        // The source must have been set with setSource. Its duration alone sets the video
        // timestamps.
        if (source == null) {
            return false;
        }
        videoParams.updateTimestamps(source.getDuration());
        if (audioSource != null){
            audioParams.updateTimestamps(audioSource.getDuration());
        }
        return true;
    }

    public static class VideoProcessorBuilder {
        public AudioConfig.AudioConfigBuilder audioBuilder = new AudioConfig.AudioConfigBuilder();
        public VideoConfig.VideoConfigBuilder videoBuilder = new VideoConfig.VideoConfigBuilder();
        public Context context;

        public boolean looping = false;

        public FrameRenderer source;
        public VideoPreviewView preview;
        public TranscodeListener listener;
        public List<GlFilter> overlays;
        public List<GlFilter> filters;

        public AudioSource audioSource;

        public VideoProcessorBuilder setContext(Context context) {
            this.context = context;
            audioBuilder.setContext(context);
            videoBuilder.setContext(context);
            return this;
        }

        public VideoProcessorBuilder setPreview(VideoPreviewView preview) {
            this.preview = preview;
            return this;
        }

        public VideoProcessorBuilder setAudioChannels(int channels) {
            audioBuilder.setProfile(channels);
            return this;
        }

        public VideoProcessorBuilder setAudioEnabled(boolean enabled) {
            audioBuilder.setEnabled(enabled);
            return this;
        }

        public VideoProcessorBuilder setAudioBitrate(int bitrate) {
            audioBuilder.setBitrate(bitrate);
            return this;
        }

        public VideoProcessorBuilder setHardwareEncode(boolean hardwareEncode) {
            videoBuilder.setDropFrames(hardwareEncode);
            return this;
        }

        public VideoProcessorBuilder setHeight(int h) {
            // round up to a multiple of 16
            if (h % 16 != 0){
                // For example, 720 stays 720, and 721 becomes 736 because 721/16 = 45, plus one is
                // 46, times 16 is 736.
                h = (h/16+1)*16;
            }
            videoBuilder.setHeight(h);
            return this;
        }

        public VideoProcessorBuilder setWidth(int w) {
            // round down to a multiple of 16
            if (w % 16 != 0){
                // For example, 1279 becomes 1264 because 1279/16 = 79, times 16 is 1264.
                w = (w/16)*16;
            }
            videoBuilder.setWidth(w);
            return this;
        }

        public VideoProcessorBuilder setLowLatency(boolean lowLatency) {
            videoBuilder.setEnabled(lowLatency);
            return this;
        }

        public VideoProcessorBuilder setListener(TranscodeListener listener) {
            this.listener = listener;
            return this;
        }

        public VideoProcessorBuilder setStabilization(boolean stabilization) {
            videoBuilder.setReuseSurface(stabilization);
            return this;
        }

        public VideoProcessorBuilder setAudioSource(AudioSource source) {
            this.audioSource = source;
            return this;
        }

        public VideoProcessorBuilder setSource(FrameRenderer source) {
            this.source = source;
            return this;
        }

        public VideoProcessorBuilder setVideoBitrate(int bitrate) {
            // The value is scaled by 1024, so 3000 becomes 3,072,000.
            videoBuilder.setBitrate(bitrate * 1024);
            return this;
        }

        public VideoProcessorBuilder setCallback(Color4 callback) {
            videoBuilder.setCodecProfile(callback);
            return this;
        }

        public VideoProcessorBuilder setFrameRate(int rate) {
            videoBuilder.setFrameRate(rate);
            return this;
        }

        public VideoProcessorBuilder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public VideoProcessor build() throws VideoProcessException {
            // Every build sets low latency on the video config builder. Unlike TranscodeProcessor,
            // no output path is required here.
            videoBuilder.setLowLatency(true);

            // As in TranscodeProcessor, the processor receives the second builds, made after
            // filters and overlays are attached.
            videoBuilder.build();
            audioBuilder.build();
            videoBuilder.setOutputs(filters);
            videoBuilder.setInputs(overlays);
            VideoProcessor processor = new VideoProcessor();
            processor.audioParams = audioBuilder.build();
            processor.videoParams = videoBuilder.build();
            processor.context = context;
            processor.listener = listener;
            processor.source = source;
            processor.preview = preview;
            processor.audioSource = audioSource;
            processor.looping = looping;
            return processor;
        }
    }
}
