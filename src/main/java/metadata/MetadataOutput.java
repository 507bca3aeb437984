package metadata;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Receiver for decoded Metadata. The interface defines only this one callback.
 */
public interface MetadataOutput {

  /**
   * Receives decoded metadata.
   *
   * @param metadata The decoded metadata.
   */
  void onMetadata(Metadata metadata);
}
