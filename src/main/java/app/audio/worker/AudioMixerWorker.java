/*
 * Mixes two audio sources into one AAC track. This worker is passed to two AudioDecoders as their
 * callback, and onFrame feeds their PCM into an FfmpegAudioMixer on channels 0 and 1. Each mixStep
 * advances both decoders, takes one mixed buffer and hands it to an AudioEncoder2, which writes to
 * the shared muxer. Both decoders receive firstSource as their config but read their own paths and
 * time ranges. run drains to the encoder's end of stream on this thread, while mixNext lets a
 * caller advance one step at a time.
 */
package app.audio.worker;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegAudioMixer;

import app.videoprocess.FaststartMuxer;
import app.videoprocess.ProcessHandler;
import media.AudioConfig;

import java.nio.ByteBuffer;

public class AudioMixerWorker extends BaseMediaThread implements FrameCallback {
	public final ProcessHandler listener;
	public final AudioConfig firstSource;
	public final AudioConfig secondSource;
	public final long durationUs;
	public final FaststartMuxer muxer;
	public AudioDecoder firstDecoder;
	public AudioDecoder secondDecoder;
	public FfmpegAudioMixer mixer;
	public int mixedBytes;
	public ByteBuffer outputBuffer;
	public AudioEncoder2 mixEncoder;
	public MediaCodec.BufferInfo bufferInfo;
	public AudioEncodeParams mixFormat;
	public long bytesPerSecond;
	public int progressCounter = 0;

	public AudioMixerWorker(AudioConfig firstSource, FaststartMuxer muxer, ProcessHandler listener, AudioConfig secondSource) {
		this(firstSource, muxer, listener, secondSource, 0L);
	}

	public AudioMixerWorker(AudioConfig firstSource, FaststartMuxer muxer, ProcessHandler listener, AudioConfig secondSource, long timeUs) {
		super("AudioMixerFfmpegWorker");
		this.firstSource = firstSource;
		this.secondSource = secondSource;
		this.listener = listener;
		this.muxer = muxer;
		this.durationUs = firstSource.stopTime - firstSource.startBias;
		this.mixedBytes = 0;
	}


	/**
	 * An exact end-of-stream flag closes that mixer input with a null buffer and size -1. Any
	 * other flags value queues the PCM at the native address on the given channel.
	 */
	@Override
	public void onFrame(long address, int size, int channel, int flags) {
		if (flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
			mixer.dequeueInputBuffer(null, 0, -1, channel);
		} else {
			mixer.dequeueInputAddress(address, size, channel);
		}
	}

	/**
	 * Loops mixStep until mixEncoder reports output end of stream; no interrupt check is made
	 * inside this loop.
	 */
	public final void drainMixer() {
		while (!mixEncoder.isOutputEos()) {
			mixStep();
		}
	}

	public final void mixStep() {
		if (!firstDecoder.isFinished()) {
			firstDecoder.step();
		}

		if (!secondDecoder.isFinished()) {
			secondDecoder.step();
		}

		// Computed after the steps, so the buffer pulled once both decoders have finished carries
		// the end-of-stream flag.
		boolean finishing = firstDecoder.isFinished() && secondDecoder.isFinished();
		outputBuffer.rewind();
		int length = mixer.dequeueOutputBuffer(outputBuffer, 0);
		if (length >= 0) {
			bufferInfo.offset = 0;
			bufferInfo.size = length;
			// timestamp from the number of PCM bytes mixed so far
			bufferInfo.presentationTimeUs = (long) (mixedBytes * 1.0f * 1000000 / bytesPerSecond);
			// The count is added after stamping, so each buffer's time reflects the bytes before
			// it. With 44100 Hz stereo, bytesPerSecond is 176400: the first buffer is stamped 0,
			// and a buffer after 176400 mixed bytes is stamped 1,000,000.
			mixedBytes += length;
			currentPresentationMs = bufferInfo.presentationTimeUs;

			if (finishing) {
				bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME | MediaCodec.BUFFER_FLAG_END_OF_STREAM;
			}

			mixEncoder.encodeBuffer(outputBuffer, bufferInfo);
			outputProgress();
		} else {
			bufferInfo.offset = 0;
			bufferInfo.size = 0;
			bufferInfo.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
			mixEncoder.encodeBuffer(outputBuffer, bufferInfo);
			outputProgress();
		}
	}

	/**
	 * Returns -1 once the encoder has reached end of stream. Otherwise it returns the latest
	 * buffer time after one step, with the initial -1 reported as 0.
	 */
	public long mixNext() {
		if (mixEncoder.isOutputEos()) {
			return -1;
		}

		mixStep();

		return currentPresentationMs < 0 ? 0 : currentPresentationMs;
	}

	/**
	 * On every tenth step, reports the encoder's last output time as a percentage of durationUs.
	 */
	public final void outputProgress() {
		progressCounter++;
		if (progressCounter % 10 == 0) {
			int progress = (int) (mixEncoder.getLastTimeUs() / (float) durationUs * 100);
			if (listener != null) {
				listener.sendProgress(progress);
			}
		}
	}

