/*
 * Holds the environment and country for the SDK, converting each known enum to its string forms
 * through CountryEnvFormatter once, at construction. Getters fill missing values lazily from a
 * CountrySource and cache the result in the public fields. A fetch that yields null or UNKNOWN
 * caches no strings, so the next getter call asks the source again. No method is synchronized, so
 * concurrent getter calls may each fetch and overwrite the fields.
 */
package com.dalveren.sz.mmsendpointcommon.env;

import android.text.TextUtils;

import countryenv.CountryEnvFormatter;

public class MMSCountryInfo {
    public String countryDomainSuffix;
    public EnvType envType;
    public CountryType country;
    //国家源
    public CountrySource infoSource;
    //部分预留输出string的字段
    public String envStr;
    public String countryStr;
    public String countryDomainBaseSuffix;


    public interface CountrySource {
        CountryType fetchCountry();

        EnvType fetchEnvType();
    }

    public enum EnvType {
        ENV_UNKNOWN,
        ENV_TEST,
        ENV_STAGING,
        ENV_UAT,
        ENV_LIVE
    }

    public enum CountryType {
        COUNTRY_UNKNOWN,
        COUNTRY_SG,//新加坡
        COUNTRY_ID,//印尼
        COUNTRY_MY,//马来西亚
        COUNTRY_TW,//中国台湾
        COUNTRY_TH,//泰国
        COUNTRY_VN,//越南
        COUNTRY_PH,//菲律宾
        COUNTRY_BR,//巴西
        COUNTRY_MX,//墨西哥
        COUNTRY_CO,//哥伦比亚
        COUNTRY_CL,//智利
        COUNTRY_PL,//波兰
        COUNTRY_IN,//印度
        COUNTRY_ES,//西班牙
        COUNTRY_FR,//法国
        COUNTRY_AR,//阿根廷
        COUNTRY_US,//美国
    }


    /**
     * Strings are derived only for known values; a null or UNKNOWN env or country leaves the
     * matching strings null for the getters to fill later.
     */
    public MMSCountryInfo(String countryDomainSuffix, EnvType envType, CountryType country, CountrySource infoSource) {
        this.countryDomainSuffix = countryDomainSuffix;
        this.envType = envType;
        this.country = country;
        this.infoSource = infoSource;
        if (envType != null && envType != EnvType.ENV_UNKNOWN) {
            this.envStr = CountryEnvFormatter.envTypeToString(envType);
        }
        if (country != null && country != CountryType.COUNTRY_UNKNOWN) {
            this.countryStr = CountryEnvFormatter.countryToString(country);
            this.countryDomainBaseSuffix = CountryEnvFormatter.countryToDomainBaseSuffix(country);
        }
    }

    /**
     * With country SG given at construction, this returns SG without calling the source. With
     * UNKNOWN and a source that returns MY, the first call stores MY together with its strings. If
     * the source returns UNKNOWN or null, that result replaces the field.
     */
    public CountryType getCountry() {
        if (this.country == CountryType.COUNTRY_UNKNOWN || this.country == null) {
            if (this.infoSource != null) {
                this.country = this.infoSource.fetchCountry();
                if (this.country != null && this.country != CountryType.COUNTRY_UNKNOWN) {
                    this.countryStr = CountryEnvFormatter.countryToString(this.country);
                    this.countryDomainBaseSuffix = CountryEnvFormatter.countryToDomainBaseSuffix(this.country);
                }
            }
        }
        return this.country;
    }

    /**
     * Fetches whenever the cached suffix is empty, even if country is already known, and the
     * fetched country replaces the current one.
     */
    public String getCountryDomainBaseSuffix() {
        if (TextUtils.isEmpty(this.countryDomainBaseSuffix)) {
            if (this.infoSource != null) {
                this.country = this.infoSource.fetchCountry();
                if (this.country != null && this.country != CountryType.COUNTRY_UNKNOWN) {
                    this.countryStr = CountryEnvFormatter.countryToString(this.country);
                    this.countryDomainBaseSuffix = CountryEnvFormatter.countryToDomainBaseSuffix(this.country);
                }
            }
        }
        return this.countryDomainBaseSuffix;
    }

    /**
     * Uses the same fetch-and-cache step as getCountryDomainBaseSuffix, so either call fills both
     * strings.
     */
    public String getCountryStr() {
        if (TextUtils.isEmpty(this.countryStr)) {
            if (this.infoSource != null) {
                this.country = this.infoSource.fetchCountry();
                if (this.country != null && this.country != CountryType.COUNTRY_UNKNOWN) {
                    this.countryStr = CountryEnvFormatter.countryToString(this.country);
                    this.countryDomainBaseSuffix = CountryEnvFormatter.countryToDomainBaseSuffix(this.country);
                }
            }
        }
        return this.countryStr;
    }

    public String getEnvStr() {
        if (TextUtils.isEmpty(this.envStr)) {
            // Tries the env type already held before asking the source, so an envType field set
            // after construction is converted without a fetch.
            if (this.envType != null && this.envType != EnvType.ENV_UNKNOWN) {
                this.envStr = CountryEnvFormatter.envTypeToString(this.envType);
                return this.envStr;
            }
            if (this.infoSource != null) {
                this.envType = this.infoSource.fetchEnvType();
                if (this.envType != null && this.envType != EnvType.ENV_UNKNOWN) {
                    this.envStr = CountryEnvFormatter.envTypeToString(this.envType);
                }
            }
        }
        return this.envStr;
    }

    /**
     * When the source returns UNKNOWN or null, that value is stored and no env string is derived.
     */
    public EnvType getEnvType() {
        if (this.envType == EnvType.ENV_UNKNOWN || this.envType == null) {
            if (this.infoSource != null) {
                this.envType = this.infoSource.fetchEnvType();
                if (this.envType != null && this.envType != EnvType.ENV_UNKNOWN) {
                    this.envStr = CountryEnvFormatter.envTypeToString(this.envType);
                }
            }
        }
        return this.envType;
    }

    /**
     * Returned as given; no getter derives or fetches it.
     */
    public String getCountryDomainSuffix() {
        return this.countryDomainSuffix;
    }

    @Override
    public String toString() {
        return "MMSCountryInfo{" +
                "countryDomainSuffix=" + countryDomainSuffix +
                ", envType=" + envType +
                ", country=" + country +
                ", envStr=" + envStr +
                ", countryStr=" + countryStr +
                ", countryDomainBaseSuffix=" + countryDomainBaseSuffix +
                '}';
    }

    /**
     * Defaults env and country to UNKNOWN, so unset values fall through to the source's lazy
     * lookup. countryDomainSuffix and infoSource have no setters and are assigned through their
     * public fields before build.
     */
    public static class Builder {
        public String countryDomainSuffix;
        public EnvType envType = EnvType.ENV_UNKNOWN;
        public CountryType country = CountryType.COUNTRY_UNKNOWN;
        public CountrySource infoSource;

        public Builder() {
        }

        public Builder setEnvType(EnvType envType) {
            this.envType = envType;
            return this;
        }

        public Builder setCountry(CountryType country) {
            this.country = country;
            return this;
        }

        public MMSCountryInfo build() {
            return new MMSCountryInfo(countryDomainSuffix, envType, country, infoSource);
        }
    }
}
