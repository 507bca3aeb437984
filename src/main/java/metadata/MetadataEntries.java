/*
 * Static helpers taking a Metadata.Entry: as written both getters return null, and applyEntry
 * leaves the MediaInfo.Builder unchanged.
 */
package metadata;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

import media.MediaInfo;

public final class MetadataEntries {
    public static Format getEntryFormat(Metadata.Entry entry) {
        return null;
    }

    public static byte[] getEntryData(Metadata.Entry entry) {
        return null;
    }

    public static void applyEntry(Metadata.Entry entry, MediaInfo.Builder builder) {

    }

}
