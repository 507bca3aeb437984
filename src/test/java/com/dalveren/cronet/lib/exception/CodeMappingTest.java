package com.dalveren.cronet.lib.exception;

import static org.junit.Assert.assertEquals;

import org.chromium.net.NetworkException;
import org.junit.Test;

public class CodeMappingTest {

    @Test
    public void noInternetConnectionMapsTo1002() {
        NetworkException offline = new NetworkException("internet disconnected", null) {
            @Override
            public int getErrorCode() {
                return NetworkException.ERROR_INTERNET_DISCONNECTED;
            }

            @Override
            public int getCronetInternalErrorCode() {
                return -106;
            }

            @Override
            public boolean immediatelyRetryable() {
                return false;
            }
        };

        assertEquals(1002, CodeMapping.INSTANCE.parseException(offline));
    }
}
