package com.dalveren.shpssdk;

/**
 * The device risks that a check can report.
 */
public enum SPSType {
    ROOT,
    EMULATOR,
    HOOK,
    DEBUG,
    INSTALL_RISK_APP
}
