/*
 * Declares an empty class; instances carry no state and compare by identity.
 */
package com.dalveren.core.imageloader

class CacheExecutor
