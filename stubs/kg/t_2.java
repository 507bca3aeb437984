// Stand-in for ExoPlayer's MediaSource (minified kg.t), which no registry serves.
package kg;

import android.net.Uri;

public interface t_2 {
    Uri getUri();
}
