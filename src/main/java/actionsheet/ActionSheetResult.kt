package actionsheet

/**
 * What an action sheet reports back: the index of the clicked button, or a cancel.
 */
class ActionSheetResult private constructor(val buttonIndex: Int?, val isCancelled: Boolean) {
    companion object {
        @JvmStatic
        fun buttonResult(btnIndex: Int) = ActionSheetResult(btnIndex, false)

        @JvmStatic
        fun cancelResult() = ActionSheetResult(null, true)
    }
}
