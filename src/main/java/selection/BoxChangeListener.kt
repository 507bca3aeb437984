/*
 * Callback contract notified when a selection box changes, together with the kind of change.
 */
package selection

import com.dalveren.selectionview.SelectionBox
import com.dalveren.selectionview.listener.BoxChangeType

interface BoxChangeListener {
    public abstract fun onBoxChanged(box: SelectionBox?, changeType: BoxChangeType?)
}
