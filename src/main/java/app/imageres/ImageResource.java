/*
 * Describes an image source and parses the source string into a Uri at construction. A string with
 * no scheme, or one that fails to parse, falls back to a drawable resource URI from
 * DrawableResolver, and fallbackUsed records that the fallback was taken.
 */
package app.imageres;

import android.content.Context;
import android.net.Uri;

import androidx.core.util.Preconditions;

public class ImageResource {
    public String source;
    public double aspectRatio;
    public Uri uri;
    public boolean fallbackUsed;

    public final Uri resolveFallback(Context context) {
        this.fallbackUsed = true;
        return DrawableResolver.getInstance().resolveUri(context, source);
    }

    public final Uri parseUri(Context context) {
        try {
            Uri candidate = Uri.parse(source);
            // A bare name such as "ic_back" parses without a scheme, so it is treated as a
            // drawable key.
            if (candidate.getScheme() == null) {
                return resolveFallback(context);
            }
            return candidate;
        } catch (Exception e) {
            return resolveFallback(context);
        }
    }

    public ImageResource(Context context, String source, double width, double height) {
        this.source = source;
        // Stores width times height, so 100 by 50 gives 5000; the two-argument constructor passes
        // zeros, giving 0.
        this.aspectRatio = width * height;
        this.uri = parseUri(context);
    }

    public ImageResource(Context context, String source) {
        this(context, source, 0.0d, 0.0d);
    }

    public double getAspectRatio() {
        return this.aspectRatio;
    }

    public String getSource() {
        return this.source;
    }

    public Uri getUri() {
        // Throws if uri is null.
        return Preconditions.checkNotNull(this.uri);
    }

    public boolean isFallbackUsed() {
        return this.fallbackUsed;
    }
}
