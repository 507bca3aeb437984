/*
 * Builds a bottom-anchored action sheet. A Builder collects items, a cancel label and a cancelable
 * flag. build() then requires an Activity context, creates the dialog with the action sheet style,
 * sets its owner activity and cancelability, and calls setUp to add one row per item plus a final
 * cancel row. Item and cancel taps dismiss the dialog and then report to the listener. show and
 * dismiss do nothing once isActivityGone reports the owner activity gone.
 */
package com.dalveren.inappcall.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.call.res.ColorIds
import app.call.res.LayoutIds
import app.call.res.StringIds
import app.call.res.StyleIds
import app.call.res.ViewIds
import com.dalveren.android.foody.kit.common.isActivityGone
import com.dalveren.android.foody.kit.common.setDebouncedClick
import com.dalveren.android.foody.kit.ui.DisplayUtils
import core.AppContextHolder

internal class ActionSheetDialog : Dialog {
    /**
     * May be null, in which case any tap only dismisses the sheet.
     */
    var listener: ActionSheetClickedListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init()
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        init()
    }

    private lateinit var mRootView: LinearLayout

    /**
     * Every constructor runs this, so mRootView is set before setUp adds rows; the window fills
     * the screen with its content gravity at the bottom.
     */
    private fun init() {
        setContentView(LayoutIds.in_app_action_sheet_dialog)
        mRootView = findViewById(ViewIds.dialog_root)
        window?.run {
            setGravity(Gravity.BOTTOM)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun setUp(builder: Builder) {
        // Every row but the last shows a divider: with three items, indices 0 and 1 get one and
        // index 2 does not.
        builder.items.forEachIndexed { index, actionSheetItem ->
            val itemView =
                ActionSheetItemView(actionSheetItem, index != builder.items.lastIndex, context)
            itemView.setDebouncedClick {
                dismiss()
                listener?.onItemClicked(actionSheetItem)
            }
            mRootView.addView(itemView)
        }

        val tv = AppCompatTextView(context)
        // The cancel row is 54dp tall with a 10dp gap above it.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 54f.dp2px())
        lp.topMargin = 10f.dp2px()
        tv.layoutParams = lp
        // An empty cancelStr, the Builder default, falls back to the cancel string resource.
        tv.text =
            if (builder.cancelStr.isEmpty()) tv.resources.getString(StringIds.cancel) else builder.cancelStr
        tv.textSize = 18f
        tv.gravity = Gravity.CENTER
        tv.setTextColor(tv.context.resources.getColor(ColorIds.action_sheet_title))
        tv.setBackgroundColor(Color.WHITE)
        // Uses dismiss rather than cancel, so onCanceled fires once from here and not again from
        // the cancel listener below.
        tv.setDebouncedClick {
            dismiss()
            listener?.onCanceled()
        }
        // Covers cancels that do not go through the cancel row, such as back presses and the
        // outside-tap handler below.
        setOnCancelListener {
            listener?.onCanceled()
        }

        // Tapping the area around the sheet cancels the dialog
        if (builder.cancelable) {
            window?.decorView?.findViewById<View>(android.R.id.content)?.setOnClickListener {
                cancel()
            }
        }

        mRootView.addView(tv)
    }

    override fun dismiss() {
        if (checkContextState()) {
            super.dismiss()
        }
    }

    override fun show() {
        if (checkContextState()) {
            super.show()
        }
    }

    private fun checkContextState() = !ownerActivity.isActivityGone()

    class Builder {
        val items = ArrayList<ActionSheetItem>()
        var cancelStr: String = ""
        var cancelable: Boolean = true

        // Any context other than an Activity throws, because checkContextState relies on the owner
        // activity. Cancelability is set before setUp, which reads the same flag to decide whether
        // outside taps cancel.
        @Throws(IllegalArgumentException::class)
        fun build(context: Context): ActionSheetDialog {
            val ownerActivity: Activity
            if (context is Activity) {
                ownerActivity = context
            } else {
                throw IllegalArgumentException("missing owner activity")
            }

            val dialog =
                ActionSheetDialog(ownerActivity, StyleIds.InAppCall_ActionSheet_Dialog)

            dialog.ownerActivity = ownerActivity
            dialog.setCancelable(cancelable)
            dialog.setUp(this)
            return dialog
        }

        fun addItem(item: ActionSheetItem): Builder {
            items.add(item)
            return this
        }

        fun addItems(items: ArrayList<ActionSheetItem>): Builder {
            this.items.addAll(items)
            return this
        }

        fun cancelStr(cancelStr: String): Builder {
            this.cancelStr = cancelStr
            return this
        }

        fun cancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

    }

    interface ActionSheetClickedListener {
        fun onItemClicked(actionSheetItem: ActionSheetItem)
        fun onCanceled()
    }
}

/**
 * The float is truncated to Int first, so 10.5f converts as 10dp.
 */
fun Float.dp2px(): Int = DisplayUtils.dp2px(AppContextHolder.context, this.toInt())
