/*
 * Turns touch events on a sticker view into drag, pinch-scale and rotate changes, and rejects any
 * step that would leave the view partly hidden. When a gesture ends with the sticker's center
 * outside the container, it snaps the view back to its last in-container snapshot. onTouch feeds
 * every event to a MultiGestureDetector, whose MultiTouchGestureListener calls transformView;
 * single-finger drags go through adjustTranslation; then the event goes to an optional
 * DeleteZoneTouchHandler and to a GestureDetector for taps. Both paths end in notifyChange, which
 * reports center, scale and rotation to the TouchCallback, runs the center test and refreshes the
 * saved state. The callback and target view must be set before the first touch, because
 * ACTION_DOWN reads both.
 */
package com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.sz.sysalia.sticker.framwork.common.Vector2D;
import sticker.log.CrashLogger;
import gesture.MultiGestureDetector;
import util.ViewUtils;

import java.io.Serializable;

public abstract class MultiTouchListener implements View.OnTouchListener {

    private static final String TAG = "MultiTouchListener";
    /**
     * 旋转缩放的默认最大比例和最小比例
     */
    private static float DEFAULT_MAX_SCALE = 5F;
    private static float DEFAULT_MIN_SCALE = 0.2F;

    /**
     * 手势旋转缩放的极限比例
     */
    public static float MIN_SCALE_GESTURE = 0.2F;
    private boolean translateEnabled = true;
    private boolean rotateEnabled = true;
    private boolean scaleEnabled = true;
    private float maxScale = DEFAULT_MAX_SCALE;
    /**
     * Pointer whose movement drives dragging: set on DOWN, handed to the other finger on
     * POINTER_UP, and made invalid after UP or CANCEL.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Touch position, in the view's own coordinates, where the drag was grabbed. MOVE does not
     * update it, because the view is shifted by the same delta, so the finger stays over the same
     * local point.
     */
    private float lastX;
    private float lastY;
    private float baseScale = 1F;

    /**
     * 拖动时用于判断触点是否在其范围内的视图
     */
    private View boundsView;
    private View targetView;
    /**
     * 用于判断贴纸是否居中的参照视图
     */
    private View centerView;
    private TouchCallback callback;
    private int[] locationBuffer = new int[2];
    /**
     * Scratch array for getLocationOnScreen in isPointInside, reused on every MOVE.
     */
    private int[] screenLocation = new int[2];
    /**
     * When false, isViewCovered always reports false, so no scale, rotation or drag step is ever
     * rejected.
     */
    private boolean coverCheckEnabled = false;
    /**
     * When false, onTouch still feeds the multi-touch detector but skips drags, the delete zone
     * and taps, and both applyScaleRotate and onGestureScale apply nothing.
     */
    private boolean enabled = true;

    /**
     * 是否支持删除区域
     */
    private boolean deleteZoneEnabled = true;
    /**
     * 为 true 时忽略 MOVE 事件的平移
     */
    private boolean ignoreMove;

    /**
     * 用于计算视图在屏幕上的区域
     */
    private Rect drawingRect;
    /**
     * 记录当前是否在容许显示的范围内
     */
    private boolean insideBounds = false;
    /**
     * 记录贴纸中心是否移出了容器，抬起时据此恢复到保存的状态
     */
    private boolean outsideBounds = false;
    /**
     * 保存了当前具体移动的位置和放大旋转情况
     */
    private ViewState savedState;

    /**
     * Called for every event that passes the enable checks, not only for the first event of a
     * gesture.
     */
    private TouchStartListener touchStartListener = null;

    private int touchMode = 0;

    public interface TouchStartListener{
        void onTouchStart(View view);
    }

    /**
     * 是否允许旋转
     */
    private boolean rotationAllowed = true;

    /**
     * 是否通知横向居中
     */
    private boolean centerJudgeEnabled = true;

    /**
     * Created only when the constructor receives a delete-zone view, so it may be null; each use
     * here checks for that.
     */
    private DeleteZoneTouchHandler deleteZone;

