/*
 * Holds one country's configuration: API and payment links, language, time zone, currency, its
 * cities, app icons, Services and a lazily created map of ExtendMetaService entries. Several
 * String getters turn null into "" (and the id into a fixed fallback). getListCity returns an
 * empty list instead of null, and getServices recreates Services if it was set to null, so callers
 * can chain calls on those results. isDefault and getTimeZone interpret raw string fields rather
 * than returning them.
 */
package com.pellavio.common.model;

import android.text.TextUtils;

import com.pellavio.common.model.services.Services;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class Country implements Serializable {

    private static final long serialVersionUID = -4154246343171197917L;
    /*
     * The ID of country.
     */
    private String id;
    /*
     * The name of country.
     */
    private String name;
    /*
     * The code of country.
     */
    private String countryCode;
    /*
     * "yes" marks the default country.
     */
    private String mDefault;
    /*
     * A language code of app. e.g vi, en
     */
    private String languageCode;
    private String mLinkApi;
    private String timeZone;
    private String paymentNowpayLink;
    private String mLinkPayment;
    private String push;
    /**
     * Starts true, so the flag stays enabled unless the setter turns it off.
     */
    private boolean paymentNowpayEnable = true;
    /*
     * Cities of the country
     */
    private List<City> listCity;
    private Services services = new Services();
    private AppIcon appIcon;
    /*
     * Currency
     */
    private Currency currency;
    private HashMap<String, ExtendMetaService> metaServices;

    /**
     * Null services are skipped; the map is created on the first insert, and a repeated key
     * replaces the previous entry.
     */
    public void addExtendMetaService(String serviceKey, ExtendMetaService metaService) {
        if (metaService != null) {
            if (metaServices == null)
                metaServices = new HashMap<String, ExtendMetaService>();
            metaServices.put(serviceKey, metaService);
        }
    }

    /**
     * Returns null both when no map exists yet and when the key was never added.
     */
    public ExtendMetaService getMetaService(String serviceKey) {
        if (metaServices != null && metaServices.containsKey(serviceKey))
            return metaServices.get(serviceKey);
        return null;
    }

    public Services getServices() {
        // Recreates an empty Services if setServices(null) was called, so this getter never
        // returns null.
        if (services == null) {
            services = new Services();
        }
        return services;
    }

    /**
     * A null or empty time-zone string falls back to GMT+07:00. A non-empty but unrecognised ID
     * yields GMT, as TimeZone.getTimeZone does, while a valid ID such as "Europe/Paris" is used as
     * given.
     */
    public TimeZone getTimeZone() {
        if (!TextUtils.isEmpty(getTimeZoneStr())) {
            return TimeZone.getTimeZone(getTimeZoneStr());
        }
        return TimeZone.getTimeZone("GMT+07:00"); //return default when it is empty.
    }

    public AppIcon getAppIcon() {
        return appIcon;
    }

    public String getCountryCode() {
        if (countryCode == null) {
            return "";
        }
        return countryCode;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getDefault() {
        if (mDefault == null)
            return "";
        return mDefault;
    }

    /**
     * An unset id falls back to the fixed "86".
     */
    public String getId() {
        if (id == null)
            return "86";
        return id;
    }

    public String getLanguageCode() {
        if (languageCode == null)
            return "";
        return languageCode;
    }

    public String getLinkApi() {
        if (mLinkApi == null)
            return "";
        return mLinkApi;
    }

    public String getLinkPayment() {
        return mLinkPayment;
    }

    public List<City> getListCity() {
        // The empty list is new on each call and is not stored, so items added to it are lost.
        if (listCity == null) {
            return new ArrayList<City>();
        }
        return listCity;
    }

    public boolean getPaymentNowpayEnable() {
        return paymentNowpayEnable;
    }

    public String getPaymentNowpayLink() {
        return paymentNowpayLink;
    }

    public String getPush() {
        return push;
    }

    public String getTimeZoneStr() {
        return timeZone;
    }

    /**
     * Only a value equal to "yes", ignoring case, counts as default; null and "" give false
     * through getDefault.
     */
    public boolean isDefault() {
        return !TextUtils.isEmpty(getDefault()) && "yes".equalsIgnoreCase(getDefault());
    }

    public void setAppIcon(AppIcon appIcon) {
        this.appIcon = appIcon;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setDefault(String mDefault) {
        this.mDefault = mDefault;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLinkApi(String mLinkApi) {
        this.mLinkApi = mLinkApi;
    }

    public void setLinkPayment(String mLinkPayment) {
        this.mLinkPayment = mLinkPayment;
    }

    public void setListCity(List<City> listCity) {
        this.listCity = listCity;
    }

    /**
     * The Boolean is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setPaymentNowpayEnable(Boolean nowpayEnable) {
        this.paymentNowpayEnable = nowpayEnable;
    }

    public void setPaymentNowpayLink(String nowpayLink) {
        this.paymentNowpayLink = nowpayLink;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
