package com.dalveren.cronet.service;

public final class R {
    private R() {
    }
}
