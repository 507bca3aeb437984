/*
 * Keeps the imageOrigin from the latest onImageLoaded call, starting at 1, whether or not the load
 * succeeded.
 */
package app.ui.colors;

import image.debug.ValueListener;

public class ValueHolder implements ValueListener {

    public int value = 1;

    public ValueHolder() {

    }

    public int getValue() {
        return value;
    }

    @Override
    public void onImageLoaded(String id, int imageOrigin, boolean successful, String origin) {
        this.value = imageOrigin;
    }
}
