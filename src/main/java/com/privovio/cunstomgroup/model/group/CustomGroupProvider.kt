/*
 * Keeps the user's custom stock groups for one market in a local cache and passes each edit to the
 * server through iCustomGroupApi. The market comes from customGroupSetting.groupType: its
 * marketType keys every cache read and write, and mapToCustomGroupType turns it into the
 * server-side group type. Each edit builds the new group state from a cache snapshot, sends it,
 * and writes the cache only when the server response reports isTaskSuccess. It then returns the
 * whole cached list for the market. Every outcome, whether success, rejected task or thrown
 * failure, is reported to the optional analyticsListener, while reads go through getData, which
 * serves the cache while valid and refreshes from the server otherwise.
 */
package com.privovio.cunstomgroup.model.group

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.customgroup.service.api.common.CustomGroupType
import com.privovio.cunstomgroup.model.group.analytics.CustomGroupProviderAnalyticsListener
import com.privovio.cunstomgroup.model.group.cache.CustomGroupCache
import com.privovio.cunstomgroup.model.group.cache.CustomGroupCacheInMemoryImpl
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.GroupType
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Defaults to the cache from CustomGroupCacheInMemoryImpl.getInstance() and to
 * DefaultDispatcherProvider; both can be replaced through the constructor, for example with test
 * doubles.
 */
