/*
 * Seek map for a stream of fixed-size blocks that starts at firstBlockPosition. Block count and
 * duration are computed once from the input length. getSeekPoints turns a time into a clamped
 * block index, and timeUsOf turns an index back into microseconds.
 */
package extractor;

import fh.UserAgentHelper2;

import pf.HexEncoder;
import pf.TrackingRequestListener;

public final class IndexSeekMap implements TrackingRequestListener {

  public final long durationUs;

  public final FolderMapHolder chunkIndex;
  public final long blockCount;
  public final long firstBlockPosition;
  public final int timeScale;

  public IndexSeekMap(FolderMapHolder chunkIndex, int timeScale, long firstBlockPosition, long inputLength) {
    this.chunkIndex = chunkIndex;
    this.timeScale = timeScale;
    this.firstBlockPosition = firstBlockPosition;

    // Integer division drops a trailing partial block; for example input length 1000, first
    // position 100 and block size 200 give 4 blocks.
    blockCount = (inputLength - firstBlockPosition) / chunkIndex.blockSize;
    durationUs = timeUsOf(blockCount);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    // Clamping keeps the index between the first and last block even for times past the end.
    long targetBlockIndex = UserAgentHelper2.clamp(
        (chunkIndex.timeUnits * timeUs) / (timeScale * 1_000_000L), 0, blockCount - 1);
    long targetBlockPosition =
        firstBlockPosition + (chunkIndex.blockSize * targetBlockIndex);
    long targetBlockTimeUs = timeUsOf(targetBlockIndex);
    HexEncoder seekPoint = new HexEncoder(targetBlockTimeUs, targetBlockPosition);

    // One point is enough when the block starts at or after the requested time or is the last
    // block; otherwise the next block is added so the two points bracket the time.
    if (targetBlockTimeUs >= timeUs || targetBlockIndex == blockCount - 1) {
      return new SeekPoints(seekPoint);
    } else {
      long secondBlockIndex = targetBlockIndex + 1;
      long secondBlockPosition =
          firstBlockPosition + (chunkIndex.blockSize * secondBlockIndex);
      long secondBlockTimeUs = timeUsOf(secondBlockIndex);
      HexEncoder secondSeekPoint =
          new HexEncoder(secondBlockTimeUs, secondBlockPosition);
      return new SeekPoints(seekPoint, secondSeekPoint);
    }

  }

  public final long timeUsOf(long blockIndex) {
    // Passes blockIndex times timeScale, 1,000,000 and timeUnits to scale, mirroring the
    // time-to-index formula in getSeekPoints.
    return UserAgentHelper2.scale(blockIndex * timeScale, 1_000_000L, chunkIndex.timeUnits);
  }

}
