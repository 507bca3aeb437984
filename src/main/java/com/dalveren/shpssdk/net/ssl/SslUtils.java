/*
 * Builds TLS contexts and socket factories. Two static helpers load a keystore file and build an
 * SSLContext whose key and trust managers both come from that same file. An instance hands out
 * either a custom socket factory or, if none is set, one shared default factory created lazily;
 * both kinds are wrapped in TlsEnforcingSocketFactory when built here. PinnedTrustManager checks
 * the server's leaf certificate against subject and public-key-hash pins, and falls back to
 * platform trust validation when no pin carries a hash.
 */
package com.dalveren.shpssdk.net.ssl;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.CryptoUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslUtils
{
    public final static String sslSettingsKey = StringCodec.decodeXor("243F392733322A3F222327252824323F323523", "wwvwvwuwv");
    /**
     * The keystore type passed to KeyStore.getInstance in loadKeyStore.
     */
    public final static String keystoreType = StringCodec.decodeXor("3D3E25", "wuvwwvvwu");
    /**
     * The protocol name passed to SSLContext.getInstance by both context builders.
     */
    public final static String sslProtocol = StringCodec.decodeXor("223B24", "vwwwwuwwu");
    public final static String keystoreAlgorithm = StringCodec.decodeXor("2F5843454C", "wvvuuuwuv");
    public final static String hostHeaderName = StringCodec.decodeXor("253D3658444340", "vuwuvvvvw");


    /**
     * The same keystore file is loaded twice: opened with password for the key managers, which
     * also use that password to recover private keys, and opened with password2 for the trust
     * managers. Passing a null SecureRandom lets the context use its default source.
     */
    public static SSLContext createSslContext(String password, String path, String password2)
        throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException
    {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(loadKeyStore(path, password), password.toCharArray());

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(loadKeyStore(path, password2));

        SSLContext context = SSLContext.getInstance(sslProtocol);
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        return context;
    }

    /**
     * Opens the file, checks it against password, and closes the stream once loading succeeds.
     */
    public static KeyStore loadKeyStore(String path, String password)
        throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
    {
        KeyStore keyStore = KeyStore.getInstance(keystoreType);
        FileInputStream inputStream = new FileInputStream(path);
        keyStore.load(inputStream, password.toCharArray());
        inputStream.close();

        return keyStore;
    }

    /**
     * Static, so every instance that falls back to the default shares one wrapper around the
     * platform factory.
     */
    private static SSLSocketFactory sharedSocketFactory;
    /**
     * Per-instance override; when it is non-null, getSocketFactory returns it instead of the
     * shared default.
     */
    private SSLSocketFactory customSocketFactory;

    public void setSocketFactory(SSLSocketFactory socketFactory)
    {
        this.customSocketFactory = socketFactory;
    }

    /**
     * On any failure, the error is printed and customSocketFactory keeps its previous value; if it
     * was never set, getSocketFactory goes on returning the shared default.
     */
    public void initCustomSocketFactory(HashMap<String, String> pins, KeyManager[] keyManagers)
    {
        try
        {
            SSLContext sslContext = SSLContext.getInstance(sslProtocol);
            sslContext.init(keyManagers, new TrustManager[]{new PinnedTrustManager(pins)}, new SecureRandom());

            customSocketFactory = new TlsEnforcingSocketFactory(sslContext.getSocketFactory());
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
    }

    public SSLSocketFactory getSocketFactory()
    {
        SSLSocketFactory factory = this.customSocketFactory;
        return factory == null ? getDefaultSocketFactory() : factory;
    }

    /**
     * Creates the shared wrapper on the first call and returns the same object after that.
     */
    private synchronized SSLSocketFactory getDefaultSocketFactory()
    {
        if (sharedSocketFactory == null)
        {
            sharedSocketFactory = new TlsEnforcingSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        }
        return sharedSocketFactory;
    }

    public static class PinnedTrustManager implements X509TrustManager
    {
        /**
         * One entry per map entry; a null or empty map leaves this empty, so every handshake goes
         * to the platform check.
         */
        private List<PinEntry> pinEntries = new ArrayList<>();

        public PinnedTrustManager(HashMap<String, String> pins)
        {
            if (pins != null && pins.size() > 0)
            {
                for (Map.Entry<String, String> entry : pins.entrySet())
                {
                    PinEntry pinEntry = new PinEntry();
                    pinEntry.subjectKey = entry.getKey();
                    pinEntry.expectedValue = entry.getValue();
                    pinEntries.add(pinEntry);
                }
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        /**
         * Only chain[0] is examined. Example: for subject "CN=api.host" and a pin host -> AB12,
         * the subject contains "host", so the leaf's hash is compared to "ab12" ignoring case; a
         * hash of "ab12" sets match, and the handshake passes.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
        {
            // anyKey turns true as soon as any entry has a non-empty hash, even if that entry's
            // subject key never matches, so a certificate matching no pinned subject is rejected.
            boolean match = false, anyKey = false;

            // An exception here is printed, and the outcome then depends only on the flags set
            // before it was thrown.
            try
            {
                String subject = chain[0].getSubjectDN().getName();
                String keyHash = CryptoUtils.publicKeyHash(chain[0]);

                for (PinEntry pinEntry : pinEntries)
                {
                    // skip entries without a pinned key hash
                    if (TextUtils.isEmpty(pinEntry.expectedValue)) continue;
                    anyKey = true;

                    if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(pinEntry.subjectKey)) continue;
                    // Subject matching is a case-insensitive substring test, so a short key can
                    // match many subjects.
                    if (!subject.toLowerCase().contains(pinEntry.subjectKey.toLowerCase())) continue;

                    if (TextUtils.isEmpty(keyHash) || TextUtils.isEmpty(pinEntry.expectedValue)) continue;
                    if (TextUtils.equals(keyHash.toLowerCase(), pinEntry.expectedValue.toLowerCase()))
                    {
                        match = true;
                        break;
                    }
                }
            }

            catch (Throwable th)
            {
                th.printStackTrace();
            }

            // if any key hash is pinned and none matched, deny this handshake
            if (anyKey && !match)
            {
                throw new CertificateException(StringCodec.decodeXor("1E1B0317191E1157071204001306039ACBEF243D3A2630322A3F212325262927323F323623", "wuuvuwuwu"));
            }

            // with no pin applied, fall back to the platform's certificate validation
            if (!anyKey && chain != null && chain.length > 0 && !TextUtils.isEmpty(authType))
            {
                checkDefaultTrust(chain, authType);
            }
        }

        /**
         * Initialising with a null KeyStore loads the platform's default trust store; the first
         * X509TrustManager decides, and its CertificateException reaches the caller. Factory setup
         * errors are wrapped in a CertificateException.
         */
        private static void checkDefaultTrust(X509Certificate[] chain, String authType) throws CertificateException
        {
            try
            {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers())
                {
                    if (manager instanceof X509TrustManager)
                    {
                        ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                        return;
                    }
                }
            }
            catch (NoSuchAlgorithmException | KeyStoreException e)
            {
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        /**
         * One pin: subjectKey is matched against the leaf's subject DN and expectedValue against
         * CryptoUtils.publicKeyHash of that leaf, both ignoring case.
         */
        public class PinEntry
        {
            public String subjectKey;
            public String expectedValue;
        }
    }
}
