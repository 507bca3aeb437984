/*
 * Extension lookups that read the driver id or driver info from whichever sub-info matches bizId:
 * 1 uses foodConvInfo, 4 uses spxConvInfo and 6 uses buyerDriverConvInfo.
 */
package foody.vn.deliverynow.chat

import com.dalveren.foody.driver.im.business.network.bff.models.ConvInfo
import com.dalveren.foody.driver.im.business.network.bff.models.DriverInfo

fun ConvInfo.getDriverId(): Long? {
    // Any other bizId, or a missing link in the content chain, yields null.
    return when (bizId) {
        1 -> {
            convInfoContent?.foodConvInfo?.driverId
        }
        4 -> {
            convInfoContent?.spxConvInfo?.driverId
        }
        6 -> {
            convInfoContent?.buyerDriverConvInfo?.driverId
        }
        else -> null
    }
}

fun ConvInfo.getDriverInfo(): DriverInfo? {
    return when (bizId) {
        1 -> {
            convInfoContent?.foodConvInfo?.driverInfo
        }
        4 -> {
            convInfoContent?.spxConvInfo?.driverInfo
        }
        6 -> {
            convInfoContent?.buyerDriverConvInfo?.driverInfo
        }
        else -> null
    }
}
