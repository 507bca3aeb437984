package com.dalveren.luban.api.denominatorreport

/**
 * Sources of a DRE version report; value is the Int code handed to reportDreVersionInfo.
 */
enum class DreDenominatorType {
  DRE_INIT;

  val value: Int get() = ordinal
}
