/*
 * Wraps every parser produced by a delegate ParserFactory in a FilteringManifestParser that
 * carries a fixed list of stream keys. The playlist-specific parser and the default parser built
 * here therefore hand the same keys to the filtering step.
 */
package app.hls;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import media.filter.FilteringManifestParser;

import java.util.List;

public final class FilteringParserFactory implements ParserFactory {

  public final ParserFactory parserFactory;
  public final List<StreamKey> streamKeys;

  public FilteringParserFactory(ParserFactory parserFactory, List<StreamKey> streamKeys) {
    this.parserFactory = parserFactory;
    this.streamKeys = streamKeys;
  }

  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createParser(
      HlsMasterPlaylist masterPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
    // The delegate is called first with the same arguments, and its parser is then wrapped; the
    // delegate decides how the master and previous playlists are used.
    return new FilteringManifestParser<>(
        parserFactory.createParser(masterPlaylist, previousMediaPlaylist), streamKeys);
  }

  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createDefaultParser() {
    return new FilteringManifestParser<>(parserFactory.createDefaultParser(), streamKeys);
  }
}