class CustomGroupProvider constructor(
    internal val iCustomGroupApi: ICustomGroupApi,
    internal val customGroupSetting: CustomGroupSetting,
    internal val cache: CustomGroupCache = CustomGroupCacheInMemoryImpl.getInstance(),
    /** 基礎物件以及外部依賴 */
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : ICustomGroupProvider {

    /**
     * Every report uses a safe call, so leaving this null turns reporting off without changing any
     * returned Result.
     */
    override var analyticsListener: CustomGroupProviderAnalyticsListener? = null

    /**
     * Only getData takes this lock, so it serializes the check-then-refresh read path; the edit
     * methods run without it.
     */
    private val mutex = Mutex()

    /**
     * Read through to the cache on every access; the provider keeps no copy of its own.
     */
    override val versionCode: Int
        get() = cache.getVersionCode()

    /**
     * Exhaustive when over GroupType: Tw maps to Stock and Us to UsStock, so a new GroupType value
     * will not compile here until it is given a mapping.
     */
    internal fun mapToCustomGroupType(type: GroupType): CustomGroupType {
        return when (type) {
            GroupType.Tw -> {
                CustomGroupType.Stock
            }
            GroupType.Us -> {
                CustomGroupType.UsStock
            }
        }
    }

    /**
     * Fetches this market's groups from the refresh endpoint and, only on success, inserts them
     * into the cache under the market type; a failure leaves the cache untouched and is returned
     * as is. The Result carries the server list, not a re-read of the cache.
     */
    override suspend fun refreshCacheFromServer(): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            iCustomGroupApi.fetchCustomGroupRefreshCache(
                mapToCustomGroupType(customGroupSetting.groupType)
            ).onSuccess { customGroupDataList ->
                cache.insert(customGroupSetting.groupType.marketType, customGroupDataList)
            }
        }
    }

    /**
     * The cache decides validity from the market type and the current wall-clock time in
     * milliseconds.
     */
    override fun isCacheValid(): Boolean {
        return cache.isCacheValid(customGroupSetting.groupType.marketType, System.currentTimeMillis())
    }

    /**
     * Unlike the edit methods this throws rather than returning a failed Result, because
     * getOrThrow rethrows whatever error the refresh produced.
     */
    override suspend fun getData(): List<CustomGroupData> {
        return withContext(dispatcher.compute()) {
            // Holding the lock across both the check and the refresh means a second caller waiting
            // here re-checks validity only after the first caller's refresh has written to the
            // cache.
            mutex.withLock {
                if (isCacheValid()) {
                    cache.getAll(customGroupSetting.groupType.marketType)
                } else {
                    refreshCacheFromServer().getOrThrow()
                }
            }
        }
    }

    /**
     * Blocks the calling thread with runBlocking until the cache read on the compute dispatcher
     * finishes, and never contacts the server, even when the cache is stale.
     */
    override fun getCacheData(): List<CustomGroupData> {
        return runBlocking(dispatcher.compute()) {
            cache.getAll(customGroupSetting.groupType.marketType)
        }
    }

    /**
     * Creates a group on the server and, on success, caches it with the server's docNo, the
     * caller's docName and an empty stock list.
     */
    override suspend fun addCustomGroup(docName: String): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            iCustomGroupApi.addCustomGroup(mapToCustomGroupType(customGroupSetting.groupType), docName)
                .mapCatching { customGroupData ->
                    CustomGroupData(
                        docNo = customGroupData.docNo,
                        docName = docName,
                        stockList = listOf()
                    ).apply {
                        // apply returns the new CustomGroupData itself, so the next mapCatching
                        // step still receives the added group after it has been inserted.
                        cache.insert(
                            customGroupSetting.groupType.marketType,
                            this
                        )
                    }
                }
                .mapCatching { addedCustomGroupData ->
                    cache.getAll(customGroupSetting.groupType.marketType).also {
                        // Success is reported only after the cache read succeeds; an exception
                        // from the API call, the insert or the read goes to onFailure, which
                        // reports docNo as null even if the server had already assigned one.
                        analyticsListener?.addCustomGroup(
                            docNo = addedCustomGroupData.docNo,
                            docName = addedCustomGroupData.docName,
                            throwable = null
                        )
                    }
                }
                .onFailure { throwable ->
                    analyticsListener?.addCustomGroup(
                        docNo = null,
                        docName = docName,
                        throwable = throwable
                    )
                }
        }
    }

    /**
     * A response with isTaskSuccess false still yields a successful Result holding the unchanged
     * cached list; only the listener receives the IllegalStateException.
     */
    override suspend fun deleteCustomGroup(docNo: String): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            iCustomGroupApi.deleteCustomGroup(docNo)
                .mapCatching { response ->
                    if (response.isTaskSuccess.not()) {
                        analyticsListener?.deleteCustomGroup(
                            docNo = docNo,
                            throwable = IllegalStateException("刪除群組失敗")
                        )
                    } else {
                        // The group is removed locally only after the server confirms, so a
                        // rejected delete keeps it in the cache.
                        cache.delete(docNo)
                        analyticsListener?.deleteCustomGroup(
                            docNo = docNo,
                            throwable = null
                        )
                    }

                    // Re-read after the branch so callers always get the market's groups as they
                    // now stand in the cache.
                    cache.getAll(customGroupSetting.groupType.marketType)
                }
                .onFailure { throwable: Throwable ->
                    analyticsListener?.deleteCustomGroup(
                        docNo = docNo,
                        throwable = throwable
                    )
                }
        }
    }

    /**
     * Removes one stock key from a group, building the new list from the cached copy rather than
     * from server state.
     */
    override suspend fun deleteStockInGroup(
        docNo: String,
        commKey: String
    ): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            val customGroupData = cache.get(docNo)
            // List minus an element drops only its first occurrence, e.g. ["A","B","A"] - "A"
            // gives ["B","A"]; a key not in the list leaves it unchanged and the request is still
            // sent.
            val newCustomGroupData = customGroupData.copy(
                //刪除股票
                stockList = customGroupData.stockList - commKey
            )
            // The whole edited group, not just the removed key, is sent to the server.
            iCustomGroupApi.deleteStockInGroup(
                customGroupType = mapToCustomGroupType(customGroupSetting.groupType),
                customGroupData = newCustomGroupData
            ).mapCatching { response ->
                if (response.isTaskSuccess.not()) {
                    analyticsListener?.deleteStockInGroup(
                        docNo = docNo,
                        commKey = commKey,
                        throwable = IllegalStateException("群組移除股票失敗")
                    )
                } else {
                    // The cache gets exactly the list that was sent, keeping local and server
                    // order aligned.
                    cache.updateStocks(docNo, newCustomGroupData.stockList)
                    analyticsListener?.deleteStockInGroup(
                        docNo = docNo,
                        commKey = commKey,
                        throwable = null
                    )
                }

                cache.getAll(customGroupSetting.groupType.marketType)
            }.onFailure { throwable: Throwable ->
                analyticsListener?.deleteStockInGroup(
                    docNo = docNo,
                    commKey = commKey,
                    throwable = throwable
                )
            }
        }
    }

    /**
     * Multi-key form of deleteStockInGroup using the same server call; results are reported under
     * deleteStockListInGroup instead.
     */
    override suspend fun deleteStockListInGroup(
        docNo: String,
        commKeyList: List<String>
    ): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            val customGroupData = cache.get(docNo)
            // Minus a list removes every occurrence of each listed key, e.g. ["A","B","A"] - ["A"]
            // gives ["B"]; an empty commKeyList sends the group unchanged.
            val newCustomGroupData = customGroupData.copy(
                //刪除股票
                stockList = customGroupData.stockList - commKeyList
            )

            iCustomGroupApi.deleteStockInGroup(
                customGroupType = mapToCustomGroupType(customGroupSetting.groupType),
                customGroupData = newCustomGroupData
            ).mapCatching { response ->
                if (response.isTaskSuccess.not()) {
                    analyticsListener?.deleteStockListInGroup(
                        docNo = docNo,
                        commKeyList = commKeyList,
                        throwable = IllegalStateException("群組移除多檔股票失敗")
                    )
                } else {
                    cache.updateStocks(docNo, newCustomGroupData.stockList)
                    analyticsListener?.deleteStockListInGroup(
                        docNo = docNo,
                        commKeyList = commKeyList,
                        throwable = null
                    )
                }

                cache.getAll(customGroupSetting.groupType.marketType)
            }.onFailure { throwable: Throwable ->
                analyticsListener?.deleteStockListInGroup(
                    docNo = docNo,
                    commKeyList = commKeyList,
                    throwable = throwable
                )
            }
        }
    }

    /**
     * Appends one key to the end of the group's cached stock list and sends the whole group to the
     * server.
     */
    override suspend fun addStockInGroup(
        docNo: String,
        commKey: String
    ): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            val customGroupData = cache.get(docNo)
            // There is no duplicate check: if commKey is already present, plus appends it again,
            // e.g. ["A"] + "A" gives ["A","A"].
            val newCustomGroupData = customGroupData.copy(
                //新增股票
                stockList = customGroupData.stockList + commKey
            )
            iCustomGroupApi.addStockInGroup(
                customGroupType = mapToCustomGroupType(customGroupSetting.groupType),
                customGroupData = newCustomGroupData
            ).mapCatching { response ->
                if (response.isTaskSuccess.not()) {
                    analyticsListener?.addStockInGroup(
                        docNo = docNo,
                        commKey = commKey,
                        throwable = IllegalStateException("群組新增股票失敗")
                    )
                } else {
                    // The cache is written only on isTaskSuccess; on rejection the returned list
                    // still holds the old stocks.
                    cache.updateStocks(docNo, newCustomGroupData.stockList)
                    analyticsListener?.addStockInGroup(
                        docNo = docNo,
                        commKey = commKey,
                        throwable = null
                    )
                }
                cache.getAll(customGroupSetting.groupType.marketType)
            }.onFailure { throwable: Throwable ->
                analyticsListener?.addStockInGroup(
                    docNo = docNo,
                    commKey = commKey,
                    throwable = throwable
                )
            }
        }
    }

    /**
     * Multi-key add: commKeyList is appended in its given order after the existing keys, e.g.
     * ["A"] + ["B","C"] gives ["A","B","C"], again keeping duplicates.
     */
    override suspend fun addStockListInGroup(
        docNo: String,
        commKeyList: List<String>
    ): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            val customGroupData = cache.get(docNo)
            val newCustomGroupData = customGroupData.copy(
                //新增股票
                stockList = customGroupData.stockList + commKeyList
            )

            iCustomGroupApi.addStockInGroup(
                customGroupType = mapToCustomGroupType(customGroupSetting.groupType),
                customGroupData = newCustomGroupData
            ).mapCatching { response ->
                if (response.isTaskSuccess.not()) {
                    analyticsListener?.addStockListInGroup(
                        docNo = docNo,
                        commKeyList = commKeyList,
                        throwable = IllegalStateException("群組新增多檔股票失敗")
                    )
                } else {
                    cache.updateStocks(docNo, newCustomGroupData.stockList)
                    analyticsListener?.addStockListInGroup(
                        docNo = docNo,
                        commKeyList = commKeyList,
                        throwable = null
                    )
                }
                cache.getAll(customGroupSetting.groupType.marketType)
            }.onFailure { throwable: Throwable ->
                analyticsListener?.addStockListInGroup(
                    docNo = docNo,
                    commKeyList = commKeyList,
                    throwable = throwable
                )
            }
        }
    }

    /**
     * Same flow as refreshCacheFromServer but through the API's fetchCustomGroupFromServer call;
     * it neither checks cache validity nor takes the mutex.
     */
    override suspend fun fetchCustomGroupFromServer(): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            iCustomGroupApi.fetchCustomGroupFromServer(
                mapToCustomGroupType(customGroupSetting.groupType)
            ).onSuccess { customGroupDataList ->
                cache.insert(customGroupSetting.groupType.marketType, customGroupDataList)
            }
        }
    }

    /**
     * Replaces a group's stock order with the caller's stockList as given; the list is not checked
     * against the cached keys, so it can also add or drop stocks.
     */
    override suspend fun sortStockInGroup(
        docNo: String,
        stockList: List<String>
    ): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            // The old order is kept so each analytics report can show both the previous and the
            // requested order.
            val fromCustomGroupData: CustomGroupData = cache.get(docNo)
            val customGroupData = fromCustomGroupData.copy(stockList = stockList)
            iCustomGroupApi.sortStockInGroup(
                customGroupType = mapToCustomGroupType(customGroupSetting.groupType),
                customGroupData = customGroupData
            ).mapCatching { response ->
                if (response.isTaskSuccess.not()) {
                    analyticsListener?.sortStockInGroup(
                        docNo = docNo,
                        oldSortList = fromCustomGroupData.stockList,
                        newSortList = stockList,
                        throwable = IllegalStateException("排序群組內股票失敗")
                    )
                } else {
                    cache.updateStocks(docNo, stockList)
                    analyticsListener?.sortStockInGroup(
                        docNo = docNo,
                        oldSortList = fromCustomGroupData.stockList,
                        newSortList = stockList,
                        throwable = null
                    )
                }
                cache.getAll(customGroupSetting.groupType.marketType)
            }.onFailure { throwable: Throwable ->
                analyticsListener?.sortStockInGroup(
                    docNo = docNo,
                    oldSortList = fromCustomGroupData.stockList,
                    newSortList = stockList,
                    throwable = throwable
                )
            }
        }
    }

    /**
     * Captures the current docNo order before delegating to sortCustomGroupSuspend, so the reports
     * compare the order before the call with docNoList; the delegate's Result is returned
     * unchanged.
     */
    override suspend fun sortCustomGroup(docNoList: List<String>): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            val oldSortList: List<String> = cache.getAllDocNoList(
                marketType = customGroupSetting.groupType.marketType
            )
            sortCustomGroupSuspend(docNoList).also { result ->
                result.onSuccess {
                    analyticsListener?.sortCustomGroup(
                        oldSortList = oldSortList,
                        newSortList = docNoList,
                        throwable = null
                    )
                }.onFailure { throwable ->
                    analyticsListener?.sortCustomGroup(
                        oldSortList = oldSortList,
                        newSortList = docNoList,
                        throwable = throwable
                    )
                }
            }
        }
    }

    override fun hasDataChange(): Boolean {
        return false
    }

    /**
     * Sends the cached group plus the new name; the cached name changes only when the server
     * confirms.
     */
    override suspend fun renameCustomGroup(
        docNo: String,
        newDocName: String
    ): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            val customGroup = cache.get(docNo)

            iCustomGroupApi.renameCustomGroup(
                customGroupType = mapToCustomGroupType(customGroupSetting.groupType),
                customGroupData = customGroup,
                newDocName
            ).mapCatching { response ->
                if (response.isTaskSuccess.not()) {
                    // onDocName comes from the snapshot read before the call, so every report
                    // carries the name as it was before the rename.
                    analyticsListener?.renameCustomGroup(
                        docNo = docNo,
                        onDocName = customGroup.docName,
                        inputName = newDocName,
                        throwable = IllegalStateException("修改群組名稱錯誤")
                    )
                } else {
                    cache.updateName(docNo, newDocName)
                    analyticsListener?.renameCustomGroup(
                        docNo = docNo,
                        onDocName = customGroup.docName,
                        inputName = newDocName,
                        throwable = null
                    )
                }
                cache.getAll(customGroupSetting.groupType.marketType)
            }.onFailure { throwable: Throwable ->
                analyticsListener?.renameCustomGroup(
                    docNo = docNo,
                    onDocName = customGroup.docName,
                    inputName = newDocName,
                    throwable = throwable
                )
            }
        }
    }

    /**
     * Moves one stock between two groups in a single server request that carries both edited
     * groups.
     */
    override suspend fun transferStockToAnotherGroup(
        fromNo: String,
        toNo: String,
        commKey: String
    ): Result<List<CustomGroupData>> {
        return withContext(dispatcher.compute()) {
            // Both snapshots are read before any change, e.g. from ["A","B"] and to ["C"] with
            // commKey "B" give ["A"] and ["C","B"]; if fromNo equals toNo, both copies come from
            // the same group.
            val originalCustomGroupData = cache.get(fromNo)
            val newCustomGroupData = cache.get(toNo)

            //原本群組刪除該股票
            val removedCustomGroupData = originalCustomGroupData.copy(
                stockList = originalCustomGroupData.stockList - commKey
            )

            //新群組新增該股票
            val addedCustomGroupData = newCustomGroupData.copy(
                stockList = newCustomGroupData.stockList + commKey
            )

            iCustomGroupApi.transferStockToAnotherGroup(
                customGroupType = mapToCustomGroupType(customGroupSetting.groupType),
                removedCustomGroupData = removedCustomGroupData,
                addedCustomGroupData = addedCustomGroupData
            ).mapCatching { response ->
                if (response.isTaskSuccess.not()) {
                    analyticsListener?.transferStockToAnotherGroup(
                        fromGroupDocNo = fromNo,
                        toGroupDocNo = toNo,
                        commKey = commKey,
                        throwable = IllegalStateException("在群組間移動股票失敗")
                    )
                } else {
                    // The cache applies the move itself from the two docNos and the key rather
                    // than storing the two lists that were sent.
                    cache.transferStocksToAnotherGroup(
                        oldDocNo = fromNo,
                        newDocNo = toNo,
                        commKey = commKey
                    )
                    analyticsListener?.transferStockToAnotherGroup(
                        fromGroupDocNo = fromNo,
                        toGroupDocNo = toNo,
                        commKey = commKey,
                        throwable = null
                    )
                }
                cache.getAll(customGroupSetting.groupType.marketType)
            }.onFailure { throwable: Throwable ->
                analyticsListener?.transferStockToAnotherGroup(
                    fromGroupDocNo = fromNo,
                    toGroupDocNo = toNo,
                    commKey = commKey,
                    throwable = throwable
                )
            }
        }
    }

    /**
     * Empties the cache for this market only; unlike the other suspend methods it does not switch
     * to the compute dispatcher or contact the server.
     */
    override suspend fun clearData() {
        cache.deleteAll(marketType = customGroupSetting.groupType.marketType)
    }

    @Deprecated(message = "Not use pageType to determine the data flow")
    enum class PageType {
        MAIN, EDIT_CUSTOMGROUP, SEARCH
    }

    enum class ErrorCode {
        NETWORK, SERVER, AUTHTOKEN_IN_VALID, ARGUMENT_INVALID
    }
}
