/*
 * Static helpers that get a Glide request manager for a Context or a View and cast it to
 * GlideRequestManager.
 */
package app.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideContexts {

    public static GlideRequestManager withContext(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager withView(View view) {
        return (GlideRequestManager) Glide.with(view);
    }
}
