/*
 * Callback notified when the scroll type changes, receiving the new ScrollType.
 */
package app.adapter

import com.dalveren.foody.driver.chatui.helper.ScrollType

interface ScrollListener {

  fun onScrollTypeChanged(scrollType: ScrollType)
}
