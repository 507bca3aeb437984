package editor;

import com.dalveren.sz.sysalia.photoedit.editor.ViewType;

/**
 * Told by the drawing editor when an item on the picture is selected, changed or removed, when the
 * number of brush strokes changes, and when the editor is cleared.
 */
public interface EditorListener {
    void onItemSelected(ViewType type);

    void onItemRemoved(ViewType type);

    void onDrawingChanged(int count);

    void onEditorReset();

    void onItemChanged(ViewType type, int count);
}
