/*
 * Registers the `RCTTextInlineImage` view manager, which only supplies shadow nodes built from the
 * `ConfigItem` passed at construction. Asking it for a native view throws `IllegalStateException`,
 * and extra data is ignored.
 */
package com.dalveren.react.modules.imageview.text

import android.view.View
import com.facebook.react.uimanager.ViewManager
import app.config2.ConfigItem
import com.facebook.react.uimanager.ThemedReactContext
import shadow.ShadowNode

class ShopeeBasedReactTextInlineImageViewManager(
    private val baseContext: ConfigItem,
) : ViewManager<View, ShadowNode>() {

    @Suppress("ImplicitNullableNothingType")
    override fun createShadowNodeInstance() = ShadowNode(baseContext)

    override fun getName() = "RCTTextInlineImage"

    override fun getShadowNodeClass() = ShadowNode::class.java

    @Suppress("CheckReturnValue")
    override fun createViewInstance(@Suppress("UNUSED_PARAMETER") reactContext: ThemedReactContext): View {
        throw IllegalStateException("RCTTextInlineImage doesn't map into a native view")
    }

    // Inline images have no extra data to apply.
    override fun updateExtraData(root: View, extraData: Any?) {
    }
}
