/*
 * Keeps one shared SearchModule that forwards history and search calls to the ISearchProvider most
 * recently passed to getInstance; the private constructor leaves getInstance as the only way to
 * obtain it.
 */
package com.privovio.cunstomgroup.model.search

import com.privovio.cunstomgroup.model.search.room.HistoryEntry
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import kotlinx.coroutines.flow.Flow

class SearchModule private constructor(private var provider: ISearchProvider) {

    companion object {
        @Volatile
        private var INSTANCE: SearchModule? = null

        @JvmStatic
        fun getInstance(provider: ISearchProvider): SearchModule {
            // Fast path without locking: an existing instance is reused, and a provider that
            // differs by equals replaces the current one for every holder of that instance.
            return INSTANCE?.also {
                if (it.provider != provider) {
                    it.provider = provider
                }
            } ?: synchronized(this) {
                // Rechecks under the lock so two first callers cannot both construct an instance.
                INSTANCE?.also { it.provider = provider } ?: SearchModule(provider).also { INSTANCE = it }
            }
        }
    }

    suspend fun addHistory(commKey: String, stockName: String, language: Language, marketType: MarketType) {
        provider.addHistory(commKey, stockName, language, marketType)
    }

    suspend fun clearHistory() {
        provider.clearHistory()
    }

    fun getHistoryFlow(): Flow<List<HistoryEntry>> = provider.getHistoryFlow()

    suspend fun search(queryKey: String) = provider.search(queryKey)

    enum class ErrorCode {
        NETWORK,

        SERVER,

        AUTHTOKEN_INVAILED,
    }

    data class Error(
        val originalError: Throwable? = null,
        val code: ErrorCode? = null
    )
}
