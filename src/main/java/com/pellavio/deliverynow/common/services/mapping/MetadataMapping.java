/*
 * Converts the parsed metadata result into the app's PrimaryMetadata model, and a minimal remote
 * configuration into a RemoteConfigHolder. mappingFromMetadataDTO first builds one MetaDelivery
 * from the reply's services, a step that also writes the supported country code and login services
 * into FoodySettings. It then maps the single country, which fills that same MetaDelivery with its
 * now, booking and transport entries and attaches it under "deliverynow_meta". The chat replies
 * and the splash also come from the country. Several steps sort DTO lists in place, so the input
 * objects change as a side effect.
 */
package com.pellavio.deliverynow.common.services.mapping;

import com.pellavio.common.model.AppIcon;
import com.pellavio.common.model.City;
import com.pellavio.common.model.Country;
import com.pellavio.common.model.Currency;
import com.pellavio.common.model.DnCategory;
import com.pellavio.common.model.DnMasterRootCategory;
import com.pellavio.common.model.MetaDelivery;
import com.pellavio.common.model.Photo;
import com.pellavio.common.model.PrimaryMetadata;
import com.pellavio.common.model.Property;
import com.pellavio.common.model.Splash;
import com.pellavio.common.model.TabIcon;
import com.pellavio.common.model.services.Services;
import com.pellavio.deliverynow.common.models.RemoteConfigurations;
import com.pellavio.deliverynow.common.services.dtos.metadata.AppIconDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.CityDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.CountryDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.CurrencyDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.DeliveryCategoryDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.MetadataDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.MinimalMetadataDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.NowServiceDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.PaymentServiceDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.PropertyDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.ServicesDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.TabIconDTO;
import com.pellavio.utils.EmptyCheckUtils;
import com.pellavio.utils.FoodySettings;
import com.pellavio.utils.StringChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.photo.PhotoMapper;
import config.RemoteConfigHolder;

public class MetadataMapping {

    /**
     * Returns null for a null DTO so the list mapper can drop it; otherwise copies the fields,
     * writing the id and the default flag as strings such as "12" and "true".
     */
    private static City mappingFromCityDTO(int countryId, CityDTO cityDTO) {
        if (cityDTO != null) {
            City city = new City();
            city.setId(String.valueOf(cityDTO.getId()));
            city.setName(cityDTO.getName());
            city.setConfirmation(cityDTO.getConfirmation());
            city.setDefault(String.valueOf(cityDTO.getDefault()));
            city.setMasterRoot(cityDTO.getMasterRoot());
            city.setServices(mappingFromServicesDTO(cityDTO.getServices()));
            return city;
        }
        return null;
    }

    /**
     * Always returns a list, empty when the input is null, and skips null entries.
     */
    private static ArrayList<City> mappingFromCityDTOs(int countryId, ArrayList<CityDTO> arrCityDTO) {
        ArrayList<City> arrCity = new ArrayList<>();
        if (arrCityDTO != null) {
            for (CityDTO cityDTO : arrCityDTO) {
                City city = mappingFromCityDTO(countryId, cityDTO);
                if (city != null) {
                    arrCity.add(city);
                }
            }
        }
        return arrCity;
    }

    /**
     * Always returns a Currency; the unit stays unset when the DTO is null and becomes the text
     * "null" when the suffix is missing.
     */
    private static Currency mappingFromCurrencyDTO(CurrencyDTO currencyDTO) {
        Currency currency = new Currency();
        if (currencyDTO != null) {
            currency.setUnit(String.valueOf(currencyDTO.getSuffix()));
        }
        return currency;
    }

    /**
     * Returns a new Services object and, as a side effect, sorts the DTO's paynow list in place by
     * ascending display order; any pair that contains a null element compares as equal.
     */
    private static Services mappingFromServicesDTO(ServicesDTO servicesDTO) {
        Services services = new Services();
        if (servicesDTO != null) {
            ArrayList<PaymentServiceDTO> arrPaymentServiceDTO = servicesDTO.getPaynow();
            if (arrPaymentServiceDTO != null) {
                Collections.sort(arrPaymentServiceDTO, (o1, o2) -> {
                    if (o1 != null && o1.getDisplayOrder() != null && o2 != null && o2.getDisplayOrder() != null) {
                        return o1.getDisplayOrder().compareTo(o2.getDisplayOrder());
                    }
                    return 0;
                });
            }
        }
        return services;
    }

