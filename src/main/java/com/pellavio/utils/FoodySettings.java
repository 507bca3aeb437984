/*
 * Keeps app-wide settings in one shared-preferences store reached through a lazily created
 * singleton. The server code, which falls back to the default country code and then to "vn",
 * drives the country checks, the domain suffix and the default language; setting it also rewrites
 * the country code and clears the stored API links. Setters write through getDefaultInstance()
 * while getters read this object's preferences, which is the same object as long as only the
 * singleton is used. Server, country, city and API link values come back lower-cased.
 */
package com.pellavio.utils;

import android.content.Context;

import java.util.Locale;

import com.dalveren.android.log.impl.LogManager;
import core.AppContextHolder;
import fx.SharedPreferencesProvider;
import foody.vn.deliverynow.global.CountryDomainMapper;

public class FoodySettings extends PreferenceStore {

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    public static FoodySettings instance = null;

    /**
     * Preferences come from SharedPreferencesProvider under the store name "FoodySettings".
     */
    public FoodySettings(Context context) {
        preferences = SharedPreferencesProvider.INSTANCE.getOrCreatePreferences("FoodySettings");
    }

    /**
     * Synchronized so concurrent first calls create just one instance; later calls return it
     * whatever context is passed.
     */
    public synchronized static FoodySettings getInstance(final Context context) {
        if (instance == null) {
            instance = new FoodySettings(context);
        }
        return instance;
    }

    /** The context is not used (see the constructor), so callers may leave it out. */
    public static FoodySettings getInstance() {
        return getInstance(null);
    }

    /**
     * True for any server code other than id, th or tw, so an unknown code such as "sg" is also
     * treated as Vietnam.
     */
    public boolean isVietnam() {
        return !localeIndonesia.getCountry().toLowerCase().equalsIgnoreCase(getServerCode()) &&
                !localeThailand.getCountry().toLowerCase().equalsIgnoreCase(getServerCode()) &&
                !localeTaiwan.getCountry().toLowerCase().equalsIgnoreCase(getServerCode());
    }

    /**
     * Accepts only the five listed codes, ignoring case; blank text, including the literal "null",
     * is rejected by StringChecks.isBlank.
     */
    public final boolean isSupportedLanguage(final String languageId) {

        // Not blank
        if (StringChecks.isBlank(languageId)) {
            return false;
        }

        // Vietnamese, Indonesian, Thai, English and Taiwanese
        if ("vi".equalsIgnoreCase(languageId)
                || "in".equalsIgnoreCase(languageId)
                || "th".equalsIgnoreCase(languageId)
                || "en".equalsIgnoreCase(languageId)
                || "tw".equalsIgnoreCase(languageId)
        ) {
            return true;
        }

        return false;
    }

    /**
     * A language is chosen only when the server country and the device locale's country match. For
     * example, server "th" on a device with country TH gives "th", while server "th" on a device
     * with country VN falls through to "en".
     */
    public final String detectDefaultLanguage() {

        Locale userLocale = Locale.getDefault();

        // Case Vietnam
        if (isVietnam() && userLocale.getCountry().equalsIgnoreCase(localeVietnam.getCountry())) {
            return "vi";
        }

        // Case Indonesia
        if (isIndonesia() && userLocale.getCountry().equalsIgnoreCase(localeIndonesia.getCountry())) {
            return "in";
        }

        // Case Thai
        if (isThailand() && userLocale.getCountry().equalsIgnoreCase(localeThailand.getCountry())) {
            return "th";
        }

        // Case Taiwan
        if (isTaiwan() && userLocale.getCountry().equalsIgnoreCase(localeTaiwan.getCountry())) {
            return "tw";
        }

        // Default English
        return "en";
    }

    /**
     * Constant names, through name(), are the preference keys, so renaming one stops the code from
     * reading values stored under the old key.
     */
    public enum Fields {
        app_version,
        server_code,
        default_country_code,
        default_city_id,
        default_language_id,
        app_installed,
        is_first_setup,
        version_code,
        udid,
        str_device_id,
        str_device_token,
        api_link,
        media_api_link,
        payment_api_link,
        push_link,
        build_mode,
        rn_bundle_version,
        is_need_report_fcm,
    }

    /**
     * Only the country parts, lower-cased to id, th, vn, en and tw, are compared with the server
     * code.
     */
    public static final Locale localeIndonesia = new Locale("in", "id");
    public static final Locale localeThailand = new Locale("th", "th");
    public static final Locale localeVietnam = new Locale("vi", "vn");
    public static final Locale localeEnglish = new Locale("en", "en");
    public static final Locale localeTaiwan = new Locale("tw", "tw");

    /**
     * Stores "" instead of removing the keys; getApiLink then returns "", the same value as for a
     * missing key.
     */
    public void clearApiLinks() {
        setApiLink("");
        setPaymentApiLink("");
        setMediaApiLink("");
        setPushLink("");
    }

    public void setNeedReportFcm(final boolean isNeedReportFcm) {
        LogManager.debug("FoodySettings", () -> "setIsNeedReportFcm " + isNeedReportFcm);
        this.putBoolean(Fields.is_need_report_fcm.name(), isNeedReportFcm);
    }

    public boolean isNeedReportFcm() {
        // False when the flag was never stored.
        boolean needReportFcm = this.getBooleanWithDefault(Fields.is_need_report_fcm.name(), false);
        LogManager.debug("FoodySettings", () -> "getIsNeedReportFcm " + needReportFcm);
        return needReportFcm;
    }

