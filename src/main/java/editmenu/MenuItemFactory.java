/*
 * Builds the full set of edit menu items in a fixed order: sound, trimmer, magic, text, sticker,
 * music. Every item shares the same context, page and params. Items are added whether or not they
 * apply; each one decides its own visibility later through isAvailable.
 */
package editmenu;

import android.content.Context;

import com.dalveren.sz.sysalia.ui.view.EditMediaParams;
import com.dalveren.sz.sysalia.ui.view.edit.MediaEditPage;

import java.util.ArrayList;
import java.util.List;

public class MenuItemFactory {

    public static List<BaseMenuItem> createMenuItems(Context context, MediaEditPage page, EditMediaParams params) {
        List<BaseMenuItem> list = new ArrayList<>();
        list.add(new SoundMenuItem(context, page, params));
        list.add(new TrimmerMenuItem(context, page, params));
        list.add(new MagicMenuItem(context, page, params));
        list.add(new TextMenuItem(context, page, params));
        list.add(new StickerMenuItem(context, page, params));
        list.add(new MusicMenuItem(context, page, params));
        return list;
    }
}
