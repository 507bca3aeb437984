/*
 * Marks paging as finished by setting the view state to FINISH_LOAD.
 */
package com.dalveren.foody.driver.im

import com.dalveren.foody.driver.im.BaseChatViewModel.ViewState

private fun BaseChatViewModel.finishLoadMore() {
    mutableViewState.value = ViewState.FINISH_LOAD
}
