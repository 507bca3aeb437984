/*
 * Adapts a TileProvider to the zzaw base class: each zzb tile request passes its x, y and zoom
 * unchanged to the provider's getTile and returns that tile.
 */
package maps;

import com.google.android.gms.internal.maps.zzaw;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

public final class TileOverlayAdapter extends zzaw {

    public final TileProvider frameQueue;

    public TileOverlayAdapter(TileOverlayOptions options, TileProvider provider) {
        frameQueue = provider;
    }

    @Override
    public final Tile zzb(int x, int y, int zoom) {
        return frameQueue.getTile(x, y, zoom);
    }
}
