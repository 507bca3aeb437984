/*
 * Holds the string result codes the server returns and the integer codes the client uses for them,
 * plus small groups of int constants for discount types, fees, Android service types and target
 * screens. The static block fills specialErrorGroup once, when the class loads, so that looking up
 * a server result string gives back its local int. Strings that are not keys in the map give null
 * from get. The map is a public, mutable HashMap, so any entry added or removed at runtime is seen
 * by every reader.
 */
package com.pellavio.deliverynow.common.services.cloudservice;

import java.util.HashMap;
import java.util.Map;

public class DNServerConst {
    //RESULT CODE
    public static final String RESULT_CODE_ERROR_CART_IGNORE_BY_LOCK = "error_cart_ignore_by_lock";
    public static final String RESULT_CODE_ERROR_CART_PRICE_CHANGE = "error_cart_price_change";
    public static final String RESULT_CODE_ERROR_SHIPPING_FEE_CHANGE = "error_shipping_fee_change";
    public static final String RESULT_CODE_ERROR_RETURN_FORCE_SUBMIT = "error_return_force_submit";
    public static final String RESULT_CODE_ERROR_RETURN_FORCE_DONE = "error_return_force_done";
    public static final String RESULT_CODE_ERROR_CART_SUBMITTED = "error_cart_submitted";
    public static final String RESULT_CODE_ERROR_CART_INVALID = "error_cart_invalid";
    public static final String RESULT_CODE_ERROR_CART_FORCE_DONE = "error_cart_force_done";
    public static final String RESULT_CODE_ERROR_AIRPAY_NATIVE = "error_airpay_native";
    /**
     * This code and error_limit_price_slash, error_promo_code_invalid and error_busy_delivery_time
     * are not among the keys of specialErrorGroup, so a lookup for any of them returns null.
     */
    public static final String RESULT_CODE_ERROR_DELIVERY_TIME = "error_over_delivery_time";
    public static final String RESULT_CODE_ERROR_VERIFY_MERCHANT = "error_promotion_verified_merchant";
    public static final String RESULT_CODE_ERROR_INVALID_ORDER_GET_VAT = "error_invalid_min_order_get_vat";
    public static final String RESULT_CODE_ERROR_MIN_VALUE_ORDER_VAT_WITH_COUPON = "error_min_value_order_vat_with_coupon";
    public static final String RESULT_CODE_ERROR_PAYMENT = "error_payment";
    public static final String RESULT_CODE_ERROR_DISH_LIMIT_QUATITY_PER_ORDER = "error_dish_limit_quantity_per_order";
    public static final String RESULT_CODE_ERROR_LIMIT_PRICE_SLASH = "error_limit_price_slash";
    public static final String RESULT_CODE_ERROR_PREFERRED_MERCHANT = "error_promotion_preferred_merchant";
    public static final String RESULT_CODE_ERROR_VERIFY_PHONE = "error_verify_phone";
    public static final String RESULT_CODE_ERROR_PAYMENT_SERVER = "error_payment_server";
    public static final String RESULT_CODE_ERROR_CART_NOT_ITEM = "error_cart_not_items";

    public static final String ERROR_FRAUD_PREVENT = "error_fraud_prevent";
    public static final String ERROR_FRAUD_PREVENT_COD = "error_fraud_prevent_cod";
    public static final String  ERROR_INVALID_ORDER_STATUS = "error_invalid_order_status";

    // promo code
    public static final String ERROR_PROMO_CODE_INVALID = "error_promo_code_invalid";

