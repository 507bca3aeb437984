/*
 * Tells whether a call push came through the online or offline channel.
 */
package com.dalveren.inappcall

enum class PushSource(val value:String){
    Online("online"),
    Offline("offline")
}
