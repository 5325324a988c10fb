/*
 * Deprecated record of one commodity type's cache validity window, ordered by expiredTime rather
 * than startTime.
 */
package com.privovio.domain_additionalinformation.data

@Deprecated("Deprecate at 5.1.0, only keep class, its useCase will be change to Use CommodityValidTime"
,replaceWith = ReplaceWith("Use CommodityValidTime"))
data class MarketDataCacheValidTime(
    val commodityTypeName: String,
    val expiredTime: Long,
    val startTime: Long
) : AdditionalInformation() {

    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is MarketDataCacheValidTime) {
            // An earlier expiredTime sorts first; comparing against any other
            // AdditionalInformation subtype falls back to the base result of -1.
            expiredTime.compareTo(other.expiredTime)
        } else {
            super.compareTo(other)
        }
    }

    companion object {
        val KEY_NAME_PATH: List<String> = listOf("CommodityType")
        val COLUMN_NAME = listOf(
            "到期時間",
            "商品類型",
            "開始時間"
        )
        /**
         * A fixed type name for this record kind.
         */
        const val TYPE_NAME = "MarketDataCacheValidTime"
    }

}
