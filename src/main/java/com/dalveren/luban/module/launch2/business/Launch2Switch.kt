/*
 * Process-wide mutable launch2 flag, readable and writable by any caller.
 */
package com.dalveren.luban.module.launch2.business

/**
 * 默认关闭
 */
object Launch2Switch {
  var enabled: Boolean = false
}
