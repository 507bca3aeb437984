package certificate;

import java.util.HashMap;

/**
 * The credentials and endpoints of one upload service named in a certificate.
 */
public interface ServiceCertificate {
    String getAccessKey();

    String getBucket();

    String getKeyFormat();

    int getOriginalIndex();

    String getPlayDomain();

    String getProtocol();

    HashMap<Object, Object> getS3Metadata();

    String getSecretKey();

    String getServiceId();

    String getToken();

    String getUploadDomain();

    boolean isBreakNotify();

    boolean isUseS3();
}
