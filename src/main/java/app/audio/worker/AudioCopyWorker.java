/*
 * Copies the audio track of source.outputPath into the shared muxer without decoding it, repeating
 * the startTime..endTime segment until the output reaches durationUs. setUp opens the extractor,
 * selects the track and registers its format with the muxer. After that, either run drives
 * copyLoop on this thread or a caller pulls one sample per copyNext call. Both paths shift each
 * sample by offsetUs, which grows every time reading wraps back to startTime. Both write one empty
 * end-of-stream sample once the output passes durationUs.
 */
package app.audio.worker;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import app.videoprocess.FaststartMuxer;
import app.videoprocess.PacketExtractor;
import app.videoprocess.ProcessHandler;
import media.AudioConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioCopyWorker extends BaseMediaThread {
	public PacketExtractor extractor;
	public final FaststartMuxer muxer;
	public final ProcessHandler listener;
	public final AudioConfig source;
	public MediaFormat format;
	/**
	 * Added to each rebased sample time. It starts at the constructor argument and grows each time
	 * reading wraps back to startTime.
	 */
	public long offsetUs;
	public final long durationUs;
	public int progressCounter = 0;
	public boolean finished;
	public ByteBuffer inputBuffer;
	public int maxInputSize;
	public int audioTrackIndex;
	public long outputTimeUs;

	public AudioCopyWorker(AudioConfig source, FaststartMuxer muxer, ProcessHandler listener, long offsetUs) {
		super("AudioCopyWorker");
		this.source = source;
		this.listener = listener;
		this.muxer = muxer;
		this.offsetUs = offsetUs;
		this.durationUs = source.stopTime - source.startBias;
	}

	/**
	 * Runs until the thread is interrupted, stopped or finished. Example with startTime 2,000,000,
	 * endTime 5,000,000, startBias 0 and offsetUs 0: a sample at 3,000,000 is written at
	 * 1,000,000. The first sample past 5,000,000 causes a seek back and sets offsetUs to
	 * 3,000,000, so the sample at 2,000,000 is then written at 3,000,000.
	 */
	public final void copyLoop() {
		while (!isInterrupted() && !isStopThread && !finished) {
			int trackIndex = extractor.getSampleTrackIndex();
			if (trackIndex < 0) {
				// no sample left: start the source over
				extractor.seekTo(source.startTime, 0);
				// The offset grows by how far the last sample read lay past startTime, so the
				// restarted segment follows on from it in output time.
				offsetUs += (currentPresentationMs - source.startTime);
			} else if (trackIndex == audioTrackIndex) {
				inputBuffer.clear();
				int sampleSize = extractor.readSampleData(inputBuffer, 0);
				if (sampleSize > maxInputSize) {
					maxInputSize = sampleSize * 2;
					inputBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
				}

				currentPresentationMs = extractor.getSampleTime();
				// Samples earlier than startTime are skipped without being written.
				if (currentPresentationMs < source.startTime) {
					extractor.advance();
					continue;
				}
				long presentationTimeUs = currentPresentationMs - source.startTime + offsetUs;
				outputTimeUs = presentationTimeUs + source.startBias;
				// The duration check comes before the endTime check. Once the output passes
				// durationUs, the worker ends with an empty end-of-stream sample even if the
				// segment would also have wrapped.
				if (presentationTimeUs > durationUs) {
					inputBuffer.clear();
					info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
					muxer.writeSampleData(SampleType.AUDIO, inputBuffer, info);
					finished = true;
					continue;
				} else if (currentPresentationMs > source.endTime) {
					extractor.seekTo(source.startTime, 0);
					offsetUs += (source.endTime - source.startTime);
					continue;
				}

				info.set(0, sampleSize, outputTimeUs, extractor.getSampleFlags());
				muxer.writeSampleData(SampleType.AUDIO, inputBuffer, info);
				extractor.advance();

				outputProgress();
			}
		}
	}

	/**
	 * Performs one step of the copyLoop logic per call. It returns -1 when the extractor has no
	 * sample, when the copy is already finished, or when the current sample is not on the audio
	 * track. It returns 0 when a sample before startTime was skipped. Otherwise it returns the
	 * output time of the written, end-of-stream or wrapping sample.
	 */
	public long copyNext() {

		if (extractor.getSampleTrackIndex() < 0) {
			return -1;
		}

		if (!finished) {
			int trackIndex = extractor.getSampleTrackIndex();
			if (trackIndex < 0) {
				extractor.seekTo(source.startTime, 0);
				offsetUs += (currentPresentationMs - source.startTime);
			} else if (trackIndex == audioTrackIndex) {
				inputBuffer.clear();
				int sampleSize = extractor.readSampleData(inputBuffer, 0);
				if (sampleSize > maxInputSize) {
					maxInputSize = sampleSize * 2;
					inputBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
				}

				currentPresentationMs = extractor.getSampleTime();

				if (currentPresentationMs >= source.startTime) {
					long presentationTimeUs = currentPresentationMs - source.startTime + offsetUs;
					outputTimeUs = presentationTimeUs + source.startBias;
					if (presentationTimeUs > durationUs) {
						inputBuffer.clear();
						info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
						muxer.writeSampleData(SampleType.AUDIO, inputBuffer, info);
						finished = true;
						return outputTimeUs;
					} else if (currentPresentationMs > source.endTime) {
						extractor.seekTo(source.startTime, 0);
						offsetUs += (source.endTime - source.startTime);
						return outputTimeUs;
					}

					info.set(0, sampleSize, outputTimeUs, extractor.getSampleFlags());
					muxer.writeSampleData(SampleType.AUDIO, inputBuffer, info);
					extractor.advance();

					outputProgress();

					return outputTimeUs;
				} else {
					extractor.advance();
					return 0;
				}
			}
		}

		return -1;
	}



	/**
	 * Reports on every tenth written sample. The float division avoids integer truncation, so
	 * outputTimeUs 2,500,000 with durationUs 10,000,000 gives 25.
	 */
	public final void outputProgress() {
		progressCounter++;
		if (progressCounter % 10 == 0) {
			int progress = (int) (outputTimeUs / (float) durationUs * 100);
			if (listener != null) {
				listener.sendProgress(progress);
			}
		}
	}

	/**
	 * Releases the extractor and clears the field, so a second call does nothing; any exception
	 * from the release is swallowed.
	 */
	public void release() {

		try {

			if (extractor != null) {
				extractor.release();
				extractor = null;
			}

		} catch (Exception e) {
			StringBuilder sb = new StringBuilder();
			sb.append("AudioCopyWorker release error!");
			sb.append(e.getMessage());
		}

	}

	/**
	 * Runs setUp and then copyLoop on this thread. It reports the elapsed copy time under key 25
	 * and 0 under key 23, then signals cancel or done depending on the interrupt status.
	 * Exceptions are reported with code 2007, and release runs after success, setup failure or a
	 * caught exception.
	 */
	@Override
	public void run() {
		try {
			if (setUp()) {
				long begin = SystemClock.elapsedRealtime();
				copyLoop();

				listener.putInteger(23, 0);
				listener.putLong(25, SystemClock.elapsedRealtime() - begin);
				if (isInterrupted()) {
					listener.sendCancel();
				} else {
					listener.sendVideoDone();
				}
			} else {
				listener.sendErrorText("AudioCopyWorker setup faile, the video has not audio or filepath is error");
			}
		} catch (Exception e) {
			String errorMessage = "AudioCopyWorker run with Exception:" + Log.getStackTraceString(e);
			if (listener != null) {
				listener.putInteger(14, 2007);
				listener.putString(13, errorMessage);
				listener.sendError(e);
			}
		}

		release();

	}

	/**
	 * Returns false when the source has no audio track or when setup throws; the throwing case
	 * also reports code 2002 through the listener. Bitrate, mime and channel count are reported on
	 * a best-effort basis, so a failure reading them does not stop the copy.
	 */
	@Override
	public boolean setUp() {
		try {
			extractor = new PacketExtractor(false);
			extractor.setDataSource(source.outputPath);

			audioTrackIndex = MediaUtils.selectAudioTrackWrapped(extractor);
			// A source with no audio track cannot be copied, so setUp returns false.
			if (audioTrackIndex < 0) {
				return false;
			}

			format = extractor.getTrackFormat(audioTrackIndex);
			int bitrate = 0;
			try {
				if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
					bitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
					listener.putInteger(12, bitrate);
				}
				String mime = format.getString(MediaFormat.KEY_MIME);
				int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

				listener.putInteger(13, channelCount);
				listener.putString(12, mime);

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (format == null) {
				return false;
			}

			extractor.selectTrack(audioTrackIndex);

			// Falls back to a 64 KiB read buffer when the track format gives no maximum input
			// size.
			maxInputSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ?
					format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 64 * 1024;
			inputBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());

			// Positions reading at the segment start before the first copy step.
			extractor.seekTo(source.startTime, 0);
			muxer.addTrack(format, SampleType.AUDIO);

			SSZAVProcessType audioProcessType = SSZAVProcessType.TYPE_COPY;
			listener.setVideoDecodeType(audioProcessType);
			listener.setAudioDecodeType(audioProcessType);
			SSZTranscodeParams transcodeParams = listener.getTranscodeParams();
			if (transcodeParams != null) {
				int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
				int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

				transcodeParams.setAudioChannel(channelCount);
				transcodeParams.setAudioBitrate(bitrate);
				transcodeParams.setAudioSampleRate(sampleRate);
			}

		} catch (Exception e) {

			StringBuilder sb = new StringBuilder();
			sb.append("AudioCopyWorker setUp with Exception:");
			sb.append(Log.getStackTraceString(e));

			if (listener != null) {
				listener.putInteger(14, 2002);
				listener.putString(13, "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e));
				listener.sendError(e);
			}
			return false;
		}

		return true;
	}

}
