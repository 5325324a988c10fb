package com.privovio.cunstomgroup.model.search.popular.usecase

import com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody.PopularStock
import kotlinx.coroutines.flow.Flow

/**
 * The returned flow emits cached data first, then emits a second time only when the cache is
 * missing or expired.
 */
interface PopularSearchUseCase {

    /**
     * 取得熱門搜尋
     *
     * @param count 回傳資料的數量
     * @param marketType 市場類型 [com.privovio.cunstomgroup.model.setting.MarketType]
     * @param excludeCondition source 中需要排除的資料
     * @return [Flow] 當取得遠端的資料，會回傳兩次(local data, remote data)
     */
    fun getPopularStock(
        count: Int = 6,
        marketType: Int = 0,
        excludeCondition: Set<String> = setOf()
    ): Flow<List<PopularStock>>

}
