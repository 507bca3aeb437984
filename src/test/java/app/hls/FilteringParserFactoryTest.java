package app.hls;

import static org.junit.Assert.assertSame;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.b_2;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilteringParserFactoryTest {

    /** A playlist whose copy for some stream keys is a fixed second playlist. */
    private static final class Playlist extends HlsPlaylist {
        HlsPlaylist copy;

        Playlist() {
            super("https://cdn.example/live/", Collections.emptyList(), true);
        }

        @Override
        public HlsPlaylist copy(List<StreamKey> streamKeys) {
            return copy;
        }
    }

    private static final class Inner implements ParserFactory {
        final Playlist parsed = new Playlist();

        @Override
        public ParsingLoadable.Parser<HlsPlaylist> createParser(
                b_2 masterPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
            return (uri, in) -> parsed;
        }

        @Override
        public ParsingLoadable.Parser<HlsPlaylist> createDefaultParser() {
            return (uri, in) -> parsed;
        }
    }

    /** With stream keys, the inner parser's playlist is reduced to its copy for those keys. */
    @Test
    public void parsedPlaylistIsReducedToTheKeyedStreams() throws Exception {
        Inner inner = new Inner();
        inner.parsed.copy = new Playlist();
        FilteringParserFactory factory =
                new FilteringParserFactory(inner, Collections.singletonList(new StreamKey()));

        HlsPlaylist result = factory.createParser(new b_2(), new HlsMediaPlaylist())
                .parse(Uri.parse("https://cdn.example/live/index.m3u8"), new ByteArrayInputStream(new byte[0]));

        assertSame(inner.parsed.copy, result);
    }

    /** With no stream keys (null or empty), the parsed playlist comes back as it is. */
    @Test
    public void noStreamKeysLeaveThePlaylistUnfiltered() throws Exception {
        Inner inner = new Inner();
        Uri uri = Uri.parse("https://cdn.example/live/index.m3u8");

        assertSame(inner.parsed, new FilteringParserFactory(inner, null).createDefaultParser()
                .parse(uri, new ByteArrayInputStream(new byte[0])));
        assertSame(inner.parsed, new FilteringParserFactory(inner, Collections.emptyList()).createDefaultParser()
                .parse(uri, new ByteArrayInputStream(new byte[0])));
    }
}
