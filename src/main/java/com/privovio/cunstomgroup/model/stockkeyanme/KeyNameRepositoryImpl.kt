package com.privovio.cunstomgroup.model.stockkeyanme

import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.cunstomgroup.model.setting.GroupType

/**
 * Looks up, on the server, the name of each stock in the member's groups of the group type: the
 * stock search answers a key with the stock of that key.
 */
class KeyNameRepositoryImpl(private val customGroup2Web: CustomGroup2Web) : KeyNameRepository {
    override suspend fun getMap(dataType: GroupType): Result<Map<String, StockKeyName>> = runCatching {
        val marketType = if (dataType == GroupType.Us) DocMarketType.UsaStock else DocMarketType.Stock
        val keys = customGroup2Web.getCustomGroup(marketType).getOrThrow()
            .flatMap { it.stocks.orEmpty() }
            .distinct()
        keys.mapNotNull { key ->
            customGroup2Web.searchStocks(key, listOf(Language.zhTw(1.0))).getOrThrow()
                .firstOrNull { it.id == key }?.name
                ?.let { name -> key to StockKeyName(key, name) }
        }.toMap()
    }
}
