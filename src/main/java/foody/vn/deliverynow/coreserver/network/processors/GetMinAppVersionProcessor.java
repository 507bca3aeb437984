/*
 * Handles core-server replies to the minimum-app-version command. getCommand names the command
 * this processor serves. parse decodes a whole payload into a ResponseCommon paired with its
 * request id. process decodes the first len bytes, completes the pending request with that id, and
 * logs the error code when it is not OK. Both paths decode with the parser held by
 * CoreServer.INSTANCE.
 */
package foody.vn.deliverynow.coreserver.network.processors;

import android.util.Pair;

import com.dalveren.android.log.impl.LogManager;
import com.dalveren.app.network.CoreServer;
import com.dalveren.protocol.action.Command;
import com.dalveren.protocol.action.Errcode;
import com.dalveren.protocol.action.ResponseCommon;

import parser.MessageParser;

import processor.BaseProcessor;

import java.io.IOException;

public class GetMinAppVersionProcessor extends BaseProcessor implements MessageParser<ResponseCommon> {

    @Override
    public Pair<String, ResponseCommon> parse(byte[] data) throws IOException {
        // Decodes the full array length, whereas process honours the len it is given.
        ResponseCommon response = CoreServer.INSTANCE.getParser().parseFrom(data, 0, data.length, ResponseCommon.class);
        return new Pair<>(response.requestid, response);
    }


    @Override
    public int getCommand() {
        return Command.CMD_GET_MIN_APPVERSION.getValue();
    }

    @Override
    public void process(byte[] data, int len) throws IOException {
        ResponseCommon response = CoreServer.INSTANCE.getParser().parseFrom(data, 0, len, ResponseCommon.class);
        // Completion comes before the status check, so a failed reply still finishes its pending
        // request.
        completeRequest(response.requestid);


        if (!isSuccess(response)) {
            // The message is built inside a supplier, so describeResponse runs only when
            // LogManager calls it.
            LogManager.info("CoreServer GetMinAppProcessor", () -> describeResponse(response));
        }
    }

    public static String describeResponse(ResponseCommon response) {
        return "GetMinAppProcessor onProcess response." + "errcode " + response.errcode;
    }


    public final boolean isSuccess(ResponseCommon response) {
        // Errcode.OK is boxed and compared with equals, so a null errcode gives false and counts
        // as failure.
        return Integer.valueOf(Errcode.OK.getValue()).equals(response.errcode);
    }
}
