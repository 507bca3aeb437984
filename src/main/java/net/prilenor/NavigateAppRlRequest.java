package net.prilenor;

import com.google.gson.k_2;

/**
 * Holds a raw string and a k_2 element, read through getters.
 */
public class NavigateAppRlRequest {

    public String raw;

    public k_2 element;

    public String getRaw() {
        return raw;
    }

    public k_2 getElement() {
        return element;
    }

}
