/*
 * Stores per-member search history through the DAO and sends queries to the search API, each on a
 * dispatcher from the DispatcherProvider. History clears and reads filter by memberGuid plus the
 * language and market types read from CustomGroupSetting at call time.
 */
package com.privovio.cunstomgroup.model.search

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.cunstomgroup.ext.orDefault
import com.privovio.cunstomgroup.model.search.room.HistoryEntry
import com.privovio.cunstomgroup.model.search.room.SearchDao
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SearchProvider(
    private val customGroupSetting: CustomGroupSetting,
    private val memberGuid: String,
    private val iSearchApi: ISearchApi,
    private val searchDao: SearchDao,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider(),
) : ISearchProvider {

    private fun getMarketTypeValues(): List<Int> {
        return customGroupSetting.marketTypes.map { it.value }
    }

    override suspend fun addHistory(commKey: String, stockName: String, language: Language, marketType: MarketType) {
        withContext(dispatcher.io()) {
            // Saves the given language and market type, not the current settings, so the row
            // appears in reads only while the settings match them.
            searchDao.insertHistory(HistoryEntry(commKey, stockName, language.name, marketType.value, memberGuid))
        }
    }

    override suspend fun clearHistory() {
        withContext(dispatcher.io()) {
            searchDao.nukeHistory(memberGuid, customGroupSetting.language.name, getMarketTypeValues())
        }
    }

    override fun getHistoryFlow(): Flow<List<HistoryEntry>> {
        // Filter values are fixed when the flow is built, so a settings change needs a new call to
        // take effect.
        return searchDao.observeAllHistory(memberGuid, customGroupSetting.language.name, getMarketTypeValues()).flowOn(dispatcher.io())
    }

    override suspend fun getSearchHistory(): List<SearchResultEntry> {
        return withContext(dispatcher.io()) {
            searchDao.loadAllHistory(memberGuid, customGroupSetting.language.name, getMarketTypeValues()).map {
                // An unknown stored market int falls back through orDefault, while an unknown
                // language name makes valueOf throw.
                SearchResultEntry(it.commKey, it.stockName, Language.valueOf((it.language)), MarketType.fromInt(it.marketType).orDefault())
            }
        }
    }

    override suspend fun search(queryKey: String): Result<List<SearchResultEntry>> {
        // Runs on the compute dispatcher and passes the API Result back unchanged.
        return withContext(dispatcher.compute()) {
            iSearchApi.search(queryKey, customGroupSetting.language, customGroupSetting.marketTypes)
        }
    }
}
