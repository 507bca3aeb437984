package com.dalveren.sz.mmsimageloader.imagerescale

import app.config2.ConfigItem

/**
 * 页面白名单/黑名单判断
 * 黑名单优先；白名单含 "*" 或含页面名则允许；含 "AllRNPages" 且 rn 上下文允许
 */
object PageRescaleFilter {

    /**
     * @param baseContext 基础上下文
     * @param pageName 当前页面名（来自 RequestInfoProvider.resolveContextId）
     * @param whitelist 白名单页面集合（含 "*" 表示全页）
     * @param blacklist 黑名单页面集合
     * @return 是否允许走 rescale 逻辑
     */
    fun isPageAllowed(
        baseContext: ConfigItem,
        pageName: String?,
        whitelist: Set<String>,
        blacklist: Set<String>
    ): Boolean {
        // 1、黑名单优先：命中则不允许
        if (pageName in blacklist) return false
        // 2、白名单含 * 或含页面名 → 允许
        if (whitelist.contains("*") || whitelist.contains(pageName)) {
            // "*" opens every page, including a null page name; only the blacklist check above can
            // still refuse it.
            return true
        }
        // 3、白名单含 AllRNPages 且为 RN 上下文 → 允许
        // 4、其他：不允许
        return whitelist.contains("AllRNPages") && baseContext.id == "react_context"
    }
}
