/*
 * Maps each tab to its position index and converts server tab codes or indexes back into tabs,
 * throwing IllegalArgumentException for unknown values. Server codes are 1-based and put ME before
 * NOTIFICATION, so server 4 is TAB_ME (index 4) while server 5 is TAB_NOTIFICATION (index 3).
 */
package foody.vn.deliverynow.ui.main

enum class TabType(val index: Int) {
    TAB_HOME(0),
    TAB_ORDER(1),
    TAB_SAVED(2),
    TAB_NOTIFICATION(3),
    TAB_ME(4)
    ;

    companion object {
        fun fromServerType(type: Int): TabType = when (type) {
            1 -> TAB_HOME
            2 -> TAB_ORDER
            3 -> TAB_SAVED
            4 -> TAB_ME
            5 -> TAB_NOTIFICATION
            else -> throw IllegalArgumentException("Server Type $type Not Found!")
        }

        fun fromIndex(index: Int): TabType = when (index) {
            TAB_HOME.index -> TAB_HOME
            TAB_ORDER.index -> TAB_ORDER
            TAB_SAVED.index -> TAB_SAVED
            TAB_ME.index -> TAB_ME
            TAB_NOTIFICATION.index -> TAB_NOTIFICATION
            else -> throw IllegalArgumentException("Tab Index $index Not Found")
        }
    }
}
