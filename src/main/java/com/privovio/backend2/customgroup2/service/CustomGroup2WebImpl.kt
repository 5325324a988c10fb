/*
 * Wraps the remote calls of CustomGroup2Service as suspend functions returning Result, covering
 * custom stock groups, the user's saved group order, and stock search. Each direct service call
 * builds a bearer header from setting.accessToken, runs on dispatcher.io(), and checks the
 * response with gson through checkResponseBody or handleNoContent. Exceptions thrown inside these
 * calls come back as Result failures, not as thrown errors. The Stock-returning search overloads
 * that take a language list pass through the StockV2 versions and then map each result back to the
 * older types.
 */
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.extension.asRequestHeader
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.customgroup2.service.api.createcustomgroup.CreateCustomGroupResponseBody
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.customgroup2.service.api.data.Document
import com.privovio.backend2.customgroup2.service.api.data.MarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketTypeV2
import com.privovio.backend2.customgroup2.service.api.data.RawStock
import com.privovio.backend2.customgroup2.service.api.data.RequestMarketType
import com.privovio.backend2.customgroup2.service.api.data.Stock
import com.privovio.backend2.customgroup2.service.api.data.StockV2
import com.privovio.backend2.customgroup2.service.api.data.UserConfiguration
import com.privovio.backend2.customgroup2.service.api.data.UserConfigurationDocument
import com.privovio.backend2.customgroup2.service.api.getcustomgroup.Documents
import com.privovio.backend2.customgroup2.service.api.searchstocks.SearchStocksRequestBody
import com.privovio.backend2.customgroup2.service.api.searchstocksbymarkettype.SearchStocksByMarketTypeRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * The dispatcher can be replaced by passing a different DispatcherProvider, which changes only the
 * context that io() returns for the service calls.
 */
