package com.privovio.cunstomgroup.model.stockkeyanme

import com.privovio.cunstomgroup.model.setting.GroupType

/**
 * The names of the stocks in the member's custom groups, by stock key.
 */
interface KeyNameRepository {
    suspend fun getMap(dataType: GroupType): Result<Map<String, StockKeyName>>
}
