/*
 * Searches with only a query key, and keeps a history stored with stock name, language and market
 * type.
 */
package com.privovio.cunstomgroup.model.search

import com.privovio.cunstomgroup.model.search.room.HistoryEntry
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import kotlinx.coroutines.flow.Flow

/**
 * Stock search with the member's search history.
 */
interface ISearchProvider {
    suspend fun addHistory(commKey: String, stockName: String, language: Language, marketType: MarketType)

    suspend fun clearHistory()

    /**
     * Returns a Flow of history lists, while getSearchHistory returns a single list.
     */
    fun getHistoryFlow(): Flow<List<HistoryEntry>>

    suspend fun getSearchHistory(): List<SearchResultEntry>

    suspend fun search(queryKey: String): Result<List<SearchResultEntry>>
}
