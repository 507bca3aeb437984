/*
 * Turns numeric command ids into readable constant names, using two id-to-name tables: a main one
 * keyed 1 to 255 and an extended one keyed 1 to 6. Both tables are filled once, in the object's
 * init block, and only when CoreServer reports a debug environment. Outside debug they stay empty,
 * and every lookup returns fallback text built from the id. Neither lookup function returns null:
 * a missing id becomes "<id>-" from the main table and "255-<id>" from the extended one.
 */
package com.dalveren.app.util

import com.dalveren.app.network.CoreServer

/**
 * As a Kotlin object, its init block runs once, on first access. The debug check therefore happens
 * only at that moment, and a later change of environment neither refills nor clears the tables.
 */
object CommandNames {

    /**
     * Main table, read only by getCommandName. Its keys written below run from 1 through 255, and
     * any id without an entry falls back to the id followed by a dash, for example "236-".
     */
    private val commandNames = HashMap<Int, String>()
    /**
     * Extended table, read only by getExtendedCommandName. Its keys 1 to 6 overlap the main
     * table's keys, so the same number names a different command depending on which function is
     * asked: 2 gives "CMD_EDIT_ITEM" from the main table but "CMD_GOOGLE_LOGIN" from the extended
     * one.
     */
    private val extendedCommandNames = HashMap<Int, String>()

