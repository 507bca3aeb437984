/*
 * Packages updated client stats into a command for the extended core server, identified by the
 * client stats command code.
 */
package app.network.command

import com.dalveren.protocol.action.ClientStatsRequest
import com.dalveren.protocol.action.CommandExt
import com.dalveren.protocol.action.ServerID
import com.squareup.wire.Message
import foody.vn.deliverynow.login.protocol.ClientStats
import command.ProtocolCommand

class ClientStatsCommand(val clientId: String, val newInfo: ClientStats) : ProtocolCommand() {
    override fun getCommand(): Int {
        return CommandExt.CMD_CLIENT_STATS.value
    }

    override fun getServerId(): Int {
        return ServerID.CORE_SERVER_EXT.value
    }

    /**
     * Builds the request from the base class's request id, the client id and the stats converted
     * by toProtobuf.
     */
    override fun buildMessage(): Message {
        return ClientStatsRequest.Builder()
            .requestid(getRequestId().asString())
            .clientid(clientId)
            .device_info(newInfo.toProtobuf())
            .build()
    }
}
