package com.dalveren.inappcall.model.pn

import qm.c_2

/**
 * Both fields are nullable, so a push payload missing either key still parses.
 */
data class MissedCallPNTemplate(@c_2("pn_title") val pnTitle: String?, @c_2("pn_content") val pnContent: String?)
