/*
 * Renders one image sticker: createView inflates the item layout and keeps its image view, and
 * onBindVm sizes that view to the model's pixel dimensions and starts a Fresco load of the model's
 * url. The load result goes back to the sticker context's manager: refresh once the final image is
 * set, notifyLoadFailed on failure. createView must therefore run before onBindVm, which
 * dereferences imageView.
 */
package app.sticker2;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalveren.sz.sysalia.sticker.framwork.plugin.imageplugin.ImageStickerVm;

import app.resource.IdRes;
import app.resource.LayoutRes;
import sticker.framework.view.AbstractStickerView;
import sticker.framework.view.StickerContext;

public class ImageStickerViewHolder extends AbstractStickerView<ImageStickerVm> {
    public SimpleDraweeView imageView;

    public ImageStickerViewHolder(StickerContext host) {
        super(host);
    }

    @Override
    public View createView() {
        // Inflated against the parent container for its layout params but not attached, so the
        // returned view is not yet in the container.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.meida_sticker_layout_photo_editor_sticker_image_item_view, this.getParentContainer(), false);
        this.imageView = view.findViewById(IdRes.iv_image);
        return view;
    }

    @Override
    public void onBindVm(final ImageStickerVm vm) {
        // Reuses the inflated layout params and sets exact pixels, e.g. a 300 by 200 model gives a
        // 300 by 200 pixel view.
        ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
        layoutParams.width = vm.pixelWidth;
        layoutParams.height = vm.pixelHeight;
        this.imageView.setLayoutParams(layoutParams);

        // Progressive rendering lets partial images appear early; the intermediate callbacks below
        // ignore those steps.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(vm.url)).setProgressiveRenderingEnabled(true).build();
        ControllerListener<ImageInfo> listener = new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // Only the final image triggers a refresh, with the same model captured from this
                // bind.
                ImageStickerViewHolder.this.stickerContext.manager.refresh(vm);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable t) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failed load is reported to the manager before logging, so it can handle the
                // sticker that didn't load.
                ImageStickerViewHolder.this.stickerContext.manager.notifyLoadFailed(vm);
                Log.e("ImageStickerComponent", "onError");
            }

            @Override
            public void onRelease(String id) {
            }
        };
        // Each bind builds a new controller, which replaces any earlier one on the view along with
        // its listener.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setControllerListener(listener).build();
        this.imageView.setController(controller);
    }
}
