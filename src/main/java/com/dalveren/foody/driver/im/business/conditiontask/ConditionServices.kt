/*
 * Exposes one shared chat send service, built over an IMRequestAdapter instance.
 */
package com.dalveren.foody.driver.im.business.conditiontask

import com.dalveren.android.foody.kit.common.lazy

object ConditionServices {

    val imService: IMConditionTaskService by lazy {
        IMConditionTaskService(IMRequestAdapter())
    }
}
