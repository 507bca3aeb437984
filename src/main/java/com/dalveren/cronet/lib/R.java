package com.dalveren.cronet.lib;

public final class R {

    private R() {
    }

}
