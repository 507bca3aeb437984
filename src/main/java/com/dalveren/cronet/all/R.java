package com.dalveren.cronet.all;

public final class R {
    private R() {

    }
}
