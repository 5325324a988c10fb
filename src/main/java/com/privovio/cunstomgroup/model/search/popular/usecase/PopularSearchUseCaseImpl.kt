/*
 * Serves popular stocks as a flow that first emits the list cached in shared preferences. It then
 * refetches from the remote service only when there is no cache or the cache has expired. A
 * fetched result is cached with an expiry in epoch seconds and emitted as a second list. Every
 * emitted list goes through filterData first. A remote failure is thrown into the collector after
 * the local list has already been emitted.
 */
package com.privovio.cunstomgroup.model.search.popular.usecase

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody.GetPopularStocksParam
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody.PopularStock
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody.PopularStockCollection
import com.privovio.cunstomgroup.model.popularstock.PopularStockRecord
import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PopularSearchUseCaseImpl(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val oceanWeb: MobileOceanWeb
) : PopularSearchUseCase {

    /**
     * 移除需要過濾的資料
     *
     * @param source 來源
     * @param excludeCondition 需要過濾的資料
     * @return 過濾後的資料
     */
    private fun filterData(
        source: List<PopularStock?>?,
        excludeCondition: Set<String>
    ): List<PopularStock> {
        // Drops null entries, then any stock lacking a name, key or ranking, then those whose key
        // is in excludeCondition. A null source gives an empty list, so the first emission happens
        // even with no cache.
        return source?.filterNotNull()
            ?.filter { it.name != null && it.key != null && it.ranking != null }
            ?.filter { excludeCondition.contains(it.key).not() } ?: listOf()
    }

    /**
     * 取得後端資料
     *
     * @param count 回傳幾筆資料
     * @param marketType 市場類型 [com.privovio.cunstomgroup.model.setting.MarketType]
     * @return 熱門搜尋資訊
     */
    private suspend fun getRemoteData(count: Int, marketType: Int): Result<PopularStockCollection> {
        return oceanWeb.getPopularStocks(
            GetPopularStocksParam(
                count,
                marketType
            )
        )
    }

    /**
     * 儲存後端資料
     *
     * @param popularStockCollection 從後端取得的資料
     */
    private fun saveRemoteDate(popularStockCollection: PopularStockCollection) {
        val stocks = popularStockCollection.stocks
        // A null or empty result is not saved, so the previous cache record stays in place.
        if (stocks.isNullOrEmpty()) return
        val calendar = Calendar.getInstance(Locale.TAIWAN)
        // Expiry is now in seconds plus the server's interval, e.g. 1,700,000,000 + 300 =
        // 1,700,000,300. A missing interval adds 0, so the record is expired by the next second.
        val expiredTime = calendar.timeInMillis / 1000 + (popularStockCollection.updatedInSeconds ?: 0)
        sharedPreferencesManager.setPopularStockJson(PopularStockRecord(
            stocks = popularStockCollection.stocks,
            expiredTime = expiredTime.toInt()
        ))
    }

    /**
     * Collectors receive either one list (fresh cache) or two (cache, then remote), and the first
     * may be empty.
     */
    override fun getPopularStock(
        count: Int,
        marketType: Int,
        excludeCondition: Set<String>
    ): Flow<List<PopularStock>> = flow {
        val record = sharedPreferencesManager.getPopularStockJson()
        val expiredTime = record?.expiredTime
        val oldSource = record?.stocks
        //回傳本地資料
        emit(filterData(source = oldSource, excludeCondition = excludeCondition))

        // The cache is fresh while its expiry is at or after now in seconds, e.g. expiry
        // 1,700,000,300 against now 1,700,000,200. Only expiry and the presence of stocks are
        // checked, not count or marketType.
        if (expiredTime != null &&
            oldSource != null &&
            expiredTime >= Calendar.getInstance(Locale.TAIWAN).timeInMillis / 1000
        ) {
            // Ends the flow after the single local emission, skipping the network call.
            return@flow
        }

        //取得遠端資料
        val popularStockCollection = getRemoteData(count, marketType).getOrThrow()
        //儲存資料
        saveRemoteDate(popularStockCollection)
        //回傳遠端資料
        emit(filterData(popularStockCollection.stocks, excludeCondition))
    }

}
