/*
 * User roles with integer codes: BUYER is 0, DRIVER is 1.
 */
package com.dalveren.foody.driver.im

enum class UserRole(val value: Int) {
    BUYER(0), DRIVER(1);
}
