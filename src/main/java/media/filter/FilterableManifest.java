package media.filter;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * Implemented by manifests that can return a copy of themselves limited to selected streams.
 */
public interface FilterableManifest<T> {

  /**
   * Returns a copy of this manifest including only the tracks specified by {@code streamKeys}.
   *
   * @param streamKeys The renditions to include.
   * @return A filtered copy of the manifest.
   */
  T copy(List<StreamKey> streamKeys);
}
