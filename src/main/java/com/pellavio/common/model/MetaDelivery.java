/*
 * Delivery-related metadata held as an ExtendMetaService: three lists of DnMasterRootCategory
 * (now, transport and booking), a language resource string and its own Services. The no-argument
 * constructor hands SERVICENAME to ExtendMetaService, and instances fit the addExtendMetaService
 * maps of Country, City and PrimaryMetadata. The fields have no defaults, so each getter may
 * return null.
 */
package com.pellavio.common.model;

import com.pellavio.common.model.services.Services;

import java.util.ArrayList;

public class MetaDelivery extends ExtendMetaService {

    private static final long serialVersionUID = 5691892841731285774L;

    /**
     * Fixed service name that the constructor passes to ExtendMetaService.
     */
    public static final String SERVICENAME = "deliverynow_meta";
    private ArrayList<DnMasterRootCategory> nowServices;
    private ArrayList<DnMasterRootCategory> transportServices;
    private ArrayList<DnMasterRootCategory> bookingServices;
    private String languageResource;
    /**
     * Kept separately from the Services held by Country or City; nothing here copies values
     * between them.
     */
    private Services services;

    public MetaDelivery() {
        super(SERVICENAME);
    }


    public ArrayList<DnMasterRootCategory> getBookingServices() {
        return bookingServices;
    }

    public String getLanguageResource() {
        return languageResource;
    }

    public ArrayList<DnMasterRootCategory> getNowServices() {
        return nowServices;
    }

    public ArrayList<DnMasterRootCategory> getTransportServices() {
        return transportServices;
    }

    public void setBookingServices(ArrayList<DnMasterRootCategory> bookingServices) {
        this.bookingServices = bookingServices;
    }

    public void setLanguageResource(String languageResource) {
        this.languageResource = languageResource;
    }

    public void setNowServices(ArrayList<DnMasterRootCategory> nowServices) {
        this.nowServices = nowServices;
    }

    public void setTransportServices(ArrayList<DnMasterRootCategory> transportServices) {
        this.transportServices = transportServices;
    }

    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }
}
