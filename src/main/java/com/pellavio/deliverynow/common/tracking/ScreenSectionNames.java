/*
 * Holds one shared SectionName instance per screen or section of the app, each built once from two
 * strings: a lowercase key with no spaces as the first argument and a label as the second.
 * Interface fields are implicitly public, static and final, so callers read them as
 * ScreenSectionNames.name, or unqualified from any class that implements the interface, and none
 * can be reassigned. The initialisers call a constructor, so these are not compile-time constants;
 * the instances are created when the interface is first initialised, on first access to any of
 * these fields. What a SectionName does with its two strings is decided in
 * FrbSourceTrackingManager, not here.
 */
package com.pellavio.deliverynow.common.tracking;

import com.pellavio.common.utils.FrbSourceTrackingManager;

/**
 * When adding an entry, keep the first argument lowercase with no spaces like the rest, and choose
 * a key no other entry uses unless sharing is meant. The only shared key here is the "featurelist"
 * group further down.
 */
public interface ScreenSectionNames {
    /**
     * mainScreen and homeScreen are separate entries with different keys, "mainscreen" and "home".
     * Their labels also differ in style ("MainScreen" without a space, "Home Screen" with one), so
     * code that compares labels as text sees unrelated strings.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName mainScreen = new FrbSourceTrackingManager.ScreenNames.SectionName("mainscreen", "MainScreen");
    FrbSourceTrackingManager.ScreenNames.SectionName about = new FrbSourceTrackingManager.ScreenNames.SectionName("about", "About");
    FrbSourceTrackingManager.ScreenNames.SectionName help = new FrbSourceTrackingManager.ScreenNames.SectionName("help", "Help");
    FrbSourceTrackingManager.ScreenNames.SectionName homeScreen = new FrbSourceTrackingManager.ScreenNames.SectionName("home", "Home Screen");
    /**
     * The key "food" is not the lowercased field name. Keys and field names drift apart in several
     * places, so finding an entry by its key string means searching for the literal, not the
     * field.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName foodBrowse = new FrbSourceTrackingManager.ScreenNames.SectionName("food", "Food Browse");
    FrbSourceTrackingManager.ScreenNames.SectionName browse = new FrbSourceTrackingManager.ScreenNames.SectionName("browse", "Browse");
    FrbSourceTrackingManager.ScreenNames.SectionName account = new FrbSourceTrackingManager.ScreenNames.SectionName("account", "Account");
    /**
     * Labels mix two styles, CamelCase here and in changePass, searchFilter, orderStatus and
     * searchDishes, and spaced words elsewhere. Anything that matches on labels must use the exact
     * string each entry passes.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName accountSetting = new FrbSourceTrackingManager.ScreenNames.SectionName("accountsetting", "AccountSetting");
    FrbSourceTrackingManager.ScreenNames.SectionName changePass = new FrbSourceTrackingManager.ScreenNames.SectionName("changepass", "ChangePassword");
    FrbSourceTrackingManager.ScreenNames.SectionName notification = new FrbSourceTrackingManager.ScreenNames.SectionName("notification", "Notification");
    FrbSourceTrackingManager.ScreenNames.SectionName popup = new FrbSourceTrackingManager.ScreenNames.SectionName("popup", "Popup");
    FrbSourceTrackingManager.ScreenNames.SectionName search = new FrbSourceTrackingManager.ScreenNames.SectionName("search", "Search");
    FrbSourceTrackingManager.ScreenNames.SectionName searchFilter = new FrbSourceTrackingManager.ScreenNames.SectionName("searchfilter", "SearchFilter");
    /**
     * ongoing, history, draft and upcoming each have their own key, so any grouping of these as
     * order lists has to be done by the caller.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName ongoing = new FrbSourceTrackingManager.ScreenNames.SectionName("ongoing", "Ongoing");
    FrbSourceTrackingManager.ScreenNames.SectionName history = new FrbSourceTrackingManager.ScreenNames.SectionName("history", "History");

    FrbSourceTrackingManager.ScreenNames.SectionName draft = new FrbSourceTrackingManager.ScreenNames.SectionName("draft", "Draft");

    FrbSourceTrackingManager.ScreenNames.SectionName rate = new FrbSourceTrackingManager.ScreenNames.SectionName("rate", "Rate");
    FrbSourceTrackingManager.ScreenNames.SectionName report = new FrbSourceTrackingManager.ScreenNames.SectionName("report", "Report");

    FrbSourceTrackingManager.ScreenNames.SectionName picks = new FrbSourceTrackingManager.ScreenNames.SectionName("picks", "Picks");

    FrbSourceTrackingManager.ScreenNames.SectionName orderStatus = new FrbSourceTrackingManager.ScreenNames.SectionName("orderstatus", "OrderStatus");
    /**
     * This entry and the three after it all pass "featurelist" as the key and differ only in
     * label. Code that groups or looks up by the first string alone cannot tell the four apart,
     * and only the label separates them. Give a new list its own key if it must be counted
     * separately.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName preferMerchantList = new FrbSourceTrackingManager.ScreenNames.SectionName("featurelist", "Prefer Merchant List");
    FrbSourceTrackingManager.ScreenNames.SectionName popularBrandsList = new FrbSourceTrackingManager.ScreenNames.SectionName("featurelist", "Popular Brands List");
    FrbSourceTrackingManager.ScreenNames.SectionName promotionList = new FrbSourceTrackingManager.ScreenNames.SectionName("featurelist", "Promotion List");
    FrbSourceTrackingManager.ScreenNames.SectionName freeShippingList = new FrbSourceTrackingManager.ScreenNames.SectionName("featurelist", "Free Shipping List");
    /**
     * The key "collection" differs from collectionBrowse's "collections" only by the trailing s.
     * Keep the two distinct when editing either one.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName collectionDetail = new FrbSourceTrackingManager.ScreenNames.SectionName("collection", "Collection Detail");

    /**
     * The key for merchantBrands is "branches", which shares no word with the field name.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName merchantBrands = new FrbSourceTrackingManager.ScreenNames.SectionName("branches", "Merchant Brands");

    /**
     * Entries like this one pass an empty label, so they carry only a key. Any display or report
     * built from the second argument gets nothing for them. Many entries below do the same.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName memberOrderTogether = new FrbSourceTrackingManager.ScreenNames.SectionName("memberordertogether", "");

    /**
     * shipping, updateOrderItems, setting and order all have empty labels even though nearby
     * entries such as checkout and orderDetail have full ones.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName shipping = new FrbSourceTrackingManager.ScreenNames.SectionName("shipping", "");
    FrbSourceTrackingManager.ScreenNames.SectionName shopPage = new FrbSourceTrackingManager.ScreenNames.SectionName("shoppage", "Shop Page");
    FrbSourceTrackingManager.ScreenNames.SectionName checkout = new FrbSourceTrackingManager.ScreenNames.SectionName("checkout", "Checkout");
    FrbSourceTrackingManager.ScreenNames.SectionName orderDetail = new FrbSourceTrackingManager.ScreenNames.SectionName("orderdetail", "Order Detail");
    FrbSourceTrackingManager.ScreenNames.SectionName updateOrder = new FrbSourceTrackingManager.ScreenNames.SectionName("updateorder", "Update Order");
    FrbSourceTrackingManager.ScreenNames.SectionName updateOrderItems = new FrbSourceTrackingManager.ScreenNames.SectionName("updateorderitems", "");
    /**
     * setting uses the key "setting", which is distinct from accountSetting's "accountsetting" and
     * from the payment "...setting" keys below. A prefix or suffix match on "setting" would catch
     * all of them.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName setting = new FrbSourceTrackingManager.ScreenNames.SectionName("setting", "");

    FrbSourceTrackingManager.ScreenNames.SectionName collectionBrowse = new FrbSourceTrackingManager.ScreenNames.SectionName("collections", "Collection Browse");

    FrbSourceTrackingManager.ScreenNames.SectionName order = new FrbSourceTrackingManager.ScreenNames.SectionName("order", "");
    FrbSourceTrackingManager.ScreenNames.SectionName chat = new FrbSourceTrackingManager.ScreenNames.SectionName("chat", "Chat");
    /**
     * update's key "update" is a prefix of "updateorder" and "updateorderitems". Exact key
     * comparison keeps them apart; prefix matching would not.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName update = new FrbSourceTrackingManager.ScreenNames.SectionName("update", "");
    FrbSourceTrackingManager.ScreenNames.SectionName vouchers = new FrbSourceTrackingManager.ScreenNames.SectionName("vouchers", "Vouchers");
    FrbSourceTrackingManager.ScreenNames.SectionName push = new FrbSourceTrackingManager.ScreenNames.SectionName("push", "Push");
    FrbSourceTrackingManager.ScreenNames.SectionName saved = new FrbSourceTrackingManager.ScreenNames.SectionName("saved", "Saved");
    /**
     * The key is the shortened "favfilter", not "favoritefilter".
     */
    FrbSourceTrackingManager.ScreenNames.SectionName favoriteFilter = new FrbSourceTrackingManager.ScreenNames.SectionName("favfilter", "Favorite Filter");
    FrbSourceTrackingManager.ScreenNames.SectionName myVoucher = new FrbSourceTrackingManager.ScreenNames.SectionName("myvoucher", "My Vouchers");
    /**
     * locationSearch and the searchAddress entry further down have different keys and labels
     * ("Search Location" and "Search Delivery Address"), so the two are tracked separately.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName locationSearch = new FrbSourceTrackingManager.ScreenNames.SectionName("locationsearch", "Search Location");
    /**
     * The key "pinloc" is shortened. selectPinAddress below is a separate entry with its own key.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName pinLocation = new FrbSourceTrackingManager.ScreenNames.SectionName("pinloc", "Pin Location");
    FrbSourceTrackingManager.ScreenNames.SectionName newAddress = new FrbSourceTrackingManager.ScreenNames.SectionName("newaddress", "New Address");
    FrbSourceTrackingManager.ScreenNames.SectionName editAddress = new FrbSourceTrackingManager.ScreenNames.SectionName("editaddress", "Edit Address");
    FrbSourceTrackingManager.ScreenNames.SectionName managePayment = new FrbSourceTrackingManager.ScreenNames.SectionName("managepayment", "Manage Payment");
    FrbSourceTrackingManager.ScreenNames.SectionName tip = new FrbSourceTrackingManager.ScreenNames.SectionName("tip", "");

    /**
     * The label is "Promotions", not "Deals", and the key stays "deals". This entry is separate
     * from promotionList, which uses the "featurelist" key.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName deals = new FrbSourceTrackingManager.ScreenNames.SectionName("deals", "Promotions");
    FrbSourceTrackingManager.ScreenNames.SectionName dealFilter = new FrbSourceTrackingManager.ScreenNames.SectionName("dealfilter", "");

    FrbSourceTrackingManager.ScreenNames.SectionName joinGroup = new FrbSourceTrackingManager.ScreenNames.SectionName("joingroup", "");

    /**
     * The key is the shortened "notisetting", unlike notification's "notification", so the two are
     * distinct entries.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName notificationSetting = new FrbSourceTrackingManager.ScreenNames.SectionName("notisetting", "Notification Setting");
    FrbSourceTrackingManager.ScreenNames.SectionName photos = new FrbSourceTrackingManager.ScreenNames.SectionName("photos", "Photos");

    FrbSourceTrackingManager.ScreenNames.SectionName photoDetail = new FrbSourceTrackingManager.ScreenNames.SectionName("photodetail", "Photo Detail");

    /**
     * From here through paynowTransaction, every payment entry except topup passes an empty label
     * and is identified only by its key.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName addPaynowCredit = new FrbSourceTrackingManager.ScreenNames.SectionName("addpaynowcredit", "");
    FrbSourceTrackingManager.ScreenNames.SectionName topup = new FrbSourceTrackingManager.ScreenNames.SectionName("topup", "Topup");

    FrbSourceTrackingManager.ScreenNames.SectionName articleDetail = new FrbSourceTrackingManager.ScreenNames.SectionName("articledetail", "");

    FrbSourceTrackingManager.ScreenNames.SectionName creditCardDetail = new FrbSourceTrackingManager.ScreenNames.SectionName("creditcarddetail", "");
    /**
     * These keys keep the field's abbreviations, lowercased as they are. Renaming a field does not
     * change its key, and changing a key string changes what is recorded for that screen.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName ccardTransaction = new FrbSourceTrackingManager.ScreenNames.SectionName("ccardtransaction", "");
    FrbSourceTrackingManager.ScreenNames.SectionName manageCcard = new FrbSourceTrackingManager.ScreenNames.SectionName("manageccard", "");
    FrbSourceTrackingManager.ScreenNames.SectionName reportCcard = new FrbSourceTrackingManager.ScreenNames.SectionName("reportccard", "");
    FrbSourceTrackingManager.ScreenNames.SectionName reportNowCredit = new FrbSourceTrackingManager.ScreenNames.SectionName("reportnowcredit", "");
    FrbSourceTrackingManager.ScreenNames.SectionName internetBankingSetting = new FrbSourceTrackingManager.ScreenNames.SectionName("internetbankingsetting", "");
    FrbSourceTrackingManager.ScreenNames.SectionName cashPaymentSetting = new FrbSourceTrackingManager.ScreenNames.SectionName("cashpaymentsetting", "");
    FrbSourceTrackingManager.ScreenNames.SectionName ccardSetting = new FrbSourceTrackingManager.ScreenNames.SectionName("ccardsetting", "");
    FrbSourceTrackingManager.ScreenNames.SectionName nowCreditSetting = new FrbSourceTrackingManager.ScreenNames.SectionName("nowcreditsetting", "");
    FrbSourceTrackingManager.ScreenNames.SectionName pairPaySetting = new FrbSourceTrackingManager.ScreenNames.SectionName("pairpaysetting", "");
    FrbSourceTrackingManager.ScreenNames.SectionName pmomoSetting = new FrbSourceTrackingManager.ScreenNames.SectionName("pmomosetting", "");
    FrbSourceTrackingManager.ScreenNames.SectionName pwalletSetting = new FrbSourceTrackingManager.ScreenNames.SectionName("pwalletsetting", "");
    FrbSourceTrackingManager.ScreenNames.SectionName paynowTransaction = new FrbSourceTrackingManager.ScreenNames.SectionName("paynowtransaction", "");
    /**
     * avatar is one of the few entries in this stretch with a non-empty label.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName avatar = new FrbSourceTrackingManager.ScreenNames.SectionName("avatar", "Avatar");
    /**
     * createGroup and inviteFriend have empty labels. The invoice and contract entries that follow
     * have full, spaced labels.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName createGroup = new FrbSourceTrackingManager.ScreenNames.SectionName("creategroup", "");

    FrbSourceTrackingManager.ScreenNames.SectionName createInvoice = new FrbSourceTrackingManager.ScreenNames.SectionName("createinvoice", "Create Invoice");
    FrbSourceTrackingManager.ScreenNames.SectionName editInvoice = new FrbSourceTrackingManager.ScreenNames.SectionName("editinvoice", "Edit Invoice");

    /**
     * manageInvoice is separate from createInvoice and editInvoice, each with its own key and
     * label.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName manageInvoice = new FrbSourceTrackingManager.ScreenNames.SectionName("manageinvoice", "Manage Invoice");

    FrbSourceTrackingManager.ScreenNames.SectionName editContract = new FrbSourceTrackingManager.ScreenNames.SectionName("editcontract", "Edit Contract");

    FrbSourceTrackingManager.ScreenNames.SectionName feedback = new FrbSourceTrackingManager.ScreenNames.SectionName("feedback", "Feedback");
    FrbSourceTrackingManager.ScreenNames.SectionName inviteFriend = new FrbSourceTrackingManager.ScreenNames.SectionName("invitefriend", "");
    FrbSourceTrackingManager.ScreenNames.SectionName transactionDetail = new FrbSourceTrackingManager.ScreenNames.SectionName("transactiondetail", "");
    /**
     * userProfile and chooseCity both carry spaced labels matching their keys word for word.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName userProfile = new FrbSourceTrackingManager.ScreenNames.SectionName("userprofile", "User Profile");
    FrbSourceTrackingManager.ScreenNames.SectionName chooseCity = new FrbSourceTrackingManager.ScreenNames.SectionName("choosecity", "Choose City");

    FrbSourceTrackingManager.ScreenNames.SectionName relatedPlaces = new FrbSourceTrackingManager.ScreenNames.SectionName("relatedplaces", "Related Places");

    /**
     * The key "changepayment" differs from "managepayment" and from the payment "...setting" keys.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName changePayment = new FrbSourceTrackingManager.ScreenNames.SectionName("changepayment", "Change Payment");

    /**
     * savedAddress has its own key, "savedaddress", distinct from saved's "saved". The label
     * "Saved Delivery Address" is also distinct from "Saved".
     */
    FrbSourceTrackingManager.ScreenNames.SectionName savedAddress = new FrbSourceTrackingManager.ScreenNames.SectionName("savedaddress", "Saved Delivery Address");

