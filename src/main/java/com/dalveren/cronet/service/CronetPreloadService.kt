/*
 * Declares one method that takes an initialization delay as a Long value.
 */
package com.dalveren.cronet.service

interface CronetPreloadService {
    fun initDelayTime(delay: Long)
}
