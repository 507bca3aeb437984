/*
 * Selects whether a strategy cleans individual files or first-level folders.
 */
package com.dalveren.apm.filecache.service.clean

enum class CleanType {
    FILE, DIRECTORY
}