    /**
     * Always returns a model, which is left empty when the DTO is null. The MetaDelivery is built
     * before the country because country mapping adds its service lists to that object.
     */
    public static PrimaryMetadata mappingFromMetadataDTO(MetadataDTO metadataDTO) {
        PrimaryMetadata primaryMetadata = new PrimaryMetadata();
        if (metadataDTO != null) {
            MetaDelivery metaDelivery = mappingFromMetaDeliveryDTO(metadataDTO);
            primaryMetadata.setListCountry(mappingFromCountryDTOs(metadataDTO.getCountry(), metaDelivery, metadataDTO.getConfirmation()));
            primaryMetadata.setLatestUpdate(metadataDTO.getLastUpdated());
            primaryMetadata.setChatFastReply(mappingFromChatReply(metadataDTO.getCountry()));
            primaryMetadata.setSplash(mappingFromSplashDTO(metadataDTO.getCountry()));
        }
        return primaryMetadata;
    }


    /**
     * Always returns an AppIcon, and fills in tab icons only when the DTO is present.
     */
    private static AppIcon mappingFromAppIconDTO(AppIconDTO appIconDTO) {
        AppIcon appIcon = new AppIcon();
        if (appIconDTO != null) {
            appIcon.setTabIconList(mappingFromListTabIconDTO(appIconDTO.getTabBarIcons()));
        }
        return appIcon;
    }

    /**
     * Each entry maps to a TabIcon even when it is null, so the output has the same length as the
     * input.
     */
    private static List<TabIcon> mappingFromListTabIconDTO(List<TabIconDTO> arrTabICon) {
        List<TabIcon> arrTabIconModel = new ArrayList<>();
        if (arrTabICon != null && !arrTabICon.isEmpty()) {
            for (TabIconDTO tabIconDTO : arrTabICon) {
                arrTabIconModel.add(mappingFromTabIconDTO(tabIconDTO));
            }
        }
        return arrTabIconModel;
    }

    private static TabIcon mappingFromTabIconDTO(TabIconDTO tabIconDTO) {
        TabIcon tabIcon = new TabIcon();
        if (tabIconDTO != null) {
            tabIcon.setType(tabIconDTO.getType());
            tabIcon.setSelectedPhoto(PhotoMapper.toPhoto(tabIconDTO.getSelected()));
            tabIcon.setUnSelectedPhoto(PhotoMapper.toPhoto(tabIconDTO.getUnSelected()));
        }
        return tabIcon;
    }

    /**
     * Needs both the country and the MetaDelivery; otherwise it returns null and the country list
     * stays empty. The three service lists are filled into metaDelivery before it is attached
     * under "deliverynow_meta".
     */
    private static Country mappingFromCountryDTO(CountryDTO countryDTO, MetaDelivery metaDelivery, String confirm) {
        if (countryDTO != null && metaDelivery != null) {
            Country country = new Country();
            country.setCountryCode(String.valueOf(countryDTO.getCountryCode()));
            country.setLanguageCode(String.valueOf(countryDTO.getLanguageCode()));
            country.setLinkApi(countryDTO.getAPI());
            country.setId(String.valueOf(countryDTO.getId()));
            country.setDefault(String.valueOf(countryDTO.isDefault()));
            country.setPush(countryDTO.getPUSH());
            country.setLinkPayment(countryDTO.getPayment());
            country.setTimeZone(countryDTO.getTimeZone());
            country.setCurrency(mappingFromCurrencyDTO(countryDTO.getCurrency()));
            country.setListCity(mappingFromCityDTOs(countryDTO.getId(), countryDTO.getCities()));
            country.setPaymentNowpayLink(countryDTO.getPaymentNowpayLink());
            // Only a present flag overrides the model.
            if (countryDTO.getPaymentNowpayEnable() != null) {
                country.setPaymentNowpayEnable(countryDTO.getPaymentNowpayEnable());
            }
            mappingFromMetaDeliveryDTO(countryDTO, metaDelivery);
            country.addExtendMetaService("deliverynow_meta", metaDelivery);
            country.setAppIcon(mappingFromAppIconDTO(countryDTO.getAppIconDTO()));
            return country;
        }
        return null;
    }

