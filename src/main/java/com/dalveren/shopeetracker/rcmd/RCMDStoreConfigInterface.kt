/*
 * Supplies RCMDHandler's rules, whose keys select which event operations get stored.
 */
package com.dalveren.shopeetracker.rcmd

interface RCMDStoreConfigInterface {
    fun rules(): Map<String, Int>
    fun durationLimitSecond(): Int
}
