/*
 * Carries the previous view id, back flag, current view id and source.
 */
package com.dalveren.userpath

import app.tracking2.PreSource

class UserPathResult(
    val lvId: String,
    val isBack: Boolean,
    val vId: String,
    val preS: PreSource?
)
