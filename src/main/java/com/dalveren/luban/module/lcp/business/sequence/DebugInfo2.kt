/*
 * Holds two ViewInfo lists that a moment carries only for debug output.
 */
package com.dalveren.luban.module.lcp.business.sequence

import com.dalveren.luban.common.lcp.ViewInfo

class DebugInfo2(
    var inScreens: List<ViewInfo>,
    var computeAreas: List<ViewInfo>
)
