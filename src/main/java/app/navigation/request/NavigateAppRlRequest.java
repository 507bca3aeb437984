package app.navigation.request;

import com.google.gson.JsonObject;

/**
 * The page's navigateAppRL call: the app route to open and its parameters.
 */
public class NavigateAppRlRequest {
    private String appRL;
    private JsonObject params;

    public String getAppRL() {
        return appRL;
    }

    public JsonObject getParams() {
        return params;
    }
}
