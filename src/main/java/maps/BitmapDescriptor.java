/*
 * Holds a non-null image wrapper so an icon can be passed around and handed back unchanged through
 * getDelegate.
 */
package maps;

import lifecycle.IObjectWrapper;

import com.google.common.base.Preconditions;

public final class BitmapDescriptor {

    public final IObjectWrapper delegate;

    public BitmapDescriptor(IObjectWrapper iObjectWrapper) {
        this.delegate = Preconditions.checkNotNull(iObjectWrapper);
    }

    public final IObjectWrapper getDelegate() {
        return this.delegate;
    }
}
