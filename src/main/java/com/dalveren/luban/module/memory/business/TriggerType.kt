/*
 * Report causes; callers send the ordinal, so order matters.
 */
package com.dalveren.luban.module.memory.business

enum class TriggerType {
  NORMAL,
  PAGE_SWITCH,
  ENTER_BACKGROUND,
  ENTER_FOREGROUND,
  LOW_MEMOEY_WARNING,
  TAB_SWITCH
}
