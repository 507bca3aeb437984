/*
 * Converts a Gson JsonObject into an Android Bundle and logs it as a FirebaseAnalytics event.
 * logEvent starts the recursion. putJsonObject maps nested objects to nested Bundles, arrays to
 * ArrayLists of Bundles through toBundleArray and putJsonElement, and primitives through
 * putPrimitive. A lazily created shared instance wraps FirebaseAnalytics for the application
 * context.
 */
package foody.vn.deliverynow.react.provider.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import core.AppContextHolder;

import java.util.ArrayList;

public class FirebaseAnalyticsHelper {

    public static volatile FirebaseAnalyticsHelper instance;
    public FirebaseAnalytics analytics;
    public final JsonObject jsonObject = new JsonObject();

    public FirebaseAnalyticsHelper(FirebaseAnalytics fa) {
        this.analytics = fa;
    }

    /**
     * Double-checked locking on the volatile field creates the shared instance once even when
     * first calls run at the same time, but the public constructor can still create other
     * instances.
     */
    public static FirebaseAnalyticsHelper getInstance() {
        if (instance == null) {
            synchronized (FirebaseAnalyticsHelper.class) {
                if (instance == null) {
                    instance = new FirebaseAnalyticsHelper(FirebaseAnalytics.getInstance(AppContextHolder.getApplicationContext()));
                }
            }
        }
        return instance;
    }

    /**
     * Only object elements are copied, so a primitive, array or null element leaves the given
     * Bundle empty.
     */
    public final void putJsonElement(Bundle bundle, JsonElement param) {
        if (param.isJsonObject()) {
            putJsonObject(bundle, param.getAsJsonObject());
        }
    }

    public final Bundle putJsonObject(Bundle bundle, JsonObject param) {
        // JsonNull values match no branch and are dropped. Example:
        // {"a":{"b":1},"c":[{"d":"x"},5]} gives a→Bundle{b=1L} and c→[Bundle{d="x"}, empty
        // Bundle].
        for (String key : param.keySet()) {
            JsonElement value = param.get(key);
            if(value.isJsonObject()){
                Bundle tempBundle = new Bundle();
                putJsonObject(tempBundle, value.getAsJsonObject());
                bundle.putBundle(key, tempBundle);
            }else if(value.isJsonArray()) {
                bundle.putParcelableArrayList(key,toBundleArray(value.getAsJsonArray()));
            }else if(value.isJsonPrimitive()){
                putPrimitive(bundle,key, value.getAsJsonPrimitive());
            }
        }
        return bundle;
    }

    public final void putPrimitive(Bundle bundle ,String key, JsonPrimitive value){
        if(value.isString()){
            bundle.putString(key,value.getAsString());
        }else if(value.isBoolean()){
            bundle.putBoolean(key,value.getAsBoolean());
        }else if(value.isNumber()){
            bundle.putLong(key,value.getAsNumber().longValue());
        }
    }


    public final ArrayList<Bundle> toBundleArray( JsonArray array){
        ArrayList<Bundle> bundleArrayList = new ArrayList<>();
        Bundle bundle;
        for (JsonElement element : array) {
            bundle = new Bundle();
            putJsonElement(bundle,element);
            bundleArrayList.add(bundle);
        }
        return bundleArrayList;
    }

    /**
     * Each event gets a new Bundle, and a null params object fails at keySet().
     */
    public void logEvent(String event, JsonObject params) {
        Bundle bundle = new Bundle();
        putJsonObject(bundle,params);
        analytics.logEvent(event, bundle);
    }

}