class CustomGroup2WebImpl(
    val setting: Setting,
    val gson: Gson,
    val service: CustomGroup2Service,
    val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CustomGroup2Web {
    override suspend fun createCustomGroup(displayName: String, marketType: DocMarketType): Result<CustomGroup> =
        withContext(dispatcher.io()) {
            // The runCatching block also covers the null-id check below, so a missing id becomes a
            // failed Result, not a thrown exception.
            runCatching {
                // A new group is always sent with an empty stock list, whatever the caller intends
                // to add later.
                val requestDoc = Document(
                    displayName = displayName,
                    marketType = marketType.value,
                    stocks = emptyList()
                )
                val responseBody = service.createCustomGroup(
                    accessToken = setting.accessToken.createAuthorizationBearer(),
                    document = requestDoc
                ).checkResponseBody<CreateCustomGroupResponseBody>(gson)
                val id = responseBody.id
                checkNotNull(id) {
                    "id return is null"
                }
                // The result is built from the arguments plus the returned id, not read back from
                // the server, so it echoes exactly the name and market type that were sent.
                CustomGroup(
                    id = id,
                    name = displayName,
                    marketType = marketType,
                    stocks = emptyList()
                )
            }
        }

    override suspend fun deleteCustomGroup(id: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            // handleNoContent is the response check for calls that return no body, and any error
            // it throws becomes a failure Result.
            service.deleteCustomGroup(
                accessToken = setting.accessToken.createAuthorizationBearer(),
                id = id
            ).handleNoContent(gson)
        }
    }

    override suspend fun getCustomGroup(marketType: DocMarketType): Result<List<CustomGroup>> =
        withContext(dispatcher.io()) {
            runCatching {
                // Both filters are joined into a single comma-separated query, for example
                // "type:StockGroup,marketType:X" when marketType.value is X.
                val queries = listOf("type:StockGroup", "marketType:${marketType.value}")
                val responseDoc = service.getCustomGroup(
                    accessToken = setting.accessToken.createAuthorizationBearer(),
                    queries = queries.joinToString(",")//type:StockGroup,marketType:{value}
                ).checkResponseBody<Documents>(gson)

                // A null documents list gives an empty list, and documents without an id are
                // dropped, so every returned group has a non-null id.
                responseDoc.documents?.mapNotNull {
                    val id = it.id
                    if (id == null) {
                        null
                    } else {
                        CustomGroup(
                            id = id,
                            name = it.displayName,
                            marketType = it.marketType?.let { marketType->
                                DocMarketType.fromValue(marketType)
                            },
                            stocks = it.stocks
                        )
                    }
                }.orEmpty()
            }
        }

    override suspend fun getUserConfiguration(): Result<UserConfiguration> =
        withContext(dispatcher.io()) {
            runCatching {
                val accessToken = setting.accessToken.createAuthorizationBearer()
                val response = service.getUserConfiguration(
                    accessToken = accessToken
                ).checkResponseBody<UserConfigurationDocument>(gson)
                // Only documentOrders is copied from the response document into the returned
                // configuration.
                UserConfiguration(
                    documentOrders = response.documentOrders
                )
            }
        }

    @Deprecated(
        message = "請使用searchStocksV2，將於2022/06/30移除",
        replaceWith = ReplaceWith("searchStocksV2(keyword, listOf(language))")
    )
    /**
     * This deprecated single-language overload delegates to the default implementation in
     * CustomGroup2Web.
     */
    override suspend fun searchStocks(keyword: String, language: Language): Result<List<Stock>> {
        return super.searchStocks(keyword, language)
    }

    @Deprecated(
        message = "請使用searchStocksByMarketTypesV2，將於2022/06/30移除",
        replaceWith = ReplaceWith("searchStocksByMarketTypes(keyword, listOf(language), marketTypes)")
    )
    /**
     * This deprecated single-language overload delegates to the default implementation in
     * CustomGroup2Web.
     */
    override suspend fun searchStocksByMarketTypes(
        keyword: String,
        language: Language,
        marketTypes: List<MarketType>
    ): Result<List<Stock>> {
        return super.searchStocksByMarketTypes(keyword, language, marketTypes)
    }

    /**
     * This single-language overload delegates to the default implementation in CustomGroup2Web.
     */
    override suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        language: Language,
        marketTypes: List<MarketTypeV2>
    ): Result<List<StockV2>> {
        return super.searchStocksByMarketTypesV2(keyword, language, marketTypes)
    }

    /**
     * This single-language overload delegates to the default implementation in CustomGroup2Web.
     */
    override suspend fun searchStocksV2(
        keyword: String,
        language: Language
    ): Result<List<StockV2>> {
        return super.searchStocksV2(keyword, language)
    }

    override suspend fun updateConfiguration(customGroups: List<CustomGroup>): Result<Unit> =
        withContext(dispatcher.io()) {
            runCatching {
                // List position becomes a 1-based order, so [A, B, C] maps to {A=1, B=2, C=3}.
                // Because toMap keeps the last pair, a repeated id gets its later position.
                val index = customGroups.mapIndexed { index, customGroup ->
                    customGroup.id to index + 1
                }.toMap()
                // The whole order map is sent at once and replaces the stored one. The list should
                // therefore hold every group whose order is kept.
                service.updateUserConfiguration(
                    accessToken = setting.accessToken.createAuthorizationBearer(),
                    document = UserConfigurationDocument(documentOrders = index)
                ).handleNoContent(gson)
            }
        }

    override suspend fun updateCustomGroup(newGroup: CustomGroup): Result<Unit> =
        withContext(dispatcher.io()) {
            runCatching {
                // The group is sent whole, so the stock list given here replaces the one on the
                // server.
                val doc = Document(
                    id = newGroup.id,
                    displayName = newGroup.name,
                    marketType = newGroup.marketType?.value,
                    stocks = newGroup.stocks
                )

                service.updateCustomGroup(
                    accessToken = setting.accessToken.createAuthorizationBearer(),
                    id = newGroup.id,
                    document = doc
                ).handleNoContent(gson)
            }
        }

    /**
     * This overload gets no withContext or runCatching of its own. Both come from searchStocksV2,
     * and a failure is passed through unchanged by Result.map.
     */
    override suspend fun searchStocks(keyword: String, languages: List<Language>): Result<List<Stock>> {
        val result = searchStocksV2(keyword, languages)
        return result.map {
            it.map {
                // Only the top-level type of MarketTypeV2 is kept when converting back to
                // MarketType, so the subtype is lost.
                Stock(
                    id = it.id,
                    name = it.name,
                    marketType = it.marketType?.let { marketTypeV2 -> MarketType.fromInt(marketTypeV2.type) }
                )
            }
        }
    }

    override suspend fun searchStocksByMarketTypes(
        keyword: String,
        languages: List<Language>,
        marketTypes: List<MarketType>
    ): Result<List<Stock>> {
        return withContext(dispatcher.io()) {
            // Each MarketType expands to one MarketTypeV2 per entry in its types list, so a type
            // with three subtypes gives three values. A type with an empty list adds nothing, and
            // pairs for which valueOf returns null are dropped.
            val newMarketTypes = marketTypes.flatMap { e ->
                e.types.map { t ->
                    MarketTypeV2.valueOf(type = e.value, subType = t.value)
                }
            }.filterNotNull()
            // This step maps the V2 search results back to Stock the same way searchStocks does,
            // keeping only the top-level type.
            searchStocksByMarketTypesV2(keyword, languages, newMarketTypes)
                .map {
                    it.map {
                        Stock(
                            id = it.id,
                            name = it.name,
                            marketType = it.marketType?.let { marketTypeV2 -> MarketType.fromInt(marketTypeV2.type) }
                        )
                    }
                }
        }
    }

    override suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        languages: List<Language>,
        marketTypes: List<MarketTypeV2>
    ): Result<List<StockV2>> {
        return withContext(dispatcher.io()) {
            runCatching {
                // Market types are grouped by top-level type in the order each type first appears.
                // For example, (1,a), (2,c), (1,b) becomes [{type 1, [a, b]}, {type 2, [c]}].
                val body = marketTypes.groupBy {
                    it.type
                }.map { e ->
                    RequestMarketType(
                        type = e.key,
                        types = e.value.map { it.subType }
                    )
                }.let { types ->
                    SearchStocksByMarketTypeRequestBody(
                        keyword = keyword,
                        marketTypes = types
                    )
                }
                // The language list is turned into a request header by asRequestHeader, and null
                // entries in the returned list are removed before mapping.
                service.searchStocksByMarketType(
                    accessToken = setting.accessToken.createAuthorizationBearer(),
                    language = languages.asRequestHeader(),
                    body = body,
                ).checkResponseBody<List<RawStock?>>(gson)
                    .filterNotNull()
                    .map {
                        StockV2(
                            id = it.id,
                            name = it.name,
                            marketType = if (it.marketType != null && it.type != null) {
                                MarketTypeV2.valueOf(
                                    type = it.marketType,
                                    subType = it.type
                                )
                            } else {
                                null
                            }
                        )
                    }
            }
        }
    }

    override suspend fun searchStocksV2(
        keyword: String,
        languages: List<Language>
    ): Result<List<StockV2>> {
        return withContext(dispatcher.io()) {
            runCatching {
                // Only the keyword goes in the body here, so unlike the market-type search,
                // results are not narrowed by type.
                val body = SearchStocksRequestBody(
                    keyword = keyword
                )
                service.searchStocks(
                    accessToken = setting.accessToken.createAuthorizationBearer(),
                    language = languages.asRequestHeader(),
                    body = body
                ).checkResponseBody<List<RawStock?>>(gson)
                    .filterNotNull()
                    .map {
                        StockV2(
                            id = it.id,
                            name = it.name,
                            marketType = if (it.marketType != null && it.type != null) {
                                MarketTypeV2.valueOf(
                                    type = it.marketType,
                                    subType = it.type
                                )
                            } else {
                                null
                            }
                        )
                    }
            }
        }
    }

    override suspend fun getCustomGroup(id: String): Result<CustomGroup> {
        return withContext(dispatcher.io()) {
            runCatching {
                // A non-success response or an unreadable body fails inside checkResponseBody and
                // becomes a failed Result.
                val doc = service.getCustomGroupBy(
                    accessToken = setting.accessToken.createAuthorizationBearer(),
                    id = id
                ).checkResponseBody<Document>(gson)
                // The returned group uses the requested id, not any id inside the fetched
                // document.
                return@runCatching CustomGroup(
                    id = id,
                    name = doc.displayName,
                    marketType = doc.marketType?.let { marketType->
                        DocMarketType.fromValue(marketType)
                    },
                    stocks = doc.stocks
                )
            }
        }
    }
}
