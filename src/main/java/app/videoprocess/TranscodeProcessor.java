/*
 * Turns one or more frame sources plus an optional audio source into an output file through a
 * FaststartMuxer. The builder collects settings into audio and video config builders and returns a
 * processor. startProgress then creates the message thread and a ProcessHandler, computes
 * durations, opens the muxer and starts the audio and video encode steps. The steps report to the
 * handler, which later calls close, stop, cancel, restart and release on this processor. The muxer
 * and the step list are therefore shared between startup and those callbacks.
 */
package app.videoprocess;

import android.content.Context;
import android.media.AudioFormat;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import audio.AudioSource;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.VideoProcessException;
import app.render.gl.GlFilter;
import media.AudioConfig;
import media.VideoConfig;
import playback.AudioEncodeStep;
import playback.ProcessStep;
import playback.VideoEncodeStep;
import render.FrameRenderer;

import java.util.ArrayList;
import java.util.List;

public class TranscodeProcessor implements Processor {

    public AudioConfig audioParams;
    public VideoConfig videoParams;

    /**
     * A new muxer is created on each startProgress. cancel clears it, after which close returns
     * false.
     */
    public FaststartMuxer muxer;

    public List<FrameRenderer> sources;
    public AudioSource audioSource;

    public String outputPath;
    public TranscodeListener listener;
    public Context context;

    public ProcessHandler handler;

    public HandlerThread handlerThread;

    /**
     * Encode steps of the current run. The list is cleared before being refilled, and also by
     * stop.
     */
    public List<ProcessStep> steps = new ArrayList<>();

    @Override
    public void restart() {
        // Reruns the whole startup with autoRestart set, which creates a new handler and a new
        // muxer. It does nothing until build has set videoParams.
        if (videoParams != null) {
            videoParams.autoRestart = true;
            startProgress();
        }
    }

    @Override
    public void cancel() {
        // If abort throws, muxer stays set, so a later close may still try to finish it.
        if (muxer != null) {
            try {
                muxer.abort();
                muxer = null;
            } catch (Exception e) {
                //ignore
            }
        }
    }

