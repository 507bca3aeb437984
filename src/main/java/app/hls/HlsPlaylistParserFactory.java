/*
 * Default ParserFactory that builds a fresh HlsPlaylistParser on each call, passing the master and
 * previous media playlists through when given and using the no-argument parser otherwise.
 */
package app.hls;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class HlsPlaylistParserFactory implements ParserFactory {
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMasterPlaylist masterPlaylist, HlsMediaPlaylist previousPlaylist) {
        return new HlsPlaylistParser(masterPlaylist, previousPlaylist);
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createDefaultParser() {
        return new HlsPlaylistParser();
    }
}
