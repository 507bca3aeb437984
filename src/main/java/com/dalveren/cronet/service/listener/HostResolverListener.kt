/*
 * Maps a host name to an array of strings, or to null.
 */
package com.dalveren.cronet.service.listener

interface HostResolverListener {
    fun lookup(host: String): Array<String>?
}
