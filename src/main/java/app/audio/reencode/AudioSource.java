/*
 * Captures microphone PCM on a dedicated thread and hands each read to a listener as an AudioChunk
 * stamped with microseconds since recording began. start8 stops and fully joins any previous
 * capture thread, then starts a new one that runs initAudioRecord, reads until interrupted or
 * until ten reads fail, and finally calls stopAndRelease on that same thread. The recorder,
 * buffer, start time and saved call volume are fields shared between these steps, so init and
 * release must run on the capture thread. The state callback hears onStarted, onError and
 * onStopped, each with 0.
 */
package app.audio.reencode;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;

import app.encode.AudioConfig;
import app.encode.VideoConfig;
import app.frame.AudioChunk;
import app.sink.AudioSink;
import app.sink.AudioSinkCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioSource implements AudioSink {
    /**
     * Attached to the recorder's session once init has a working recorder, and released before the
     * recorder in stopAndRelease.
     */
    public final BoxManagerImpl effects = new BoxManagerImpl();
    public AudioManager audioManager;
    /**
     * Voice-call volume seen before init raised it to the maximum; 0 means there is nothing to
     * restore.
     */
    public int savedVolume;

    public AudioSinkCallback stateCallback;
    public AudioConfig config;

    public Context context;

    public ByteBuffer buffer;

    public AudioRecord audioRecord;

    public AudioSinkListener listener;

    public int bufferSize;

    public Thread recordThread;

    public long startTimeMicros;

    public void setListener(AudioSinkListener listener) {
        this.listener = listener;
    }

    /**
     * Without a Context no AudioManager is fetched, so the voice-call volume is left untouched.
     */
    public AudioSource(Context context, AudioSinkCallback callback, AudioConfig config) {
        this.stateCallback = callback;
        this.config = config;
        this.context = context;
        if (context != null)
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only the audio config is kept; initAudioRecord reads it, so a running capture keeps its old
     * settings until start8 runs again.
     */
    public void updateConfig(AudioConfig newConfig, VideoConfig videoConfig) {
        config = newConfig;
    }

    @Override
    public void stop() {
        if (recordThread != null) {
            recordThread.interrupt();
            try {
                // Waits at most 30 ms, so the thread may still be releasing the recorder when this
                // returns; the field is cleared either way.
                recordThread.join(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            recordThread = null;
        }
    }

    @Override
    public void start8() {
        // Saved before stop() clears the field, so the old thread can be joined without a time
        // limit and finish stopAndRelease before the new thread reassigns the shared recorder and
        // buffer.
        Thread previous = recordThread;
        stop();
        if (previous != null) {
            try {
                previous.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
                if (initAudioRecord() && audioRecord != null) {
                    int badRead = 0;
                    // Ends when stop() interrupts this thread; the recorder is then released
                    // below, still on this thread.
                    while (!Thread.interrupted()) {
                        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                            ((Buffer) buffer).clear();
                            // Fills the same buffer on each pass, so every chunk refers to bytes
                            // that the next read overwrites; read is a byte count or a negative
                            // error code.
                            int read = audioRecord.read(buffer, buffer.capacity());
                            if (read > 0 && listener != null) {
                                // Timestamp example: a read 20 ms after init finished gives
                                // nanoTime/1000 minus startTimeMicros = 20000.
                                listener.onChunk(new AudioChunk(1, buffer, 0, read, System.nanoTime() / 1000 - startTimeMicros, -1));
                            }

                            // badRead is never reset, so ten failed reads in total, not
                            // necessarily in a row, end capture with onStopped(0); a read of 0 is
                            // neither sent nor counted.
                            if (read < 0) {
                                badRead++;
                                if (badRead >= 10) {
                                    if (stateCallback != null)
                                        stateCallback.onStopped(0);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Runs whether init failed, the loop was interrupted or reads failed; after an
                // init failure releaseRecorder finds nothing left to do, since the recorder is
                // null and savedVolume is 0.
                stopAndRelease();
            }
        });
        recordThread.start();
    }

    /**
     * Init audio recorder.
     * Needs to be called from capture thread only.
     *
     * @return true if recorder is successfully created
     */
    public final boolean initAudioRecord() {
        // Holds 10 ms of 16-bit audio, channels × 2 bytes × sampleRate/100: 44100 Hz stereo gives
        // 2 × 2 × 441 = 1764 bytes, and integer division turns 22050/100 into 220.
        buffer = ByteBuffer.allocateDirect(
                config.channelCount * channelsFor(AudioFormat.ENCODING_PCM_16BIT)
                        * (config.sampleRate / 100));
        // Init fails without any callback if the direct buffer exposes no backing array.
        if (!buffer.hasArray()) return false;

        int minBufferSize = AudioRecord.getMinBufferSize(
                config.sampleRate,
                (config.channelCount == 2) ?
                        AudioFormat.CHANNEL_IN_STEREO :
                        AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Either error code from getMinBufferSize also ends init without a callback, before any
        // recorder exists.
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE)
            return false;

        // At least twice the platform minimum and never smaller than one read: a minimum of 3528
        // with a 1764-byte buffer gives 7056.
        bufferSize = Math.max(minBufferSize * 2, buffer.capacity());
        new StringBuilder().append("bufferSizeInBytes: ").append(bufferSize);

        try {
            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    config.sampleRate,
                    (config.channelCount == 2) ?
                            AudioFormat.CHANNEL_IN_STEREO :
                            AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);

            // Raises the voice-call stream to its maximum and remembers the old level only when it
            // was below the maximum; releaseRecorder puts it back.
            if (audioManager != null) {
                int current_volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                int max_volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                if (current_volume != max_volume) {
                    savedVolume = current_volume;
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max_volume, 0);
                }
            }

        } catch (IllegalArgumentException e) {
            // From here on every failure releases the recorder, which also restores any raised
            // volume, and then reports through logError.
            releaseRecorder();
            logError("new AudioRecord:" + e.getMessage());
            return false;
        }

        // A constructed recorder can still be uninitialized, so its state is checked in addition
        // to catching the exception.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            releaseRecorder();
            logError("audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED");
            return false;
        }

        // Setup audio effects
        effects.attachSession(audioRecord.getAudioSessionId());

        // Start audio recording
        try {
            if (audioRecord != null) {
                audioRecord.startRecording();
            }
        } catch (IllegalStateException e) {
            releaseRecorder();
            logError("audioRecord.startRecording()" + e.getMessage());
            return false;
        }
        if (audioRecord == null ||
                audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            releaseRecorder();
            logError("audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)");
            return false;
        }
        if (stateCallback != null)
            stateCallback.onStarted(0);

        // Set after onStarted, so chunk timestamps count from the moment init succeeds.
        startTimeMicros = System.nanoTime() / 1000;
        return true;
    }

    public final void releaseRecorder() {
        if (audioRecord != null) {
            // The field is cleared before release() so the read loop and later null checks see no
            // recorder.
            AudioRecord temp = audioRecord;
            audioRecord = null;
            temp.release();
        }
        // Reset to 0 after restoring, so a second call does not restore again.
        if (audioManager != null && savedVolume != 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume, 0);
            savedVolume = 0;
        }
    }

    /**
     * Stop and destroy the audio recorder.
     * Needs to be called on the capture thread.
     */
    public final void stopAndRelease() {
        // Effects go first, before the recorder whose session they were attached to.
        effects.release();
        releaseRecorder();
    }

    /**
     * Every init failure after the buffer checks logs here and reports onError(0), always after
     * releaseRecorder has run.
     */
    public final void logError(String errorMessage) {
        Log.e("SSZAudioSource", "Init recording error: " + errorMessage);
        if (this.stateCallback != null) {
            this.stateCallback.onError(0);
        }
    }

    // Bytes per sample for the given PCM encoding.
    public static int channelsFor(int encoding) {
        // Any encoding other than 8-bit and float, unknown values included, counts as 2 bytes.
        if (encoding != AudioFormat.ENCODING_PCM_8BIT) {
            if (encoding != AudioFormat.ENCODING_PCM_FLOAT) {
                return 2;
            }
            return 4;
        }
        return 1;
    }
}
