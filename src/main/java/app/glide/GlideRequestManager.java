package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import h4.l_2;
import h4.q_2;

import java.io.File;

/**
 * Request manager that hands out GlideRequestBuilder and GlideRequestOptions instances, so callers
 * get the typed subclasses rather than the Glide defaults.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, l_2 lifecycle, q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void s(RequestOptions toSet) {
        // Options that are not already GlideRequestOptions are copied into a new
        // GlideRequestOptions before they are stored, so stored options are always of that type.
        if (toSet instanceof GlideRequestOptions) {
            super.s(toSet);
        } else {
            super.s(new GlideRequestOptions().a(toSet));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> b(Class<ResourceType> resourceClass) {
        // Every typed builder is created here, which is what makes the casts in the methods below
        // succeed.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder<Bitmap> c() {
        return (GlideRequestBuilder<Bitmap>) super.c();
    }

    @Override
    public GlideRequestBuilder<Drawable> d() {
        return (GlideRequestBuilder<Drawable>) super.d();
    }

    @Override
    public GlideRequestBuilder<f4.c_2> e() {
        return (GlideRequestBuilder<f4.c_2>) super.e();
    }

    /**
     * Initializes Request-Builder with ability to load URI
     */
    public GlideRequestBuilder<Drawable> loadUri(Uri model) {
        // Delegates to super.j with a Uri; the cast holds because the builder is created in b.
        return (GlideRequestBuilder<Drawable>) super.j(model);
    }

    /**
     * Initializes Request-Builder with ability to load File
     */
    @Override
    public GlideRequestBuilder<Drawable> k(File model) {
        return (GlideRequestBuilder<Drawable>) super.k(model);
    }

    /**
     * Initializes Request-Builder with ability to load Integer
     */
    @Override
    public GlideRequestBuilder<Drawable> l(Integer model) {
        return (GlideRequestBuilder<Drawable>) super.l(model);
    }

    /**
     * Initializes Request-Builder with ability to load any model
     */
    public GlideRequestBuilder<Drawable> loadAny(Object model) {
        // Delegates to super.m, which takes any Object as the model.
        return (GlideRequestBuilder<Drawable>) super.m(model);
    }

    /**
     * Initializes Request-Builder with ability to load String
     */
    @Override
    public GlideRequestBuilder<Drawable> n(String model) {
        return (GlideRequestBuilder<Drawable>) super.n(model);
    }
}
