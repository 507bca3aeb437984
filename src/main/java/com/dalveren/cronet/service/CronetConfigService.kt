package com.dalveren.cronet.service

import com.google.gson.k_2

interface CronetConfigService {
    fun abTestOn(name: String, value: String): Boolean
    fun ccmsV2(name: String, key: String): k_2
    fun toggleOn(name: String): Boolean
}
