/*
 * RequestManager subclass that makes Glide hand out GlideRequestBuilder instances and keep its
 * default options as GlideRequestOptions. as is the one place a builder is constructed. The typed
 * as and load methods call the base versions and cast their results, relying on those base
 * versions building through the overridden as.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void setRequestOptions(RequestOptions toSet) {
        // Options already of the subclass are stored as given; any other RequestOptions are merged
        // into a fresh GlideRequestOptions, so each call stores the subclass.
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder is created with this manager, its glide and its context, which is what
        // makes the casts in the methods below hold.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * Initializes Request-Builder with ability to load URI
     */
    public GlideRequestBuilder<Drawable> loadUri(Uri model) {
        // Declared as loadUri rather than as an override of load(Uri); like the other load methods
        // it yields a Drawable builder.
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Initializes Request-Builder with ability to load File
     */
    @Override
    public GlideRequestBuilder<Drawable> load(File model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Initializes Request-Builder with ability to load Integer
     */
    @Override
    public GlideRequestBuilder<Drawable> load(Integer model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Initializes Request-Builder with ability to load any model
     */
    public GlideRequestBuilder<Drawable> loadAny(Object model) {
        // Declared as loadAny rather than overriding load(Object); any model type Glide can
        // resolve may be passed.
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Initializes Request-Builder with ability to load String
     */
    @Override
    public GlideRequestBuilder<Drawable> load(String model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
}
