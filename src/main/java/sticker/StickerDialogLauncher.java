/*
 * Contract for opening the sticker dialog with a FragmentManager and a selection listener.
 */
package sticker;

import androidx.fragment.app.FragmentManager;

public interface StickerDialogLauncher {
   void launch(FragmentManager manager, StickerEditorDialog.OnStickerSelectedListener listener);
}
