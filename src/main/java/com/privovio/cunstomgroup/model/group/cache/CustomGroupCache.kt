package com.privovio.cunstomgroup.model.group.cache

import com.privovio.cunstomgroup.model.group.CustomGroupData

/**
 * The custom groups kept on the device, by market type, in the member's order; every change bumps
 * the version code.
 */
interface CustomGroupCache {
    suspend fun insert(marketType: String, data: List<CustomGroupData>): Boolean

    suspend fun insert(marketType: String, data: CustomGroupData): Boolean

    suspend fun transferStocksToAnotherGroup(oldDocNo: String, newDocNo: String, commKey: String): Boolean

    suspend fun updateName(docNo: String, newName: String): Boolean

    suspend fun updateStocks(docNo: String, newStocks: List<String>): Boolean

    suspend fun get(id: String): CustomGroupData

    suspend fun getAll(marketType: String): List<CustomGroupData>

    /** The group numbers of the market, in order. */
    suspend fun getAllDocNoList(marketType: String): List<String> = getAll(marketType).map { it.docNo }

    fun getVersionCode(): Int

    fun isCacheValid(marketType: String, now: Long): Boolean

    suspend fun delete(docNo: String): Boolean

    suspend fun deleteAll(marketType: String): Boolean

    suspend fun updateOrder(docNos: List<String>): Boolean
}
