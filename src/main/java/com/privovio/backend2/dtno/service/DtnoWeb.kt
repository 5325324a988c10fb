package com.privovio.backend2.dtno.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.dtno.service.api.getLatestBasicInfo.BasicInfoResponseBody
import com.privovio.backend2.dtno.service.api.getklindata.KLineData

/**
 * 商品基本資料與 K 線
 */
interface DtnoWeb {
    suspend fun getLatestBasicInfo(commKeys: List<String>, appServiceId: Int): Result<BasicInfoResponseBody>

    suspend fun getLatestBasicInfo(apiParam: MemberApiParam, commKeys: List<String>, appServiceId: Int): Result<BasicInfoResponseBody>

    /**
     * @param timeRangeType bar length in minutes (1440 = day)
     * @param number how many of the latest bars
     */
    suspend fun getKLineData(commKey: String, timeRangeType: Int, number: Int): Result<List<KLineData>>

    suspend fun getKLineData(apiParam: MemberApiParam, commKey: String, timeRangeType: Int, number: Int): Result<List<KLineData>>
}
