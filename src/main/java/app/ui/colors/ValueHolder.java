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
    public void onImageLoaded(String key, int oldValue, boolean a, String tag) {
        this.value = oldValue;
    }
}
