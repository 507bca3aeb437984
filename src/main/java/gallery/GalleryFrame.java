/*
 * A FrameLayout with only the Context constructor, for creation in code.
 */
package gallery;

import android.content.Context;
import android.widget.FrameLayout;

public class GalleryFrame extends FrameLayout {

    public GalleryFrame(Context context) {
        super(context);
    }
}