    /**
     * manageAddress, searchAddress and selectPinAddress each get their own key, separate from
     * newAddress and editAddress above.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName manageAddress = new FrbSourceTrackingManager.ScreenNames.SectionName("manageaddress", "Manage Delivery Address");

    FrbSourceTrackingManager.ScreenNames.SectionName searchAddress = new FrbSourceTrackingManager.ScreenNames.SectionName("searchaddress", "Search Delivery Address");

    FrbSourceTrackingManager.ScreenNames.SectionName selectPinAddress = new FrbSourceTrackingManager.ScreenNames.SectionName("selectpinaddress", "Select And Pin Delivery Address");

    /**
     * mostOrdered and upcoming have labels that spell out their keys with spaces or a capital.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName mostOrdered = new FrbSourceTrackingManager.ScreenNames.SectionName("mostordered", "Most Ordered");

    FrbSourceTrackingManager.ScreenNames.SectionName upcoming = new FrbSourceTrackingManager.ScreenNames.SectionName("upcoming", "Upcoming");

    /**
     * searchDishes is separate from search and searchFilter, and its label "SearchDishes" is in
     * CamelCase.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName searchDishes = new FrbSourceTrackingManager.ScreenNames.SectionName("searchdishes", "SearchDishes");

    /**
     * changeLanguage, changeName and changeEmail follow the "change" + noun key pattern of
     * changePass ("changepass") and changePayment.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName changeLanguage = new FrbSourceTrackingManager.ScreenNames.SectionName("changelanguage", "Change Language");

    FrbSourceTrackingManager.ScreenNames.SectionName changeName = new FrbSourceTrackingManager.ScreenNames.SectionName("changename", "Change Name");

    FrbSourceTrackingManager.ScreenNames.SectionName changeEmail = new FrbSourceTrackingManager.ScreenNames.SectionName("changeemail", "Change Email");

    /**
     * changeEmailSuccess is a separate entry from changeEmail. Its key extends changeEmail's key,
     * so only exact matching keeps them apart.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName changeEmailSuccess = new FrbSourceTrackingManager.ScreenNames.SectionName("changeemailsuccess", "Change Email Success");

    /**
     * userOccupation is the last entry. A new one added after it needs the same two-string
     * constructor call as every entry above.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName userOccupation = new FrbSourceTrackingManager.ScreenNames.SectionName("useroccupation", "User Occupation");
}
