/*
 * Holds mutable editing state: a list of ItemInfo items, string key-value attributes and the
 * context given at construction. Both collections start empty and are exposed as public fields.
 */
package app.editor;

import android.content.Context;

import com.dalveren.sz.sysalia.editor.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class EditorSession {
    public ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
    public HashMap<String, String> attributes = new HashMap<String, String>();
    public Context context;

    public EditorSession(Context context) {
        this.context = context;
    }
}
