package com.ixtefen.tcpcore;

public final class R {
    private R() {}
}
