/*
 * Shared string keys for tracker reports: page types, sections, targets, operations and parameter
 * names. JvmName exposes these constants to Java as static fields of IDataTrackerKt.
 */
@file:JvmName("IDataTrackerKt")

package com.dalveren.inappcall

/**
 * EventReporter sends both call start and call end reports under this page type.
 */
const val PAGE_TYPE_DYNAMIC_PAGE = "dynamic_page_type"
const val OPERATION_CLICK = "click"
const val OPERATION_IMPRESSION = "impression"

const val TARGET_MAKING_CALL = "make_call"
const val TARGET_CALL_END = "end_call"

const val SECTION_POOR_NETWORK = "poor_network_prompt"
const val SECTION_NO_ANSWER = "not_answer_prompt"
const val SECTION_NOT_CONNECT_RING_PAGE = "ring_not_connect_page"
const val SECTION_RING_PAGE = "ring_page"
const val SECTION_CALL_END_REASON = "call_end_reason"

const val TARGET_ACCEPT = "accept"
const val TARGET_DECLINE = "decline"
const val TARGET_CLOSE = "close"

/**
 * These values are the keys sent to the tracker. Changing one renames the field in every report
 * that uses it, for example "angel_of_view" below.
 */
const val DATA_K_FAILED_REASON = "end_reason"

const val DATA_K_ANGLE_OF_VIEW = "angel_of_view"

const val DATA_K_CHANNEL_ID = "channel_id"

const val TARGET_CALL_OPTION = "call_option"

const val DATA_K_STATUS = "status"
const val DATA_K_NOTI_TYPE = "noti_type"

const val TARGET_BUTTON = "button"
const val DATA_K_BUTTON_TYPE = "button_type"

const val TARGET_CALL_FLOAT_ICON = "call_floating_icon"

const val DATA_K_PAGE_STATUS = "page_status"

const val TARGET_NOTI_AREA = "noti_area"

const val SECTION_CONDITION_FAILED = "condition_fail"

const val DATA_K_CONVERSATION_ID = "conversation_id"
const val DATA_K_ORDER_ID = "order_id"

const val SECTION_IN_APP_NOTIFICATION = "voice_in_app_notification"
const val SECTION_CALL_PAGE_NOTI = "voice_call_page_noti"

const val PAGE_TYPE_CALL_PAGE = "foody_voice_call_page"
