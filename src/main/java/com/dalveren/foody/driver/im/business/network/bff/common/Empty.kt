/*
 * Declares a class with no fields or members; @Keep stops code shrinking from removing it.
 */
package com.dalveren.foody.driver.im.business.network.bff.common

import androidx.annotation.Keep

@Keep
class Empty
