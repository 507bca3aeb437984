/*
 * Data entity extending BaseEntity; @Keep stops shrinkers from removing or renaming the class.
 */
package com.dalveren.sz.chatbot.entity

import base.BaseEntity

import androidx.annotation.Keep

@Keep
data class ChatCheckEntity (val is_exist : Int, val status : Int, val queue_position : String, val agent_name : String, var queue_position_max : Long) :
    BaseEntity() {



}
