/*
 * Gives one shared access point to delivery data for the current country. It reads the current
 * city and country from CityManager and takes the delivery metadata stored on that country under a
 * fixed key. It exposes that metadata's now, booking and transport service lists as fresh lists,
 * and findCategoryById searches those three lists in turn. It also extends the preference store,
 * backed by a named preferences file, for local flags.
 */
package com.pellavio.deliverynow.common;

import android.content.Context;
import android.text.TextUtils;

import com.pellavio.common.model.City;
import com.pellavio.common.model.Country;
import com.pellavio.common.model.DnMasterRootCategory;
import com.pellavio.common.model.ExtendMetaService;
import com.pellavio.common.model.MetaDelivery;
import com.pellavio.utils.EmptyCheckUtils;
import com.pellavio.utils.PreferenceStore;

import appconfig2.AppConfig;
import fx.SharedPreferencesProvider;

import java.util.ArrayList;
import java.util.List;

import http.CityManager;

public class DNGlobalData extends PreferenceStore {
    public static DNGlobalData instance;

    /**
     * Lazily creates the instance from the application held by AppConfig; synchronized so
     * concurrent first calls build only one instance.
     */
    public static synchronized DNGlobalData getInstance() {
        if (instance == null) {
            instance = new DNGlobalData(AppConfig.getInstance().getApplication());
        }
        return instance;
    }

    public DNGlobalData(Context context) {
        super();
        // Preferences come from the shared provider under the name "localdb".
        preferences = SharedPreferencesProvider.INSTANCE.getOrCreatePreferences("localdb");
    }

    public enum LocalDbFields {
        dn_system_allow_push
    }

    public List<DnMasterRootCategory> getBookingServices() {
        // Returns a new list on each call, empty when there is no country, no delivery metadata or
        // no booking services, so callers never get null and may change the list freely.
        List<DnMasterRootCategory> list = new ArrayList<>();
        Country country = getInstance().getCountry();
        MetaDelivery delivery = getDeliveryMeta();
        if (country != null && delivery != null && !EmptyCheckUtils.isEmptyList(delivery.getBookingServices())) {
            list.addAll(delivery.getBookingServices());
        }
        return list;
    }

    public DnMasterRootCategory findCategoryById(String catId) {
        // Checks now services, then booking, then transport, and returns the first id match
        // ignoring case; for example "ab1" matches a category with id "AB1". An empty catId or no
        // match in any list gives null.
        List<DnMasterRootCategory> category = getNowServices();
        if (!TextUtils.isEmpty(catId) && !EmptyCheckUtils.isEmptyList(category)) {
            for (DnMasterRootCategory c : category) {
                if (catId.equalsIgnoreCase(c.getId())) {
                    return c;
                }
            }
        }

        // Reached only when no now service matched, so a now service and a booking service with
        // the same id resolve to the now one.
        category = getBookingServices();
        if (!TextUtils.isEmpty(catId) && !EmptyCheckUtils.isEmptyList(category)) {
            for (DnMasterRootCategory c : category) {
                if (catId.equalsIgnoreCase(c.getId())) {
                    return c;
                }
            }
        }

        category = getTransportServices();
        if (!TextUtils.isEmpty(catId) && !EmptyCheckUtils.isEmptyList(category)) {
            for (DnMasterRootCategory c : category) {
                if (catId.equalsIgnoreCase(c.getId())) {
                    return c;
                }
            }
        }

        return null;
    }

    public MetaDelivery getDeliveryMeta() {
        Country country = getCountry();
        return getDeliveryMetaFor(country);
    }

    public MetaDelivery getDeliveryMetaFor(Country country) {
        if (country == null) {
            return null;
        }
        // The entry stored under this key is cast to MetaDelivery without a type check; a missing
        // entry gives null.
        ExtendMetaService extendMetaService = country.getMetaService("deliverynow_meta");
        if (extendMetaService != null) {
            return (MetaDelivery) extendMetaService;
        }
        return null;
    }

    public List<DnMasterRootCategory> getNowServices() {
        List<DnMasterRootCategory> list = new ArrayList<>();
        Country country = getInstance().getCountry();
        MetaDelivery delivery = getDeliveryMeta();
        if (country != null && delivery != null && !EmptyCheckUtils.isEmptyList(delivery.getNowServices())) {
            list.addAll(delivery.getNowServices());
        }
        return list;
    }

    public List<DnMasterRootCategory> getTransportServices() {
        List<DnMasterRootCategory> list = new ArrayList<>();
        Country country = getInstance().getCountry();
        MetaDelivery delivery = getDeliveryMeta();
        if (country != null && delivery != null && !EmptyCheckUtils.isEmptyList(delivery.getTransportServices())) {
            list.addAll(delivery.getTransportServices());
        }
        return list;
    }

    public City getCity() {
        // City and country are held by CityManager, so reads here and setCity act on its current
        // state rather than on a copy in this class.
        return CityManager.getInstance().getCity();
    }

    public Country getCountry() {
        return CityManager.getInstance().getCountry();
    }

    public void setCity(City city) {
        CityManager.getInstance().setCity(city);
    }
}
