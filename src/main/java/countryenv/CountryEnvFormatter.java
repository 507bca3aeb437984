package countryenv;

import com.dalveren.sz.mmsendpointcommon.env.MMSCountryInfo;
import com.dalveren.sz.mmsregistry.modules.ApplicationModule;

import java.util.EnumMap;
import java.util.Map;

/**
 * The text forms of the MMS SDKs' country and environment: the environment as the registry's
 * application module spells it ("test", "staging", "uat", "live"), the country as its upper-case
 * code ("SG"), and the country's base domain suffix ("co.id"); null for a country whose suffix is
 * not known.
 */
public final class CountryEnvFormatter {
    private static final Map<MMSCountryInfo.CountryType, String> DOMAIN_SUFFIXES =
            new EnumMap<>(MMSCountryInfo.CountryType.class);

    static {
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_SG, "sg");
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_ID, "co.id");
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_MY, "com.my");
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_TW, "tw");
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_TH, "co.th");
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_VN, "vn");
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_PH, "ph");
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_BR, "com.br");
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_MX, "com.mx");
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_CO, "com.co");
        DOMAIN_SUFFIXES.put(MMSCountryInfo.CountryType.COUNTRY_CL, "cl");
    }

    private CountryEnvFormatter() {
    }

    public static String envTypeToString(MMSCountryInfo.EnvType envType) {
        return ApplicationModule.EnvType.valueOf(envType.name()).getValue();
    }

    public static String countryToString(MMSCountryInfo.CountryType country) {
        return country.name().substring("COUNTRY_".length());
    }

    public static String countryToDomainBaseSuffix(MMSCountryInfo.CountryType country) {
        return DOMAIN_SUFFIXES.get(country);
    }
}
