/*
 * Manages the stickers of one layer through a type registry, a StickerVmStore of view models
 * grouped by type, and a touch listener per sticker view. addSticker builds a vm with its type's
 * creator and stores it only if per-type and total limits allow; the store's add callback, set in
 * the constructor, builds the renderer, puts its view on the overlay and attaches a touch
 * listener, with placement deferred on the main thread. Gestures write normalized position, scale
 * and angle back into the vm; a delete gesture removes the vm through the store, whose remove
 * callback takes it off the overlay.
 */
package sticker.framework.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import app.media.callback.BiMapper;
import app.media.callback.ItemCallback;
import app.resources2.StickerHost;
import app.resources2.StickerTouchHandler;
import app.resources2.StringRes;
import app.sticker.StickerAssetDto;
import app.sticker2.ImageStickerType;

import com.ixtefen.android.appkit.thread.UILoop;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.sticker.StickerType;
import com.dalveren.sz.sysalia.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;
import com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch.DisallowInterceptTouchListener;
import com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch.MultiTouchListener;
import com.dalveren.sz.sysalia.sticker.framwork.oldsticker.touch.StickerConstantManager;
import com.dalveren.sz.sysalia.sticker.framwork.stickerpicker.StickerIcon;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import sticker.DefaultStickerMediator;
import sticker.StickerDialogLauncher;
import sticker.StickerEditorDialog;
import sticker.framework.StickerItem;
import sticker.framework.StickerItemRegistry;
import sticker.log.CrashLogger;

/**
 * A StickerManager manages the stickers of a single layer
 * it can manage:
 * 1, attach/detach stickers from Layer
 * 2, select/remove sticker
 * ....
 * It works on the layer through the {@link StickerHost} interface.
 *
 */
public class StickerManager implements StickerEditorDialog.OnStickerSelectedListener {
    /**
     * Maps int type codes to StickerItem definitions; the image type is registered in the
     * constructor and others through registerStickerType.
     */
    public final StickerItemRegistry stickerTypes = new StickerItemRegistry();
    /**
     * Touch listener per sticker view, filled by createTouchListener and read by refresh to place
     * a sticker again.
     */
    public HashMap<View, MultiTouchListener> touchListeners = new HashMap<>();
    public final StickerHost layer;
    /**
     * Runs the delayed transform and pivot updates on the main looper, where the views can be
     * changed.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final StickerDialogLauncher mediator;

    public final Context context;
    /**
     * The third argument turns on access order, so iteration runs from least to most recently put
     * or read; getSelectedListener relies on this, taking the last entry as the most recently used
     * listener.
     */
    public LinkedHashMap<View, MultiTouchListener> listenerCache = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * The view last touched or last given a listener; getSelectedListener looks it up in
     * listenerCache.
     */
    public View currentView = null;
    public final StickerVmStore vmStore;
    public final StickerContext stickerContext;

    public StickerManager(Context context, app.resources2.StickerManager layerManager) {
        // Must be assigned before the StickerContext below is built, since that constructor copies
        // manager.context.
        this.context = context;
        this.layer = layerManager.getHost();
        mediator = new DefaultStickerMediator(layer, this);
        //register default sticker
        stickerTypes.register(new ImageStickerType());
        new StickerTouchHandler(layerManager, layer.getContainer());
        // Built without a container, so sticker views get the overlay root view lazily through
        // getContainer.
        stickerContext = new StickerContext(this);
        // The store keeps this manager to resolve type codes, and the listener below is set before
        // any vm can be added, so every add goes through it.
        vmStore = new StickerVmStore(this);
        vmStore.setListener(new StickerVmStore.StickerVmStoreListener() {
            // Runs synchronously inside vmStore.addViewModel, after the vm is already in its
            // type's list.
            @Override
            public void onViewModelAdded(StickerItem<StickerVm, ?, ?> sticker, StickerVm vm) {
                CrashLogger.log("StickerManager", "#onAdd layer:" + layer.getOverlay()
                        + ",StickerManager:" + StickerManager.this + ",stickerVm:" + vm);
                ItemCallback view = sticker
                        .createRenderer(getStickerContext(StickerManager.this));
                // With no renderer the vm stays stored and counts toward the limits, but no view
                // is shown or attached.
                if (view == null) {
                    return;
                }
                // onAction must come before getView: for AbstractStickerView renderers it is
                // onAction that creates the view, so reading it earlier would yield null.
                view.onAction(vm);
                layer.getOverlay().addLayerView(view.getView());
                vm.bindComponent(view);
                // Attaching sets up touch handling, hides the view and schedules its placement
                // from the vm's pivot.
                attachStickerTo(StickerManager.this, sticker, vm, view.getView());
            }

            // Reached only after the store actually removed the vm; isUserTriggered is true for a
            // delete gesture and false for removeSticker.
            @Override
            public void onViewModelRemoved(StickerVm vm, boolean isUserTriggered) {
                vm.removeFromContainer(layer.getOverlay(), isUserTriggered);
            }
        });
    }

