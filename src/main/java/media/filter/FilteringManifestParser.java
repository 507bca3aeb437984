package media.filter;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A parser for filterable manifests. */
public final class FilteringManifestParser<T extends FilterableManifest<T>>
    implements ParsingLoadable.Parser<T> {

  /**
   * Performs the actual parsing; this class only decides whether to filter the result.
   */
  public final ParsingLoadable.Parser<? extends T> upstreamParser;
  public final List<StreamKey> streamKeys;

  /**
   * Creates an instance.
   *
   * @param parser An implementation of the manifest parser that should be wrapped with the {@link
   *     FilteringManifestParser}.
   * @param streamKeys The {@link StreamKey StreamKeys} to be parsed by the manifest parser. May be
   *     {@code null} if no filtering is required.
   */
  public FilteringManifestParser(
      ParsingLoadable.Parser<? extends T> parser, List<StreamKey> streamKeys) {
    upstreamParser = parser;
    this.streamKeys = streamKeys;
  }

  @Override
  public T parse(Uri uri, InputStream inputStream) throws IOException {
    T manifest = upstreamParser.parse(uri, inputStream);
    // A null or empty key list returns the upstream manifest unchanged, with no copy. Otherwise
    // copy() is called, so the result holds only the keyed streams.
    return streamKeys == null || streamKeys.isEmpty() ? manifest : manifest.copy(streamKeys);
  }
}
