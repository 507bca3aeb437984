/*
 * Serializable sticker model holding its placement as proportions of the container, plus scale,
 * rotation, z translation and sizes. A transient ItemCallback links it to a view. setTranZ and
 * setVisibility act on that view directly, while the other setters only store values.
 * bindComponent and notifyChanged both call onDismiss with this model. Equality comes only from
 * objectId, a random UUID per instance.
 */
package com.dalveren.sz.sysalia.sticker.framwork.model;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.io.Serializable;
import java.util.UUID;

import app.resources2.StickerLayer;

import app.media.callback.ItemCallback;

import sticker.log.CrashLogger;

public class StickerVm implements Serializable {

    private static final String TAG = "StickerVm";

    private static final long serialVersionUID = 362498820763181260L;
    /**
     * fix_scale starts at UN_SET (0), so a stored 0 cannot be told apart from an unset value.
     */
    public static final float UN_SET = 0F;

    public String id;
    public int containerWidth;
    public int containerHeight;
    public int uiHeight;
    public int uiWidth;
    /**
     * Kept independently of uiWidth; nothing here keeps it equal to half.
     */
    public int halfUiWidth;
    public int halfUiHeight;
    public int type;
    /**
     * Each construction draws a new UUID; equals and hashCode rely on it being non-null.
     */
    public String objectId = UUID.randomUUID().toString();
    public boolean controlVisibile;

    /**
     * Defaults: centered pivot (0.5, 0.5), no rotation, original size, fix_scale unset; tranZ
     * stays 0 and nothing is bound.
     */
    public StickerVm() {
        this.setPivotXPos(0.5F);
        this.setPivotYPos(0.5F);
        this.setAngle(0);
        this.setScale(1F);
        this.fix_scale = UN_SET;
    }

    //The center x coordinate as a proportion of the parent container
    public float pivotXPos;
    //The center y coordinate as a proportion of the parent container
    public float pivotYPos;

    //Magnification, 1 is the original size, less than 1 is a reduction
    public float scale;


    public float fix_scale;

    //The angle of rotation
    public int angle;

    public float tranZ;

    /**
     * Not serialized, so it is null after deserialization until restoreTransient or bindComponent
     * sets it.
     */
    private transient ItemCallback<StickerVm> component;

    public void setTranZ(float tranZ) {
        this.tranZ = tranZ;
        // The field is set first, so the value is kept even when no view is bound.
        if (this.component == null || this.component.getView() == null) {
            return;
        }
        View view = this.component.getView();
        ViewCompat.setTranslationZ(view, tranZ);
    }

    /**
     * Does nothing when unbound; otherwise it logs and passes this model to onDismiss, the same
     * call bindComponent makes.
     */
    public void notifyChanged() {
        if (this.component != null) {
            CrashLogger.log(TAG, "#notifyChanged " + this);
            this.component.onDismiss(this);
        }
    }

    /**
     * Shares the template's component, which may itself be null; template must be non-null.
     */
    public void restoreTransient(StickerVm template) {
        this.component = template.component;
    }

    /**
     * component must be non-null, since onDismiss is called on it at once; any earlier binding is
     * replaced without notice.
     */
    public void bindComponent(ItemCallback<StickerVm> component) {
        CrashLogger.log(TAG, "#bindComponent " + this);
        this.component = component;
        this.component.onDismiss(this);
    }

    /**
     * Null when no component is bound or the component has no view.
     */
    public View getStickerView() {
        if (this.component != null) {
            return this.component.getView();
        }
        return null;
    }

    /**
     * Returns quietly without a bound view; otherwise passes the view, this model and the flag to
     * container.bindSticker.
     */
    public void removeFromContainer(StickerLayer container, boolean locatedRemoveView) {
        if (this.component == null || this.component.getView() == null) {
            return;
        }
        CrashLogger.log(TAG, "#removeFromContainer " + this);
        container.bindSticker(this.component.getView(), this, locatedRemoveView);
    }

    @Override
    public String toString() {
        // Leaves out id, type, sizes and objectId, so two distinct models can print the same.
        return "StickerVm{" +
                ", pivotXPos=" + pivotXPos +
                ", pivotYPos=" + pivotYPos +
                ", scale=" + scale +
                ", fix_scale=" + fix_scale +
                ", angle=" + angle +
                ", tranZ=" + tranZ +
                ", component=" + component +
                '}';
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    public int getContainerHeight() {
        return containerHeight;
    }

    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
    }

    public int getUiHeight() {
        return uiHeight;
    }

    public void setUiHeight(int uiHeight) {
        this.uiHeight = uiHeight;
    }

    public int getUiWidth() {
        return uiWidth;
    }

    public void setUiWidth(int uiWidth) {
        this.uiWidth = uiWidth;
    }

    public int getHalfUiWidth() {
        return halfUiWidth;
    }

    public void setHalfUiWidth(int halfUiWidth) {
        this.halfUiWidth = halfUiWidth;
    }

    public int getHalfUiHeight() {
        return halfUiHeight;
    }

    public void setHalfUiHeight(int halfUiHeight) {
        this.halfUiHeight = halfUiHeight;
    }

    public float getTranZ() {
        return tranZ;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getFix_scale() {
        return fix_scale;
    }

    public void setFix_scale(float fix_scale) {
        this.fix_scale = fix_scale;
    }

    public int getAngle() {
        return angle;
    }

    /**
     * angle is an int, so callers must round any fractional rotation.
     */
    public void setAngle(int angle) {
        this.angle = angle;
    }

    public float getPivotYPos() {
        return pivotYPos;
    }

    public void setPivotYPos(float pivotYPos) {
        this.pivotYPos = pivotYPos;
    }

    public float getPivotXPos() {
        return pivotXPos;
    }

    public void setPivotXPos(float pivotXPos) {
        this.pivotXPos = pivotXPos;
    }

    public float getScale() {
        return scale;
    }

    /**
     * No range check; zero or negative values are stored as given.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance never equals a plain StickerVm.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StickerVm avatarVm = (StickerVm) o;
        // Only objectId counts, so a moved copy still equals the original when its objectId was
        // carried over.
        return this.objectId.equals(avatarVm.objectId);
    }

    @Override
    public int hashCode() {
        return this.objectId.hashCode();
    }

    /**
     * Expects a View visibility constant; it is ignored when no view is bound and not stored in
     * the model.
     */
    public void setVisibility(int visibility) {
        if (this.component != null && this.component.getView() != null) {
            this.component.getView().setVisibility(visibility);
        }
    }
}
