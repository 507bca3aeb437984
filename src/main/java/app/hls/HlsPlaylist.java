/*
 * Base type for parsed playlists that can be filtered, holding the playlist URL, a read-only view
 * of its tags and a live flag; subclasses supply FilterableManifest's methods.
 */
package app.hls;

import java.util.Collections;
import java.util.List;

import media.filter.FilterableManifest;

public abstract class HlsPlaylist implements FilterableManifest<HlsPlaylist> {

    public final String url;
    public final List<String> tags;
    public final boolean live;

    public HlsPlaylist(String baseUri, List<String> tags, boolean live) {
        this.url = baseUri;
        this.tags = Collections.unmodifiableList(tags);
        this.live = live;
    }
}
