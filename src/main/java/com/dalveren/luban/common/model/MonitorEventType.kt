/*
 * Enumerates monitor event categories and maps incoming event names to them.
 */
package com.dalveren.luban.common.model

enum class MonitorEventType {
    UNKNOWN,
    LCP,
    IMAGE,
    LAUNCH2,
    MEMORY,
    NETWORK,
    RN_LAG,
    STORAGE,
    FPS,
    PAGE_LOADING,
    FULL_LOAD,
    JAVA_CRASH,
    NATIVE_CRASH,
    ANR;

    companion object {
        /**
         * Matching is exact and case-sensitive. Most entries match their own constant name, but
         * NETWORK only comes from "HTTP" and RN_LAG only from "RNLag", so "NETWORK" or "RN_LAG"
         * yield UNKNOWN.
         */
        fun fromName(name: String): MonitorEventType {
            return when (name) {
                MEMORY.name -> MEMORY
                PAGE_LOADING.name -> PAGE_LOADING
                STORAGE.name -> STORAGE
                ANR.name -> ANR
                FPS.name -> FPS
                LCP.name -> LCP
                "HTTP" -> NETWORK
                IMAGE.name -> IMAGE
                "RNLag" -> RN_LAG
                LAUNCH2.name -> LAUNCH2
                JAVA_CRASH.name -> JAVA_CRASH
                FULL_LOAD.name -> FULL_LOAD
                NATIVE_CRASH.name -> NATIVE_CRASH
                else -> UNKNOWN
            }
        }
    }
}