    /**
     * When no more stickers of this type can be added, the first one is hidden.
     * The host is then notified with that sticker, or null.
     *
     * @param stickerType the type of sticker
     */
    private void updateVisibility(int stickerType) {
        // Null when the type code resolves to no StickerItem or no vm of that type was ever added.
        List<StickerVm> viewModels = this.vmStore.getViewModels(stickerType);
        StickerVm stickerVm = null;
        // Only when this type or the whole layer is full is the first stored vm hidden and passed
        // on; with a per-type limit of 1 and one comment sticker present, that sticker is set
        // INVISIBLE.
        if (!canAddSticker(stickerType)) {
            stickerVm = viewModels == null || viewModels.isEmpty() ? null
                    : viewModels.get(0);
            if (stickerVm != null) {
                stickerVm.setVisibility(View.INVISIBLE);
            }
        }
        // The host is called in both cases, with the hidden vm or with null.
        layer.onStickerRemoved(stickerTypes.getSticker(stickerType), stickerVm);
    }

    /**
     * store the centre of the view as the pivot, relative to the container
     */
    private void updatePivot(View stickerView, StickerVm stickerVm) {
        // Centre x is the view's left edge, truncated to int, plus half its measured width: x
        // 100.7 and width 200 give 200.
        final int finalWidth = (int) stickerView.getX() + stickerView.getMeasuredWidth() / 2;
        final int finalHeight = (int) stickerView.getY() + stickerView.getMeasuredHeight() / 2;
        // Stored as a fraction of the overlay root width, so 200 on a 1000 px root gives 0.2; an
        // unmeasured root of width 0 makes the float division yield infinity or NaN.
        stickerVm.setPivotXPos((float) finalWidth / layer.getOverlay().getRootView()
                .getMeasuredWidth());
        stickerVm.setPivotYPos((float) finalHeight / layer.getOverlay().getRootView()
                .getMeasuredHeight());
    }

