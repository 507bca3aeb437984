/*
 * Creates a bottom-sheet dialog showing a given layout, but returns null when the context is an
 * activity that is already finishing or destroyed.
 */
package app.chat.view

import android.app.Activity
import android.content.Context
import android.view.View
import com.deliverynow.R
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetFactory {

    fun createBottomSheet(context: Context,id:Int): BottomSheetDialog? {
        if (context is Activity) {
            val ac: Activity = context

            if (ac.isFinishing() || ac.isDestroyed()) {
                return null
            }
        }

        val dialog = BottomSheetDialog(context)
        dialog.setContentView(id)

        val bottomSheet: View? = dialog.findViewById(R.id.design_bottom_sheet)
        // The material sheet frame is made transparent; if it is not found, the dialog is returned
        // as is.
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(R.color.transparent)
        }
        return dialog
    }

}
