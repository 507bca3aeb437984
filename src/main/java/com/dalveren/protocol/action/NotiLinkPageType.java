package com.dalveren.protocol.action;

import com.squareup.wire.ProtoEnum;

/**
 * Link type / app page
 */
public enum NotiLinkPageType implements ProtoEnum {

    /**
     * Wire values are set explicitly and are not contiguous: 9, 10 and 13 are unassigned, so
     * ordinal() differs from getValue() and must not be used on the wire.
     */
    NotiLinkPage_Category_Item(1),

    NotiLinkPage_Collection_Item(2),

    NotiLinkPage_Shop(3),

    NotiLinkPage_Category(4),

    NotiLinkPage_Collection(5),

    NotiLinkPage_Follow(6),

    NotiLinkPage_Add_Friends(7),

    NotiLinkPage_Sell_Camera(8),

    NotiLinkPage_Activity(11),

    NotiLinkPage_Me(12),

    /**
     * Seller Assistant page
     */
    NotiLinkPage_Seller_Assistant(14),

    /**
     * My Products page
     */
    NotiLinkPage_My_Products(15),

    /**
     * My Income page
     */
    NotiLinkPage_My_Income(16),

    /**
     * Shopping Cart page
     */
    NotiLinkPage_Shopping_Cart(17),

    /**
     * My Likes page
     */
    NotiLinkPage_My_Likes(18),

    /**
     * My Purchases page
     */
    NotiLinkPage_My_Purchases(19),

    /**
     * My Sales page
     */
    NotiLinkPage_My_Sales(20),

    /**
     * Action Required page
     */
    NotiLinkPage_Action_Required(21),

    /**
     * Simple Navigation page
     */
    NotiLinkPage_Simple_Nav(22),

    /**
     * My Account page
     */
    NotiLinkPage_My_Account(23),

    /**
     * Edit Profile page
     */
    NotiLinkPage_Edit_Profile(24),

    /**
     * Social Account page
     */
    NotiLinkPage_Social_Account(25),

    /**
     * Settings page
     */
    NotiLinkPage_Settings(26),

    /**
     * RN page
     */
    NotiLinkPage_RN_Page(27),

    /**
     * Terminates the constant list; new constants go above with a value not already used.
     */
    ;

    private final int value;

    NotiLinkPageType(int value) {
        this.value = value;
    }

    /**
     * Returns the protobuf number written on the wire, for example 27 for NotiLinkPage_RN_Page.
     */
    @Override
    public int getValue() {
        return value;
    }
}
