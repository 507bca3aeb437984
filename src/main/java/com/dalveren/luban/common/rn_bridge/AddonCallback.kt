/*
 * Single callback receiving a message type and payload, both nullable.
 */
package com.dalveren.luban.common.rn_bridge

interface AddonCallback {
  fun onMessage(type: String?, msg: Any?)
}
