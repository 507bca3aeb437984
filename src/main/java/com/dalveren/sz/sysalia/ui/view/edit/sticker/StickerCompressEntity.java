/*
 * Parcelable record of one sticker's placement over a video: source path, scale, rotation in
 * degrees, centre as fractions of the video size, and pixel size. calculationPoints turns these
 * into the four corners of the rotated sticker, in pixels and as fractions of the video size. The
 * parcel writer and the Parcel constructor use the same field order. stickerId and text are not
 * parcelled, so a copy read from a parcel has them empty.
 */
package com.dalveren.sz.sysalia.ui.view.edit.sticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StickerCompressEntity implements Parcelable, Serializable {
    private boolean isGif;

    private String stickerId = "";
    private String text = "";

    private int videoParentWidth;
    private int videoParentHeight;
    private String path;

    private float scale;
    private int rotate;
    private float middleX;
    private float middleY;
    /**
     * Centre of the sticker as a fraction of the video width or height; e.g. 0.5 is the middle.
     */
    public float pivotCenterXPos;
    public float pivotCenterYPos;

    private int stickerWidth;
    private int stickerHeight;

    //0   1
    //2   3
    private float[] dstPoints = new float[8];
    /**
     * Each array holds four x,y pairs in the order of the corners sketched above; srcPoints and
     * dstPoints are in pixels, realDstPoints in fractions of the video size.
     */
    private float[] srcPoints = new float[8];
    private float[] realDstPoints = new float[8];


    public StickerCompressEntity(String path) {
        this.path = path;
    }

    public void calculationPoints() {
        // With either video dimension 0 nothing is computed and the earlier points remain; middleX
        // and middleY are overwritten from the pivot, so values from setMiddleX/Y do not survive
        // this call.
        if (videoParentHeight != 0 && videoParentWidth != 0) {
            middleX = pivotCenterXPos * videoParentWidth;
            middleY = pivotCenterYPos * videoParentHeight;
            float width = stickerWidth * scale;
            float height = stickerHeight * scale;
            float halfHeight = height * 0.5f;

            // E.g. a 1000x500 video, pivot 0.5/0.5 and a 200x100 sticker at scale 1 give middle
            // (500,250) and corners (400,300), (600,300), (400,200), (600,200).
            srcPoints[0] = middleX - width * 0.5f;
            srcPoints[1] = middleY + halfHeight;
            srcPoints[2] = srcPoints[0] + width;
            srcPoints[3] = srcPoints[1];
            srcPoints[4] = srcPoints[0];
            srcPoints[5] = middleY - halfHeight;
            srcPoints[6] = srcPoints[2];
            srcPoints[7] = srcPoints[5];

            Matrix matrix = new Matrix();
            // Rotates by rotate degrees about the sticker centre (move the centre to the origin,
            // rotate, move it back); with rotate 0, dstPoints equals srcPoints.
            matrix.setTranslate(-middleX, -middleY);
            matrix.postRotate(rotate);
            matrix.postTranslate(middleX, middleY);
            matrix.mapPoints(dstPoints, srcPoints);

            // In the example above, corner (400,300) becomes (0.4, 0.6).
            realDstPoints[0] = dstPoints[0] / videoParentWidth;
            realDstPoints[1] = dstPoints[1] / videoParentHeight;
            realDstPoints[2] = dstPoints[2] / videoParentWidth;
            realDstPoints[3] = dstPoints[3] / videoParentHeight;
            realDstPoints[4] = dstPoints[4] / videoParentWidth;
            realDstPoints[5] = dstPoints[5] / videoParentHeight;
            realDstPoints[6] = dstPoints[6] / videoParentWidth;
            realDstPoints[7] = dstPoints[7] / videoParentHeight;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field; stickerId and text are
        // skipped.
        dest.writeByte((byte) (this.isGif ? 1 : 0));
        dest.writeString(this.path);
        dest.writeFloat(this.scale);
        dest.writeInt(this.rotate);
        dest.writeFloat(this.middleX);
        dest.writeFloat(this.middleY);
        dest.writeFloat(this.pivotCenterXPos);
        dest.writeFloat(this.pivotCenterYPos);
        dest.writeInt(this.stickerWidth);
        dest.writeInt(this.stickerHeight);
        dest.writeInt(this.videoParentWidth);
        dest.writeInt(this.videoParentHeight);
        dest.writeFloatArray(this.dstPoints);
        dest.writeFloatArray(this.srcPoints);
        dest.writeFloatArray(this.realDstPoints);
    }

    public StickerCompressEntity(Parcel in) {
        this.isGif = in.readByte() != 0;
        this.path = in.readString();
        this.scale = in.readFloat();
        this.rotate = in.readInt();
        this.middleX = in.readFloat();
        this.middleY = in.readFloat();
        this.pivotCenterXPos = in.readFloat();
        this.pivotCenterYPos = in.readFloat();
        this.stickerWidth = in.readInt();
        this.stickerHeight = in.readInt();
        this.videoParentWidth = in.readInt();
        this.videoParentHeight = in.readInt();
        // createFloatArray allocates new arrays, replacing the ones from the field initializers.
        this.dstPoints = in.createFloatArray();
        this.srcPoints = in.createFloatArray();
        this.realDstPoints = in.createFloatArray();
    }

    public static final Parcelable.Creator<StickerCompressEntity> CREATOR = new Parcelable.Creator<StickerCompressEntity>() {
        @Override
        public StickerCompressEntity createFromParcel(Parcel source) {
            return new StickerCompressEntity(source);
        }

        @Override
        public StickerCompressEntity[] newArray(int size) {
            return new StickerCompressEntity[size];
        }
    };

    public float getMiddleX() {
        return middleX;
    }

    public float getMiddleY() {
        return middleY;
    }

    public String getPath() {
        return path;
    }

    public float getPivotCenterXPos() {
        return pivotCenterXPos;
    }

    public float getPivotCenterYPos() {
        return pivotCenterYPos;
    }

    /**
     * Returns the array itself, so writes through it change this entity.
     */
    public float[] getRealDstPoints() {
        return realDstPoints;
    }

    public int getRotate() {
        return rotate;
    }

    public float getScale() {
        return scale;
    }

    public float[] getSrcPoints() {
        return srcPoints;
    }

    public int getStickerHeight() {
        return stickerHeight;
    }

    public String getStickerId() {
        return stickerId;
    }

    public int getStickerWidth() {
        return stickerWidth;
    }

    public String getText() {
        return text;
    }

    public int getVideoParentHeight() {
        return videoParentHeight;
    }

    public int getVideoParentWidth() {
        return videoParentWidth;
    }

    public boolean isGif() {
        return isGif;
    }

    /**
     * calculationPoints writes into whatever array is set here, so it needs at least eight
     * elements.
     */
    public void setDstPoints(float[] dstPoints) {
        this.dstPoints = dstPoints;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public void setMiddleX(float middleX) {
        this.middleX = middleX;
    }

    public void setMiddleY(float middleY) {
        this.middleY = middleY;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPivotCenterXPos(float pivotCenterXPos) {
        this.pivotCenterXPos = pivotCenterXPos;
    }

    public void setPivotCenterYPos(float pivotCenterYPos) {
        this.pivotCenterYPos = pivotCenterYPos;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSrcPoints(float[] srcPoints) {
        this.srcPoints = srcPoints;
    }

    public void setStickerHeight(int stickerHeight) {
        this.stickerHeight = stickerHeight;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public void setStickerWidth(int stickerWidth) {
        this.stickerWidth = stickerWidth;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideoParentHeight(int videoParentHeight) {
        this.videoParentHeight = videoParentHeight;
    }

    public void setVideoParentWidth(int videoParentWidth) {
        this.videoParentWidth = videoParentWidth;
    }
}
