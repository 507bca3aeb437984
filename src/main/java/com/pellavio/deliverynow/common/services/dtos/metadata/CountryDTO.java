package com.pellavio.deliverynow.common.services.dtos.metadata;

import java.util.ArrayList;

import qm.a_2;
import qm.c_2;

/**
 * Country block of the metadata reply. Every list field stays null when its key is missing, so
 * callers must check before iterating.
 */
public class CountryDTO {

    @c_2("name")
    public String name;

    @a_2
    @c_2("id")
    public int id;


    /**
     * Base API link, copied as-is into Country.setLinkApi.
     */
    @c_2("api_link")
    public String API;

    @c_2("push")
    public String PUSH;


    @c_2("home")
    public String home;

    @c_2("delivery")
    public String delivery;

    @c_2("report")
    public String report;

    @c_2("media_link")
    public String media;

    @c_2("payment_link")
    public String payment;

    /**
     * Payment link that sits beside paymentNowpayEnable.
     */
    @c_2("payment_nowpay_link")
    public String paymentNowpayLink;

    /**
     * Boxed so a missing key stays null. The mapper only copies it when it is non-null, so Country
     * keeps its own default otherwise.
     */
    @c_2("payment_nowpay_enable")
    public Boolean paymentNowpayEnable;

    @c_2("time_zone")
    public String timeZone;

    /**
     * A primitive, so it is false when the key is absent.
     */
    @c_2("is_app_default")
    public boolean isDefault;

    @c_2("country_code")
    public String countryCode;

    @c_2("currency")
    public CurrencyDTO currency;

    @c_2("cities")
    public ArrayList<CityDTO> cities;

    @c_2("confirm_method")
    public String confirmation;

    @c_2("services")
    public ServicesDTO services;

    /**
     * Quick chat replies joined by ';' in a single string. The mapper splits them into a list.
     */
    @c_2("predefined_chat_text")
    public String chatFastReply;

    @c_2("language_code")
    public String languageCode;

    @c_2("splash_info")
    public SplashDTO splashDTO;

    /**
     * These become the country's categories, ordered by display_order.
     */
    @c_2("categories")
    public ArrayList<DeliveryCategoryDTO> categories;


    /**
     * The mapper sorts the now, transport and booking lists in place by display order.
     */
    @c_2("now_services")
    public ArrayList<NowServiceDTO> nowServices;

    @c_2("transport_services")
    public ArrayList<NowServiceDTO> transportServices;

    @c_2("booking_services")
    public ArrayList<NowServiceDTO> bookingServices;

    @c_2("app_icons")
    public AppIconDTO appIconDTO;


    public String getAPI() {
        return API;
    }

    public AppIconDTO getAppIconDTO() {
        return appIconDTO;
    }

    public ArrayList<NowServiceDTO> getBookingServices() {
        return bookingServices;
    }

    public ArrayList<DeliveryCategoryDTO> getCategories() {
        return categories;
    }

    public String getChatFastReply() {
        return chatFastReply;
    }

    public ArrayList<CityDTO> getCities() {
        return cities;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public CurrencyDTO getCurrency() {
        return currency;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getHome() {
        return home;
    }

    public int getId() {
        return id;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getMedia() {
        return media;
    }

    public String getName() {
        return name;
    }

    public ArrayList<NowServiceDTO> getNowServices() {
        return nowServices;
    }

    public String getPUSH() {
        return PUSH;
    }

    public String getPayment() {
        return payment;
    }

    public Boolean getPaymentNowpayEnable() {
        return paymentNowpayEnable;
    }

    public String getPaymentNowpayLink() {
        return paymentNowpayLink;
    }

    public String getReport() {
        return report;
    }

    public ServicesDTO getServices() {
        return services;
    }

    public SplashDTO getSplashDTO() {
        return splashDTO;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public ArrayList<NowServiceDTO> getTransportServices() {
        return transportServices;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