    /**
     * Unsupported or blank ids are ignored and the saved language stays as it was; accepted ids
     * are stored lower-cased.
     */
    public void setDefaultLanguage(String languageId) {

        // Supported language
        if (isSupportedLanguage(languageId)) {

            String lowerCaseLanguage = languageId.toLowerCase();
            FoodySettings.getDefaultInstance().putString(Fields.default_language_id.name(), lowerCaseLanguage);
        }
    }

    public String getDefaultLanguage() {
        // detectDefaultLanguage runs on every call because it is the getString default argument,
        // even when a value is saved. The saved id is checked again, so an unsupported stored
        // value still falls back to "en".
        final String savedLangId = preferences.getString(Fields.default_language_id.name(), detectDefaultLanguage()).toLowerCase();

        if (isSupportedLanguage(savedLangId)) {
            return savedLangId;
        } else {
            return "en";
        }
    }

    /** The host domain of the server's country, e.g. "vn" or "co.th". */
    public String getDomainSuffix() {
        return CountryDomainMapper.INSTANCE.domainOf(getServerCode());
    }

    // Return all lower case
    public String getServerCode() {
        // With nothing stored this resolves to the country code and then to "vn", so every country
        // check sees "vn" and isVietnam is true.
        return preferences.getString(Fields.server_code.name(), getDefaultCountryCode()).toLowerCase();
    }

    /**
     * Also rewrites the country code and empties the four stored links, so links saved for the
     * previous server are not returned afterwards.
     */
    public void setServerCode(String serverCode) {
        FoodySettings.getDefaultInstance().putString(Fields.server_code.name(), serverCode);
        setDefaultCountryCode(serverCode);
        clearApiLinks();
    }

    public String getDefaultCityId() {
        return preferences.getString(Fields.default_city_id.name(), "").toLowerCase();
    }

    public boolean isAppInstalled() {
        return preferences.getBoolean(Fields.app_installed.name(), false);
    }

    public boolean isFirstSetup() {
        // Defaults to true, so a fresh install reports a first setup until setFirstSetup(false) is
        // called.
        return preferences.getBoolean(Fields.is_first_setup.name(), true);
    }

    public String getDefaultCountryCode() {
        return preferences.getString(Fields.default_country_code.name(), "vn").toLowerCase();
    }

    /**
     * Returns the same singleton as getInstance(), passing the holder's application context.
     */
    public static synchronized FoodySettings getDefaultInstance() {
        return getInstance(AppContextHolder.getApplicationContext());
    }

    public String getApiLink() {
        // Lower-cased on read, including the path, and "" when no link is stored.
        return preferences.getString(Fields.api_link.name(), "").toLowerCase();
    }

    public void setApiLink(String link) {
        FoodySettings.getDefaultInstance().putString(Fields.api_link.name(), link);
    }

    public void setDeviceId(String deviceId) {
        FoodySettings.getDefaultInstance().putString(Fields.str_device_id.name(), deviceId);
    }

    public String getDeviceId() {
        return preferences.getString(Fields.str_device_id.name(), "");
    }

    public void setDeviceToken(String deviceToken) {
        FoodySettings.getDefaultInstance().putString(Fields.str_device_token.name(), deviceToken);
    }

    public String getDeviceToken() {
        return preferences.getString(Fields.str_device_token.name(), "");
    }

    public void setFirstSetup(boolean firstSetup) {
        FoodySettings.getDefaultInstance().putBoolean(Fields.is_first_setup.name(), firstSetup);
    }

    public void setAppInstalled(boolean appInstalled) {
        FoodySettings.getDefaultInstance().putBoolean(Fields.app_installed.name(), appInstalled);
    }

    public void setDefaultCountryCode(String countryCode) {
        FoodySettings.getDefaultInstance().putString(Fields.default_country_code.name(), countryCode);
    }

    public boolean isIndonesia() {
        return localeIndonesia.getCountry().toLowerCase().equalsIgnoreCase(getServerCode());
    }

    public boolean isThailand() {
        return localeThailand.getCountry().toLowerCase().equalsIgnoreCase(getServerCode());
    }

    public boolean isTaiwan() {
        return localeTaiwan.getCountry().toLowerCase().equalsIgnoreCase(getServerCode());
    }

    public void setPaymentApiLink(String link) {
        FoodySettings.getDefaultInstance().putString(Fields.payment_api_link.name(), link);
    }

    public void setMediaApiLink(String link) {
        FoodySettings.getDefaultInstance().putString(Fields.media_api_link.name(), link);
    }

    public void setPushLink(String link) {
        FoodySettings.getDefaultInstance().putString(Fields.push_link.name(), link);
    }

    public void setBuildMode(final int buildMode) {
        FoodySettings.getDefaultInstance().putInt(Fields.build_mode.name(), buildMode);
    }

    public void setRnBundleVersion(final String version) {
        FoodySettings.getDefaultInstance().putString(Fields.rn_bundle_version.name(), version);
    }

    public String getRnBundleVersion() {
        // Reads through the singleton instead of this object's preferences; "" when no version is
        // stored.
        return FoodySettings.getDefaultInstance().getStringWithDefault(Fields.rn_bundle_version.name(), "");
    }
}
