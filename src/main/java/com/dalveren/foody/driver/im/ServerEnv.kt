/*
 * Server environments, each mapped to its lowercase name string.
 */
package com.dalveren.foody.driver.im

enum class ServerEnv(val value: String) {
    ENVIRONMENT_TEST("test"),

    ENVIRONMENT_UAT("uat"),

    ENVIRONMENT_STAGING("staging"),

    ENVIRONMENT_LIVE("live")
}
