/*
 * Declares a shared set of tracking section identifiers as constant SectionName objects, each
 * built from a lowercase key and a second string. As interface fields they are implicitly public,
 * static and final, so each is created once when the interface is initialized and then reused by
 * every class that refers to it. Most entries carry an empty second string. The ordered, recent,
 * suggestion, relatedplaces and feedback entries, and the search result entry, carry a readable
 * label instead.
 */
package com.pellavio.deliverynow.common.tracking;

import com.pellavio.common.utils.FrbSourceTrackingManager;

/**
 * Holds only constants, so any class can read them through the interface name or by implementing
 * it. Each added field is one more shared SectionName instance.
 */
public interface TrackingSections {
    /**
     * The first argument is the lowercase key and the second is left empty, as for most entries.
     * Keys here contain no spaces or capitals, and new ones follow the same form.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName headerSection=new FrbSourceTrackingManager.ScreenNames.SectionName("header","" );
    FrbSourceTrackingManager.ScreenNames.SectionName commandSection=new FrbSourceTrackingManager.ScreenNames.SectionName("command","" );
    FrbSourceTrackingManager.ScreenNames.SectionName popupSection=new FrbSourceTrackingManager.ScreenNames.SectionName("popup","" );
    FrbSourceTrackingManager.ScreenNames.SectionName overlaySection=new FrbSourceTrackingManager.ScreenNames.SectionName("overlay","" );
    FrbSourceTrackingManager.ScreenNames.SectionName trendingSection=new FrbSourceTrackingManager.ScreenNames.SectionName("trending","" );
    /**
     * One of the few entries with a non-empty second string, "Ordered". Code that reads the second
     * value gets text here but an empty string for neighbours such as headerSection.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName orderedSection=new FrbSourceTrackingManager.ScreenNames.SectionName("ordered","Ordered" );
    /**
     * The key "recentorder" is separate from "recent" on recentSection and from "reorder" on
     * reorderSection, so the three are distinct sections even though their names overlap.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName recentOrderSection=new FrbSourceTrackingManager.ScreenNames.SectionName("recentorder","" );
    FrbSourceTrackingManager.ScreenNames.SectionName preferMerchantsSection=new FrbSourceTrackingManager.ScreenNames.SectionName("prefermerchants","" );
    FrbSourceTrackingManager.ScreenNames.SectionName popularBrandsSection=new FrbSourceTrackingManager.ScreenNames.SectionName("popularbrands","" );
    FrbSourceTrackingManager.ScreenNames.SectionName heavyDiscountSection=new FrbSourceTrackingManager.ScreenNames.SectionName("heavydiscount","" );
    FrbSourceTrackingManager.ScreenNames.SectionName freeShippingSection=new FrbSourceTrackingManager.ScreenNames.SectionName("freeshipping","" );
    /**
     * resultSection and searchResultSection both use the key "result". Only the second string
     * differs: it is empty here and "Search Result" there, so choosing one over the other changes
     * just that second value.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName resultSection=new FrbSourceTrackingManager.ScreenNames.SectionName("result","" );
    FrbSourceTrackingManager.ScreenNames.SectionName listSection=new FrbSourceTrackingManager.ScreenNames.SectionName("list","" );
    FrbSourceTrackingManager.ScreenNames.SectionName cancelSection=new FrbSourceTrackingManager.ScreenNames.SectionName("cancel","" );
    FrbSourceTrackingManager.ScreenNames.SectionName citySection=new FrbSourceTrackingManager.ScreenNames.SectionName("city","" );
    FrbSourceTrackingManager.ScreenNames.SectionName tabsSection=new FrbSourceTrackingManager.ScreenNames.SectionName("tabs","" );
    FrbSourceTrackingManager.ScreenNames.SectionName filterSection=new FrbSourceTrackingManager.ScreenNames.SectionName("filter","" );
    FrbSourceTrackingManager.ScreenNames.SectionName bannerSection=new FrbSourceTrackingManager.ScreenNames.SectionName("banner","" );
    /**
     * "topbanner" and "bottombanner" are keys separate from the plain "banner" key above, so each
     * position has its own section value.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName topBannerSection=new FrbSourceTrackingManager.ScreenNames.SectionName("topbanner","" );
    FrbSourceTrackingManager.ScreenNames.SectionName bottomBannerSection=new FrbSourceTrackingManager.ScreenNames.SectionName("bottombanner","" );
    FrbSourceTrackingManager.ScreenNames.SectionName itemSection=new FrbSourceTrackingManager.ScreenNames.SectionName("item","" );
    FrbSourceTrackingManager.ScreenNames.SectionName detailSection=new FrbSourceTrackingManager.ScreenNames.SectionName("detail","" );
    FrbSourceTrackingManager.ScreenNames.SectionName shopPageSection=new FrbSourceTrackingManager.ScreenNames.SectionName("shoppage","" );
    FrbSourceTrackingManager.ScreenNames.SectionName rateSection=new FrbSourceTrackingManager.ScreenNames.SectionName("rate","" );
    /**
     * The key "rt" is kept exactly as written. Changing any key string changes the value that
     * every user of this constant carries.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName rtSection=new FrbSourceTrackingManager.ScreenNames.SectionName("rt","" );
    FrbSourceTrackingManager.ScreenNames.SectionName panelSection=new FrbSourceTrackingManager.ScreenNames.SectionName("panel","" );
    FrbSourceTrackingManager.ScreenNames.SectionName contentSection=new FrbSourceTrackingManager.ScreenNames.SectionName("content","" );
    FrbSourceTrackingManager.ScreenNames.SectionName colSection=new FrbSourceTrackingManager.ScreenNames.SectionName("col","" );
    FrbSourceTrackingManager.ScreenNames.SectionName categorySection=new FrbSourceTrackingManager.ScreenNames.SectionName("category","" );
    FrbSourceTrackingManager.ScreenNames.SectionName picksSection=new FrbSourceTrackingManager.ScreenNames.SectionName("picks","" );
    FrbSourceTrackingManager.ScreenNames.SectionName openingSection=new FrbSourceTrackingManager.ScreenNames.SectionName("opening","" );
    /**
     * Carries "Recent View" as its second string, unlike recentorder and the many empty entries.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName recentSection=new FrbSourceTrackingManager.ScreenNames.SectionName("recent","Recent View" );
    FrbSourceTrackingManager.ScreenNames.SectionName bestMatchSection=new FrbSourceTrackingManager.ScreenNames.SectionName("bestmatch","" );
    FrbSourceTrackingManager.ScreenNames.SectionName topOrderSection=new FrbSourceTrackingManager.ScreenNames.SectionName("toporder","" );
    FrbSourceTrackingManager.ScreenNames.SectionName featureSection=new FrbSourceTrackingManager.ScreenNames.SectionName("feature","" );
    FrbSourceTrackingManager.ScreenNames.SectionName nearSection=new FrbSourceTrackingManager.ScreenNames.SectionName("near","" );
    FrbSourceTrackingManager.ScreenNames.SectionName newSection=new FrbSourceTrackingManager.ScreenNames.SectionName("new","" );
    FrbSourceTrackingManager.ScreenNames.SectionName promotionSection=new FrbSourceTrackingManager.ScreenNames.SectionName("promotion","" );
    FrbSourceTrackingManager.ScreenNames.SectionName moreSection=new FrbSourceTrackingManager.ScreenNames.SectionName("more","" );
    FrbSourceTrackingManager.ScreenNames.SectionName topSection=new FrbSourceTrackingManager.ScreenNames.SectionName("top","" );
    /**
     * "promopopup", "promo" and "promotion" are three different keys, and "popup" is a fourth, so
     * each must be chosen deliberately.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName promoPopupSection=new FrbSourceTrackingManager.ScreenNames.SectionName("promopopup","" );
    FrbSourceTrackingManager.ScreenNames.SectionName deliverySection=new FrbSourceTrackingManager.ScreenNames.SectionName("delivery","" );
    FrbSourceTrackingManager.ScreenNames.SectionName qfindSection=new FrbSourceTrackingManager.ScreenNames.SectionName("qfind","" );
    FrbSourceTrackingManager.ScreenNames.SectionName menuSection=new FrbSourceTrackingManager.ScreenNames.SectionName("menu","" );
    FrbSourceTrackingManager.ScreenNames.SectionName pickupSection=new FrbSourceTrackingManager.ScreenNames.SectionName("pickup","" );
    FrbSourceTrackingManager.ScreenNames.SectionName cartSection=new FrbSourceTrackingManager.ScreenNames.SectionName("cart","" );
    FrbSourceTrackingManager.ScreenNames.SectionName infoSection=new FrbSourceTrackingManager.ScreenNames.SectionName("info","" );
    FrbSourceTrackingManager.ScreenNames.SectionName groupSection=new FrbSourceTrackingManager.ScreenNames.SectionName("group","" );
    /**
     * suggestion and relatedplaces both carry a spaced, capitalized second string, "Suggestion
     * Places" and "Related Places", while their keys stay lowercase with no spaces.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName suggestionSection=new FrbSourceTrackingManager.ScreenNames.SectionName("suggestion","Suggestion Places" );
    FrbSourceTrackingManager.ScreenNames.SectionName relatedPlacesSection=new FrbSourceTrackingManager.ScreenNames.SectionName("relatedplaces","Related Places" );
    FrbSourceTrackingManager.ScreenNames.SectionName scheduleSection=new FrbSourceTrackingManager.ScreenNames.SectionName("schedule","" );
    FrbSourceTrackingManager.ScreenNames.SectionName orderSection=new FrbSourceTrackingManager.ScreenNames.SectionName("order","" );
    FrbSourceTrackingManager.ScreenNames.SectionName paymentSection=new FrbSourceTrackingManager.ScreenNames.SectionName("payment","" );
    FrbSourceTrackingManager.ScreenNames.SectionName myNotiSection=new FrbSourceTrackingManager.ScreenNames.SectionName("mynoti","" );
    FrbSourceTrackingManager.ScreenNames.SectionName newsSection=new FrbSourceTrackingManager.ScreenNames.SectionName("news","" );
    FrbSourceTrackingManager.ScreenNames.SectionName promoSection=new FrbSourceTrackingManager.ScreenNames.SectionName("promo","" );
    FrbSourceTrackingManager.ScreenNames.SectionName servicesSection=new FrbSourceTrackingManager.ScreenNames.SectionName("services","" );
    FrbSourceTrackingManager.ScreenNames.SectionName mListSection=new FrbSourceTrackingManager.ScreenNames.SectionName("mlist","" );
    FrbSourceTrackingManager.ScreenNames.SectionName editSection=new FrbSourceTrackingManager.ScreenNames.SectionName("edit","" );
    /**
     * Apart from searchResultSection further down, this is the last entry with a non-empty second
     * string.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName feedbackSection=new FrbSourceTrackingManager.ScreenNames.SectionName("feedback","Feedback" );
    FrbSourceTrackingManager.ScreenNames.SectionName actionsSection=new FrbSourceTrackingManager.ScreenNames.SectionName("actions","" );
    FrbSourceTrackingManager.ScreenNames.SectionName contactSection=new FrbSourceTrackingManager.ScreenNames.SectionName("contact","" );
    FrbSourceTrackingManager.ScreenNames.SectionName presetsSection=new FrbSourceTrackingManager.ScreenNames.SectionName("presets","" );
    FrbSourceTrackingManager.ScreenNames.SectionName inputSection=new FrbSourceTrackingManager.ScreenNames.SectionName("input","" );
    FrbSourceTrackingManager.ScreenNames.SectionName mostOrderedSection=new FrbSourceTrackingManager.ScreenNames.SectionName("mostordered","" );
    FrbSourceTrackingManager.ScreenNames.SectionName lastDraftSection=new FrbSourceTrackingManager.ScreenNames.SectionName("lastdraft","" );
    FrbSourceTrackingManager.ScreenNames.SectionName reorderSection=new FrbSourceTrackingManager.ScreenNames.SectionName("reorder","" );
    /**
     * Has the same key as resultSection but is a distinct instance with its own second string. The
     * field name, not the key, tells the two apart in code.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName searchResultSection=new FrbSourceTrackingManager.ScreenNames.SectionName("result","Search Result" );
    /**
     * Like most entries, upcoming has an empty second string. Constants added after it use the
     * same two-argument form.
     */
    FrbSourceTrackingManager.ScreenNames.SectionName upcomingSection=new FrbSourceTrackingManager.ScreenNames.SectionName("upcoming","" );
}
