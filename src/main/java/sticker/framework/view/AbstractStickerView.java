package sticker.framework.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.media.callback.ItemCallback;

import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;

/**
 * Base class for all sticker views
 * define the widget of the sticker
 *
 * @param <VM> the vm of the sticker
 */
public abstract class AbstractStickerView<VM extends StickerVm> implements ItemCallback<VM> {
    public final Context context;
    public final StickerContext stickerContext;

    public VM stickerVm;
    public View view;

    /**
     * The context always comes from the sticker context, so both fields refer to the same owner.
     */
    public AbstractStickerView(StickerContext stickerContext) {
        this.context = stickerContext.context;
        this.stickerContext = stickerContext;
    }

    public Context getContext() {
        return context;
    }

    /**
     * bind the view model to this sticker
     *
     * @param vm the view model of this sticker
     */
    @Override
    public void onDismiss(VM vm) {
        this.stickerVm = vm;
        onBindVm(vm);
    }

    public abstract void onBindVm(VM vm);

    /**
     * Returns null until onAction has run.
     */
    @Override
    public View getView() {
        return this.view;
    }

    /**
     * create the widget for this sticker
     *
     * @param vm the view model of this sticker
     */
    @Override
    public void onAction(VM vm) {
        this.stickerVm = vm;
        this.view = createView();
    }

    public abstract View createView();

    public ViewGroup getParentContainer() {
        return stickerContext.getContainer();
    }
}
