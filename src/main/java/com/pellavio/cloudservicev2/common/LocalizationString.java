/*
 * Serializable holder for a localized message: either literal text, or a resource name plus
 * arguments that are themselves LocalizationString values. The JsonAdapter annotation sends every
 * Gson read through LocalizationDeserializer, and LocalizationStringFormatter turns the result
 * into display text.
 */
package com.pellavio.cloudservicev2.common;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(LocalizationDeserializer.class)
public class LocalizationString implements Serializable {
    public String message;
    public String resourceName;
    /**
     * Created as an empty list, so both add methods work on a fresh instance; passing null to
     * addResourceLocalizationArgs throws NullPointerException.
     */
    public ArrayList<LocalizationString> resourceLocalizationArgs = new ArrayList<>();

    public void addResourceLocalization(LocalizationString keyText){
        this.resourceLocalizationArgs.add( keyText );
    }

    public void addResourceLocalizationArgs(ArrayList<LocalizationString> keyText){
        this.resourceLocalizationArgs.addAll( keyText );
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<LocalizationString> getResourceLocalizationArgs() {
        return resourceLocalizationArgs;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResourceName(String resource_name) {
        this.resourceName = resource_name;
    }
}
