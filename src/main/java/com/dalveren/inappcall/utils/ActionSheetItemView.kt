/*
 * Inflates one white action sheet row and fills its title, hint and divider from an
 * ActionSheetItem. ActionSheetDialog creates one row per item and decides whether its divider
 * shows.
 */
package com.dalveren.inappcall.utils

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.res.LayoutIds
import app.call.res.ViewIds
import com.dalveren.inappcall.Country
import com.dalveren.inappcall.core.InAppCallContext

internal class ActionSheetItemView : ConstraintLayout {
    private val mItemHeight = 54f.dp2px()
    private val mPadding = 15f.dp2px()

    constructor(context: Context) : super(context) {
        init(null, false, context)
    }

    constructor(actionSheetItem: ActionSheetItem, showDivider: Boolean, context: Context) : super(
        context
    ) {
        init(actionSheetItem, showDivider, context)
    }

    /**
     * With a null item, as from the single-argument constructor, only the layout and background
     * are applied, and the child views keep their layout defaults.
     */
    private fun init(actionSheetItem: ActionSheetItem?, showDivider: Boolean, context: Context) {
        LayoutInflater.from(context).inflate(LayoutIds.inapp_action_sheet_dialog_item, this)
        setBackgroundColor(Color.WHITE)

        if (actionSheetItem != null) {
            findViewById<TextView>(ViewIds.tv_title).text = actionSheetItem.title

            findViewById<TextView>(ViewIds.tv_hint).apply {
                // The hint shows only when the country is COUNTRY_VN, Utils.isDriver() is true and
                // the hint is non-null; any other case hides it. A null hint sets empty text.
                visibility = if (InAppCallContext.bridge.country() == Country.COUNTRY_VN
                    && Utils.isDriver()
                    && actionSheetItem.hint != null
                ) View.VISIBLE else View.GONE
                text = actionSheetItem.hint ?: ""
            }

            findViewById<View>(ViewIds.divider).visibility =
                if (showDivider) View.VISIBLE else View.GONE
        }
    }
}
