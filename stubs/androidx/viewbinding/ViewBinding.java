// Stand-in for androidx.viewbinding.ViewBinding (not served): the type generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
