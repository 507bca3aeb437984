/*
 * Forwards lifecycle calls to an AudioSource, and every method does nothing when that source is
 * null. start gives the source the config and listener before it sends control code 1. Most of the
 * other methods send a single control code, and seekTo passes its time as the argument.
 */
package app.audio.worker;

import app.videoprocess.ProcessHandler;
import media.AudioConfig;
import audio.AudioSource;

public class AudioCodecController {
	public final AudioConfig config;
	public final ProcessHandler listener;
	public final AudioSource codec;
	public final long durationUs;
	public long timeUs;

	public AudioCodecController(AudioConfig config, ProcessHandler listener, AudioSource codec, long timeUs) {
		this.config = config;
		this.listener = listener;
		this.codec = codec;
		this.timeUs = timeUs;
		// Uses the same duration rule as the workers: stopTime minus startBias.
		this.durationUs = config.stopTime - config.startBias;
	}

	public void endInput() {
		if (codec != null) {
			codec.control(3, null);
		}
	}

	public void resume() {
		if (codec != null) {
			codec.release();
		}
	}

	public void pause() {
		if (codec != null) {
			codec.control(4, null);
		}
	}

	public void seekTo(long timeUs) {
		if (codec != null) {
			codec.control(5, timeUs);
		}
	}

	public void start() {
		if (codec != null) {
			codec.setConfig(config);
			codec.configure(listener, null);
			codec.control(1, null);
		}
	}

	public void stop() {
		if (codec != null) {
			codec.control(2, null);
		}
	}
}
