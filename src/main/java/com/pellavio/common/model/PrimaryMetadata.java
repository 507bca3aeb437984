/*
 * Top-level metadata: the country list, quick chat replies, a splash entry, a last-update marker
 * and a lazily created map of ExtendMetaService entries keyed by service name. getDefaultCountry
 * decides which Country applies, and getListCountry and getLatestUpdate turn null into an empty
 * list or "".
 */
package com.pellavio.common.model;

import com.pellavio.utils.EmptyCheckUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrimaryMetadata implements Serializable {
    private static final long serialVersionUID = -8201034701040122432L;
    private String latestUpdate;
    private List<Country> listCountry;
    private List<String> chatFastReply;
    private Splash splash;
    private HashMap<String, ExtendMetaService> metaServices;

    /**
     * Null services are ignored; the map is created on the first insert, and a repeated key
     * overwrites the earlier entry.
     */
    public void addExtendMetaService(String serviceKey, ExtendMetaService metaService) {
        if (metaService != null) {
            if (metaServices == null)
                metaServices = new HashMap<String, ExtendMetaService>();
            metaServices.put(serviceKey, metaService);
        }
    }

    /**
     * Returns the first country whose isDefault is true, otherwise the first in the list. For
     * example, [A, B marked "yes", C] gives B, and a list with none marked gives A. Returns null
     * when EmptyCheckUtils reports the list empty.
     */
    public Country getDefaultCountry() {
        if (!EmptyCheckUtils.isEmptyList(listCountry)) {
            for (Country country : listCountry) {
                if (country.isDefault()) {
                    return country;
                }
            }
            return listCountry.get(0);
        }
        return null;
    }

    public ExtendMetaService getMetaService(String serviceKey) {
        if (metaServices != null && metaServices.containsKey(serviceKey))
            return metaServices.get(serviceKey);
        return null;
    }

    public List<String> getChatFastReply() {
        return chatFastReply;
    }

    public String getLatestUpdate() {
        if (latestUpdate == null) {
            return "";
        }
        return latestUpdate;
    }

    public List<Country> getListCountry() {
        // The empty list is created per call and is not stored, so additions to it are not kept.
        if (listCountry == null) {
            return new ArrayList<Country>();
        }
        return listCountry;
    }

    public Splash getSplash() {
        return splash;
    }

    public void setChatFastReply(List<String> chatFastReply) {
        this.chatFastReply = chatFastReply;
    }

    public void setLatestUpdate(String latestUpdate) {
        this.latestUpdate = latestUpdate;
    }

    public void setListCountry(List<Country> listCountry) {
        this.listCountry = listCountry;
    }

    public void setSplash(Splash splash) {
        this.splash = splash;
    }
}