    public boolean isDeleteZoneEnabled() {
        return deleteZoneEnabled;
    }

    public void setDeleteZoneEnabled(boolean deleteZoneEnabled) {
        this.deleteZoneEnabled = deleteZoneEnabled;
    }

    public void setRotationAllowed(boolean rotationAllowed) {
        this.rotationAllowed = rotationAllowed;
    }

    public DeleteZoneTouchHandler getDeleteZoneHandler() {
        return deleteZone;
    }

    /**
     * Wraps an accumulated rotation into (-180, 180] with a single 360° step, so 190 becomes -170
     * and -200 becomes 160. When rotation is disallowed every result is 0, which also clears any
     * existing turn on the next transform.
     */
    private float normalizeAngle(float v) {
        if (rotationAllowed) {
            if (v > 180) {
                v -= 360;
            } else if (v < -180) {
                v += 360;
            }
        } else {
            v = 0;
        }
        return v;
    }

    public void setLocationBuffer(final int[] buffer) {
        this.locationBuffer = buffer;
    }

    /**
     * 设置遮罩和删除控制区
     * @param boundsView 遮罩的位置
     * @param deleteZoneRelatedView 删除区域所在的布局位置
     */
    public MultiTouchListener(final View boundsView, final View deleteZoneRelatedView, final View centerView,boolean isFrameMode) {

        // The delete-zone listener reads callback each time it fires, so setCallback may come
        // after construction. A highlight change switches horizontal center reporting in
        // judgeCenter on or off.
        if (deleteZoneRelatedView != null) {
            deleteZone = new DeleteZoneTouchHandler(deleteZoneRelatedView);
            deleteZone.setListener(new DeleteZoneTouchHandler.DeleteZoneListener() {

                @Override
                public void onDeleteVisibilityChanged(boolean visible) {
                    if (callback != null) {
                        callback.onDeleteVisibilityChanged(visible);
                    }
                }

                @Override
                public void onItemDeleted(View view) {
                    if (callback != null) {
                        callback.onItemDeleted(view);
                    }
                }

                @Override
                public void onDeleteHighlightChanged(boolean highlighted) {
                    MultiTouchListener.this.setCenterJudgeEnabled(highlighted);
                }
            });
        }

        this.centerView = centerView;
        this.isFrameMode = isFrameMode;
        // Both detectors are fed from onTouch; the multi-touch listener reads enabled and
        // isFrameMode when each event arrives.
        scaleDetector = new MultiGestureDetector(new MultiTouchGestureListener());
        gestureDetector = new GestureDetector(new GestureListener());
        this.boundsView = boundsView;
        if (deleteZoneRelatedView != null) {
            // Starts as the delete-zone view's layout bounds, but isPointInside overwrites it with
            // boundsView's screen rectangle on each MOVE.
            drawingRect = new Rect(deleteZoneRelatedView.getLeft(), deleteZoneRelatedView.getTop(), deleteZoneRelatedView.getRight(), deleteZoneRelatedView.getBottom());
        } else {
            drawingRect = new Rect(0, 0, 0, 0);
        }
        enabled = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event reaches the multi-touch detector first, even when dragging or the whole
        // listener is disabled, so pinch callbacks run before the drag code below.
        scaleDetector.onTouch(view, event);
        if (translateEnabled && enabled) {
            int action = event.getAction();
            if ((action & event.getActionMasked()) == MotionEvent.ACTION_DOWN) {
                // A locked view's first finger down returns false before any state is touched;
                // otherwise the subclass is told through updateViewState(true) that the view is
                // selected.
                if (isViewLocked(String.valueOf(view.getId()))) {//当锁定的时候
                    return false;
                } else {
                    updateViewState(String.valueOf(view.getId()), true);//当贴纸选中的时候
                }
            }
            if(touchStartListener!=null){
                touchStartListener.onTouchStart(view);
            }

            // Raw screen coordinates are used only for the bounds test; dragging works in the
            // view's local coordinates.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            switch (event.getActionMasked() & action) {
                case MotionEvent.ACTION_DOWN: {
                    // Each new gesture takes a fresh snapshot through saveState, so a later
                    // restoreState can return to it. It also turns off clipping in the clip parent
                    // so the sticker can be drawn past it.
                    ignoreMove = false;
                    lastX = event.getX();
                    lastY = event.getY();
                    activePointerId = event.getPointerId(0);
                    insideBounds = true;
                    saveState();
                    setClipEnabled(true);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (ignoreMove) {
                        break;
                    }
                    isPointInside(boundsView, x, y);

                    /**
                     * 平移的优先级其实比缩放旋转要低
                     */
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex != -1) {
                        float currentX = event.getX(pointerIndex);
                        float currentY = event.getY(pointerIndex);
                        // The drag is skipped while the multi-touch detector reports a gesture in
                        // progress; transformView then moves the view by the focus delta instead.
                        if (!scaleDetector.isInProgress()) {
                            adjustTranslation(view, currentX - lastX, currentY - lastY, true);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Lifting the last finger drops the tracked pointer and clears selection. It
                    // also returns the sticker to the last in-container snapshot if its center
                    // ended outside, and restores clipping.
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    updateViewState(String.valueOf(view.getId()), false);
                    restoreState();
                    setClipEnabled(false);
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: { // 第二个指头离开屏幕
                    // The index of the lifted finger is packed into the action bits. If it was the
                    // dragging finger, the other of the first two fingers takes over, and
                    // lastX/lastY restart from its position so the view does not jump.
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        lastX = event.getX(newPointerIndex);
                        lastY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    updateViewState(String.valueOf(view.getId()), false);
                    restoreState();
                    setClipEnabled(false);
                    break;
                }
            }

            // The delete zone sees the same event after the drag has been applied to the view.
            if (deleteZone != null && deleteZoneEnabled) {
                deleteZone.onTouch(view, event, false);
            }

            // Taps are detected last and reported as callback.onClick.
            gestureDetector.onTouchEvent(event);

        }
        // Events are consumed even when dragging or the listener is disabled.
        return true;
    }

    private final GestureDetector gestureDetector;

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (callback != null) {
                callback.onClick();
            }
            return true;
        }
    }

    /**
     * 平移视图，越界时依次尝试只保留纵向、只保留横向的平移，都不行则放弃这次平移
     * @param needFloat 是否进行居中判断
     */
    private void adjustTranslation(View view, float moveX, float moveY, boolean needFloat) {
        CrashLogger.log(TAG, "adjustTranslation move deltaX " + moveX + ", deltaY " + moveY);
        // mapVectors applies the view's scale and rotation but not its translation, which turns a
        // local finger delta into a parent-space offset: at scale 2, a 5 px local move becomes 10
        // px.
        float[] point = {moveX, moveY};
        view.getMatrix().mapVectors(point);


        view.setTranslationX(view.getTranslationX() + point[0]);
        view.setTranslationY(view.getTranslationY() + point[1]);


        // On rejection it first keeps only the vertical part, then only the horizontal part; if
        // both fail, it undoes everything and leaves the view where it started. Observers are
        // notified in every case.
        if (isViewCovered(view, currentScale, currentRotation)) {
            view.setTranslationX(view.getTranslationX() - point[0]);
            if (isViewCovered(view, currentScale, currentRotation)) {
                view.setTranslationX(view.getTranslationX() + point[0]);
                view.setTranslationY(view.getTranslationY() - point[1]);
                if (isViewCovered(view, currentScale, currentRotation)) {
                    //如果还是不行，放弃这次平移
                    view.setTranslationY(view.getTranslationY() + point[1]);
                    view.setTranslationX(view.getTranslationX() - point[0]);
                    view.setTranslationY(view.getTranslationY() - point[1]);
                    notifyChange(view, needFloat);
                    return;
                }
            }
        }
        notifyChange(view, needFloat);
    }

    /**
     * 更改中心点，并平移以保持视图位置不变
     *
     * @param view
     * @param pivotx 缩放平移的中心点
     * @param pivoty
     */
    private void setPivotKeepPosition(View view, float pivotx, float pivoty) {
        if (view.getPivotX() == pivotx && view.getPivotY() == pivoty) {
            return;
        }
        // Keeps the view visually fixed while its pivot moves: the local origin is mapped through
        // the matrix before and after, and translation cancels the shift. At scale 2, moving
        // pivotX from 0 to 50 moves the mapped origin from 0 to -50, so translationX grows by 50.
        final float[] prevPoint = {0.0f, 0.0f};

        view.getMatrix().mapPoints(prevPoint);
        view.setPivotX(pivotx);
        view.setPivotY(pivoty);
        final float[] nowPoint = {0.0f, 0.0f};
        view.getMatrix().mapPoints(nowPoint);

        float offsetx = nowPoint[0] - prevPoint[0];
        float offsety = nowPoint[1] - prevPoint[1];

        view.setTranslationX(view.getTranslationX() - offsetx);
        view.setTranslationY(view.getTranslationY() - offsety);
    }

    private void notifyViewChanged(View view) {
        notifyChange(view, true);
    }

    //多指手势处理
    private class MultiTouchGestureListener extends MultiGestureDetector.MultiGestureListener {

        /**
         * Baseline vector and focus recorded when a multi-finger gesture begins; onGestureScale
         * measures rotation and translation against them.
         */
        private Vector2D lastVector = new Vector2D();
        private float lastFocusX;
        private float lastFocusY;

        @Override
        public boolean onGestureBegin(View view, MultiGestureDetector detector) {
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
            lastVector.set(detector.getVector());
            return isFrameMode;
        }

        @Override
        public boolean onGestureScale(View view, MultiGestureDetector detector) {
            if (!enabled) {
                return !isFrameMode;
            }
            // Each disabled part falls back to its neutral value: factor 1, angle 0, delta 0. The
            // pivot is the view's current one, so setPivotKeepPosition returns at once for these
            // steps.
            TransformInfo info = new TransformInfo();
            info.scale = scaleEnabled ? detector.getScaleFactor() : 1.0f;
            info.rotation = rotateEnabled ? Vector2D.angleBetween(lastVector, detector.getVector()) : 0.0f;
            info.deltaX = translateEnabled ? detector.getFocusX() - lastFocusX : 0.0f;
            info.deltaY = translateEnabled ? detector.getFocusY() - lastFocusY : 0.0f;
            CrashLogger.log(TAG, "dbscaletest in " + info.scale + "," + info.rotation);
            info.pivotX = view.getPivotX();
            info.pivotY = view.getPivotY();
            info.minScale = getMinScale();
            if (info.minScale == Float.NaN) {
                info.minScale = DEFAULT_MIN_SCALE;
            }
            //放大最大有限制
            info.maxScale = getMaxScale();
            if (info.maxScale == Float.NaN) {
                info.maxScale = DEFAULT_MAX_SCALE;
            }
            if (info.rotation == Float.NaN) {
                info.rotation = 0;
            }
            // needFloat is true, so the center guides are checked after each pinch step.
            transformView(view, info, true);
            return !isFrameMode;
        }

        @Override
        public void onGestureEnd(View view, MultiGestureDetector detector) {
            super.onGestureEnd(view, detector);
        }
    }

    /**
     * Last accepted scale. transformView and applyScaleRotate revert to it, and to
     * currentRotation, when a new value fails isViewCovered.
     */
    private float currentScale = 1;//同步变化的scale

    private float currentRotation = 0;

    public boolean applyScaleRotate(float scale, float rotation) {
        if (!enabled) {
            return false;
        } else {
            // Very small scale ratios are ignored and return false. So is a step that neither turns
            // by about 0.018° nor changes the scale, so a pure scale with rotation 0 still applies.
            if (Math.abs(scale / getMaxScale()) < 0.00005) {
                return false;
            }
            if (Math.abs(rotation / 360) < 0.00005 && Math.abs(scale - 1) < 0.00005) {
                return false;

            }
            if(rotation == Float.NaN){
                rotation = 0;
            }
            // Clamps the product to [MIN_SCALE_GESTURE, maxScale]; with the defaults, a view at 4
            // scaled by 1.5 becomes 5, not 6.
            float afterScale = targetView.getScaleX() * scale;
            if (afterScale < MIN_SCALE_GESTURE) {
                afterScale = MIN_SCALE_GESTURE;
            } else if (afterScale > maxScale) {
                afterScale = maxScale;
            }
            targetView.setScaleX(afterScale);
            targetView.setScaleY(afterScale);
            float afterRotation = targetView.getRotation();
            afterRotation += rotation;
            afterRotation = normalizeAngle(afterRotation);
            CrashLogger.log(TAG, "ondb scale " + scale + " ，" + rotation + "," + afterRotation);
            targetView.setRotation(afterRotation);
            //开始检验是否越界

            if (isViewCovered(targetView, afterScale, afterRotation)) {
                targetView.setScaleX(currentScale);
                targetView.setScaleY(currentScale);
                targetView.setRotation(currentRotation);
                CrashLogger.log(TAG, "ondb scale fail " + currentRotation + "," + currentScale);
                notifyViewChanged(targetView);
                return true;

            }
            updateScale(afterScale);
            currentRotation = afterRotation;
            notifyViewChanged(targetView);
            return true;
        }
    }

    /**
     * @return 是否越界了
     */
    public boolean isViewCovered(View view, float scale, float rotation) {
        if (!coverCheckEnabled) {
            return false;
        }
        // Compares the visible on-screen rectangle with the axis-aligned box the scaled, rotated
        // view needs: width*|cos|+height*|sin| by width*|sin|+height*|cos|, using the scale passed
        // in. A 100x50 view at scale 1 and 90° needs 50x100; if fewer pixels are visible in either
        // direction, the view counts as covered. A view with no visible area is always covered.
        Rect rect = new Rect();
        boolean currentVisible = view.getGlobalVisibleRect(rect);
        int scaleWidth = (int) (view.getWidth() * scale);
        int scaleHeight = (int) (view.getHeight() * scale);
        int width = rect.width();
        int height = rect.height();

        if (rotation < 0) {
            rotation += 360;
        }
        float sinV = (float) Math.sin(Math.toRadians(rotation) );
        float cosV = (float) Math.cos(Math.toRadians(rotation) );
        sinV = Math.abs(sinV);
        cosV = Math.abs(cosV);
        /**
         * 宽度的转换
         */
        if (currentVisible) {
            int finalWidth = (int) (scaleWidth * cosV + scaleHeight * sinV);
            int finalHeight = (int) (scaleWidth * sinV + scaleHeight * cosV);
            CrashLogger.log(TAG, "isViewCover db " + width + "," + height + ";;;;" + finalWidth + "," + finalHeight + ",sc" + scale + "rata" + rotation + ",sin " + (sinV) + " ...." + cosV);
            if (width < finalWidth || height < finalHeight) {
                return true;
            } else {
                CrashLogger.log("", "isViewCover  false");
                return !currentVisible;
            }
        } else {
            return true;
        }


    }

    public void resetAnimation(View view) {
        // Applies one fixed transform step through transformView without the center test; its
        // minimum scale is DEFAULT_MIN_SCALE rather than the subclass value.
        TransformInfo info = new TransformInfo();
        info.scale = 1.0058142f;
        info.rotation = 0.69267446f;
        info.deltaX = -1.4367676f;
        info.deltaY = -1.4367676f;
        info.pivotX = view.getPivotX();
        info.pivotY = view.getPivotY();
        info.minScale = DEFAULT_MIN_SCALE;
        info.maxScale = getMaxScale();
        transformView(view, info, false);
    }

    public void setTargetView(View view) {
        this.targetView = view;
    }

    public void setSnapEnabled(boolean enabled) {
    }

    /**
     * Upper clamp for both transform paths, and also the divisor in applyScaleRotate's tiny-ratio
     * check.
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setCoverCheckEnabled(boolean coverCheckEnabled) {
        this.coverCheckEnabled = coverCheckEnabled;
    }

    private final MultiGestureDetector scaleDetector;

    /**
     * 为 true 时多指手势开始回调返回 true，缩放回调返回 false
     */
    private boolean isFrameMode;

    
    
    
    /**
     * 是否使能触摸
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    
    /**
     * 设置观察者回调
     * @param callback
     */
    public void setCallback(TouchCallback callback) {
        this.callback = callback;
    }

    public void setTouchStartListener(TouchStartListener listener){
        touchStartListener = listener;
    }


    /**
     * 检查居中
     * @param isCenter 纵向是否靠近中心
     * @param nearCenter 横向是否靠近中心
     */
    public abstract void onCenterJudge(boolean isCenter, boolean nearCenter);

    /**
     * 贴纸移出容器时，恢复到保存的状态
     */
    private void restoreState() {
        // Acts only when the last checkHalfOut found the center outside. The snapshot is then the
        // most recent in-container state, or the DOWN snapshot if the center never came back
        // inside. setX and setY run last, so they decide the final translation.
        if (savedState != null) {
            if (outsideBounds) {

                targetView.setTranslationY(savedState.getTranslationY());
                targetView.setTranslationX(savedState.getTranslationX());
                targetView.setRotation(savedState.getRotation());
                targetView.setScaleX(savedState.getScale());
                targetView.setScaleY(savedState.getScale());
                targetView.setX(savedState.getX());
                targetView.setY(savedState.getY());
                savedState.setHasUpdate(false);//已经使用完毕了
                CrashLogger.log(TAG, "onCenterJudge leave " + (savedState != null ? savedState.toString() : ""));
                notifyCallback(targetView);
            }
        }
    }

    private void notifyCallback(View view) {
        if (callback != null) {
            // Same report as notifyChange but without the center test or checkHalfOut, so a
            // restore neither moves the guides nor takes a new snapshot.
            float rotation = view.getRotation();
            if (rotation < 0) {
                rotation += 360;
            }
            int centerX = (int) view.getX() + (view.getMeasuredWidth() / 2);
            int centerY = (int) view.getY() + (view.getMeasuredHeight() / 2);
            callback.onTransformChanged(centerX, centerY, view.getScaleX(), rotation);
        }
    }

    /**
     * 提前计算出贴纸的中心位置，判断在不在中心
     *
     * @param x
     * @param y
     */
    private void judgeCenter(int x, int y) {
        // centerView must be non-null and measured. Each axis counts as centered when the sticker
        // center lies within 45%–55% of centerView's size; for example, x 480 in a 1000 px wide
        // view gives 0.48.
        float centerXPercent = ((float) x) / centerView.getMeasuredWidth();
        float centerYPercent = ((float) y) / centerView.getMeasuredHeight();
        boolean nearX = centerXPercent >= 0.45f && centerXPercent <= 0.55f;
        boolean nearY = centerYPercent >= 0.45f && centerYPercent <= 0.55f;

        // The horizontal result is forced to false while the last delete-zone highlight callback
        // passed false.
        if (centerJudgeEnabled) {
            onCenterJudge(nearY,nearX);
        }else{
            //不通知横向居中
            onCenterJudge(nearY,false);
        }
        CrashLogger.log(TAG, "onCenterJudge execute " + nearX + "," + nearY);
    }

    /**
     * 设置是否通知横向居中
     *
     * @param enabled
     */
    private void setCenterJudgeEnabled(boolean enabled) {
        centerJudgeEnabled = enabled;
    }

    /**
     * 检查贴纸中心是否移出了容器
     */
    private void checkHalfOut() {
        Rect targetRect = new Rect();
        targetView.getGlobalVisibleRect(targetRect);
        // callback is non-null here, since only notifyChange calls this, after its own null check.
        // Inside the container, every call refreshes the snapshot, so savedState follows the last
        // in-container position; outside, it only sets outsideBounds so that restoreState snaps
        // back on release.
        if(!ViewUtils.isCenterInside(callback.getContainer(),targetView)){
            outsideBounds =  true;
            if(insideBounds) {
                insideBounds = false;
                CrashLogger.log(TAG, "stickerMoveHalfOutCheck enter ");
            }
        }else{
            insideBounds =  true;
            saveState();
            outsideBounds = false;
            CrashLogger.log(TAG, "stickerMoveHalfOutCheck in " + (savedState != null ? savedState.toString() : ""));
        }
    }

    /**
     * 保存当前视图状态的快照
     */
    private void saveState() {
        // Replaces the snapshot with a new object each time; targetView must already be set.
        savedState = new ViewState();
        savedState.setRotation(targetView.getRotation());
        savedState.setScale(targetView.getScaleX());
        savedState.setTranslationX(targetView.getTranslationX());
        savedState.setTranslationY(targetView.getTranslationY());
        savedState.setX(targetView.getX());
        savedState.setY(targetView.getY());
        savedState.setHasUpdate(true);
    }

    /**
     * 重新设置了、缩放比例并更新了存储的
     */
    private void updateScale(float afterScale) {
        // Keeps the delete zone's stored scale in step with currentScale.
        if (deleteZone != null) {
            deleteZone.setSavedScale(afterScale, afterScale);
        }
        currentScale = afterScale;
    }

    /**
     * 一次变换的平移、缩放、旋转，以及变换的中心点和缩放范围
     */
    private class TransformInfo {
        public float deltaX;
        public float deltaY;
        public float pivotX;
        public float pivotY;
        public float minScale;
        public float maxScale;
        public float scale;
        public float rotation;//累加值
    }

    /**
     * Applies one pinch step: pivot first, then scale clamped to [minScale, maxScale]
     * (0.25*0.5=0.125 becomes 0.2 with a minimum of 0.2), then rotation. A rejected result returns
     * to the last accepted pivot, scale and rotation and skips the translation. An accepted one
     * records them and passes deltaX/deltaY to adjustTranslation, which notifies.
     */
    private void transformView(View view, TransformInfo info, boolean needFloat) {
        setPivotKeepPosition(view, info.pivotX, info.pivotY);

        float afterScale = view.getScaleX() * info.scale;
        afterScale = Math.max(info.minScale, Math.min(info.maxScale, afterScale));
        view.setScaleX(afterScale);
        view.setScaleY(afterScale);
        float roatation = view.getRotation();
        roatation += info.rotation;
        roatation = normalizeAngle(roatation);
        //开始检验是否越界
        view.setRotation(roatation);
        CrashLogger.log(TAG, "move it " + roatation + "," + afterScale + "," + info.pivotY + "," + info.pivotX);
        if (isViewCovered(view, afterScale, roatation)) {
            if (savedPivotY != -2.1474836E9F) {
                setPivotKeepPosition(view, savedPivotX, savedPivotY);
            }

            view.setScaleX(currentScale);
            view.setScaleY(currentScale);
            updateScale(currentScale);
            view.setRotation(currentRotation);
            CrashLogger.log(TAG, "inViewInvisible move " + currentScale + "," + currentRotation + "," + view.getX() + "," + view.getTranslationX() + "," + view.getY());
            notifyViewChanged(view);
        } else {
            savedPivotX = info.pivotX;
            savedPivotY = info.pivotY;
            if (deleteZone != null) {
                deleteZone.setSavedScale(afterScale, afterScale);
            }
            currentScale = afterScale;

            currentRotation = roatation;
            adjustTranslation(view, info.deltaX, info.deltaY, needFloat);
        }

    }

    // -2.1474836E9F 表示尚未记录中心点
    private float savedPivotX = -2.1474836E9F;
    private float savedPivotY = -2.1474836E9F;

    /**
     * 通知回调当前的中心、缩放和旋转
     *
     * @param view
     * @param needFloat 是否进行居中判断
     */
    private void notifyChange(View view, boolean needFloat) {
        // Without a callback nothing happens, including the center test and checkHalfOut. Rotation
        // is shifted into [0, 360) for the report, so -90 becomes 270.
        if (callback != null) {
            float rotation = view.getRotation();
            if (rotation < 0) {
                rotation += 360;
            }
            int centerX = (int) view.getX() + (view.getMeasuredWidth() / 2);
            int centerY = (int) view.getY() + (view.getMeasuredHeight() / 2);
            callback.onTransformChanged(centerX, centerY, view.getScaleX(), rotation);
            CrashLogger.log("MultiTouchListener", "notifyChange " + centerX + "," + view.getScaleX() + "," + rotation);
            if (needFloat){
                judgeCenter(centerX, centerY);
            }
            checkHalfOut();
        }
    }

    /**
     * getContainer is read by checkHalfOut, and getClipParent by setClipEnabled on every DOWN, UP
     * and CANCEL, so both must return non-null views while touches arrive.
     */
    public interface TouchCallback {
        void onTransformChanged(int centerX, int centerY, float scale, float rotation);

        void onClick();

        void onItemDeleted(View view);

        void onDeleteVisibilityChanged(boolean visible);

        ViewGroup getContainer();

        //拖动时需要关闭裁剪的父布局
        ViewGroup getClipParent();
    }

    public abstract float getMinScale();

    /**
     * 判断屏幕坐标 (x, y) 是否在 boundsView 的范围内
     * @param boundsView
     * @param x
     * @param y
     * @return
     */
    private boolean isPointInside(View boundsView, int x, int y) {
        View srcView = boundsView;
        // getDrawingRect is in local coordinates, so it is shifted by the screen location before
        // comparing with raw coordinates: local (0,0,200,100) at screen (30,400) becomes
        // (30,400,230,500).
        srcView.getDrawingRect(drawingRect);
        srcView.getLocationOnScreen(screenLocation);
        drawingRect.offset(screenLocation[0], screenLocation[1]);//偏移到屏幕坐标
        return drawingRect.contains(x, y);
    }

    /**
     * 拖动时关闭父布局的裁剪，让贴纸可以超出父布局显示
     *
     * @param clip
     */
    private void setClipEnabled(boolean clip) {
        // The flag is inverted: true turns child clipping off for the drag, and false turns it
        // back on.
        this.callback.getClipParent().setClipChildren(!clip);
    }

    /**
     * 视图是否被锁定，锁定时不处理触摸
     *
     * @param viewTag 视图 id
     * @return
     */
    protected abstract boolean isViewLocked(String viewTag);

    // 按下时以 true、抬起或取消时以 false 调用
    protected abstract void updateViewState(String viewTag, boolean isClick);

    /**
     * Snapshot of transform and position; only saveState creates one, through the private
     * constructor. hasUpdate is true after saving and false once restoreState has used it.
     */
    public static class ViewState implements Serializable {
        private boolean hasUpdate;
        private float rotation;
        private float scale;
        private float translationX;
        private float translationY;
        private float x;
        private float y;

        private ViewState() {
        }

        public float getRotation() {
            return rotation;
        }

        public float getScale() {
            return scale;
        }

        public float getTranslationX() {
            return translationX;
        }

        public float getTranslationY() {
            return translationY;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public boolean isHasUpdate() {
            return hasUpdate;
        }

        public void setHasUpdate(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public void setTranslationX(float translationX) {
            this.translationX = translationX;
        }

        public void setTranslationY(float translationY) {
            this.translationY = translationY;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "ViewState{translationX=" + translationX + ", translationY=" + translationY + ", scale=" + scale
                    + ", rotation=" + rotation + ", x=" + x + ", y=" + y + "}";
        }
    }

}
