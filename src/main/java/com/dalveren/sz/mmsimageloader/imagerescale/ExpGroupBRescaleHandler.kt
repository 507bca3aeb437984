/*
 * Builds the rescaled URL for experiment group B by passing the request to RescaleLogicDefault.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.core.imageloader.InterceptorRequest

class ExpGroupBRescaleHandler : ExpGroupHandler() {

	override fun buildImageRescaleUrl(interceptorRequest: InterceptorRequest): String {
		val ret = RescaleLogicDefault.let {
			val ret = it.resolveUrl(interceptorRequest)
			handlerName
			ret
		}
		return ret
	}

}
