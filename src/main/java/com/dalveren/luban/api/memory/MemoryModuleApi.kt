package com.dalveren.luban.api.memory

/**
 * The memory monitor module as registered with the spear registry; it exposes no calls of its own.
 */
interface MemoryModuleApi
