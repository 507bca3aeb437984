/*
 * Declares MemoryModuleImpl as a MemoryModuleApi implementation with no body.
 */
package app.memory2

import com.dalveren.luban.api.memory.MemoryModuleApi

class MemoryModuleImpl : MemoryModuleApi
