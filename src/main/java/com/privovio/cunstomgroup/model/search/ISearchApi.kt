/*
 * Searches a query key in one language across the given market types; the entries or the failure
 * come back in Result.
 */
package com.privovio.cunstomgroup.model.search

import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType

/**
 * Stock search on the server.
 */
interface ISearchApi {
    suspend fun search(queryKey: String, language: Language, marketTypes: List<MarketType>): Result<List<SearchResultEntry>>
}
