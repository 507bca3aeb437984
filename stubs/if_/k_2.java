// Stand-in for ExoPlayer's DefaultRenderersFactory (minified if.k), which is on Google's Maven only (not reachable here).
package if_;

import android.content.Context;

public final class k_2 {
    public k_2(Context context) {
    }
}