    /**
     * Wraps the reply's single country in a list that holds zero or one entry.
     */
    private static ArrayList<Country> mappingFromCountryDTOs(CountryDTO countryDTO, MetaDelivery metaDelivery, String confirm) {
        ArrayList<Country> arrCity = new ArrayList<>();
        if (countryDTO != null) {
            Country country = mappingFromCountryDTO(countryDTO, metaDelivery, confirm);
            if (country != null) {
                arrCity.add(country);
            }
        }
        return arrCity;
    }

    /**
     * Fills the three service lists of the shared MetaDelivery from the country; each list is
     * sorted and converted on its own.
     */
    private static void mappingFromMetaDeliveryDTO(CountryDTO countryDTO, MetaDelivery metaDelivery) {
        if (countryDTO != null && metaDelivery != null) {
            metaDelivery.setNowServices(mappingFromNowServiceDTOs(countryDTO.getNowServices(), metaDelivery));
            metaDelivery.setBookingServices(mappingFromNowServiceDTOs(countryDTO.getBookingServices(), metaDelivery));
            metaDelivery.setTransportServices(mappingFromNowServiceDTOs(countryDTO.getTransportServices(), metaDelivery));
        }
    }

    /**
     * Copies the shared property fields, then sets the tab icon from the tab icon list and both
     * the icon and the photo from the icon list. Returns the input object, left unchanged when
     * either argument is null.
     */
    private static DnCategory mappingFromDnCategoryDTO(DnCategory dnCategory, DeliveryCategoryDTO deliveryCategoryDTO) {
        if (deliveryCategoryDTO != null && dnCategory != null) {
            mappingFromPropertyDTO(dnCategory, deliveryCategoryDTO);
            dnCategory.setTabIcon(PhotoMapper.toPhoto(deliveryCategoryDTO.getTabIcons()));
            dnCategory.setiCon(PhotoMapper.toPhoto(deliveryCategoryDTO.getIcons()));
            dnCategory.setPhoto(PhotoMapper.toPhoto(deliveryCategoryDTO.getIcons()));
        }
        return dnCategory;
    }

    /**
     * Writes ids as strings, so an absent parent id becomes "0"; the active flag and the type are
     * not copied.
     */
    private static void mappingFromPropertyDTO(Property property, PropertyDTO propertyDTO) {
        if (propertyDTO != null) {
            property.setId(String.valueOf(propertyDTO.getId()));
            property.setName(propertyDTO.getName());
            property.setCode(propertyDTO.getCode());
            property.setDisplayOrder(propertyDTO.getDisplayOrder());
            property.setParentId(String.valueOf(propertyDTO.getParentCategoryId()));
        }
    }

    /**
     * Splits on semicolons, so "Hi;Coming" gives ["Hi", "Coming"] and "Hi;" gives ["Hi"] because
     * split drops trailing empty strings. Returns null for a missing or empty text; the list from
     * Arrays.asList has a fixed size.
     */
    private static List<String> mappingFromChatReply(CountryDTO countryDTO) {
        if (countryDTO != null && countryDTO.getChatFastReply() != null && !countryDTO.getChatFastReply().isEmpty()) {
            return Arrays.asList(countryDTO.getChatFastReply().split(";"));
        }
        return null;
    }

    /**
     * Returns an empty list for a null or empty input. Otherwise it sorts the input in place by
     * ascending display order and the output keeps that order, so display orders 3, 1, 2 come out
     * as 1, 2, 3.
     */
    private static ArrayList<DnMasterRootCategory> mappingFromNowServiceDTOs(
            ArrayList<NowServiceDTO> nowServices,
            MetaDelivery metaDelivery
    ) {
        ArrayList<DnMasterRootCategory> list = new ArrayList<>();
        if (!EmptyCheckUtils.isEmptyList(nowServices)) {
            Collections.sort(nowServices, (o1, o2) -> {
                return o1.getDisplayOrder().compareTo(o2.getDisplayOrder());
            });
            for (NowServiceDTO nowServiceDTO : nowServices) {
                list.add(mappingFromMasterRootCategoryDTO(nowServiceDTO));
            }
        }
        return list;
    }

