package com.dalveren.sz.sysalia.trim.data;

import android.graphics.Bitmap;

/**
 * One cell of the trimmer's thumbnail strip: type 1 a frame, 2 the tail frame of a part-second,
 * 3 an edge spacer (no bitmap).
 */
public class VideoFrameData {

    private int type;
    private Bitmap bitmap;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
