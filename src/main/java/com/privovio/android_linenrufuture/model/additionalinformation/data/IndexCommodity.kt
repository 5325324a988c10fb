/*
 * Holds one commodity's trading parameters (key, unit, name, reference price, open and close
 * timestamps) as an AdditionalInformation subtype. Each property carries a ParseInfo label,
 * commKey is marked with TargetParam, and TYPE_NAME names the type in both class annotations.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Commodity
import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * @param commKey 代碼
 * @param tradeUnit 交易單位
 * @param commName 商品名稱
 * @param settlementPrice 結算價
 * @param openTime 開始交易的時間戳
 * @param closeTime 結束交易的時間戳
 */
@Information(typeName = IndexCommodity.TYPE_NAME, version = 1)
@Commodity(IndexCommodity.TYPE_NAME)
data class IndexCommodity(
    @ParseInfo("標的")
    @TargetParam
    val commKey: String,
    @ParseInfo("交易單位")
    val tradeUnit: Long,
    @ParseInfo("商品名稱")
    val commName: String,
    @ParseInfo("參考價")
    val settlementPrice: Double,
    @ParseInfo("開盤時間")
    val openTime: Long,
    @ParseInfo("收盤時間")
    val closeTime: Long
) : AdditionalInformation() {
    companion object {

        /**
         * Declared const because annotation arguments must be compile-time constants, so
         * Information and Commodity both get this same name.
         */
        const val TYPE_NAME = "IndexCommodity"
    }
}
