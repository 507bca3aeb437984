/*
 * Base thread for the audio workers. It holds the shared BufferInfo, the latest sample time (which
 * starts at -1) and a stop flag, and subclasses implement setUp. The buffer helpers index into a
 * codec's array-based input and output buffer lists.
 */
package app.audio.worker;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class BaseMediaThread extends Thread {
	public final boolean UseNewApi;

	public static final long DEFAULT_TIMEOUT_US = 10000;
	public MediaCodec mediaCodec;
	public MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
	public long currentPresentationMs = -1;
	public boolean isStopThread = false;

	public BaseMediaThread(String name) {
		super(name);
		UseNewApi = true;
	}

	public abstract boolean setUp();

	public MediaExtractor createExtractor(String path) throws IOException {
		MediaExtractor extractor = new MediaExtractor();
		extractor.setDataSource(path);

		return extractor;
	}

	public ByteBuffer getInputBuffer(int index) {
		return mediaCodec.getInputBuffers()[index];
	}

	public ByteBuffer getOutputBuffer(int index) {
		return mediaCodec.getOutputBuffers()[index];
	}

	@Override
	public void interrupt() {
		// The flag is set before the thread interrupt, so worker loops that poll isStopThread
		// still see the stop if the interrupt status is later cleared.
		isStopThread = true;
		super.interrupt();
	}

	public ByteBuffer getInputBuffer(MediaCodec codec, int index) {
		return codec.getInputBuffers()[index];
	}

	public ByteBuffer getOutputBuffer(MediaCodec codec, int index) {
		return codec.getOutputBuffers()[index];
	}

}
