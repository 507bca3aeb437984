package com.dalveren.luban.common.utils.device.fold

/**
 * Device posture enum class.
 *
 * @property postureId the posture id.
 */
enum class FoldPosture(val postureId: Int) {
  /**
   * UNKNOWN is sent when a layout update carries no FoldingFeature.
   */
  UNKNOWN(0),
  FLAT(1),
  TABLE_TOP(2),
  BOOK(3),
}
