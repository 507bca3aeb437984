/*
 * Builds the rescaled URL for experiment group A. The page id found for the request's baseContext
 * id is checked by PageRescaleFilter against the config's whitelist and blacklist page sets;
 * allowed pages go through ScaleOnlyRescaleLogic, others through RescaleLogicC.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.core.imageloader.InterceptorRequest
import com.dalveren.sz.mmsimageloader.Cloud.CloudConfig2
import com.dalveren.sz.mmsimageloader.utils.CommonUtil

class ExpGroupARescaleHandler : ExpGroupHandler() {

	override fun buildImageRescaleUrl(interceptorRequest: InterceptorRequest): String {
		val config = CloudConfig2.getConfig()
		val pageName = CommonUtil.getRequestInfoProvider().getPageId(interceptorRequest.baseContext.id)
		return if (PageRescaleFilter.isPageAllowed(
				interceptorRequest.baseContext,
				pageName,
				config.abExpWhitelistPageSet,
				config.abExpBlacklistPageSet
			)
		) {
			ScaleOnlyRescaleLogic.let {
				val ret = it.resolveUrl(interceptorRequest)
				handlerName
				ret
			}
		} else {
			RescaleLogicC.let {
				val ret = it.resolveUrl(interceptorRequest)
				handlerName
				ret
			}
		}
	}

}
