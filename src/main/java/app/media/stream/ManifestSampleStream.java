/*
 * Hands out one manifest's samples in order, decrypting each one, and always delivers the format
 * before any sample. nextSampleIndex is the shared cursor: readData advances it, skipData only
 * moves it forward, and seekToTimeUs and updateManifest recompute it from sampleTimesUs. This lets
 * a replaced manifest resume after the last sample read, or at a remembered seek target.
 */
package app.media.stream;

import codec.Decryptor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

import manifest.Manifest;

import player.FormatHolder;

import source.SampleStream;

import util.UserAgentHelper2;

public final class ManifestSampleStream implements SampleStream {

	public final Format format;
	public Manifest manifest;
	public final Decryptor decryptor;

	public long lastSeekTimeUs;
	public long[] sampleTimesUs;
	public boolean formatSent;
	public boolean isPlaylistEnded;
	public int nextSampleIndex;

	public ManifestSampleStream(Manifest manifest, Format format, boolean isPlaylistEnded) {
		this.format = format;
		this.manifest = manifest;
		this.decryptor = new Decryptor();
		this.lastSeekTimeUs = -9223372036854775807L;
		this.sampleTimesUs = manifest.presentationTimesUs;
		// At this point nextSampleIndex is still 0 and no seek is remembered, so this call leaves
		// the cursor alone and only records isPlaylistEnded.
		updateManifest(manifest, isPlaylistEnded);
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void maybeThrowError() throws IOException {}

	@Override
	public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
		// flag 2 forces the format to be read again
		if ((readFlags & 2) != 0 || !formatSent) {
			formatHolder.format = format;
			formatSent = true;
			return -5;
		}

		if (nextSampleIndex == sampleTimesUs.length) {
			if (!isPlaylistEnded) {
				// end of stream
				buffer.x(4);
				return -4;
			}
			return -3;
		}

		// The cursor moves past this sample before decryption runs.
		int sampleIndex = nextSampleIndex++;

		byte[] decryptedData = decryptor.decrypt(manifest.samples[sampleIndex]);

		buffer.C(decryptedData.length);
		buffer.data.put(decryptedData);

		buffer.e = sampleTimesUs[sampleIndex];
		// key frame
		buffer.x(1);
		return -4;
	}

	@Override
	public int skipData(long positionUs) {
		int currentIndex = nextSampleIndex;
		int newIndex = UserAgentHelper2.binarySearchCeil(this.sampleTimesUs, positionUs, true, false);
		// Clamping keeps the cursor from moving backwards: with cursor 5 and a search result of 3,
		// it stays at 5 and the method reports 0 skipped.
		newIndex = Math.max(currentIndex, newIndex);
		int skipped = newIndex - currentIndex;
		nextSampleIndex = newIndex;
		return skipped;
	}

	public void seekToTimeUs(long seekPositionUs) {
		this.nextSampleIndex = UserAgentHelper2.binarySearchCeil(sampleTimesUs, seekPositionUs, true, false);
		boolean reachedEnd = isPlaylistEnded && nextSampleIndex == sampleTimesUs.length;
		// The target is kept only when the playlist has ended and the seek landed at the end of
		// sampleTimesUs. In every other case the field goes back to the -9223372036854775807L
		// sentinel, so updateManifest re-seeks only in that one case.
		lastSeekTimeUs = reachedEnd ? seekPositionUs : -9223372036854775807L;
	}

	public void updateManifest(Manifest newManifest, boolean newIsPlaylistEnded) {
		// Holds the time of the last sample already read, or the sentinel if nothing was read yet.
		// It must be taken before sampleTimesUs is replaced below.
		long previousStreamPositionUs = nextSampleIndex == 0 ? -9223372036854775807L : this.sampleTimesUs[nextSampleIndex - 1];

		this.isPlaylistEnded = newIsPlaylistEnded;
		this.manifest = newManifest;
		this.sampleTimesUs = newManifest.presentationTimesUs;

		if (this.lastSeekTimeUs != -9223372036854775807L) {
			seekToTimeUs(this.lastSeekTimeUs);
		} else if (previousStreamPositionUs != -9223372036854775807L) {
			this.nextSampleIndex =
					UserAgentHelper2.binarySearchCeil(
							this.sampleTimesUs, previousStreamPositionUs, false, false);
		}
	}

	public String getManifestPath() {
		return manifest.getPath();
	}
}
