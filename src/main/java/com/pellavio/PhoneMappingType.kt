package com.pellavio

enum class PhoneMappingType(val value: Int) {
    ACCOUNT_KIT(1),
    MANUAL(2),
}