    @Override
    public boolean close() {
        boolean result = false;
        if (muxer != null) {
            try {
                muxer.finish();
                // The result comes only from makeFaststart. If finish throws, makeFaststart is
                // skipped and false is returned.
                result = muxer.makeFaststart();
            } catch (Exception e) {
                String exceptionError = "makeFaststart with exception:" + Log.getStackTraceString(e);
                // The failure code 2013 goes under key 14, the key ProcessHandler.getResultCode
                // reads, and the stack trace goes under key 13.
                SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2013);
                SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, exceptionError);
            }
        }
        return result;
    }

    /**
     * initHandler must have run first, because this reads the handler's params. Audio fields are
     * copied only when audio is enabled.
     */
    public final void updateTranscodeParams() {
        SSZTranscodeParams transcodeParams = handler.getTranscodeParams();
        if (transcodeParams != null) {
            // delayUs is in microseconds; for example, 5,000,000 becomes 5000 ms.
            transcodeParams.setVideoDuration(TimeUnit.MICROSECONDS.toMillis(videoParams.delayUs));
            transcodeParams.setVideoWidth(videoParams.height);
            transcodeParams.setVideoHeight(videoParams.width);
            transcodeParams.setVideoFps(videoParams.frameRate);
            transcodeParams.setVideoBitrate(videoParams.bitrate);
            if (audioParams.enabled) {
                // A stereo input profile counts as 2 channels and every other profile as 1.
                transcodeParams.setAudioChannel(audioParams.profile == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);
                transcodeParams.setAudioBitrate(audioParams.bitrate);
                transcodeParams.setAudioSampleRate(audioParams.sampleRate);
            }
        }
    }

    @Override
    public void release() {
        if (handlerThread != null) {
            // Quitting the looper ends the handler thread, and any messages still queued are not
            // handled.
            handlerThread.quit();
        }
    }

    @Override
    public void stop() {
        // Stops each step, then empties the list so that the next startup starts with no leftover
        // steps.
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).stop();
        }
        steps.clear();
    }

    public final void initHandler() {
        // The thread is made once and reused, but each call binds a new ProcessHandler that has
        // fresh params and no report, context or output path.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("VideoProcessMsgHandler");
            handlerThread.start();
        }
        handler = new ProcessHandler(handlerThread.getLooper(), this, listener);
    }

    public final boolean prepareMetaData() {
        if (sources == null) {
            return false;
        }
        int duration = 0;
        // Total video duration is the sum over all sources, so 3000 and 4500 give 7500. An empty
        // list gives 0 but still counts as prepared.
        for (int i = 0; i < sources.size(); i++) {
            duration += sources.get(i).getDuration();
        }
        videoParams.updateTimestamps(duration);
        if (audioSource != null) {
            audioParams.updateTimestamps(audioSource.getDuration());
        }
        return true;
    }

    public static class TranscodeProcessorBuilder {
        public AudioConfig.AudioConfigBuilder audioBuilder = new AudioConfig.AudioConfigBuilder();
        public VideoConfig.VideoConfigBuilder videoBuilder = new VideoConfig.VideoConfigBuilder();
        public Context context;

        public List<FrameRenderer> sources;
        public AudioSource audioSource;
        public TranscodeListener listener;
        public List<GlFilter> overlays;
        public List<GlFilter> filters;

        public String outputPath;

        public TranscodeProcessorBuilder setContext(Context context) {
            this.context = context;
            audioBuilder.setContext(context);
            videoBuilder.setContext(context);
            return this;
        }

        public TranscodeProcessorBuilder setAudioChannels(int channels) {
            audioBuilder.setProfile(channels);
            return this;
        }

        public TranscodeProcessorBuilder setAudioEnabled(boolean enabled) {
            audioBuilder.setEnabled(enabled);
            return this;
        }

        public TranscodeProcessorBuilder setAudioBitrate(int bitrate) {
            audioBuilder.setBitrate(bitrate);
            return this;
        }

        public TranscodeProcessorBuilder setHardwareEncode(boolean hardwareEncode) {
            videoBuilder.setDropFrames(hardwareEncode);
            return this;
        }

        public TranscodeProcessorBuilder setHeight(int h) {
            // round up to a multiple of 16
            if (h % 16 != 0){
                // For example, 1080 becomes 1088: 1080/16 = 67, plus one is 68, times 16 is 1088.
                h = (h/16+1)*16;
            }
            videoBuilder.setHeight(h);
            return this;
        }

        public TranscodeProcessorBuilder setWidth(int w) {
            // round down to a multiple of 16
            if (w % 16 != 0){
                // For example, 1000 becomes 992: 1000/16 = 62, times 16 is 992.
                w = (w/16)*16;
            }
            videoBuilder.setWidth(w);
            return this;
        }

        public TranscodeProcessorBuilder setLowLatency(boolean lowLatency) {
            videoBuilder.setEnabled(lowLatency);
            return this;
        }

        public TranscodeProcessorBuilder setOutputPath(String path) {
            outputPath = path;
            return this;
        }

        public TranscodeProcessorBuilder setListener(TranscodeListener listener) {
            this.listener = listener;
            return this;
        }

        public TranscodeProcessorBuilder setStabilization(boolean stabilization) {
            videoBuilder.setReuseSurface(stabilization);
            return this;
        }

        public TranscodeProcessorBuilder setAudioSource(AudioSource source) {
            this.audioSource = source;
            return this;
        }

        public TranscodeProcessorBuilder setVideoBitrate(int bitrate) {
            // The value is multiplied by 1024, so 2000 becomes 2,048,000.
            videoBuilder.setBitrate(bitrate * 1024);
            return this;
        }

        public TranscodeProcessorBuilder setFrameRate(int rate) {
            videoBuilder.setFrameRate(rate);
            return this;
        }

        public TranscodeProcessorBuilder addSource(FrameRenderer source) {
            if (sources == null) {
                sources = new ArrayList<>();
            }
            sources.add(source);
            return this;
        }

        public TranscodeProcessorBuilder addFilter(GlFilter filter) {
            if (filters == null) {
                filters = new ArrayList<>();
            }
            filters.add(filter);
            return this;
        }

        public TranscodeProcessor build() throws VideoProcessException {
            // Only the output path is checked here. A null source list is caught later, in
            // prepareMetaData.
            if (TextUtils.isEmpty(outputPath)) {
                throw new VideoProcessException("the output path can not be null");
            }
            // These first builds come before filters and overlays are attached. The processor
            // receives the second builds, made after setOutputs and setInputs.
            videoBuilder.build();
            audioBuilder.build();
            videoBuilder.setOutputs(filters);
            videoBuilder.setInputs(overlays);
            TranscodeProcessor processor = new TranscodeProcessor();
            processor.audioParams = audioBuilder.build();
            processor.videoParams = videoBuilder.build();
            processor.outputPath = outputPath;
            processor.context = context;
            processor.listener = listener;
            processor.sources = sources;
            processor.audioSource = audioSource;
            return processor;
        }
    }

    public void startProgress() {
        initHandler();
        if (prepareMetaData() == false) {
            // A metadata failure stores 2011 under key 14 and goes through handleError as tag 1,
            // with the code read back from the report.
            handler.putInteger(14 , 2011);
            handler.handleError(1 , new VideoProcessException(
                            "VideoProcess-setupMetaData-failed,may the video is not corrent") ,
                    handler.getResultCode());
            return;
        }
        try {
            updateTranscodeParams();
            videoParams.handler = handler;
            muxer = new FaststartMuxer(false, videoParams.dropFrames, outputPath, videoParams.hardwareAccel, audioParams.enabled);
            // Clearing is needed when restart arrives through the RESTART message, which does not
            // call stop first.
            steps.clear();
            // Audio is encoded only when it is enabled and a source exists. When a step is left
            // out, a done message is posted in its place so the handler's both-done check can
            // still complete.
            if (audioParams.enabled&& audioSource != null) {
                steps.add(new AudioEncodeStep(audioParams, muxer, handler, audioSource));
            } else handler.sendVideoDone();
            if (this.videoParams.hardwareAccel) {
                steps.add(new VideoEncodeStep(videoParams, muxer, handler, sources));
            } else handler.sendAudioDone();
            // Steps start only once the list is complete, audio before video.
            for (int i = 0; i < steps.size(); i++) {
                steps.get(i).start();
            }
            handler.sendStop();
        } catch (Exception e) {
            String strException = "startProgress with exception:" + Log.getStackTraceString(e);
            // A startup failure stores 2010 under key 14 and the stack trace under key 13. It then
            // flushes the report, notifies the listener and quits the handler thread.
            handler.putInteger(14 , 2010);
            handler.putString(13 , strException);
            Log.getStackTraceString(e);
            handler.releaseReportIfNeeded();
            this.listener.onTranscodeFailed(e , handler.getResultCode());
            this.release();
        }
    }
}
