/*
 * Declares a class implementing GlobalMonitorConfig that adds no members of its own.
 */
package com.ice.restring.repository

class CacheCleaner : GlobalMonitorConfig
