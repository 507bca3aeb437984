/*
 * Server environments, each mapped to its lowercase string name.
 */
package com.dalveren.inappcall

enum class ServerEnv(val value: String) {
    ENVIRONMENT_TEST("test"),
    ENVIRONMENT_UAT("uat"),
    ENVIRONMENT_STAGING("staging"),
    ENVIRONMENT_LIVE("live")
}
