/*
 * Describes a token login as a protocol command for the extended core server, building its request
 * message on demand.
 */
package app.network.command

import com.dalveren.app.network.CoreServer
import com.dalveren.protocol.action.ClientIdentifier
import com.dalveren.protocol.action.ClientVersion
import com.dalveren.protocol.action.CommandExt
import com.dalveren.protocol.action.RequestTokenLogin
import com.dalveren.protocol.action.ServerID
import com.squareup.wire.Message
import command.ProtocolCommand

/**
 * Every field may be null, and each is handed to the request builder unchanged.
 */
class TokenLoginCommand(
    val nonce: String?,
    val lastToken: String?,
    val clientIdentifier: ClientIdentifier?,
    val clientVersion: ClientVersion?
) : ProtocolCommand() {
    override fun getCommand(): Int {
        return CommandExt.CMD_TOKEN_LOGIN.value
    }

    override fun getServerId(): Int {
        return ServerID.CORE_SERVER_EXT.value
    }

    /**
     * The country is read from the core server's region config each time the message is built, not
     * captured at construction.
     */
    override fun buildMessage(): Message {
        return RequestTokenLogin.Builder()
            .requestid(getRequestId().asString())
            .country(CoreServer.instance.getRegionConfig().getCountry())
            .token(lastToken)
            .nonce(nonce)
            .client_identifier(clientIdentifier)
            .client_version(clientVersion)
            .build()
    }
}
