package com.dalveren.app.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.protocol.action.Command;
import com.dalveren.protocol.action.Errcode;
import com.dalveren.protocol.action.ResponseCommon;
import com.dalveren.protocol.coreserver.protocol.MessageHeader;

import foody.vn.deliverynow.coreserver.network.processors.RegisterDeviceProcessor;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import listener.ListenerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreServerPushTest {

    private static void writeLength(ByteArrayOutputStream out, int len) {
        for (int i = 0; i < 4; i++) {
            out.write((len >> (8 * i)) & 0xff);
        }
    }

    /** A framed packet from the server reaches the processor registered for its command. */
    @Test
    public void framedPacketFromServerReachesItsProcessor() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final String host = InetAddress.getLoopbackAddress().getHostName();
            final int port = server.getLocalPort();
            CoreServer.init(RuntimeEnvironment.getApplication(), new CoreServerConfigProvider() {
                @Override public String getHost() { return host; }
                @Override public int getPort() { return port; }
                @Override public String getClientIdKey() { return "VN"; }
                @Override public boolean isAutoReconnectEnabled() { return false; }
            });
            ProcessorRegistry.INSTANCE.registerProcessor(new RegisterDeviceProcessor());
            ListenerHolder.getInstance().addPendingRequest("req-1", Command.CMD_REGISTER_DEVICE.getValue());

            assertTrue(CoreServer.connect());
            try (Socket socket = server.accept()) {
                byte[] header = new MessageHeader.Builder().cmd(Command.CMD_REGISTER_DEVICE.getValue()).build().toByteArray();
                byte[] body = new ResponseCommon.Builder().requestid("req-1").errcode(Errcode.OK.getValue()).build().toByteArray();
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                writeLength(frame, 1 + 4 + header.length + 4 + body.length);
                frame.write(188);
                writeLength(frame, header.length);
                frame.write(header);
                writeLength(frame, body.length);
                frame.write(body);
                OutputStream out = socket.getOutputStream();
                out.write(frame.toByteArray());
                out.flush();

                long deadline = System.currentTimeMillis() + 10_000;
                while (ListenerHolder.getInstance().isPending("req-1") && System.currentTimeMillis() < deadline) {
                    Thread.sleep(20);
                }
                assertFalse(ListenerHolder.getInstance().isPending("req-1"));
                assertTrue(CoreServer.isConnected());
            } finally {
                CoreServer.disconnect();
            }
        }
    }
}
