/*
 * Holds a mutable list of the command codes for device registration and for setting and getting
 * user info.
 */
package com.dalveren.app.network

import com.dalveren.protocol.action.Command

object CoreServerCommands {
    val commands = mutableListOf<Int>().apply {
        add(Command.CMD_REGISTER_DEVICE.value)
        add(Command.CMD_SET_USER_INFO.value)
        add(Command.CMD_GET_USER_INFO.value)
    }
}