    private void applyTransform(@NonNull StickerVm stickerVm,
            @NonNull View stickerWidget,
            @NonNull MultiTouchListener stickerTouchListener) {
        //update pivot for some stickers
        if (Arrays.asList(StickerType.Buyer.code, StickerType.Youtube.code)
                .contains(stickerVm.type)) {
            // For Buyer and Youtube stickers the vm does not place the view; instead, half a
            // second later, the pivot is read back from wherever the view then sits.
            mainHandler.postDelayed(() -> updatePivot(stickerWidget, stickerVm), 500);
        } else {
            //position the sticker from its pivot
            ViewGroup containerLayout = layer.getOverlay().getRootView();
            // The inverse of updatePivot: pivot 0.5 on a 1080 px root with a 200 px widget gives x
            // = 540 - 100 = 440, putting the widget's centre on the pivot.
            float setX = stickerVm.getPivotXPos() * containerLayout.getMeasuredWidth()
                    - stickerWidget.getMeasuredWidth() / 2.0f;
            float setY = stickerVm.getPivotYPos() * containerLayout.getMeasuredHeight()
                    - stickerWidget.getMeasuredHeight() / 2.0f;
            stickerWidget.setX(setX);
            stickerWidget.setY(setY);
            CrashLogger.log("StickerManager", "#setStickerSize setX:" + setX
                    + " ,setY:" + setY
                    + " ,info.getPivotXPos:" + stickerVm.getPivotXPos()
                    + " ,info.getPivotYPos:" + stickerVm.getPivotYPos()
                    + " ,container.getMeasuredWidth:" + containerLayout.getMeasuredWidth()
                    + " ,container.getMeasuredHeight:" + containerLayout.getMeasuredHeight());
        }

        // Scale and rotation come straight from the vm in both branches.
        stickerWidget.setScaleX(stickerVm.getScale());
        stickerWidget.setScaleY(stickerVm.getScale());
        stickerWidget.setRotation(stickerVm.getAngle());
        //stickers scaled below 1 get extra handling from the touch listener
        if (stickerVm.getScale() < 1.0f) {
            stickerTouchListener.resetAnimation(stickerWidget);
        }
        // postTransform hid the view, so it is shown again here unless controlVisibile is set, in
        // which case its visibility is left as it is.
        if (!stickerVm.controlVisibile) {
            stickerWidget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Select the sticker
     *
     * @param stickerVm sticker info
     * @param stickerWidget bind sticker view
     */
    private void selectSticker(StickerVm stickerVm, View stickerWidget) {
        // A null view is ignored; otherwise it becomes current and is raised above stickers of the
        // same scale.
        if (stickerWidget != null) {
            currentView = stickerWidget;
            updateElevation(stickerVm, stickerWidget);
        }
    }

    /**
     * Remove the sticker from the layer
     *
     * @param targetVm sticker info
     * @return true : success, or false.
     */
    public boolean removeSticker(StickerVm targetVm) {
        // The caller's vm may be a different instance equal to the stored one, so before removal
        // the stored match is passed to restoreTransient on it.
        List<StickerVm> vms = this.vmStore.getViewModels(targetVm.type);
        if (vms != null) {
            for (StickerVm vm : vms) {
                if (vm.equals(targetVm)) {
                    targetVm.restoreTransient(vm);
                    break;
                }
            }
        }
        // Removal is reported as not user-triggered; returns false when the type has no list or
        // the vm is not in it.
        return this.vmStore.removeViewModel(targetVm, false);
    }

    public final void postTransform(StickerVm vm, View contentView,
            MultiTouchListener stickerTouchListener) {
        // applyTransform reads measured sizes, which are 0 until layout has run, so the view is
        // hidden and the transform deferred by 100 ms to let a layout pass happen first.
        contentView.setVisibility(View.INVISIBLE);
        // hidden until the delayed transform is applied
        mainHandler
                .postDelayed(() -> applyTransform(vm, contentView, stickerTouchListener), 100);
    }

    @NonNull
    public final MultiTouchListener createTouchListener(StickerVm vm, View contentView) {
        // give the view an id if it has none
        if (contentView.getId() == View.NO_ID) {
            // generateViewId returns a fresh id, so only views without one are changed.
            contentView.setId(ViewCompat.generateViewId());
        }
        MultiTouchListener touchListener = new DisallowInterceptTouchListener(
                layer.getOverlay().getCanvasView(),
                layer.getOverlay().getParentView(),
                layer.getOverlay().getRootView(),
                true) {

            @Override
            public void setTargetView(View view) {
                super.setTargetView(view);
                //Buyer stickers use a larger speed factor
                if (vm.type == StickerType.Buyer.code) {
                    // Runs each time the target view is set; because setTargetView is called after
                    // setMaxScale below, a Buyer sticker ends with a max scale of 6 whatever its
                    // type reports.
                    setMaxScale(6f);
                }
            }

            @Override
            public void onCenterJudge(boolean handle, boolean delete) {
                // handle and delete are passed to the overlay as its interactive and touch-enabled
                // flags.
                layer.getOverlay().setInteractive(handle);
                layer.getOverlay().setEnabledTouch(delete);
            }

            @Override
            public float getMinScale() {
                // Looked up on every call, so it follows whatever type is registered for vm.type
                // at that moment.
                return getStickerTypes(StickerManager.this).getSticker(vm.type).getAlpha();
            }

            @Override
            public void updateViewState(String key, boolean val) {
                // Flags live in the shared StickerConstantManager instance, so every listener
                // using the same key sees the same value.
                StickerConstantManager.getInstance().setActive(key, val);
            }

            @Override
            public boolean isViewLocked(String key) {
                return StickerConstantManager.getInstance().isActive(key);
            }
        };
        // Keyed by view, so refresh can find this listener later from vm.getStickerView().
        touchListeners.put(contentView, touchListener);

        StickerItem stickerType = stickerTypes.getSticker(vm.type);

        // Set up the touch listener
        touchListener.setLocationBuffer(layer.getOverlay().getLocation());
        // Each touch option is taken from the sticker type as written: locked sets cover checks,
        // opacity the max scale, removable snapping, visible rotation and flipped the delete zone.
        touchListener.setCoverCheckEnabled(stickerType.isLocked());
        touchListener.setEnabled(true);
        // Must precede setTargetView, which for Buyer stickers overrides this max scale with 6.
        touchListener.setMaxScale(stickerType.getOpacity());
        touchListener.setTargetView(contentView);
        touchListener.setSnapEnabled(stickerType.isRemovable());
        touchListener.setRotationAllowed(stickerType.isVisible());
        if (!stickerType.isVisible()) {
            layer.getOverlay().isTouchEnabled();
        }
        touchListener.setDeleteZoneEnabled(stickerType.isFlipped());
        // Putting the listener here also makes it the most recently accessed entry of the
        // access-ordered cache.
        listenerCache.put(contentView, touchListener);
        // Each touch start makes this view current and recomputes its elevation.
        touchListener.setTouchStartListener(view -> selectSticker(vm, view));
        touchListener.setCallback(new MultiTouchListener.TouchCallback() {
            @Override
            public void onTransformChanged(int setX, int setY, float newScale, float newAngle) {
                CrashLogger.log("StickerManager", "#onViewShapeChanged " + setX + ","
                        + setY + "," + newScale + "," + newAngle);
                // The reported pixel position becomes a fraction of the root size, so setX 540 on
                // a 1080 px root gives 0.5.
                vm.pivotXPos = (float) setX/ layer.getOverlay().getRootView().getMeasuredWidth();
                vm.pivotYPos = (float) setY/ layer.getOverlay().getRootView().getMeasuredHeight();
                vm.scale = newScale;
                // fix_scale is kept in step with scale through toFixScale every time a gesture
                // changes it.
                vm.fix_scale = toFixScale(newScale);
                // The angle is truncated toward zero, so 45.9 degrees is stored as 45.
                vm.angle = (int) newAngle;
            }

            @Override
            public void onClick() {
                CrashLogger.log("StickerManager", "#onClick " + String.valueOf(vm));
                // A click reports this type and vm to the host.
                layer.onStickerAdded(stickerType,vm);
            }

            @Override
            public ViewGroup getContainer() {
                return layer.getContainer();
            }

            @Override
            public void onDeleteVisibilityChanged(boolean val) {
                layer.getOverlay().setDragging(val);
            }

            @Override
            public ViewGroup getClipParent() {
                return layer.getOverlay().getRootView();
            }

            @Override
            public void onItemDeleted(View removedView) {
                CrashLogger.log("StickerManager", "#onRemoveViewListener " + String.valueOf(vm));
                // A delete gesture removes the vm as user-triggered, then drops its listener from
                // listenerCache so getSelectedListener falls back to another one.
                getVmStore(StickerManager.this).removeViewModel(vm, true);
                getListenerCache(StickerManager.this).remove(removedView);
            }
        });
        contentView.setOnTouchListener(touchListener);
        // Make this the current sticker
        currentView = contentView;
        return touchListener;
    }

    /**
     * update the Z axis of the sticker,
     * placing it above the stickers of the same scale.
     *
     * @param stickerVm the view model of the sticker
     * @param stickerWidget the view of the sticker
     */
    public final void updateElevation(StickerVm stickerVm, View stickerWidget) {
        // Elevation is the type's scale plus the highest tranZ among all stickers whose type has
        // the same scale, plus 0.1: scale 1 with a current maximum of 1.3 gives 2.4. The maximum
        // includes this sticker's own tranZ, so selecting it again raises it further.
        float elevation =
                stickerTypes.getSticker(stickerVm.type).getScale()
                        + vmStore.getMaxTranZ(stickerVm.type) + 0.1f;
        // Saved in the vm as well as on the view, so getAllViewModels sorts by it and later
        // maximums include it.
        stickerVm.setTranZ(elevation);
        stickerWidget.setTranslationZ(elevation);
    }

    @Override
    public void onStickerSelected(StickerIcon icon, int width, int height, int position) {
        CrashLogger.log("StickerManager", "#onStickerChose " + icon.stickerType);
        StickerType stickerType = icon.stickerType;
        int code = stickerType.code;
        String url = icon.stickIconUrl;
        String imageId = icon.imageId;

        // Image and Gif stickers are added at once; a false result means a limit was hit and a
        // toast is shown, while the host call after it runs either way.
        if (stickerType == StickerType.Image) {
            if (!addSticker(new StickerAssetDto(code, url, imageId, width, height))) {
                Toast.makeText(context, BBAppResource.string(StringRes.feeds_sticker_limit_tips),
                        Toast.LENGTH_SHORT).show();
            }
            layer.logError(imageId);
        } else if (stickerType == StickerType.Gif) {
            if (!addSticker(new StickerAssetDto(code, url, imageId, width, height))) {
                Toast.makeText(context, BBAppResource.string(StringRes.feeds_sticker_limit_tips),
                        Toast.LENGTH_SHORT).show();
            }
            layer.showToast(imageId);
        } else if (stickerType == StickerType.Comment) {
            // Deferred through UILoop rather than run inline, while resetState below runs at once.
            UILoop.getInstance().post(() -> updateVisibility(code));
            layer.resetState();
        } else if (stickerType == StickerType.Voucher) {
            // Voucher opens a new-sticker flow while there is room, and otherwise opens the editor
            // with the first stored voucher vm.
            if (canAddSticker(code)) {
                layer.openGallery(context, 1);
            } else {
                layer.openEditor(context, 1, (Serializable) vmStore.getViewModels(code).get(0));
            }
            layer.clearAll();
        } else if (stickerType == StickerType.Mention) {
            if (canAddSticker(code)) {
                layer.showPicker(context);
            } else {
                Toast.makeText(context, BBAppResource.string(StringRes.feeds_sticker_limit_tips),
                        Toast.LENGTH_SHORT).show();
            }
            layer.dismissDialog();
        } else if (stickerType == StickerType.GifEntrance) {
            // GifEntrance only calls back on the host; like every type it still reaches the
            // tracking call below.
            layer.onBackPressed();
        }

        // Runs for every type, including ones that match no branch.
        layer.trackPosition(icon.imageId, position);
    }

    public boolean addSticker(BaseStickerCreateDto createDto) {
        StickerVm vm = createVm(createDto);
        return addStickerVm(vm);
    }

    /**
     * Bind vm to the manager:
     * let vm interact with actual sticker view on the screen.
     *
     * @param vm to be added
     * @return true if the vm can be added, verified by
     * existing {@link StickerVm#type}
     */
    public boolean addStickerVm(StickerVm vm) {
        int stickerType = vm.type;
        // A zero type means the vm was never typed and is rejected with an exception, not a false
        // return.
        if (stickerType == 0) {
            throw new IllegalArgumentException("#addSticker but StickerVm no type:" + vm);
        }
        if (canAddSticker(stickerType)) {
            CrashLogger.log("StickerManager", "#addSticker " + vm);
            //default the fixed scale
            if (vm.getFix_scale() == 0) {
                vm.setFix_scale(toFixScale(1.0f));
            }
            StickerItem sticker = stickerTypes
                    .getSticker(vm.type);
            // addViewModel fires the store listener synchronously, so the view is created and
            // attached before this returns true.
            this.vmStore.addViewModel(sticker, vm);
            return true;
        }
        return false;
    }

    /**
     * add limit
     *
     * @param stickerType which type to verify
     * @return true if can add the sticker, by sticker count(aggregated) / sticker type
     */
    public boolean canAddSticker(int stickerType) {
        // Both the type's own limit, its getLayer value, and the host's total limit must have
        // room, with strict less-than: type limit 3 with 2 present and host limit 10 with 9 in
        // total allows one more, after which the total check fails.
        int currentStickerCount = vmStore.getCount(stickerType);
        int currentStickerTypeMaxCountLimit = stickerTypes.getSticker(stickerType).getLayer();
        int allStickerCount = vmStore.getTotalCount();
        boolean canAdd = currentStickerCount < currentStickerTypeMaxCountLimit
                && allStickerCount < layer.getCount();
        if (!canAdd) {
            CrashLogger.log("StickerManager",
                    "#canAddSticker stickerType:" + StickerType.toString(stickerType)
                            + " False" + " ,currentStickerCount" + currentStickerCount
                            + ",currentStickerMaxCountLimit" + currentStickerTypeMaxCountLimit
                            + ",allStickerCount" + allStickerCount
                            + ",mAllStickerLimitMaxCount" + layer.getCount());
        }
        return canAdd;
    }

    /**
     * VM is produced through the definition of the sticker type.
     */
    public <VM extends StickerVm> VM createVm(BaseStickerCreateDto createDto) {
        // The registry entry for the dto's type supplies a creator, applied through a raw BiMapper
        // to this manager's StickerContext and the dto; the result is cast unchecked to the
        // caller's VM type.
        StickerItem<? extends StickerVm, ? extends BaseStickerCreateDto, ?> type = stickerTypes
                .getSticker(createDto.type);
        VM vm = (VM) ((BiMapper) type.getCreator())
                .apply(stickerContext, createDto);
        // The type is set from the registry entry after creation, overriding whatever the creator
        // left.
        vm.setType(type.getType());
        return vm;
    }

    public float toFixScale(float setScale) {
        float fixScale = setScale;
        try {
            // Scales relative to a 375 reference width: scale 1.5 on a 1125 px root gives 0.5. A
            // zero width gives infinity through float division rather than an exception; any
            // exception is logged and the input scale is returned unchanged.
            fixScale = fixScale * 375 / layer.getOverlay().getRootView().getMeasuredWidth();
        } catch (Exception e) {
            CrashLogger.logException(e, "Internal Error!!!!");
        }
        return fixScale;
    }

    public MultiTouchListener getSelectedListener() {

        if (currentView == null) {
            return null;
        }
        // get also counts as an access and moves this entry to the end of the access order.
        MultiTouchListener listener = listenerCache.get(currentView);
        if (listener == null) {
            // When the current view has no cached listener, such as after a delete gesture removed
            // it, the last entry in access order, the most recently used, is returned, or null if
            // the cache is empty.
            LinkedList<MultiTouchListener> listeners = new LinkedList<>(
                    listenerCache.values());
            if (listeners.size() > 0) {
                return listeners.getLast();
            }
        }
        return listener;
    }

    /**
     * Logs the type name, creates the listener (which also makes the view current), schedules the
     * delayed placement, then sets elevation right away.
     */
    public final void attachSticker(StickerItem<?, ?, ?> stickerType, StickerVm vm, View contentView) {
        recordStickerType(stickerType);
        postTransform(vm, contentView, createTouchListener(vm, contentView));
        updateElevation(vm, contentView);
    }

    /**
     * These static accessors hand the manager's state to the anonymous classes above, which call
     * them with StickerManager.this.
     */
    public static StickerContext getStickerContext(StickerManager manager) {
        return manager.stickerContext;
    }

    public static void attachStickerTo(StickerManager manager,
            StickerItem stickerItem,
            StickerVm vm, View view) {
        manager.attachSticker(stickerItem, vm, view);
    }

    public static StickerItemRegistry getStickerTypes(StickerManager manager) {
        return manager.stickerTypes;
    }

    public static StickerVmStore getVmStore(StickerManager manager) {
        return manager.vmStore;
    }

    public static LinkedHashMap getListenerCache(StickerManager manager) {
        return manager.listenerCache;
    }

    public void showStickerDialog(FragmentManager fragmentManager) {
        // The mediator receives this manager, which implements OnStickerSelectedListener.
        mediator.launch(fragmentManager, this);
    }

    public final void recordStickerType(StickerItem<?, ?, ?> stickerItem) {
        layer.logInfo(stickerItem.getName());
    }

    /**
     * The plugin interface to register a new sticker
     */
    public <T extends StickerItem<? extends StickerVm, ? extends BaseStickerCreateDto, ?>> void registerStickerType(
            T type) {
        stickerTypes.register(type);
    }

    /**
     * query the knowledge of sticker
     */
    public StickerItem<? extends StickerVm, ? extends BaseStickerCreateDto, ?> getStickerType(
            int type) {
        return stickerTypes.getSticker(type);
    }

    /**
     * query the data of stickers
     */
    public List<StickerVm> getAllStickers() {
        // Returns a new list of every stored vm sorted by type scale, then tranZ, lowest first.
        return vmStore.getAllViewModels();
    }

    /**
     * control the view
     */
    public StickerHost getLayerHost() {
        return layer;
    }

    /**
     * query the data of stickers
     */
    public int getStickerCount(int stickerType) {
        // 0 when the code resolves to no type or nothing of that type was added.
        return vmStore.getCount(stickerType);
    }

    /**
     * The sticker's content changed size (its image arrived): place it again from its vm.
     */
    public void refresh(StickerVm vm) {
        // Only stickers with a view and a listener from createTouchListener are placed again;
        // unlike attaching, the transform runs at once without hiding the view.
        View view = vm.getStickerView();
        MultiTouchListener listener = view == null ? null : touchListeners.get(view);
        if (listener != null) {
            applyTransform(vm, view, listener);
        }
    }

    /**
     * A sticker whose image could not be loaded shows nothing, so it is taken off the layer.
     */
    public void notifyLoadFailed(StickerVm vm) {
        CrashLogger.log("StickerManager", "#notifyLoadFailed " + vm);
        // Goes through removeSticker, so the removal is reported as not user-triggered.
        removeSticker(vm);
    }



}