    // busy delivery time
    public static final String ERROR_BUSY_DELIVERY_TIME = "error_busy_delivery_time";
    // server result codes mapped to local error codes
    public static final Map<String, Integer> specialErrorGroup = new HashMap<>();
    static {
        // Unlike every other entry, this value is the literal 200 rather than a DN_HTTP_CODE
        // constant.
        specialErrorGroup.put(RESULT_CODE_ERROR_CART_IGNORE_BY_LOCK, 200);
        specialErrorGroup.put(RESULT_CODE_ERROR_CART_PRICE_CHANGE, DN_HTTP_CODE.RESULT_CODE_ERROR_CART_PRICE_CHANGE);
        specialErrorGroup.put(RESULT_CODE_ERROR_SHIPPING_FEE_CHANGE, DN_HTTP_CODE.RESULT_CODE_ERROR_SHIPPING_FEE_CHANGE);
        specialErrorGroup.put(RESULT_CODE_ERROR_RETURN_FORCE_SUBMIT, DN_HTTP_CODE.RESULT_CODE_ERROR_RETURN_FORCE_SUBMIT);
        specialErrorGroup.put(RESULT_CODE_ERROR_RETURN_FORCE_DONE, DN_HTTP_CODE.RESULT_CODE_ERROR_RETURN_FORCE_DONE);
        specialErrorGroup.put(RESULT_CODE_ERROR_CART_SUBMITTED, DN_HTTP_CODE.ERROR_CART_SUBMMITTED);
        // The cart force-done string maps to ERROR_REFRESH_FORCE_DONE (702), not to
        // RESULT_CODE_ERROR_RETURN_FORCE_DONE (1010), which belongs to the return-force-done
        // string above.
        specialErrorGroup.put(RESULT_CODE_ERROR_CART_FORCE_DONE, DN_HTTP_CODE.ERROR_REFRESH_FORCE_DONE);
        specialErrorGroup.put(RESULT_CODE_ERROR_CART_INVALID, DN_HTTP_CODE.ERROR_CART_INVALID);
        specialErrorGroup.put(RESULT_CODE_ERROR_AIRPAY_NATIVE, DN_HTTP_CODE.RESULT_CODE_ERROR_AIRPAY_NATIVE);
        // This maps to 423, outside the 700 and 1000 bands that the other DN_HTTP_CODE values use.
        specialErrorGroup.put(RESULT_CODE_ERROR_VERIFY_MERCHANT, DN_HTTP_CODE.ERROR_VERIFY_MERCHANT);
        specialErrorGroup.put(RESULT_CODE_ERROR_INVALID_ORDER_GET_VAT, DN_HTTP_CODE.RESULT_CODE_ERROR_INVALID_ORDER_GET_VAT);
        // Two server strings share one local code here: both this coupon VAT minimum error and
        // error_invalid_min_order_get_vat map to 1015, so the int alone cannot tell them apart.
        specialErrorGroup.put(RESULT_CODE_ERROR_MIN_VALUE_ORDER_VAT_WITH_COUPON, DN_HTTP_CODE.RESULT_CODE_ERROR_INVALID_ORDER_GET_VAT);
        specialErrorGroup.put(RESULT_CODE_ERROR_PAYMENT, DN_HTTP_CODE.RESULT_CODE_ERROR_PAYMENT);
        specialErrorGroup.put(RESULT_CODE_ERROR_DISH_LIMIT_QUATITY_PER_ORDER, DN_HTTP_CODE.RESULT_CODE_ERROR_DISH_LIMIT_QUATITY_PER_ORDER);
        specialErrorGroup.put(RESULT_CODE_ERROR_PREFERRED_MERCHANT, DN_HTTP_CODE.ERROR_PREFERRED_MERCHANT);
        specialErrorGroup.put(RESULT_CODE_ERROR_VERIFY_PHONE, DN_HTTP_CODE.ERROR_VERIFY_PHONE);
        specialErrorGroup.put(RESULT_CODE_ERROR_PAYMENT_SERVER, DN_HTTP_CODE.ERROR_PAYMENT_SERVER);
        specialErrorGroup.put(RESULT_CODE_ERROR_CART_NOT_ITEM, DN_HTTP_CODE.RESULT_CODE_ERROR_CART_NOT_ITEM);
        specialErrorGroup.put(ERROR_FRAUD_PREVENT, DN_HTTP_CODE.ERROR_FRAUD_PREVENT);
        specialErrorGroup.put(ERROR_FRAUD_PREVENT_COD, DN_HTTP_CODE.ERROR_FRAUD_PREVENT_COD);
        specialErrorGroup.put(ERROR_INVALID_ORDER_STATUS, DN_HTTP_CODE.ERROR_INVALID_ORDER_STATUS);
    }

    /**
     * Interface fields are implicitly public static final, so these are plain int constants. All
     * values in this group are distinct (1, 423, 701 to 704, and 1008 to 1024 without 1012 or
     * 1013). A new constant that reused one of them would make two errors indistinguishable by
     * code. CODE_FORCE_SUBMIT and ERROR_CART_RESET are never values in specialErrorGroup.
     */
    public interface DN_HTTP_CODE {
        int CODE_FORCE_SUBMIT = 1;
        int ERROR_REFRESH_FORCE_DONE = 702;
        int ERROR_CART_INVALID = 704;
        int ERROR_CART_RESET = 703;
        int ERROR_CART_SUBMMITTED = 701;



        int RESULT_CODE_ERROR_INVALID_ORDER_GET_VAT = 1015;

        int RESULT_CODE_ERROR_PAYMENT = 1016;
        int RESULT_CODE_ERROR_DISH_LIMIT_QUATITY_PER_ORDER = 1017;
        int ERROR_PREFERRED_MERCHANT = 1018;
        int ERROR_VERIFY_PHONE = 1019;
        int ERROR_PAYMENT_SERVER = 1020;
        int RESULT_CODE_ERROR_CART_PRICE_CHANGE = 1008;
        int RESULT_CODE_ERROR_SHIPPING_FEE_CHANGE = 1009;
        /**
         * The numbering runs opposite to the order of declaration: return force submit is 1011 and
         * return force done is 1010.
         */
        int RESULT_CODE_ERROR_RETURN_FORCE_SUBMIT = 1011;
        int RESULT_CODE_ERROR_RETURN_FORCE_DONE = 1010;
        int RESULT_CODE_ERROR_AIRPAY_NATIVE = 1014;
        int RESULT_CODE_ERROR_CART_NOT_ITEM = 1021;
        int ERROR_VERIFY_MERCHANT = 423;

        int ERROR_FRAUD_PREVENT = 1022;
        int ERROR_FRAUD_PREVENT_COD = 1023;
        int ERROR_INVALID_ORDER_STATUS = 1024;
    }

    public interface DISCOUNT_TYPE {
        int FREE_SHIP = 2;
        int CASHBACK = 8;

    }

    public interface DELIVERY_DISCOUNT_CODE {
        int COUPON = 1;
        int PAYMENT = 2;
    }

    /**
     * Numbering skips 8, so TIP is 9 while the other fee codes run from 1 to 7.
     */
    public interface FEE_CODE {
        int SHIP = 1;
        int CONFIRM = 2;
        int VAT = 3;
        int HAND_DELIVERED = 4;
        int PACKING = 5;
        int SERVICE = 6;
        int PARKING = 7;
        int TIP = 9;
    }

    /**
     * Only two service kinds are defined, numbered 1 and 2.
     */
    public interface ANDROID_SERVICE_TYPE {
        int GOOGLE_MOBILE_SERVICE = 1;
        int HUAWEI_MOBILE_SERVICE = 2;
    }

    /**
     * Four screens numbered 1 to 4, in the order they are declared.
     */
    public interface TARGET_SCREEN{
        int ONGOING = 1;
        int UPCOMING = 2;
        int NEWS_NOTIFICATION = 3;
        int MY_NOTIFICATION = 4;
    }
}
