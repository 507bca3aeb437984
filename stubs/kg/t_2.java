// Stand-in for ExoPlayer's MediaSource (minified kg.t), which is on Google's Maven only (not reachable here).
package kg;

import android.net.Uri;

public interface t_2 {
    Uri getUri();
}
