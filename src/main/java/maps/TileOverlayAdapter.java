package maps;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;

/**
 * Forwards tile requests to frameQueue; the options argument is not kept.
 */
public final class TileOverlayAdapter extends vi.h_2 {

    public final FrameQueue frameQueue;

    public TileOverlayAdapter(TileOverlayOptions options, FrameQueue provider) {
        frameQueue = provider;
    }

    @Override
    public final Tile n(int x, int y, int zoom) {
        return frameQueue.getTile(x, y, zoom);
    }
}
