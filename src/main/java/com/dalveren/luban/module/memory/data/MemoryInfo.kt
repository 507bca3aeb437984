/*
 * Holds one mutable memory record. It covers page-level PSS and Dalvik heap readings at base, peak
 * and end, device memory figures, VM size and RSS, file descriptor and thread counts against their
 * limits, and free-text summaries. Callers fill the fields in place. reset() returns the same
 * instance to near its constructor defaults so it can gather the next measurement. getExtraConfig
 * ties the record to the memoryUsageMonitor entry of CcmsConfig, and equals compares the
 * constructor properties one by one.
 */
package com.dalveren.luban.module.memory.data

import app.memory2.MemoryModuleBase
import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.ccms.CcmsConfig

/**
 * Being a data class, copy, componentN and hashCode come from the primary constructor properties,
 * while equals and toString below replace the generated versions.
 */
data class MemoryInfo(
  val eventType: Int = 1013,
  var sessionDuration: Long = 0,
  var pageBaseMemory: Int = 0,
  var appStatus: Int = -1,
  var deviceUsedMemory: Long = 0,
  var deviceAvailableMemory: Long = 0,
  var pagePeekMemory: Int = 0,
  var pageEndMemory: Int = 0,
  var pagePeakUsedMemory: Int = 0,
  var pageUsedMemory: Int = 0,
  var pageStayTime: Long = 0,
  var triggerType: Int = -1,
  var warningLevel: Int = -1,
  var peekNatviePss: Int = 0,
  var peekDalvikPss: Int = 0,
  var peekDalvikHeapUsed: Long = 0,
  var baseNatviePss: Int = 0,
  var baseDalvikPss: Int = 0,
  var baseDalvikHeapUsed: Long = 0,
  var endNatviePss: Int = 0,
  var endDalvikPss: Int = 0,
  var endDalvikHeapUsed: Long = 0,
  var pageEnterTime: Long = 0,
  var peekPageId: String = "",
  var maxJvmMemory: Long = 0,
  var vmSize: Int = 0,
  var vmPeek: Int = 0,
  var is32Bit: Int = 0,
  var vmRss: Int = 0,
  var fdCount: Int = 0,
  var fdLimit: Int = 0,
  var threadCount: Int = 0,
  var threadLimit: Int = 0,
  var threadNames: String = "",
  var summaryInfo: String = "",
  var gcInfo: String = "",
  var mapsInfo: String = "",
) : MemoryModuleBase() {

  /**
   * Not a constructor property, so it is left out of equals, hashCode and toString, and copy()
   * gives the new instance its own empty map rather than these counts.
   */
  val pageIdCountMap = HashMap<String, Int>()

  // mapsInfo is kept across resets
  fun reset() {
    // eventType is a val and keeps its value. appStatus and warningLevel go back to -1 and the
    // numeric fields go to 0, matching their constructor defaults.
    sessionDuration = 0
    pageBaseMemory = 0
    appStatus = -1
    deviceUsedMemory = 0
    deviceAvailableMemory = 0
    pagePeekMemory = 0
    pageEndMemory = 0
    pagePeakUsedMemory = 0
    pageUsedMemory = 0
    pageStayTime = 0
    triggerType = 0
    warningLevel = -1
    peekNatviePss = 0
    peekDalvikPss = 0
    peekDalvikHeapUsed = 0
    baseNatviePss = 0
    baseDalvikPss = 0
    baseDalvikHeapUsed = 0
    endNatviePss = 0
    endDalvikPss = 0
    endDalvikHeapUsed = 0
    pageEnterTime = 0
    peekPageId = ""
    maxJvmMemory = 0
    vmSize = 0
    vmPeek = 0
    is32Bit = 0
    vmRss = 0
    fdCount = 0
    fdLimit = 0
    threadCount = 0
    threadLimit = 0
    // The map is cleared in place rather than replaced, so any other holder of this map reference
    // also sees it empty.
    pageIdCountMap.clear()
    summaryInfo = ""
    gcInfo = ""
    threadNames = ""
  }

  /**
   * Returns the shared memoryUsageMonitor object from CcmsConfig. The nullable return type lets
   * callers receive null.
   */
  override fun getExtraConfig(): BaseExtraConfig? {
    return CcmsConfig.memoryUsageMonitor
  }

  override fun toString(): String {
    // Starts with a newline and puts each field on its own line. mapsInfo and pageIdCountMap are
    // not printed, so log output does not show them.
    return "\n MemoryInfo(eventType=$eventType,\n sessionDuration=$sessionDuration,\n pageBaseMemory=$pageBaseMemory,\n appStatus=$appStatus,\n deviceUsedMemory=$deviceUsedMemory,\n deviceAvailableMemory=$deviceAvailableMemory,\n pagePeekMemory=$pagePeekMemory,\n pageEndMemory=$pageEndMemory,\n pagePeakUsedMemory=$pagePeakUsedMemory,\n pageUsedMemory=$pageUsedMemory,\n pageStayTime=$pageStayTime,\n triggerType=$triggerType,\n warningLevel=$warningLevel,\n peekNatviePss=$peekNatviePss,\n peekDalvikPss=$peekDalvikPss,\n peekDalvikHeapUsed=$peekDalvikHeapUsed,\n baseNatviePss=$baseNatviePss,\n baseDalvikPss=$baseDalvikPss,\n baseDalvikHeapUsed=$baseDalvikHeapUsed,\n endNatviePss=$endNatviePss,\n endDalvikPss=$endDalvikPss,\n endDalvikHeapUsed=$endDalvikHeapUsed,\n pageEnterTime=$pageEnterTime,\n maxJvmMemory=$maxJvmMemory,\n vmSize=$vmSize,\n vmPeek=$vmPeek,\n is32Bit=$is32Bit,\n vmRss=$vmRss,\n fdCount=$fdCount,\n fdLimit=$fdLimit,\n threadCount=$threadCount,\n threadLimit=$threadLimit,\n peekPageId=$peekPageId\n summaryInfo=$summaryInfo\n gcInfo=$gcInfo\n threadNames=$threadNames)"
  }

  /**
   * Compares every primary constructor property, mapsInfo included, but not pageIdCountMap, so two
   * records that differ only in their page counts are equal. The generated hashCode uses the same
   * constructor properties, keeping equal records at equal hashes. Because the fields are vars,
   * changing one after storing the record in a hash-based collection changes its hash.
   */
  override fun equals(other: Any?): Boolean {
    // Identity shortcut: the same instance is equal without checking any field.
    if (this === other) return true
    if (other !is MemoryInfo) return false
    if (eventType != other.eventType) return false
    if (sessionDuration != other.sessionDuration) return false
    if (pageBaseMemory != other.pageBaseMemory) return false
    if (appStatus != other.appStatus) return false
    if (deviceUsedMemory != other.deviceUsedMemory) return false
    if (deviceAvailableMemory != other.deviceAvailableMemory) return false
    if (pagePeekMemory != other.pagePeekMemory) return false
    if (pageEndMemory != other.pageEndMemory) return false
    if (pagePeakUsedMemory != other.pagePeakUsedMemory) return false
    if (pageUsedMemory != other.pageUsedMemory) return false
    if (pageStayTime != other.pageStayTime) return false
    if (triggerType != other.triggerType) return false
    if (warningLevel != other.warningLevel) return false
    if (peekNatviePss != other.peekNatviePss) return false
    if (peekDalvikPss != other.peekDalvikPss) return false
    if (peekDalvikHeapUsed != other.peekDalvikHeapUsed) return false
    if (baseNatviePss != other.baseNatviePss) return false
    if (baseDalvikPss != other.baseDalvikPss) return false
    if (baseDalvikHeapUsed != other.baseDalvikHeapUsed) return false
    if (endNatviePss != other.endNatviePss) return false
    if (endDalvikPss != other.endDalvikPss) return false
    if (endDalvikHeapUsed != other.endDalvikHeapUsed) return false
    if (pageEnterTime != other.pageEnterTime) return false
    // In Kotlin, != on Strings compares content, so two distinct strings with the same text count
    // as equal.
    if (peekPageId != other.peekPageId) return false
    if (maxJvmMemory != other.maxJvmMemory) return false
    if (vmSize != other.vmSize) return false
    if (vmPeek != other.vmPeek) return false
    if (is32Bit != other.is32Bit) return false
    if (vmRss != other.vmRss) return false
    if (fdCount != other.fdCount) return false
    if (fdLimit != other.fdLimit) return false
    if (threadCount != other.threadCount) return false
    if (threadLimit != other.threadLimit) return false
    if (threadNames != other.threadNames) return false
    if (summaryInfo != other.summaryInfo) return false
    if (gcInfo != other.gcInfo) return false
    if (mapsInfo != other.mapsInfo) return false
    return true
  }

}