    init {
        // The environment is read once here. When it is not debug, nothing below runs and both
        // maps remain empty, so getCommandName(13) returns "13-" instead of "CMD_LOGIN", and
        // getExtendedCommandName(2) returns "255-2".
        if (CoreServer.getEnvironment().isDebug()) {
            // There is no entry for 0, so getCommandName(0) yields "0-". Each assignment replaces
            // any earlier value for the same key, so a repeated id would keep only the last name
            // written for it.
            commandNames[1] = "CMD_ADD_ITEM"
            commandNames[2] = "CMD_EDIT_ITEM"
            commandNames[3] = "CMD_DEL_ITEM"
            commandNames[4] = "CMD_GET_ITEM_DETAIL"
            commandNames[5] = "CMD_GET_ITEM_LIST"
            commandNames[6] = "CMD_SET_ACCOUNT"
            commandNames[7] = "CMD_UPDATE_SHOP"
            commandNames[8] = "CMD_GET_SHOP"
            commandNames[9] = "CMD_GET_TXN_FEE_RULE_LIST"
            commandNames[10] = "CMD_GET_ORDER_DETAIL"
            commandNames[11] = "CMD_GET_ORDER_LIST"
            commandNames[12] = "CMD_REGISTER"
            commandNames[13] = "CMD_LOGIN"
            commandNames[14] = "CMD_RESET_PASSWORD"
            commandNames[15] = "CMD_SEND_VCODE"
            commandNames[16] = "CMD_CHECK_VCODE"
            commandNames[17] = "CMD_PAY_ORDER"
            commandNames[18] = "CMD_ACTION_GET_IDLIST"
            commandNames[19] = "CMD_CANCEL_ORDER"
            commandNames[20] = "CMD_BUYER_CANCEL_ORDER"
            commandNames[21] =
                "CMD_UPDATE_CANCEL_PENDING_ORDER"
            commandNames[22] = "CMD_EDIT_ITEM_MODEL"
            commandNames[23] = "CMD_GET_ITEM_PROMO"
            commandNames[24] = "CMD_NOTIFICATION"
            commandNames[25] = "CMD_GET_SNAPSHOT"
            commandNames[26] = "CMD_REPORT_USER"
            commandNames[27] = "CMD_GET_MIN_APPVERSION"
            commandNames[28] = "CMD_GET_GROUP_BUY_GROUP"
            commandNames[29] = "CMD_REPORT_ITEM"
            commandNames[30] = "CMD_GET_CUSTOM_LIST"
            commandNames[31] = "CMD_GET_SEARCH_CUSTOMER"
            commandNames[32] = "CMD_GET_CUSTOM_ORDERS"
            commandNames[33] = "CMD_CHANGE_ORDER_INFO"
            commandNames[34] = "CMD_CHAT_COUNTS"
            commandNames[35] = "CMD_SET_CHAT_LAST_READ"
            commandNames[36] = "CMD_SET_PROMO_REMINDER"
            commandNames[37] = "CMD_GET_LIKED_LIST"
            commandNames[38] = "CMD_CHECK_PASSWORD"
            commandNames[39] = "CMD_GET_USER_BRIEF"
            commandNames[40] = "CMD_FOLLOW_SHOP"
            commandNames[41] = "CMD_UNFOLLOW_SHOP"
            commandNames[42] = "CMD_GET_FOLLOWING_LIST"
            commandNames[43] = "CMD_ADD_ADDRESS"
            commandNames[44] = "CMD_EDIT_ADDRESS"
            commandNames[45] = "CMD_DEL_ADDRESS"
            commandNames[46] = "CMD_GET_ADDRESS"
            commandNames[47] = "CMD_GET_PROMO_REMINDER"
            commandNames[48] = "CMD_CONFIRM_DELIVERY"
            commandNames[49] =
                "CMD_VALIDATE_GROUP_BUY_ORDER"
            commandNames[50] = "CMD_GET_SHOP_BALANCE"
            commandNames[51] = "CMD_GET_TRANS_HISTORY"
            commandNames[52] = "CMD_GET_TRANS_DETAIL"
            commandNames[53] = "CMD_SET_COLLECTION"
            commandNames[54] = "CMD_GET_COLLECTION_ITEM"
            commandNames[55] = "CMD_GET_GROUP_BUY_CAMPAIGN"
            commandNames[56] = "CMD_GET_COLLECTION"
            commandNames[57] =
                "CMD_GET_ORDER_ITEMS_PRICE_BREAKDOWN"
            commandNames[58] = "CMD_GET_MULTI_ORDERS"
            commandNames[59] = "CMD_CHAT_MSG"
            commandNames[60] = "CMD_CHAT_RECV"
            commandNames[61] = "CMD_MSG_ACK"
            commandNames[62] = "CMD_MSG_SEND"
            commandNames[63] = "CMD_GET_USER_INFO"
            commandNames[64] = "CMD_SET_CATEGORY"
            commandNames[65] = "CMD_GET_CATEGORY_LIST"
            commandNames[66] = "CMD_SEARCH_HINT"
            commandNames[67] = "CMD_SET_USER_INFO"
            commandNames[68] = "CMD_CART_REMOVE_ITEM"
            commandNames[69] = "CMD_GET_ITEMCMT_LIST"
            commandNames[70] = "CMD_GET_COIN_EARN_RULES"
            commandNames[71] = "CMD_GET_CHATLIST"
            commandNames[72] = "CMD_GET_CHATMSGID"
            commandNames[73] = "CMD_GET_CHATMSG"
            commandNames[74] = "CMD_CHAT_READY"
            commandNames[75] = "CMD_MAKE_OFFER"
            commandNames[76] = "CMD_OFFER_REPLY"
            commandNames[77] = "CMD_FACEBOOK_LOGIN"
            commandNames[78] = "CMD_ADD_ITEM_COMMENT"
            commandNames[79] = "CMD_SEND_VMAIL"
            commandNames[80] = "CMD_GET_FOLLOWER_LIST"
            commandNames[81] = "CMD_LIKE_ITEM"
            commandNames[82] = "CMD_UNLIKE_ITEM"
            commandNames[83] = "CMD_CANCEL_ORDER_ITEM"
            commandNames[84] = "CMD_CART_ADD_ITEM"
            commandNames[85] =
                "CMD_VOUCHER_WALLET_SAVE_VOUCHER"
            commandNames[86] = "CMD_CART_GET_ALL_ORDERS"
            commandNames[87] = "CMD_CART_CHANGE_ITEM_MODEL"
            commandNames[88] = "CMD_CART_CLEAR_ORDER"
            commandNames[89] = "CMD_CANCEL_OFFER"
            commandNames[90] = "CMD_SEARCH_USER"
            commandNames[91] = "CMD_VERIFY_EMAIL"
            commandNames[92] = "CMD_BIND_ACCOUNT"
            commandNames[93] = "CMD_ACCOUNT_EXIST"
            commandNames[94] = "CMD_GET_ITEM_BATCH"
            commandNames[95] = "CMD_GET_ACTIVITY_LIST"
            commandNames[96] = "CMD_REMOVE_ACTIVITY"
            commandNames[97] = "CMD_GET_RETURN"
            commandNames[98] = "CMD_GET_REC_USER_LIST"
            commandNames[99] = "CMD_DEL_ITEM_COMMENT"
            commandNames[100] = "CMD_SEARCH_MY_CUSTOMER"
            commandNames[101] = "CMD_RATE_ORDER"
            commandNames[102] = "CMD_GET_SHOPID"
            commandNames[103] = "CMD_MARK_USER_REPORT"
            commandNames[104] = "CMD_CART_BUY_AGAIN"
            commandNames[105] = "CMD_ACTION_GET_CONTENT"
            commandNames[106] = "CMD_REQUEST_RETURN"
            commandNames[107] = "CMD_CANCEL_RETURN"
            commandNames[108] = "CMD_CONFIRM_RETURN"
            commandNames[109] = "CMD_FOLLOW_ALL_CONTACTS"
            commandNames[110] = "CMD_UPDATE_CONTACTS"
            commandNames[111] = "CMD_GET_CONTACTS"
            commandNames[112] = "CMD_GET_CHECKOUT_ORDER"
            commandNames[113] = "CMD_SET_ORDER"
            commandNames[114] = "CMD_SET_RETURN"
            commandNames[115] = "CMD_SET_REFUND"
            commandNames[116] = "CMD_SET_CHECKOUT"
            commandNames[117] =
                "CMD_VOUCHER_WALLET_GET_VOUCHERS"
            commandNames[118] = "CMD_GET_ONLINE_USERNUM"
            commandNames[119] =
                "CMD_VOUCHER_WALLET_RECOMMEND_VOUCHERS"
            commandNames[120] = "CMD_GET_RETURN_LIST"
            commandNames[121] = "CMD_GET_CHECKOUT"
            commandNames[122] = "CMD_SHIP_ORDER"
            commandNames[123] = "CMD_EXTEND_ORDER"
            commandNames[124] = "CMD_CANCEL_CHECKOUT"
            commandNames[125] = "CMD_GET_CHAT_QUICKREPLY"
            commandNames[126] = "CMD_SET_CHAT_QUICKREPLY"
            commandNames[127] = "CMD_GET_REFERRAL_RULE"
            commandNames[128] = "CMD_GET_PENALTY_INFO"
            commandNames[129] = "CMD_TRIGGER_NOTI"
            commandNames[130] = "CMD_GET_REFERRAL_CODE"
            commandNames[131] = "CMD_UNBIND_ACCOUNT"
            commandNames[132] = "CMD_UPDATE_REFUND"
            commandNames[133] = "CMD_RECORD_REFERRAL"
            commandNames[134] = "CMD_PREVIEW_SET_CHECKOUT"
            commandNames[135] = "CMD_GET_SHOP_FLASH_SALE"
            commandNames[136] = "CMD_ARCHIVE_CHAT"
            commandNames[137] = "CMD_GET_REFUND"
            commandNames[138] = "CMD_GET_REFERRAL_LIST"
            commandNames[139] = "CMD_CREATE_MULTI_ORDER"
            commandNames[140] = "CMD_GET_UNPAID_ORDERS"
            commandNames[141] = "CMD_GET_UNPAID_ORDER"
            commandNames[142] = "CMD_GET_REFUND_BY_ORDER"
            commandNames[143] = "CMD_GET_RETURNREFUND_LIST"
            commandNames[144] = "CMD_REMOVE_FOLLOWER"
            commandNames[145] = "CMD_SET_PAYMENT_COD"
            commandNames[146] = "CMD_CHECK_FOLLOW"
            commandNames[147] = "CMD_GET_LIKED_IDLIST"
            commandNames[148] = "CMD_CREATE_PROMOTION"
            commandNames[149] = "CMD_SET_PROMOTION"
            commandNames[150] = "CMD_DISTRIBUTE_VOUCHER"
            commandNames[151] = "CMD_VALIDATE_VOUCHER"
            commandNames[152] = "CMD_GENERATE_VOUCHER"
            commandNames[153] = "CMD_CACULATE_REFUND"
            commandNames[154] = "CMD_EDIT_PUBLICVOUCHER"
            commandNames[155] = "CMD_UPDATE_BANKACCOUNT_ID"
            commandNames[156] = "CMD_TRIGGER_CUSTOMIZED_NOTI"
            commandNames[157] =
                "CMD_TRIGGER_CUSTOMIZED_ACTIVITY"
            commandNames[158] = "CMD_REGISTER_DEVICE"
            commandNames[159] = "CMD_PUSH_MESSAGE"
            commandNames[160] = "CMD_GET_BUNDLE_DEAL_USAGE"
            commandNames[161] = "CMD_SET_ORDER_LOGISTICS"
            commandNames[162] = "CMD_SET_BUNDLE_DEAL"
            commandNames[163] = "CMD_SET_BUNDLE_DEAL_ITEM"
            commandNames[164] = "CMD_GET_BUNDLE_DEAL"
            commandNames[165] = "CMD_LOGOUT"
            commandNames[166] =
                "CMD_GET_CART_BUNDLE_DEAL_INFO"
            commandNames[167] = "CMD_REVISE_PRICE"
            commandNames[168] = "CMD_CART_ADD_ITEM_BATCH"
            commandNames[169] = "CMD_VCODE_LOGIN"
            commandNames[170] =
                "CMD_VALIDATE_FREE_SHIPPING_VOUCHER"
            commandNames[171] = "CMD_VCODE_APP_LOGIN"
            commandNames[172] = "CMD_GET_ORDER_REFUNDS"
            commandNames[173] = "CMD_GET_TIMELINE"
            commandNames[174] = "CMD_GET_USER_VOUCHER"
            // 181 is written before 175. HashMap lookup goes by key alone, so the order of these
            // assignments does not change any result.
            commandNames[181] = "CMD_GET_USER_VOUCHER_BY_TIME"
            commandNames[175] = "CMD_SET_LIKE_ITEM_COMMENT"
            commandNames[176] = "CMD_GET_WELCOME_PACKAGE"
            commandNames[177] = "CMD_CHANGE_ORDER_ADDRESS"
            commandNames[178] = "CMD_GET_EXTRACTED_HASHTAG"
            commandNames[179] = "CMD_GET_REC_USERS"
            commandNames[180] = "CMD_GET_COLLECTION_ITEM_DATA"
            commandNames[182] =
                "CMD_GET_ITEM_PROMOTION_CAMPAIGN"
            commandNames[183] =
                "CMD_GET_SLASH_PRICE_ITEM_LIST"
            commandNames[184] = "CMD_GET_SLASH_PRICE_RULE"
            commandNames[185] =
                "CMD_GET_SLASH_PRICE_ACTIVITY_LIST"
            commandNames[186] = "CMD_GET_SLASH_PRICE_HISTORY"
            commandNames[187] = "CMD_CHECK_ITEMS_LIKED"
            commandNames[188] = "CMD_SET_SHADOW_CHECKOUT"
            commandNames[189] = "CMD_GET_USER_LAST_SEEN"
            // Numbering resumes after the gap. Ids above 255 have no entry in this table, so
            // getCommandName(300) returns "300-".
            commandNames[190] =
                "CMD_START_SLASH_PRICE_ACTIVITY"
            commandNames[191] = "CMD_ADD_FEED_COMMENT"
            commandNames[192] = "CMD_GET_FEED_COMMENT"
            commandNames[193] = "CMD_LIKE_FEED"
            commandNames[194] = "CMD_VALIDATE_VOUCHER_V2"
            commandNames[195] = "CMD_GET_CENTRAL_SESSION"
            commandNames[196] = "CMD_BOOST_ITEM"
            commandNames[197] = "CMD_SET_SHOP_BOOST"
            commandNames[198] = "CMD_GET_SHOP_BOOST"
            commandNames[199] = "CMD_CHECK_SELLER_PROMOTION"
            commandNames[200] = "CMD_CHECK_TOKEN"
            commandNames[201] = "CMD_GET_PCHATLIST"
            commandNames[202] = "CMD_CREATE_REFUND"
            commandNames[203] = "CMD_GET_OFFER"
            commandNames[204] = "CMD_GET_OFFER_COUNT"
            commandNames[205] = "CMD_GET_RECENT_ITEMS"
            commandNames[206] = "CMD_BLOCK_USER"
            // This is the highest key in the main table. It is also the number that
            // getExtendedCommandName puts in front of an unknown extended id.
            commandNames[207] = "CMD_GET_BLOCK_USER_LIST"
            commandNames[208] = "CMD_CHECK_USER_BLOCKED"
            commandNames[209] = "CMD_GET_OFFER_LIST"
            commandNames[210] = "CMD_CLEAR_CHAT_MSG"
            commandNames[211] = "CMD_SET_CENTRAL_SESSION"
            commandNames[212] = "CMD_GET_CHAT_ITEMS"
            commandNames[213] = "CMD_SET_SELLER_PROMOTION_ITEM"
            commandNames[214] = "CMD_SET_SELLER_PROMOTION_INFO"
            commandNames[215] = "CMD_BATCH_SET_ITEMFLAG"
            commandNames[216] = "CMD_RATE_BUYER"
            commandNames[217] = "CMD_GET_BUYERCMT_LIST"
            commandNames[218] = "CMD_GET_ITEMCMT"
            commandNames[219] = "CMD_GET_SUBCATEGORY"
            commandNames[220] = "CMD_SET_SHOP_COLLECTION"
            commandNames[221] = "CMD_GET_SHOP_CLIST"
            commandNames[222] = "CMD_GET_USERCMT"
            commandNames[223] = "CMD_SET_DEVICE_RECORD"
            commandNames[224] = "CMD_CREATE_WITHDRAWAL"
            commandNames[225] = "CMD_SET_WITHDRAWAL"
            commandNames[226] = "CMD_GET_WALLET"
            commandNames[227] = "CMD_GET_WITHDRAWAL"
            commandNames[228] = "CMD_GET_TRANSACTION_LIST"
            commandNames[229] = "CMD_DEL_USER_COMMENT"
            commandNames[230] = "CMD_GET_COIN"
            commandNames[231] =
                "CMD_GET_COIN_TRANSACTION_LIST"
            commandNames[232] = "CMD_SET_COIN_RULE"
            commandNames[233] =
                "CMD_STOP_SLASH_PRICE_ACTIVITY"
            commandNames[234] = "CMD_SLASH_PRICE"
            // 235 and 236 are not assigned

            commandNames[237] = "CMD_GET_ATTRIBUTE_MODEL"
            commandNames[238] = "CMD_MATCH_ATTRIBUTE"
            commandNames[239] = "CMD_SET_USER_COIN"
            commandNames[240] = "CMD_GET_ITEM_SCORES"
            commandNames[241] = "CMD_SET_CARD_PROMOTION"
            commandNames[242] = "CMD_GET_CARD_PROMOTION"
            commandNames[243] = "CMD_CHECK_CAPTCHA"
            commandNames[244] = "CMD_GET_VOUCHER_LIST_V2"

            commandNames[245] = "CMD_WALLET_COMPENSATE"
            commandNames[246] = "CMD_PAYBY_WALLET_CHECK"
            commandNames[247] = "CMD_GET_FLASH_SALE"

            commandNames[248] = "CMD_WALLET_TOPUP_GETLIST"
            commandNames[249] = "CMD_LINE_LOGIN"
            commandNames[250] = "CMD_WALLET_TOPUP_ADD"
            commandNames[251] = "CMD_GET_PROMOTION"
            commandNames[252] = "CMD_GET_ADDRESS_TAX"
            commandNames[253] = "CMD_GET_VOUCHER_LIST"
            commandNames[254] = "CMD_PROTO_EXT"
            commandNames[255] = "CMD_LONG_CMD"

            // Extended names restart their ids at 1. They are reachable only through
            // getExtendedCommandName, never through getCommandName, so their numbers do not
            // conflict with the main table's entries.
            extendedCommandNames[1] = "CMD_APPLE_LOGIN"
            extendedCommandNames[2] = "CMD_GOOGLE_LOGIN"
            extendedCommandNames[3] = "CMD_CLIENT_STATS"
            extendedCommandNames[4] =
                "CMD_CHECK_WHATS_APP_AVAILABILTY"
            extendedCommandNames[5] = "CMD_CHECK_CAPTCHA_V2"
            extendedCommandNames[6] = "CMD_CART_GET_COUNT"
        }
    }

    /**
     * Looks the id up in the extended table only. A miss, which covers every call outside debug,
     * returns "255-" followed by the id: 7 gives "255-7" in any build, while 3 gives
     * "CMD_CLIENT_STATS" in debug and "255-3" otherwise.
     */
    fun getExtendedCommandName(commandId: Int) =
        extendedCommandNames[commandId] ?: "255-$commandId"

    /**
     * Looks the id up in the main table only. A miss returns the id followed by a dash: 999 gives
     * "999-" and -1 gives "-1-", while 13 gives "CMD_LOGIN" in debug and "13-" otherwise.
     */
    fun getCommandName(commandId: Int) = commandNames[commandId] ?: "$commandId-"
}
