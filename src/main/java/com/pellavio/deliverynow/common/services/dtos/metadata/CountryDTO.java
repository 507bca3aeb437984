/*
 * Gson target for one country's configuration from the metadata reply: endpoint links, payment
 * settings, currency, cities, services, splash screen, categories and three lists of service
 * entries. The mapper copies the link, payment, locale and flag fields into a Country model and
 * converts cities and currency with their own mappers. It also pushes the now, booking and
 * transport lists into a shared MetaDelivery. Primitive id and isDefault read as 0 and false when
 * their keys are absent, while object fields stay null.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryDTO {

    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("id")
    public int id;


    /**
     * Base link for the country's API, copied unchanged into the model's API link.
     */
    @SerializedName("api_link")
    public String API;

    @SerializedName("push")
    public String PUSH;


    @SerializedName("home")
    public String home;

    @SerializedName("delivery")
    public String delivery;

    @SerializedName("report")
    public String report;

    @SerializedName("media_link")
    public String media;

    @SerializedName("payment_link")
    public String payment;

    @SerializedName("payment_nowpay_link")
    public String paymentNowpayLink;

    /**
     * Boxed so that an absent key stays null; the mapper sets the model flag only when a value is
     * present, so the model keeps its own default otherwise.
     */
    @SerializedName("payment_nowpay_enable")
    public Boolean paymentNowpayEnable;

    @SerializedName("time_zone")
    public String timeZone;

    @SerializedName("is_app_default")
    public boolean isDefault;

    /**
     * The mapper passes this through String.valueOf, so a missing code becomes the text "null".
     */
    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("currency")
    public CurrencyDTO currency;

    @SerializedName("cities")
    public ArrayList<CityDTO> cities;

    @SerializedName("confirm_method")
    public String confirmation;

    @SerializedName("services")
    public ServicesDTO services;

    /**
     * Semicolon-separated quick replies; the mapper splits "Hi;On my way" into two entries and
     * yields null for a missing or empty value.
     */
    @SerializedName("predefined_chat_text")
    public String chatFastReply;

    @SerializedName("language_code")
    public String languageCode;

    @SerializedName("splash_info")
    public SplashDTO splashDTO;

    @SerializedName("categories")
    public ArrayList<DeliveryCategoryDTO> categories;


    /**
     * During mapping, each of these three lists is sorted in place by display order, so the DTO's
     * own order changes after conversion.
     */
    @SerializedName("now_services")
    public ArrayList<NowServiceDTO> nowServices;

    @SerializedName("transport_services")
    public ArrayList<NowServiceDTO> transportServices;

    @SerializedName("booking_services")
    public ArrayList<NowServiceDTO> bookingServices;

    @SerializedName("app_icons")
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