    /**
     * Maps the property and icon fields first, then overrides two of them: the tab icon with the
     * resolved selected icon URL, and the parent id with the group service type. Reversing this
     * order would let the base mapping undo the overrides.
     */
    private static DnMasterRootCategory mappingFromMasterRootCategoryDTO(NowServiceDTO nowServiceDTO) {
        DnMasterRootCategory dnMasterRootCategory = new DnMasterRootCategory();
        mappingFromDnCategoryDTO(dnMasterRootCategory, nowServiceDTO);
        if (nowServiceDTO != null) {
            dnMasterRootCategory.setUrl(nowServiceDTO.getUrl());
            dnMasterRootCategory.setSearchPlaceHolder(nowServiceDTO.getSearchPlaceHolder());
            // A null group type is written as the text "null".
            dnMasterRootCategory.setParentId(String.valueOf(nowServiceDTO.getGroupServiceType()));

            final Photo selectedPhoto = new Photo();
            selectedPhoto.setUrl(nowServiceDTO.getSelectedIconUrl());
            dnMasterRootCategory.setTabIcon(selectedPhoto);

            final Photo unSelectedPhoto = new Photo();
            unSelectedPhoto.setUrl(nowServiceDTO.getUnSelectedIconUrl());
            dnMasterRootCategory.setUnSelectedIcon(unSelectedPhoto);
        }
        return dnMasterRootCategory;
    }

    /**
     * Always returns a MetaDelivery. When the DTO is present it also writes two settings entries,
     * and it stores empty strings when the values are missing so that values from an earlier call
     * are replaced.
     */
    private static MetaDelivery mappingFromMetaDeliveryDTO(MetadataDTO delivery) {
        MetaDelivery metaDelivery = new MetaDelivery();
        if (delivery != null) {
            metaDelivery.setServices(mappingFromServicesDTO(delivery.getServices()));
            metaDelivery.setLanguageResource(delivery.getLanguageResource());
            if (delivery.getServices() != null && delivery.getServices().getSupportedCountryCode() != null) {
                FoodySettings.getDefaultInstance().putString("supported_country_code", delivery.getServices().getSupportedCountryCode());
            } else {
                FoodySettings.getDefaultInstance().putString("supported_country_code", "");
            }

            if (delivery.getServices() != null && delivery.getServices().getSupportedLoginServices() != null) {
                // "[1, 2]" becomes "1,2"
                String value = delivery.getServices().getSupportedLoginServices().toString();
                value = value.replace(", ", ",");
                // The character class removes brackets and any dot, so an empty list "[]" becomes
                // an empty string.
                value = value.replaceAll("[\\[.\\]]", "");
                FoodySettings.getDefaultInstance().putString("supported_login_service", value);
            } else {
                FoodySettings.getDefaultInstance().putString("supported_login_service", "");
            }
        }
        return metaDelivery;
    }

    /**
     * Returns null unless the country has a splash block; a blank action URL becomes "", while the
     * three image URLs are copied as they are, null included.
     */
    private static Splash mappingFromSplashDTO(CountryDTO countryDTO) {
        if (countryDTO != null && countryDTO.getSplashDTO() != null) {
            Splash splash = new Splash();
            splash.setActionUrl(!StringChecks.isBlank(countryDTO.getSplashDTO().getActionUrl()) ?
                    countryDTO.getSplashDTO().getActionUrl() : "");
            splash.setForegroundUrl(countryDTO.getSplashDTO().getForegroundImageUrl());
            splash.setBackgroundUrl(countryDTO.getSplashDTO().getBackgroundImageUrl());
            splash.setFooterUrl(countryDTO.getSplashDTO().getFooterImageUrl());
            return splash;
        }
        return null;
    }

    /**
     * Always returns a holder; its configuration is empty when the DTO or its remote config is
     * null, and otherwise it is filled with every entry of that config through putAll.
     */
    public static RemoteConfigHolder transformMinimalMetadata(MinimalMetadataDTO minimalMetadataDTO) {
        RemoteConfigurations model = new RemoteConfigurations();
        if (minimalMetadataDTO != null && minimalMetadataDTO.getRemoteConfig() != null) {
            model.putAll(minimalMetadataDTO.getRemoteConfig());
        }
        return new RemoteConfigHolder(model);
    }

}
