package loadtime

/**
 * Debug view of one activity's full-load timing, as FullLoadModuleApi.getLoadTimeDebugInfo hands it out.
 */
class LoadTimeDebugInfo
