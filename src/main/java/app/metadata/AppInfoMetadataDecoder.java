/*
 * Decodes a DVB application information section into Metadata holding one AppInfoTable per
 * application that has both a URL and a name. decode checks the leading byte and passes the buffer
 * to parse, which walks the header, the application loop and each application's descriptors,
 * bounding every loop by byte positions.
 */
package app.metadata;

import decoding.MetadataDecoder;
import decoding.MetadataDecoderInput;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.common.base.Charsets;

import parsing.BitReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class AppInfoMetadataDecoder extends MetadataDecoder {

  public static Metadata parse(BitReader data) {
    int sectionLength;
    int lengthEndPosition;
    List<AppInfoTable> applications = new ArrayList<>();

    data.skipBits(12); // table_id (8), section_syntax_indicator (1), private_bit(1), reserved (2)
    sectionLength = data.readBits(12);
    // The reader sits at byte 3 here, so a sectionLength of 100 gives an end of 99, which stops
    // the loop before the CRC.
    lengthEndPosition = data.getBytePosition() + sectionLength - 4; // Excludes the trailing 4-byte CRC.
    data.skipBits(44); // table_id_extension (16), reserved (2), version_number (5), current_next_indicator (1), section_number (8), last_section_number (8), reserved (4)
    data.skipBytes(data.readBits(12));
    // Skips 4 reserved bits and the 12-bit application loop length; the section end bounds the
    // loop instead.
    data.skipBits(16);

    // Read the application information loop.
    while (data.getBytePosition() < lengthEndPosition) {
      String name = null;
      String baseURL = null;
      data.skipBits(48);
      int applicationId = data.readBits(8);
      data.skipBits(4); // reserved (4)
      int applicationDescriptorsEndPos = data.getBytePosition() + data.readBits(12);

      // Read the descriptors for this application.
      while (data.getBytePosition() < applicationDescriptorsEndPos) {

        int applicationDescriptorTag = data.readBits(8);
        int applicationDescriptorLength = data.readBits(8);
        int descriptorEndPosition = data.getBytePosition() + applicationDescriptorLength;
        if (applicationDescriptorTag == 0x02) {
          int applicationProfile = data.readBits(16);
          data.skipBits(8);
          if ((applicationProfile == 0x03)) {
            // The next byte is the URL length.
            while (data.getBytePosition() < descriptorEndPosition) {
              int urlLength = data.readBits(8);
              String url = data.readBytesAsString(urlLength, Charsets.a);
              baseURL = url;

              // Skip the URL extensions.
              int urlExtensionCount = data.readBits(8);
              for (int i = 0; i < urlExtensionCount; i++) {
                data.skipBytes(data.readBits(8));
              }
            }
          }

        } else if (applicationDescriptorTag == 0x15) {
          name = data.readBytesAsString(applicationDescriptorLength, Charsets.a);

        }
        // Always seek to the end of the descriptor.
        data.setPosition(descriptorEndPosition * 8);
      }
      data.setPosition(applicationDescriptorsEndPos * 8);
      if (baseURL != null && name != null) {
        applications.add(new AppInfoTable(applicationId, baseURL + name));
      }
    }
    // Null rather than empty Metadata when no application qualified.
    return applications.isEmpty() ? null : new Metadata(applications);
  }

  @Override
  public Metadata decode(MetadataDecoderInput input, ByteBuffer buffer) {
    if (buffer.get() != 0x74) {
      return null;
    }
    // parse expects the table_id byte first and skips it itself, so the reader spans the array
    // from index 0 to the limit.
    return parse(new BitReader(buffer.array(), buffer.limit()));
  }
}
