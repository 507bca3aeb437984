package app.sticker2;

import a8.g_2;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalveren.sz.sysalia.sticker.framwork.plugin.imageplugin.ImageStickerVm;

import app.resources2.IdRes;
import app.resources2.LayoutRes;
import sticker.framework.view.AbstractStickerView;
import sticker.framework.view.StickerContext;

public class ImageStickerViewHolder extends AbstractStickerView<ImageStickerVm> {
    public SimpleDraweeView imageView;

    public ImageStickerViewHolder(StickerContext host) {
        super(host);
    }

    @Override
    public View createView() {
        // Not attached to the parent here; the framework adds the view itself.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.meida_sticker_layout_photo_editor_sticker_image_item_view, this.getParentContainer(), false);
        this.imageView = view.findViewById(IdRes.iv_image);
        return view;
    }

    @Override
    public void onBindVm(final ImageStickerVm vm) {
        // imageView is only set by createView, so that must run before binding.
        ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
        // The view takes the sticker's pixel size directly, with no density conversion.
        layoutParams.width = vm.pixelWidth;
        layoutParams.height = vm.pixelHeight;
        this.imageView.setLayoutParams(layoutParams);

        ImageRequest imageRequest = ImageRequestBuilder.r(Uri.parse(vm.url)).y(true).a();
        u6.c_2<g_2> listener = new u6.c_2<g_2>() {
            @Override
            public void e(String id, Object callerContext) {
            }

            @Override
            public void d(String id, g_2 imageInfo, Animatable animatable) {
                ImageStickerViewHolder.this.host.manager.getRenderer().refresh(vm);
            }

            @Override
            public void a(String id, g_2 imageInfo) {
            }

            @Override
            public void f(String id, Throwable t) {
            }

            @Override
            public void b(String id, Throwable throwable) {
                ImageStickerViewHolder.this.host.manager.notifyLoadFailed(vm);
                Log.e("ImageStickerComponent", "onError");
            }

            @Override
            public void c(String id) {
            }
        };
        u6.a_2 controller = p6.c_2.i().C(imageRequest).B(listener).build();
        // Setting a new controller replaces any earlier request on this view.
        this.imageView.setController(controller);
    }
}
