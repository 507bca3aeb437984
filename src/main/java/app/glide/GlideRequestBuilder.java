package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

import v3.h_2;

/**
 * Typed subclass of RequestBuilder: every method delegates to the superclass and casts the result
 * back, so builder chains keep returning GlideRequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(BaseRequestOptions<?> requestOptions) {
        // Every cast in this class assumes super returns this same builder; one that returned a
        // new plain RequestBuilder would fail the cast.
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e() {
        return (GlideRequestBuilder<TranscodeType>) super.e();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f() {
        return (GlideRequestBuilder<TranscodeType>) super.f();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g() {
        return (GlideRequestBuilder<TranscodeType>) super.g();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The clone is cast too, so copying a builder keeps the subclass type.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(Class<?> clazz) {
        return (GlideRequestBuilder<TranscodeType>) super.i(clazz);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.j(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k() {
        return (GlideRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.l(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> m(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.m(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.n(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> G0(RequestBuilder<TranscodeType> thumbnailRequest) {
        // Takes a thumbnail request and returns this builder type.
        return (GlideRequestBuilder<TranscodeType>) super.G0(thumbnailRequest);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> o(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.o(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> p(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.p(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> q() {
        return (GlideRequestBuilder<TranscodeType>) super.q();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> r(DecodeFormat decodeFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.r(decodeFormat);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> X(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequestBuilder<TranscodeType>) super.X(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Y() {
        return (GlideRequestBuilder<TranscodeType>) super.Y();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z() {
        return (GlideRequestBuilder<TranscodeType>) super.Z();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0() {
        return (GlideRequestBuilder<TranscodeType>) super.a0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e0(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f0(int priority) {
        return (GlideRequestBuilder<TranscodeType>) super.f0(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g0(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h0(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.h0(priority);
    }

    @Override 
    public <Y> GlideRequestBuilder<TranscodeType> p0(v3.d_2<Y> key, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.p0(key, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> q0(v3.b_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.q0(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> r0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.r0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s0(boolean isCacheable) {
        return (GlideRequestBuilder<TranscodeType>) super.s0(isCacheable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b1(RequestBuilder<TranscodeType> thumbnailRequest) {
        // Another thumbnail overload that also takes a builder of the same TranscodeType.
        return (GlideRequestBuilder<TranscodeType>) super.b1(thumbnailRequest);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> t0(int size) {
        return (GlideRequestBuilder<TranscodeType>) super.t0(size);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> w0(h_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.w0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c1(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The transition options must accept TranscodeType or one of its supertypes.
        return (GlideRequestBuilder<TranscodeType>) super.c1(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> y0(boolean isTransformationRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.y0(isTransformationRequired);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> z0(RequestListener<TranscodeType> requestListener) {
        // Takes a request listener for this TranscodeType; R0 below has the same signature.
        return (GlideRequestBuilder<TranscodeType>) super.z0(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> R0(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.R0(requestListener);
    }

    /**
     * The overrides from here on set the model to load: Uri, File, Integer resource, any Object or
     * String.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> S0(Uri resourceUri) {
        return (GlideRequestBuilder<TranscodeType>) super.S0(resourceUri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> T0(File model) {
        return (GlideRequestBuilder<TranscodeType>) super.T0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U0(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.U0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.V0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W0(String model) {
        return (GlideRequestBuilder<TranscodeType>) super.W0(model);
    }
}
