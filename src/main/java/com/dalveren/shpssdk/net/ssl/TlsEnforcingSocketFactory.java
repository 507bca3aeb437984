/*
 * Wraps another SSLSocketFactory: each createSocket overload delegates and then passes the new
 * socket through enforceTls, while cipher suite lists come from the delegate unchanged. enforceTls
 * replaces the enabled protocol list with a fixed one-element array only when a given protocol
 * name is supported but not yet enabled.
 */
package com.dalveren.shpssdk.net.ssl;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.DeviceInfo2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsEnforcingSocketFactory extends SSLSocketFactory
{
    /**
     * The name looked for in the enabled and supported lists; what enforceTls installs is
     * forcedProtocols, a separate constant.
     */
    private static final String forcedProtocol = StringCodec.decodeXor("213B2503445944", "uwvuuwvvw");

    private static final String[] forcedProtocols = new String[]{
        StringCodec.decodeXor("233A2603445947", "wvuuuwuwu"),
    };

    /**
     * Creates every socket; this class only adjusts protocols afterwards.
     */
    public final SSLSocketFactory delegate;

    public TlsEnforcingSocketFactory(SSLSocketFactory delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Three cases. Already enabled: the socket is left unchanged. Missing but supported:
     * setEnabledProtocols(forcedProtocols) replaces the whole list, so every other protocol is
     * dropped. Missing and unsupported: the socket is left unchanged. Sockets that are not
     * SSLSocket pass through untouched.
     */
    private Socket enforceTls(Socket socket)
    {
        if (socket instanceof SSLSocket)
        {
            SSLSocket sslSocket = (SSLSocket)socket;
            String[] enabledProtocols = sslSocket.getEnabledProtocols();

            // check if forced protocol is not in enabled protocols
            if (enabledProtocols == null || enabledProtocols.length <= 0 || !DeviceInfo2.arrayToList(enabledProtocols).contains(forcedProtocol))
            {
                String[] supportedProtocols = sslSocket.getSupportedProtocols();

                // check if forced protocol is supported
                if (supportedProtocols != null && supportedProtocols.length > 0 && DeviceInfo2.arrayToList(supportedProtocols).contains(forcedProtocol))
                {
                    sslSocket.setEnabledProtocols(forcedProtocols);
                }
            }
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return this.delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an existing socket; autoClose is passed on, so closing the result may also
     * close the underlying socket.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
    {
        return enforceTls(this.delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException
    {
        return enforceTls(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
    {
        return enforceTls(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException
    {
        return enforceTls(this.delegate.createSocket(address, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
    {
        return enforceTls(this.delegate.createSocket(address, port, localAddress, localPort));
    }
}
