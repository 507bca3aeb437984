/*
 * Sets up AAC encoding for the config's sample rate and bitrate. The channel layout is stereo only
 * when profile is CHANNEL_IN_STEREO and mono otherwise. start tries a MediaCodec encoder first and
 * falls back to the native encoder from SSZEncoderUtils, recording which one is in use in
 * useFdkAac, then adds the format to the muxer. stopEncoder frees whichever resource is held.
 */
package app.audio.worker;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import app.videoprocess.FaststartMuxer;
import media.AudioConfig;

import java.nio.ByteBuffer;

public class AudioEncoder {
	public final AudioConfig config;
	public final FaststartMuxer muxer;
	public MediaCodec encoder;
	public MediaFormat format;
	public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
	public ByteBuffer buffer;
	public long startTimeUs;
	public long presentationTimeUs;
	public long aacHandle;
	public boolean useFdkAac = false;

	public AudioEncoder(AudioConfig config, FaststartMuxer muxer, long startTimeUs) {
		this.config = config;
		this.muxer = muxer;
		this.startTimeUs = startTimeUs;
	}

	/**
	 * Only the native path gets a direct buffer, sized channelCount * 768 * 2 bytes: 3072 for
	 * stereo and 1536 for mono.
	 */
	public final void allocateBuffer() {
		if (useFdkAac) {
			int channelCount = config.profile == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
			buffer = ByteBuffer.allocateDirect(channelCount * 768 * 2);
		}
	}

	public final boolean prepareEncoder() {
		if (config == null) {
			return false;
		}
		int channelCount = config.profile == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
		format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, config.sampleRate, channelCount);
		format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);

		final int minBufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.profile,
				AudioFormat.ENCODING_PCM_16BIT);
		// The maximum input size is twice AudioRecord's minimum buffer size for 16-bit PCM at this
		// sample rate and channel layout.
		format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, (int) (minBufferSize * 2f));

		format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

		if (createEncoder()) {
			useFdkAac = false;
			return true;
		}

		// fall back to the software AAC encoder
		if (openAacEncoder()) {
			useFdkAac = true;
			return true;
		}

		return false;
	}

	/**
	 * On failure the partly created codec is released and cleared, so encoder is null and
	 * prepareEncoder can move on to the native path.
	 */
	public final boolean createEncoder() {
		try {
			encoder = MediaCodec.createEncoderByType(getMimeType());
			encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			encoder.start();
		} catch (Exception e) {
			Log.e("SSZAudioEncoder", "create aencoder failed.");
			e.printStackTrace();
			if (encoder != null) {
				encoder.release();
				encoder = null;
			}
			return false;
		}

		return true;
	}

	/**
	 * A positive handle means the native encoder opened; zero or a negative value counts as
	 * failure.
	 */
	public final boolean openAacEncoder() {
		aacHandle = SSZEncoderUtils.aacOpen(config.sampleRate,
				config.profile == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1, config.bitrate);
		return aacHandle > 0;
	}

	/**
	 * On failure any native handle is closed and zeroed. The muxer gets a track only when an
	 * encoder was prepared.
	 */
	public boolean start() {
		if (prepareEncoder()) {
			allocateBuffer();

			muxer.addTrack(format, SampleType.AUDIO);
			return true;
		} else {
			if (aacHandle > 0) {
				SSZEncoderUtils.aacClose(aacHandle);
				aacHandle = 0;
			}
		}

		return false;
	}

	public void stopEncoder() {
		if (encoder != null) {
			try {
				encoder.stop();
				encoder.release();
				encoder = null;
			} catch (Exception e) {
				Log.e("SSZAudioEncoder", "AudioEncoder stop failed." + e.getMessage());
			}
		}

		if (aacHandle > 0) {
			SSZEncoderUtils.aacClose(aacHandle);
			aacHandle = 0;
		}
	}

	public String getMimeType() {
		return MediaFormat.MIMETYPE_AUDIO_AAC;
	}

	/**
	 * Meaningful after start, because prepareEncoder is what sets useFdkAac.
	 */
	public SSZAVProcessType getProcessType() {
		return useFdkAac ? SSZAVProcessType.TYPE_LIBFDKAAC : SSZAVProcessType.TYPE_MEDIACODEC;
	}

	public long getPresentationTimeUs() {
		return this.presentationTimeUs;
	}
}
