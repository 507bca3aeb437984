package com.ixtefen.renvivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtefen.tcpcore.TCPPacket;
import com.ixtefen.tcpcore.TCPPacketReader;
import com.ixtefen.tcpcore.exception.ConnectionDroppedException;
import com.ixtefen.tcpcore.exception.TCPError;
import com.ixtefen.tcpcore.tcp.TcpConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RenviViaClientTest {

    /** A packet on the wire: one line "id:body". */
    static final class LinePacket implements TCPPacket {
        final String id;
        final String body;

        LinePacket(String id, String body) {
            this.id = id;
            this.body = body;
        }

        @Override
        public String getRequestId() {
            return id;
        }

        @Override
        public byte[] toByteArray() {
            return (id + ":" + body + "\n").getBytes(StandardCharsets.UTF_8);
        }
    }

    static final class LineReader implements TCPPacketReader {
        private BufferedReader reader;

        @Override
        public TCPPacket readPacket() throws ConnectionDroppedException {
            try {
                String line = reader.readLine();
                if (line == null) {
                    throw new ConnectionDroppedException(new IOException("closed"));
                }
                int sep = line.indexOf(':');
                return new LinePacket(line.substring(0, sep), line.substring(sep + 1));
            } catch (IOException e) {
                throw new ConnectionDroppedException(e);
            }
        }

        @Override
        public void setInputStream(InputStream inputStream) {
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        }
    }

    static final class Manager implements ConnectionManager {
        final int port;
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        Manager(int port) {
            this.port = port;
        }

        @Override
        public TcpConnection newConnection() {
            return new TcpConnection("c1", "localhost", port);
        }

        @Override
        public RetryPolicy shouldRetry(TCPError error) {
            events.add("retry?" + error);
            return RetryPolicy.NO_RETRY;
        }

        @Override
        public void onConnected() {
            events.add("connected");
        }

        @Override
        public void onDisconnected(TCPError error) {
            events.add("disconnected " + error);
        }
    }

    @Test
    public void requestIsAnsweredByTheServerThroughTheInterceptors() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Thread echo = new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    OutputStream out = s.getOutputStream();
                    String line = in.readLine();
                    out.write((line.replace(":", ":echo ") + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    in.readLine();
                } catch (IOException ignored) {
                }
            });
            echo.start();
            Manager manager = new Manager(server.getLocalPort());
            CountDownLatch seenResponse = new CountDownLatch(1);
            RenviViaClient client = new RenviViaClient.Builder()
                    .connectionManager(manager)
                    .packetReader(new LineReader())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public com.ixtefen.renvivia.internal.RequestChain interceptRequest(com.ixtefen.renvivia.internal.RequestChain chain) {
                            return chain;
                        }

                        @Override
                        public com.ixtefen.renvivia.internal.ResponseChain interceptResponse(com.ixtefen.renvivia.internal.ResponseChain chain) {
                            seenResponse.countDown();
                            return chain;
                        }
                    })
                    .build();

            client.connect();
            assertEquals("connected", manager.events.poll(5, TimeUnit.SECONDS));
            assertTrue(client.isConnected());

            TCPResponse response = client.newCall(new TCPRequest.Builder()
                    .packet(new LinePacket("42", "hello")).timeoutMs(5000).build()).execute();

            assertEquals(TCPError.NONE, response.error());
            assertEquals("echo hello", ((LinePacket) response.packet()).body);
            assertTrue(seenResponse.await(1, TimeUnit.SECONDS));
            client.disconnect();
            assertEquals("disconnected " + TCPError.CLIENT_DROP_DISCONNECT, manager.events.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void refusedConnectionIsReportedAndAsksTheManagerWhetherToRetry() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Manager manager = new Manager(port);
        RenviViaClient client = new RenviViaClient.Builder()
                .connectionManager(manager).packetReader(new LineReader()).build();

        client.connect();

        assertEquals("disconnected " + TCPError.SOCKET_ERROR, manager.events.poll(5, TimeUnit.SECONDS));
        assertEquals("retry?" + TCPError.SOCKET_ERROR, manager.events.poll(5, TimeUnit.SECONDS));
        assertTrue(!client.isConnected());
    }
}
