/*
 * Metadata decoder input buffer with an extra public timeUs field.
 */
package metadata;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class MetadataDecoderInput extends DecoderInputBuffer {

  public long timeUs;

  public MetadataDecoderInput() {
    super(1);
  }
}
