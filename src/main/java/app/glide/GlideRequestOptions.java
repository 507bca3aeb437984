package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Typed subclass of RequestOptions: every override only calls the superclass and casts the result,
 * so chained calls keep the GlideRequestOptions type.
 */
public final class GlideRequestOptions extends RequestOptions {

    @Override
    public GlideRequestOptions a(BaseRequestOptions<?> other) {
        // The cast assumes super returns this same instance and not some other RequestOptions;
        // every override below depends on the same assumption.
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions clone() {
        // Because clone is cast too, a copy stays a GlideRequestOptions and can keep using these
        // overrides.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions i(Class<?> clazz) {
        return (GlideRequestOptions) super.i(clazz);
    }

    @Override
    public GlideRequestOptions j(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.j(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions l(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.l(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions m(int resourceId) {
        return (GlideRequestOptions) super.m(resourceId);
    }

    @Override
    public GlideRequestOptions n(Drawable drawable) {
        return (GlideRequestOptions) super.n(drawable);
    }

    @Override
    public GlideRequestOptions o(int resourceId) {
        return (GlideRequestOptions) super.o(resourceId);
    }

    @Override
    public GlideRequestOptions p(Drawable drawable) {
        return (GlideRequestOptions) super.p(drawable);
    }

    @Override
    public GlideRequestOptions q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public GlideRequestOptions r(DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.r(decodeFormat);
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @Override
    public GlideRequestOptions X(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequestOptions) super.X(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public GlideRequestOptions Y() {
        return (GlideRequestOptions) super.Y();
    }

    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }

    @Override
    public GlideRequestOptions a0() {
        return (GlideRequestOptions) super.a0();
    }

    @Override
    public GlideRequestOptions d0(int overrideHeight) {
        return (GlideRequestOptions) super.d0(overrideHeight);
    }

    @Override
    public GlideRequestOptions e0(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.e0(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions f0(int priority) {
        return (GlideRequestOptions) super.f0(priority);
    }

    @Override
    public GlideRequestOptions g0(Drawable drawable) {
        return (GlideRequestOptions) super.g0(drawable);
    }

    @Override
    public GlideRequestOptions h0(Priority priority) {
        return (GlideRequestOptions) super.h0(priority);
    }

    @Override 
    public <Y> GlideRequestOptions p0(v3.d_2<Y> key, Y value) {
        return (GlideRequestOptions) super.p0(key, value);
    }

    @Override
    public GlideRequestOptions q0(v3.b_2 key) {
        return (GlideRequestOptions) super.q0(key);
    }

    @Override
    public GlideRequestOptions r0(float sizeMultiplier) {
        return (GlideRequestOptions) super.r0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions s0(boolean isCacheable) {
        return (GlideRequestOptions) super.s0(isCacheable);
    }

    @Override
    public GlideRequestOptions t0(int size) {
        return (GlideRequestOptions) super.t0(size);
    }

    @Override
    public GlideRequestOptions w0(v3.h_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.w0(transformation);
    }

    @Override
    public GlideRequestOptions y0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.y0(isTransformationRequired);
    }
}
