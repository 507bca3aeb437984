package app.sticker.plugin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.dalveren.sz.sysalia.ui.view.edit.gif.GifStickerVm;
import com.dalveren.sz.sysalia.ui.view.edit.gif.SSZMediaGifImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.resource.IdRes;
import app.resource.LayoutRes;
import async.AsyncExecutor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import sticker.framework.view.AbstractStickerView;
import sticker.framework.view.StickerContext;

/**
 * Draws a GIF sticker. The GIF is fetched once into the app's cache (sticker_gif/, named by the
 * hash of its url); its path goes into the view model, which the export reads, and the view plays
 * it.
 */
public class GifStickerView extends AbstractStickerView<GifStickerVm> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SSZMediaGifImageView gifView;

    public GifStickerView(StickerContext stickerContext) {
        super(stickerContext);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.media_sdk_layout_gif_sticker, getParentContainer(), false);
        gifView = view.findViewById(IdRes.gif_image);
        return view;
    }

    @Override
    public void onBindVm(final GifStickerVm vm) {
        gifView.setPixelWidth(vm.pixelWidth);
        gifView.setPixelHeight(vm.pixelHeight);
        if (vm.gifFilePath != null && new File(vm.gifFilePath).exists()) {
            gifView.setGifPath(vm.gifFilePath);
            return;
        }
        final File file = new File(new File(getContext().getCacheDir(), "sticker_gif"),
                Integer.toHexString(String.valueOf(vm.url).hashCode()) + ".gif");
        AsyncExecutor.submit(() -> {
            if (!file.exists() && !download(vm.url, file)) {
                return null;
            }
            mainHandler.post(() -> {
                vm.gifFilePath = file.getAbsolutePath();
                gifView.setGifPath(vm.gifFilePath);
            });
            return null;
        });
    }

    private static boolean download(String url, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        File part = new File(target.getPath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (Exception e) {
            Log.e("GifStickerView", "download failed: " + url, e);
            part.delete();
            return false;
        }
    }
}