	/**
	 * Frees both decoders and then the encoder, clearing each field. An exception is swallowed and
	 * skips the releases after it.
	 */
	public void release() {
		try {
			if (firstDecoder != null) {
				firstDecoder.release();
				firstDecoder = null;
			}
			if (secondDecoder != null) {
				secondDecoder.release();
				secondDecoder = null;
			}
			if (mixEncoder != null) {
				mixEncoder.release();
				mixEncoder = null;
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void run() {
		try {
			if (setUp()) {
				drainMixer();
				if (isInterrupted()) {
					if (listener != null) listener.sendCancel();
				} else {
					if (listener != null) listener.sendVideoDone();
				}
			} else {
				if (listener != null) listener.sendErrorText("AudioEngineMixerWorker setup faile, the audioreencoder has not audio or filepath is error");
			}
		} catch (Exception e) {
			String errorMessage = "AudioEngineMixerFfmpegWorker run with Exception:" + Log.getStackTraceString(e);
			if (listener != null) listener.sendErrorText(errorMessage);
		}

		release();
	}

	/**
	 * Both decoder setUp calls run before the result is checked, so each is tried even if the
	 * first fails. The mixer is initialised only when the encoder set up. The result is false on
	 * any decoder or encoder failure or exception.
	 */
	@Override
	public boolean setUp() {
		try {
			bufferInfo = new MediaCodec.BufferInfo();
			firstDecoder = new AudioDecoder(firstSource.outputPath, firstSource, listener, this, 0, durationUs, firstSource.startTime, firstSource.endTime);
			secondDecoder = new AudioDecoder(secondSource.outputPath, firstSource, listener, this, 1, durationUs, secondSource.startTime, secondSource.endTime);

			boolean isFirstSetup = firstDecoder.setUp();
			boolean isSecondSetup = secondDecoder.setUp();
			if (isFirstSetup && isSecondSetup) {
				// two channels for stereo input, otherwise one
				int channelCount = firstSource.profile == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;

				// 2 bytes per sample
				int bufferSize = (int) (firstSource.sampleRate * getChannelScale(AudioFormat.ENCODING_PCM_16BIT) * channelCount * 0.3f);
				// bufferSize holds 0.3 seconds of PCM: 44100 Hz stereo gives 44100 * 2 * 2 * 0.3 =
				// 52920 bytes.
				mixFormat = new AudioEncodeParams(firstSource.sampleRate, channelCount, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
				// ENCODING_PCM_16BIT has the value 2, so multiplying by pcmEncoding gives bytes
				// per second for 16-bit PCM.
				bytesPerSecond = mixFormat.sampleRate * mixFormat.channelCount * mixFormat.pcmEncoding;
				mixEncoder = new AudioEncoder2(firstSource, muxer, listener, mixFormat);
				boolean isEncoderSetup = mixEncoder.setUp();
				if (isEncoderSetup) {
					outputBuffer = ByteBuffer.allocateDirect(bufferSize);
					mixer = new FfmpegAudioMixer();
					mixer.initMixer(
							mixFormat.sampleRate,
							mixFormat.channelCount,
							getChannelMask(mixFormat.pcmEncoding),
							firstSource.queueSize,
							mixFormat.sampleRate,
							mixFormat.channelCount,
							getChannelMask(AudioFormat.ENCODING_PCM_16BIT),
							secondSource.queueSize,
							mixFormat.sampleRate,
							mixFormat.channelCount,
							getChannelMask(mixFormat.pcmEncoding)
					);
				}

				return isEncoderSetup;
			}
		} catch (Exception e) {
			StringBuilder sb = new StringBuilder();
			sb.append("AudioEngineMixerFfmpegWorker setUp with Exception:");
			sb.append(e.getMessage());

			if (listener != null) {
				listener.sendError(e);
			}
		}

		return false;
	}

	/**
	 * Returns bytes per sample for a PCM encoding, and 2 for any other value.
	 */
	public final int getChannelScale(int format) {
		if (format == AudioFormat.ENCODING_PCM_8BIT) {
			return 1;
		} else if (format == AudioFormat.ENCODING_PCM_16BIT) {
			return 2;
		} else if (format == AudioFormat.ENCODING_PCM_FLOAT) {
			return 4;
		} else {
			return 2;
		}
	}

	// maps an AudioFormat PCM encoding to the mixer's sample type
	public final int getChannelMask(int pcmEncoding) {
		if (pcmEncoding == AudioFormat.ENCODING_PCM_8BIT) {
			return 0;
		} else if (pcmEncoding == AudioFormat.ENCODING_PCM_16BIT) {
			return 1;
		} else if (pcmEncoding == AudioFormat.ENCODING_PCM_FLOAT) {
			return 3;
		} else {
			return 1;
		}
	}

}
