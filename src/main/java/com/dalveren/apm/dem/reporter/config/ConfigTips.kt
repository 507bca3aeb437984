/*
 * Each constant pairs one outcome of checking the DEM config with a readable message held in
 * value.
 */
package com.dalveren.apm.dem.reporter.config

/**
 * Describes the result of checking the DEM config.
 */
enum class ConfigTips(val value: String) {
    SUCCESS("success"),
    NULL_USER_CONFIG("user config is null"),
    DISABLE_SDK("user config exists but sdk disable"),
    DISABLE_TASKS("user config exists but tasks disable"),
    DISABLE_SPEC_SDK("special config exists but sdk disable"),
    DISABLE_SPEC_TASKS("special config exists but tasks disable"),
}
