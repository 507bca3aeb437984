// Stand-in for androidx.viewbinding.ViewBinding (databinding's viewbinding artifact, not served).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
