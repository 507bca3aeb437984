/*
 * Holds one rendered media's edit-layer path, an input and an output Rect, and its sticker
 * entities, and carries them across a Parcel.
 */
package com.dalveren.sz.sysalia.ui.view.bottombar;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaRenderEntity implements Parcelable, Serializable {

    private String editLayerPath;  //编辑图层

    private Rect editBitmapIn;

    private Rect editBitmapOut;

    /**
     * Starts empty so addStickerCompressEntity works on a fresh instance; the Parcel constructor
     * replaces it with the list read back.
     */
    private List<StickerCompressEntity> stickerCompressEntityList =
            new ArrayList<>();

    public MediaRenderEntity() {
    }

    /**
     * The sticker list stays empty here; stickers are added afterwards.
     */
    public MediaRenderEntity(String path, Rect rectIn, Rect rectOut) {
        editLayerPath = path;
        editBitmapIn = rectIn;
        editBitmapOut = rectOut;
    }

    /**
     * Reads fields in the order writeToParcel writes them (path, input Rect, output Rect, sticker
     * list); changing one side alone misaligns every later field.
     */
    public MediaRenderEntity(Parcel in) {
        editLayerPath = in.readString();
        editBitmapIn = in.readParcelable(Rect.class.getClassLoader());
        editBitmapOut = in.readParcelable(Rect.class.getClassLoader());
        stickerCompressEntityList = in.createTypedArrayList(StickerCompressEntity.CREATOR);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<StickerCompressEntity> getStickerCompressEntityList() {
        return stickerCompressEntityList;
    }

    public void addStickerCompressEntity(StickerCompressEntity entity) {
        stickerCompressEntityList.add(entity);
    }

    public static final Creator<MediaRenderEntity> CREATOR = new Creator<MediaRenderEntity>() {
        @Override
        public MediaRenderEntity createFromParcel(Parcel in) {
            return new MediaRenderEntity(in);
        }

        @Override
        public MediaRenderEntity[] newArray(int size) {
            return new MediaRenderEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(editLayerPath);
        dest.writeParcelable(editBitmapIn, flags);
        dest.writeParcelable(editBitmapOut, flags);
        dest.writeTypedList(stickerCompressEntityList);
    }

    public Rect getEditBitmapIn() {
        return editBitmapIn;
    }

    public Rect getEditBitmapOut() {
        return editBitmapOut;
    }

    public String getEditLayerPath() {
        return editLayerPath;
    }

    public void setEditLayerPath(String path) {
        editLayerPath = path;
    }
}
