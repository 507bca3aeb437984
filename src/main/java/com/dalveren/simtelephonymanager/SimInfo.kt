/*
 * Holds a snapshot of one subscription's SIM and network details; equality and hashing use only
 * identity fields, so two snapshots that differ just in state, operator or network values are
 * equal.
 */
package com.dalveren.simtelephonymanager

data class SimInfo(
    val subId: Int,
    val slotIndex: Int,
    val imei: String?,
    val imsi: String?,
    val simState: Int?,
    val simSerialNumber: String?,
    val simOperator: String?,
    val simCarrierId: Int?,
    val simOperatorName: String?,
    val simCountryIso: String?,
    val networkOperator: String?,
    val networkOperatorName: String?,
    val networkCountryIso: String?,
    val networkType: Int?,
    val networkRoaming: Boolean?,
) {
    /**
     * Equal only when subId, imei, imsi and simSerialNumber all match; slotIndex and every
     * operator or network field are ignored, and any non-SimInfo argument, null included, gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        (other as? SimInfo)?.let { o ->
            return subId == o.subId && imei == o.imei && imsi == o.imsi &&
                    simSerialNumber == o.simSerialNumber
        }
        return false
    }

    /**
     * Mixes the same four fields that equals compares, so equal objects share a hash; a null field
     * counts as 0, e.g. subId 1 with all three strings null gives ((1*31)*31)*31 = 29791, and
     * large values wrap on Int overflow.
     */
    override fun hashCode(): Int {
        var hashCode = subId
        hashCode = hashCode * 31 + (imei?.hashCode() ?: 0)
        hashCode = hashCode * 31 + (imsi?.hashCode() ?: 0)
        hashCode = hashCode * 31 + (simSerialNumber?.hashCode() ?: 0)
        return hashCode
    }

    /**
     * Lists every field in declaration order as name=value pairs, with null fields printed as
     * null.
     */
    override fun toString(): String {
        val builder = StringBuilder()
            .append("subId=").append(subId).append(", ")
            .append("slotIndex=").append(slotIndex).append(", ")
            .append("imei=").append(imei).append(", ")
            .append("imsi=").append(imsi).append(", ")
            .append("simState=").append(simState).append(", ")
            .append("simSerialNumber=").append(simSerialNumber).append(", ")
            .append("simOperator=").append(simOperator).append(", ")
            .append("simCarrierId=").append(simCarrierId).append(", ")
            .append("simOperatorName=").append(simOperatorName).append(", ")
            .append("simCountryIso=").append(simCountryIso).append(", ")
            .append("networkOperator=").append(networkOperator).append(", ")
            .append("networkOperatorName=").append(networkOperatorName).append(", ")
            .append("networkCountryIso=").append(networkCountryIso).append(", ")
            .append("networkType=").append(networkType).append(", ")
            .append("networkRoaming= ").append(networkRoaming).append(", ")
        return builder.toString()
    }
}
