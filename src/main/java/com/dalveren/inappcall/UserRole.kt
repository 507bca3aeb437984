/*
 * User roles with Int values: BUYER is 0 and DRIVER is 1.
 */
package com.dalveren.inappcall

enum class UserRole(val value:Int){
    BUYER(0),
    DRIVER(1)
}
