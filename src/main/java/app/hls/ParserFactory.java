/*
 * Contract for creating playlist parsers: one built from a master playlist and the previously
 * loaded media playlist, and one that needs no context.
 */
package app.hls;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

public interface ParserFactory {
    ParsingLoadable.Parser<HlsPlaylist> createParser(HlsMasterPlaylist masterPlaylist,
            HlsMediaPlaylist previousMediaPlaylist);

    ParsingLoadable.Parser<HlsPlaylist> createDefaultParser();
}
