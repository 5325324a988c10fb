package com.privovio.android_linenrufuture.model.additionalinformation.datasource

import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationAllWithUpdateGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationOtherQueryGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationOtherQueryGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousAllGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousOtherQueryGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPreviousTargetGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationSignalGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationSignalGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetFinder
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetWithUpdateGetterImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTotalManager

/**
 * 組合datasource
 * 全部值與單一值透過 websocket 更新，多個值、其他種查詢值與信號經由記憶體快取，
 * 前一筆資料與標的查找直接交給 otherSource。
 */
class RealtimeDataSourceImpl(
    configHelper: AdditionalInformationConfigHelper,
    totalManager: MemoryCacheTotalManager,
    webSocketDataSource: AdditionalInformationWebSocketDataSource,
    otherSource: AdditionalInformationDataSource,
) : AdditionalInformationDataSource,
    // 取得全部值
    AdditionalInformationAllGetter by AdditionalInformationAllWithUpdateGetterImpl(
        configHelper = configHelper,
        webSocketDataSource = webSocketDataSource,
        allGetter = otherSource
    ),
    // 取得單一值
    AdditionalInformationTargetGetter by AdditionalInformationTargetWithUpdateGetterImpl(
        configHelper = configHelper,
        webSocketDataSource = webSocketDataSource,
        targetGetter = otherSource,
    ),
    // 取得多個值
    AdditionalInformationMultipleGetter by AdditionalInformationMultipleGetterImpl(
        cacheManagerMultiple = totalManager,
        multipleGetter = otherSource
    ),
    // 取得其他種查詢值
    AdditionalInformationOtherQueryGetter by AdditionalInformationOtherQueryGetterImpl(
        cacheManagerOtherQuery = totalManager,
        otherQueryGetter = otherSource
    ),
    // 取得信號
    AdditionalInformationSignalGetter by AdditionalInformationSignalGetterImpl(
        webSocketDataSource = webSocketDataSource,
        cacheManagerSignal = totalManager,
        signalGetter = otherSource
    ),
    // 取得前一筆全部的值
    AdditionalInformationPreviousAllGetter by otherSource,
    // 取得前一筆單一值
    AdditionalInformationPreviousTargetGetter by otherSource,
    // 取得前一筆多個值
    AdditionalInformationPreviousMultipleGetter by otherSource,
    // 取得前一筆其他種查詢值
    AdditionalInformationPreviousOtherQueryGetter by otherSource,
    // 查找標的
    AdditionalInformationTargetFinder by otherSource {
}
