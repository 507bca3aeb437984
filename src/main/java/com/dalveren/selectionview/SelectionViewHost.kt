/*
 * Declares an empty interface that the presenter stores through setView.
 */
package com.dalveren.selectionview

interface SelectionViewHost {
}
