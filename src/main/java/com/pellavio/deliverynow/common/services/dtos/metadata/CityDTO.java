package com.pellavio.deliverynow.common.services.dtos.metadata;

import qm.a_2;
import qm.c_2;

/**
 * One city inside a country. The id is numeric here, and the mapper turns it into a String.
 */
public class CityDTO {

    @a_2
    @c_2("id")
    public int id;

    @c_2("name")
    public String name;

    @c_2("confirmation")
    public String confirmation;

    /**
     * Read through getDefault(); the mapper stores it as the text "true" or "false".
     */
    @c_2("is_app_default")
    public boolean isDefault;

    @c_2("master_root")
    public String masterRoot;

    /**
     * Per-city services. Mapped the same way as the country-level and reply-level services.
     */
    @a_2
    @c_2("services")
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
