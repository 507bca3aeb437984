/*
 * The default request timeout in milliseconds: 30 * 1000 = 30000, which is thirty seconds.
 */
package com.ixtefen.renvivia;

public class TCPConstants {
    public static final int REQUEST_TIMEOUT = 30 * 1000;
}
