package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketTypeV2
import com.privovio.backend2.customgroup2.service.api.data.Stock
import com.privovio.backend2.customgroup2.service.api.data.StockV2
import com.privovio.backend2.customgroup2.service.api.data.UserConfiguration

/**
 * 自選股客製化分類群組 v2
 */
interface CustomGroup2Web {

    /**
     * 取得客製化分類群組列表
     *
     * @param marketType [DocMarketType]
     * @return List of CustomGroup
     */
    suspend fun getCustomGroup(
        marketType: DocMarketType
    ): Result<List<CustomGroup>>

    /**
     * 取得客製化分類群組
     *
     * @param id CustomGroup id
     * @return [CustomGroup]
     */
    suspend fun getCustomGroup(
        id: String
    ): Result<CustomGroup>

    /**
     * 新增客製化分類群組
     *
     * @param displayName 標題
     * @param marketType 依群組的 market type
     */
    suspend fun createCustomGroup(
        displayName: String,
        marketType: DocMarketType
    ): Result<CustomGroup>

    /**
     * 更新客製化群組
     *
     * @param newGroup 客製化群組
     */
    suspend fun updateCustomGroup(newGroup: CustomGroup): Result<Unit>

    /**
     * 刪除客製化群組
     *
     * @param id 群組id
     */
    suspend fun deleteCustomGroup(id: String): Result<Unit>

    /**
     * 取得使用者自選股設定
     *
     * @return [UserConfiguration]
     */
    suspend fun getUserConfiguration(): Result<UserConfiguration>

    /**
     * 上傳使用者自選股設定
     *
     * @param customGroups
     */
    suspend fun updateConfiguration(customGroups: List<CustomGroup>): Result<Unit>

    /**
     * 查詢股票（主要使用與「新增股票」）
     *
     * @param keyword keyword
     * @param languages [Language]
     * @return [List] of [Stock]
     */
    @Deprecated(
        message = "請使用searchStocksV2，將於2022/06/30移除",
        replaceWith = ReplaceWith("searchStocksV2(keyword, languages)")
    )
    /**
     * Still abstract despite the deprecation. Every implementation must keep providing it, because
     * the single-language searchStocks overload forwards here.
     */
    suspend fun searchStocks(keyword: String, languages: List<Language>): Result<List<Stock>>

    /**
     * 查詢股票（主要使用與「新增股票」）V2
     *
     * @param keyword keyword
     * @param languages [Language]
     * @return [List] of [StockV2]
     */
    suspend fun searchStocksV2(keyword: String, languages: List<Language>): Result<List<StockV2>>

    /**
     * 查詢股票（主要使用與「新增股票」）
     *
     * @param keyword keyword
     * @param language [Language]
     * @return [List] of [Stock]
     */
    @Deprecated(
        message = "請使用searchStocksV2，將於2022/06/30移除",
        replaceWith = ReplaceWith("searchStocksV2(keyword, listOf(language))")
    )
    /**
     * Convenience overload. It wraps the single language as listOf(language) and delegates to the
     * list-taking searchStocks, so both paths return the same results for the same input.
     * Overriding only this one would make the two entry points disagree.
     */
    suspend fun searchStocks(keyword: String, language: Language): Result<List<Stock>> =
        searchStocks(keyword, listOf(language))

    /**
     * 查詢股票（主要使用與「新增股票」）V2
     *
     * @param keyword keyword
     * @param language [Language]
     * @return [List] of [StockV2]
     */
    suspend fun searchStocksV2(keyword: String, language: Language): Result<List<StockV2>> =
        searchStocksV2(keyword, listOf(language))

    /**
     * 依市場類別查詢股票
     *
     * @param keyword keyword
     * @param languages [Language]
     * @param marketTypes [MarketType]
     * @return [List] of [Stock]
     */
    @Deprecated(
        message = "請使用searchStocksByMarketTypesV2，將於2022/06/30移除",
        replaceWith = ReplaceWith(
            "searchStocksByMarketTypesV2(keyword, language, marketTypes)"
        )
    )
    /**
     * Abstract and required of every implementation. It takes the older MarketType and returns
     * Stock, so it cannot share a body with searchStocksByMarketTypesV2, which takes MarketTypeV2
     * and returns StockV2.
     */
    suspend fun searchStocksByMarketTypes(
        keyword: String,
        languages: List<Language>,
        marketTypes: List<MarketType>
    ): Result<List<Stock>>

    /**
     * 依市場類別查詢股票
     *
     * @param keyword keyword
     * @param languages [Language]
     * @param marketTypes [MarketTypeV2]
     * @return [List] of [StockV2]
     */
    suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        languages: List<Language>,
        marketTypes: List<MarketTypeV2>
    ): Result<List<StockV2>>

    /**
     * 依市場類別查詢股票
     *
     * @param keyword keyword
     * @param language Language
     * @param marketTypes [MarketType]
     * @return [List] of [Stock]
     */
    @Deprecated(
        message = "請使用searchStocksByMarketTypesV2，將於2022/06/30移除",
        replaceWith = ReplaceWith(
            "searchStocksByMarketTypes(keyword, listOf(language), marketTypes)"
        )
    )
    /**
     * Single-language convenience overload. It wraps the language in a one-element list and
     * forwards to the list-taking searchStocksByMarketTypes, so an implementation only has to
     * supply the list version. The marketTypes list is passed through unchanged.
     */
    suspend fun searchStocksByMarketTypes(
        keyword: String,
        language: Language,
        marketTypes: List<MarketType>
    ): Result<List<Stock>> = searchStocksByMarketTypes(keyword, listOf(language), marketTypes)

    /**
     * 依市場類別查詢股票
     *
     * @param keyword keyword
     * @param language [Language]
     * @param marketTypes [MarketTypeV2]
     * @return [List] of [StockV2]
     */
    suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        language: Language,
        marketTypes: List<MarketTypeV2>
    ): Result<List<StockV2>> = searchStocksByMarketTypesV2(keyword, listOf(language), marketTypes)
}
