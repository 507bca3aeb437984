package com.dalveren.phonenumber

/**
 * Result delivered to a [CheckNumberCallback]. Every callback should handle each case:
 * - VALID: the number is a mobile number or matches the allow list.
 * - INVALID: the number could not be parsed or does not match the allow list.
 * - RESPONSE: the allow list request has finished, successfully or not.
 */
class CheckNumberValidData(val result: Result) {
    /**
     * RESPONSE carries no outcome, so a listener has to check the number again once the list has
     * arrived.
     */
    enum class Result {VALID, INVALID, RESPONSE}
}
