package sticker.framework.view;

import app.media.callback.BiMapper;

import com.dalveren.sz.sysalia.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.sysalia.sticker.framwork.model.StickerVm;

/**
 * a StickerTypeDefinition maps a {@link StickerContext} and a create dto to the sticker's view model
 *
 * @param <VM> ViewModel for the definition
 * @param <CREATE> Creator for the definition
 */
public interface StickerTypeDefinition<VM extends StickerVm, CREATE extends BaseStickerCreateDto, T>
        extends BiMapper<StickerContext, CREATE, VM> {

}
