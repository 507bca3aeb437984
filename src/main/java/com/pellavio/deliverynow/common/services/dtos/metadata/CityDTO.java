/*
 * Gson target for one city inside a country's metadata; the mapper copies every getter into a City
 * model, turning the id and the default flag into strings.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityDTO {

    @Expose
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("confirmation")
    public String confirmation;

    /**
     * Primitive, so an absent key reads as false; the mapper stores it as the text "true" or
     * "false".
     */
    @SerializedName("is_app_default")
    public boolean isDefault;

    @SerializedName("master_root")
    public String masterRoot;

    @Expose
    @SerializedName("services")
    public ServicesDTO services;

    public String getConfirmation() {
        return confirmation;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public int getId() {
        return id;
    }

    public String getMasterRoot() {
        return masterRoot;
    }

    public String getName() {
        return name;
    }

    public ServicesDTO getServices() {
        return services;
    }
}
