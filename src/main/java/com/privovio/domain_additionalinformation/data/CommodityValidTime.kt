/*
 * Holds the expiry, start, open, close and liquidation times of one commodity, identified by
 * commKey, and orders instances by startTime.
 */
package com.privovio.domain_additionalinformation.data

open class CommodityValidTime(
    open val commKey: String,
    open val expiredTime: Long,
    open val startTime: Long,
    open val openTime: Long,
    open val closeTime: Long,
    open val liquidateTime : Long
) : AdditionalInformation() {

    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is CommodityValidTime) {
            // An earlier startTime sorts first: startTime 100 against 200 gives a negative result.
            // Any other AdditionalInformation subtype falls back to the base result of -1.
            startTime.compareTo(other.startTime)
        } else {
            super.compareTo(other)
        }
    }

    companion object {
        val KEY_NAME_PATH: List<String> = listOf("CommKey")
        val COLUMN_NAME = listOf(
            "到期時間",
            "收盤時間",
            "標的",
            "開始時間",
            "開盤時間",
            "預計清盤時間"
        )
        const val DEFAULT_TARGET = "non_filter_default_target"
    }

}
