package com.pellavio

enum class PhoneMappingActionType(val value: Int) {
    ADD(1),
    UPDATE(2),
}
