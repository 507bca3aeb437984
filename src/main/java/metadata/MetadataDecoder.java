package metadata;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

public abstract class MetadataDecoder implements MetadataDecoder2 {

  @Override
  public final Metadata decode(MetadataDecoderInput inputBuffer) {
    ByteBuffer buffer = Preconditions.checkNotNull(inputBuffer.data);
    // Subclasses may read buffer.array() from index 0, so the data must start at position 0 of an
    // array with no offset.
    Preconditions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
    // When isDecodeOnly() is true, nothing is decoded and null is returned.
    return !inputBuffer.isDecodeOnly() ? decodeMetadata(inputBuffer, buffer) : null;
  }

  /**
   * Decodes a metadata {@link ByteBuffer}, returning the result as a {@link Metadata} object.
   *
   * @param inputBuffer The input buffer to decode.
   * @param buffer The input buffer's data.
   * @return The result of decoding the input.
   */
  public abstract Metadata decodeMetadata(MetadataDecoderInput inputBuffer, ByteBuffer buffer);
}
