package http;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellavio.common.model.City;
import com.pellavio.common.model.Country;
import com.pellavio.common.model.LoginUser;
import com.pellavio.common.model.PrimaryMetadata;

import core.AppContextHolder;

/**
 * Holds the city and country state of the app for the signed-in user: the metadata's country and
 * city lists, and the current city, whose id is persisted by save().
 */
public final class CityManager {

    private static final CityManager INSTANCE = new CityManager();

    private static final String PREFS = "city_manager";
    private static final String KEY_CITY_ID = "current_city_id";

    private volatile LoginUser loginUser;

    private volatile PrimaryMetadata metadata;

    private volatile City currentCity;

    public static CityManager getInstance() {
        return INSTANCE;
    }

    public void setLoginUser(LoginUser user) {
        loginUser = user;
    }

    public PrimaryMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(PrimaryMetadata metadata) {
        this.metadata = metadata;
    }

    public PrimaryMetadata getPrimaryMetadata() {
        return metadata;
    }

    /**
     * Replaces the metadata; the current city is looked up again in the new city lists, so it keeps
     * the new metadata's values.
     */
    public void updateMetadata(PrimaryMetadata metadata) {
        this.metadata = metadata;
        City city = currentCity;
        String cityId = city != null ? city.getId() : prefs().getString(KEY_CITY_ID, null);
        currentCity = cityId != null ? getCityById(cityId) : null;
    }

    /**
     * The city chosen before, or, when none is or it is not in the metadata, the default city of
     * the default country. Null while no metadata is loaded.
     */
    public City getCurrentCity() {
        if (currentCity == null) {
            String savedId = prefs().getString(KEY_CITY_ID, null);
            City city = savedId != null ? getCityById(savedId) : null;
            if (city == null) {
                city = defaultCity();
            }
            currentCity = city;
        }
        return currentCity;
    }

    public void setCurrentCity(City city) {
        currentCity = city;
    }

    public City getCity() {
        return getCurrentCity();
    }

    public void setCity(City city) {
        setCurrentCity(city);
        save();
    }

    public String getCurrentCityName() {
        City city = getCurrentCity();
        return city != null ? city.getName() : "";
    }

    /** The country whose city list holds the current city, else the default country. */
    public Country getCurrentCountry() {
        PrimaryMetadata data = metadata;
        if (data == null) {
            return null;
        }
        City city = getCurrentCity();
        if (city != null) {
            for (Country country : data.getListCountry()) {
                for (City c : country.getListCity()) {
                    if (c.getId().equals(city.getId())) {
                        return country;
                    }
                }
            }
        }
        return data.getDefaultCountry();
    }

    public Country getCountry() {
        return getCurrentCountry();
    }

    public City getCityById(String id) {
        PrimaryMetadata data = metadata;
        if (data == null || id == null) {
            return null;
        }
        for (Country country : data.getListCountry()) {
            for (City city : country.getListCity()) {
                if (id.equals(city.getId())) {
                    return city;
                }
            }
        }
        return null;
    }

    /** Persists the current city's id, so the next start picks the same city. */
    public void save() {
        City city = currentCity;
        if (city != null) {
            prefs().edit().putString(KEY_CITY_ID, city.getId()).apply();
        }
    }

    private City defaultCity() {
        PrimaryMetadata data = metadata;
        Country country = data != null ? data.getDefaultCountry() : null;
        if (country == null || country.getListCity().isEmpty()) {
            return null;
        }
        for (City city : country.getListCity()) {
            if ("yes".equalsIgnoreCase(city.getDefault()) || "true".equalsIgnoreCase(city.getDefault())) {
                return city;
            }
        }
        return country.getListCity().get(0);
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
