package com.dalveren.selectionview.listener

/**
 * How the selected box changed: dragged as a whole, resized by a corner, or replaced by tapping
 * another box's marker. value is the number reported to React Native with the changed box.
 */
enum class BoxChangeType(val value: Int) {
    MOVE(1),
    SCALE(2),
    SWITCH(3)
}
