/*
 * Holds two lazily built host comparators, each created once on first access. The CF comparator
 * matches hosts only by exact name. The MMS comparator matches by exact name or by wildcard
 * patterns taken from cloud config.
 */
package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.sz.mmsimageloader.Cloud.CloudConfig2
import com.dalveren.sz.mmsimageloader.Cloud.ImageLoaderConfig

object DomainComparatorFactory {

	val domainCfComparator by lazy {
		val exactlyEqualList = listOf(
			"cf.market.sg.example",
			"cf.market.co.id.example",
			"cf.market.co.th.example",
			"cf.market.vn.example",
			"cf.market.ph.example",
			"cf.market.tw.example",
			"cf.market.com.my.example",
			"cf.market.com.br.example",
			"cf.market.com.mx.example",
			"cf.market.com.co.example",
			"cf.market.cl.example",
		)
		DomainComparator(exactlyEqualList)
	}

	val domainMmsComparator by lazy {
		val exactlyEqualList = listOf(
			"mms.img.mediacontent.example",
			"img.sp.mms.market.sg.example",
			"img.sp.mms.market.co.id.example",
			"img.sp.mms.market.co.th.example",
			"img.sp.mms.market.vn.example",
			"img.sp.mms.market.ph.example",
			"img.sp.mms.market.tw.example",
			"img.sp.mms.market.com.my.example",
			"img.sp.mms.market.com.br.example",
			"img.sp.mms.market.com.mx.example",
			"img.sp.mms.market.com.co.example",
			"img.sp.mms.market.cl.example",
			"img.ws.mms.market.sg.example",
			"img.ws.mms.market.co.id.example",
			"img.ws.mms.market.co.th.example",
			"img.ws.mms.market.vn.example",
			"img.ws.mms.market.ph.example",
			"img.ws.mms.market.tw.example",
			"img.ws.mms.market.com.my.example",
			"img.ws.mms.market.com.br.example",
			"img.ws.mms.market.com.mx.example",
			"img.ws.mms.market.com.co.example",
			"img.ws.mms.market.cl.example"
		)
		// Patterns are read from the cloud config on first use with blank entries dropped; if none
		// remain, the ImageLoaderConfig defaults are used. Being lazy, later config changes are
		// not picked up.
		val supportedMmsPattern =
			CloudConfig2.getConfig().supportedDomainsMmsPattern.filter { it.isNotBlank() }
				.ifEmpty { ImageLoaderConfig.default.supportedDomainsMmsPattern }

		DomainComparator(exactlyEqualList, supportedMmsPattern)
	}
}
