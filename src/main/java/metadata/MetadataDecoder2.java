package metadata;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Contract for turning a MetadataDecoderInput into Metadata. MetadataDecoder implements it.
 */
public interface MetadataDecoder2 {

    /**
     * Decodes a metadata {@link MetadataDecoderInput}, returning the result as a {@link Metadata}
     * object.
     *
     * @param input The input to decode.
     * @return The result of decoding the input.
     */
    Metadata decode(MetadataDecoderInput input);

}
