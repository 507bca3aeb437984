package com.dalveren.sdk.spspdt;

/**
 * The device risks that the deprecated SPSSDK facade reports; the constants carry the names of
 * SHPSSDK's own SPSType, which the facade maps by name.
 */
public enum SPSType {
    ROOT,
    EMULATOR,
    HOOK,
    DEBUG,
    INSTALL_RISK_APP
}
