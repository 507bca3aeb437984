package com.dalveren.sz.sysalia.ui.view.edit.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.media.util.MediaDirs;
import media.edit.MediaEditLayerView;

/**
 * Turns a sticker on the edit layer into the image file the exporter lays over the media: the
 * sticker's view is drawn (untransformed; scale, rotation and position travel in the entity) into
 * a PNG in the job's temporary folder. Each result is kept on the layer, by sticker, until the
 * sticker changes again.
 */
public class StickerCompressor {

    private final String jobId;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public StickerCompressor(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Draws and writes the sticker now, on the calling (UI) thread.
     */
    public StickerCompressEntity compressSticker(StickerVm sticker, MediaEditLayerView layer) {
        Bitmap bitmap = draw(sticker);
        String path = bitmap != null ? write(layer.getContext(), bitmap) : null;
        StickerCompressEntity entity = new StickerCompressEntity(path);
        if (path != null) {
            layer.stickerCompressEntities.put(sticker, entity);
        }
        return entity;
    }

    /**
     * Draws the sticker on the calling (UI) thread and writes the file in the background; the
     * entity is on the layer once written.
     */
    public void compressAsync(final StickerVm sticker, final MediaEditLayerView layer) {
        final Bitmap bitmap = draw(sticker);
        if (bitmap == null) {
            return;
        }
        final Context context = layer.getContext().getApplicationContext();
        writer.execute(new Runnable() {
            @Override
            public void run() {
                String path = write(context, bitmap);
                if (path != null) {
                    layer.stickerCompressEntities.put(sticker, new StickerCompressEntity(path));
                }
            }
        });
    }

    private static Bitmap draw(StickerVm sticker) {
        View view = sticker != null ? sticker.getStickerView() : null;
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private String write(Context context, Bitmap bitmap) {
        String dirPath = TextUtils.isEmpty(jobId) ? null : MediaDirs.getTmpDir(context, jobId);
        File dir = TextUtils.isEmpty(dirPath) ? new File(context.getCacheDir(), "media_sticker") : new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "sticker_" + UUID.randomUUID() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
