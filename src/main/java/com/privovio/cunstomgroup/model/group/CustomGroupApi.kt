/*
 * Turns custom group operations into calls on CustomGroup2Web, each run inside withContext on
 * dispatcherProvider.compute(). Every public method follows the same path: map the CustomGroupType
 * to a DocMarketType, build a CustomGroup payload from the caller's CustomGroupData, call the web
 * service, and wrap a success in the matching value object from the vo package. Failures become a
 * failed Result holding a CustomGroupApiErrorException, tagged with an API constant and an
 * ErrorCode. The class keeps no mutable state between calls. The only ordered sequence is the
 * transfer, which writes the target group first and the source group second.
 */
package com.privovio.cunstomgroup.model.group

import androidx.annotation.StringRes
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.exception.EmptyBodyException
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.customgroup.service.api.common.CustomGroupType
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.model.group.CustomGroupProvider.ErrorCode
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.group.vo.AddCustomGroup
import com.privovio.cunstomgroup.model.group.vo.AddStockInCustomGroup
import com.privovio.cunstomgroup.model.group.vo.DeleteCustomGroup
import com.privovio.cunstomgroup.model.group.vo.DeleteStockInCustomGroup
import com.privovio.cunstomgroup.model.group.vo.RenameCustomGroup
import com.privovio.cunstomgroup.model.group.vo.SortCustomGroup
import com.privovio.cunstomgroup.model.group.vo.SortStockInCustomGroup
import com.privovio.cunstomgroup.model.group.vo.TransferStockToAnotherCustomGroup
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * CustomGroup api [customGroupWeb]
 * @property customGroupWeb [CustomGroup2Web]
 * @property dispatcherProvider [DispatcherProvider]
 * @constructor
 */
class CustomGroupApi(
    private val customGroupWeb: CustomGroup2Web,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ICustomGroupApi {

    /**
     * Each constant names one public operation of this class and is passed as the action of every
     * CustomGroupApiErrorException that operation produces. The string resource it carries
     * therefore lets an error identify which operation failed without parsing the cause.
     */
    enum class API : IGetAction {
        /**
         * 取清單後更新cache
         */
        FetchCustomGroupRefreshCache {
            // fetchCustomGroupRefreshCache sends the same request as fetchCustomGroupFromServer,
            // so this tag is the only thing that tells their errors apart.
            override val actionName: Int
                get() = R.string.custom_group_kit_error_fetch_custom_group_from_cache
        },
        FetchCustomGroupFromServer {
            override val actionName: Int
                get() = R.string.custom_group_kit_error_fetch_custom_group_from_server
        },
        AddCustomGroup {
            override val actionName: Int
                get() = R.string.custom_group_kit_error_add_group
        },
        DeleteCustomGroup {
            override val actionName: Int
                get() = R.string.custom_group_kit_error_delete_group
        },
        SortCustomGroup {
            override val actionName: Int
                get() = R.string.custom_group_kit_error_sort_group
        },
        RenameCustomGroup {
            override val actionName: Int
                get() = R.string.custom_group_kit_error_change_group_name
        },
        AddStockInGroup {
            override val actionName: Int
                get() = R.string.custom_group_kit_error_add_stock
        },
        DeleteStockInGroup {
            override val actionName: Int
                get() = R.string.custom_group_kit_error_delete_stock
        },
        SortStockInGroup {
            override val actionName: Int
                get() = R.string.custom_group_kit_error_sort_stock
        },
        TransferStockToAnotherGroup {
            // dealTransferError always uses this tag, whichever of the two transfer writes failed.
            override val actionName: Int
                get() = R.string.custom_group_kit_error_transfer_stock
        },
    }

    /**
     * 取得文字方式
     * @property actionName 字串資源
     */
    interface IGetAction {
        /**
         * The annotation sits on the getter, so lint checks that implementers return an R.string
         * id rather than any Int.
         */
        @get:StringRes
        val actionName: Int
    }

    /**
     * Creates an empty group of the given market type through createCustomGroup. On success it
     * returns the server-assigned id as docNo, together with the docName the caller passed in (not
     * a name read back from the server).
     */
    override suspend fun addCustomGroup(
        groupType: CustomGroupType,
        docName: String
    ): Result<AddCustomGroup> {
        // The block's value, a Result, is returned to the caller after the dispatcher switch, so
        // callers need not choose a dispatcher themselves.
        return withContext(dispatcherProvider.compute()) {
            // An exhaustive when expression with no else branch. Adding a CustomGroupType constant
            // stops compilation here and in each of the nine identical mappings in this class
            // until all are updated. The only name that differs is UsStock, which maps to
            // DocMarketType.UsaStock.
            val doMarketType = when (groupType) {
                CustomGroupType.All -> {
                    DocMarketType.All
                }
                CustomGroupType.Stock -> {
                    DocMarketType.Stock
                }
                CustomGroupType.Broker -> {
                    DocMarketType.Broker
                }
                CustomGroupType.Warrant -> {
                    DocMarketType.Warrant
                }
                CustomGroupType.UsStock -> {
                    DocMarketType.UsaStock
                }
                CustomGroupType.Bond -> {
                    DocMarketType.Bond
                }
            }
            // createCustomGroup returns a Result, so both map and recoverCatching below act on it
            // rather than on thrown exceptions.
            customGroupWeb.createCustomGroup(
                displayName = docName,
                marketType = doMarketType
            ).map {
                // it is the created group returned by the web layer; only its id is kept.
                AddCustomGroup(
                    docNo = it.id,
                    groupName = docName
                )
            }.recoverCatching {
                // Because recoverCatching catches what its block throws, each throw here ends as
                // Result.failure carrying the wrapper exception, and nothing escapes the suspend
                // call.
                when (it) {
                    is HttpException -> {
                        // A retrofit HttpException, the error for a non-2xx HTTP response, is
                        // reported as ErrorCode.NETWORK.
                        throw CustomGroupApiErrorException(
                            throwable = it,
                            action = API.AddCustomGroup,
                            errorCode = ErrorCode.NETWORK
                        )
                    }
                    is ServerException,
                    is EmptyBodyException -> {
                        /**
                         * 後端請求失敗，屬於server問題
                         * 或者response沒有body
                         * 都歸類為server問題
                         */
                        throw CustomGroupApiErrorException(
                            throwable = it,
                            action = API.AddCustomGroup,
                            errorCode = ErrorCode.SERVER
                        )
                    }
                    else -> {
                        // Any other failure type is also reported as ErrorCode.SERVER. So every
                        // failure that is not an HttpException ends as SERVER, whatever its class.
                        throw CustomGroupApiErrorException(
                            throwable = it,
                            action = API.AddCustomGroup,
                            errorCode = ErrorCode.SERVER
                        )
                    }
                }
            }
        }
    }


    /**
     * Adds stocks by rewriting the whole group. Only the id, the name, the market type and the
     * full stock list from newGroupData go to updateCustomGroup, so the caller must pass a
     * stockList that already contains the added stocks and keeps the existing ones.
     */
    override suspend fun addStockInGroup(
        groupType: CustomGroupType,
        newGroupData: CustomGroupData
    ): Result<AddStockInCustomGroup> {
        return withContext(dispatcherProvider.compute()) {
            // docNo identifies the group to update; it must be the id the server assigned when the
            // group was created.
            val docNo = newGroupData.docNo
            val docName = newGroupData.docName
            val stockList = newGroupData.stockList
            val docMarketType = when (groupType) {
                CustomGroupType.All -> {
                    DocMarketType.All
                }
                CustomGroupType.Stock -> {
                    DocMarketType.Stock
                }
                CustomGroupType.Broker -> {
                    DocMarketType.Broker
                }
                CustomGroupType.Warrant -> {
                    DocMarketType.Warrant
                }
                CustomGroupType.UsStock -> {
                    DocMarketType.UsaStock
                }
                CustomGroupType.Bond -> {
                    DocMarketType.Bond
                }
            }
            // The payload carries the caller's current name as well, so the same call would also
            // change the name if docName differed from the server's copy.
            val tmpGroup = CustomGroup(
                id = docNo,
                name = docName,
                marketType = docMarketType,
                stocks = stockList
            )
            // The web call's success value is ignored; only success or failure matters here.
            customGroupWeb.updateCustomGroup(newGroup = tmpGroup)
                .map {
                    // isTaskSuccess is true on every success path, and the returned data is the
                    // caller's newGroupData echoed back rather than the server's reply.
                    AddStockInCustomGroup(
                        isTaskSuccess = true,
                        customGroupData = newGroupData
                    )
                }
                .recoverCatching {
                    // Same classification as addCustomGroup, tagged AddStockInGroup.
                    when (it) {
                        is HttpException -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.AddStockInGroup,
                                errorCode = ErrorCode.NETWORK
                            )
                        }
                        is ServerException,
                        is EmptyBodyException -> {
                            /**
                             * 後端請求失敗，屬於server問題
                             * 或者response沒有body
                             * 都歸類為server問題
                             */
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.AddStockInGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                        else -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.AddStockInGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                    }
                }
        }
    }

    /**
     * Deletes by id alone. No market type is mapped, because deleteCustomGroup takes only docNo.
     */
    override suspend fun deleteCustomGroup(docNo: String): Result<DeleteCustomGroup> {
        return withContext(dispatcherProvider.compute()) {
            customGroupWeb.deleteCustomGroup(docNo)
                .map {
                    // The deleted id is echoed back so the caller can drop that group from its own
                    // list.
                    DeleteCustomGroup(
                        isTaskSuccess = true,
                        docNo = docNo
                    )
                }
                .recoverCatching {
                    // Same classification as the other methods, tagged DeleteCustomGroup.
                    when (it) {
                        is HttpException -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.DeleteCustomGroup,
                                errorCode = ErrorCode.NETWORK
                            )
                        }
                        is ServerException,
                        is EmptyBodyException -> {
                            /**
                             * 後端請求失敗，屬於server問題
                             * 或者response沒有body
                             * 都歸類為server問題
                             */
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.DeleteCustomGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                        else -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.DeleteCustomGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                    }
                }
        }
    }

    /**
     * The request is identical to addStockInGroup: the whole group is written with newGroupData's
     * stock list. The caller must therefore pass a list with the removed stocks already taken out.
     * Only the result type and the error tag differ.
     */
    override suspend fun deleteStockInGroup(
        groupType: CustomGroupType,
        newGroupData: CustomGroupData
    ): Result<DeleteStockInCustomGroup> {
        return withContext(dispatcherProvider.compute()) {
            val docNo = newGroupData.docNo
            val docName = newGroupData.docName
            val stockList = newGroupData.stockList
            val docMarketType = when (groupType) {
                CustomGroupType.All -> {
                    DocMarketType.All
                }
                CustomGroupType.Stock -> {
                    DocMarketType.Stock
                }
                CustomGroupType.Broker -> {
                    DocMarketType.Broker
                }
                CustomGroupType.Warrant -> {
                    DocMarketType.Warrant
                }
                CustomGroupType.UsStock -> {
                    DocMarketType.UsaStock
                }
                CustomGroupType.Bond -> {
                    DocMarketType.Bond
                }
            }
            // The stock list is sent as given. An empty stockList writes a group with no stocks
            // rather than skipping the call.
            val tmpGroup = CustomGroup(
                id = docNo,
                name = docName,
                marketType = docMarketType,
                stocks = stockList
            )
            // Failures are tagged DeleteStockInGroup so they are not confused with add failures
            // that use the same request.
            customGroupWeb.updateCustomGroup(tmpGroup)
                .map {
                    DeleteStockInCustomGroup(
                        isTaskSuccess = true,
                        customGroupData = newGroupData
                    )
                }.recoverCatching {
                    when (it) {
                        is HttpException -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.DeleteStockInGroup,
                                errorCode = ErrorCode.NETWORK
                            )
                        }
                        is ServerException,
                        is EmptyBodyException -> {
                            /**
                             * 後端請求失敗，屬於server問題
                             * 或者response沒有body
                             * 都歸類為server問題
                             */
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.DeleteStockInGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                        else -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.DeleteStockInGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                    }
                }
        }
    }

    /**
     * Reads every group of one market type through getCustomGroup and converts each to
     * CustomGroupData with CustomGroupData.migrate.
     */
    override suspend fun fetchCustomGroupFromServer(groupType: CustomGroupType): Result<List<CustomGroupData>> {
        return withContext(dispatcherProvider.compute()) {
            val docMarketType = when (groupType) {
                CustomGroupType.All -> {
                    DocMarketType.All
                }
                CustomGroupType.Stock -> {
                    DocMarketType.Stock
                }
                CustomGroupType.Broker -> {
                    DocMarketType.Broker
                }
                CustomGroupType.Warrant -> {
                    DocMarketType.Warrant
                }
                CustomGroupType.UsStock -> {
                    DocMarketType.UsaStock
                }
                CustomGroupType.Bond -> {
                    DocMarketType.Bond
                }
            }
            // mapNotNull drops every group for which migrate returns null. For example, three
            // groups from the server where migrate returns null for one give a two-item list. An
            // empty server list gives an empty success, not a failure.
            val result = customGroupWeb.getCustomGroup(marketType = docMarketType)
                .map {
                    /**
                     * 兼容舊有邏輯
                     * 遇到問題時不會影響流程
                     */
                    it.mapNotNull { customGroup ->
                        CustomGroupData.migrate(raw = customGroup)
                    }
                }
                .recoverCatching {
                    // Errors are tagged FetchCustomGroupFromServer, with the same NETWORK/SERVER
                    // split as the other methods.
                    when (it) {
                        is HttpException -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.FetchCustomGroupFromServer,
                                errorCode = ErrorCode.NETWORK
                            )
                        }
                        is ServerException,
                        is EmptyBodyException -> {
                            /**
                             * 後端請求失敗，屬於server問題
                             * 或者response沒有body
                             * 都歸類為server問題
                             */
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.FetchCustomGroupFromServer,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                        else -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.FetchCustomGroupFromServer,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                    }
                }
            // The Result, success or the wrapped failure, is the value of the withContext block.
            result
        }
    }

    /**
     * Sends the same request and does the same conversion as fetchCustomGroupFromServer. Nothing
     * in this class writes a cache, so whatever refresh happens is left to the caller; this method
     * differs only in its error tag.
     */
    override suspend fun fetchCustomGroupRefreshCache(groupType: CustomGroupType): Result<List<CustomGroupData>> {
        return withContext(dispatcherProvider.compute()) {
            val docMarketType = when (groupType) {
                CustomGroupType.All -> {
                    DocMarketType.All
                }
                CustomGroupType.Stock -> {
                    DocMarketType.Stock
                }
                CustomGroupType.Broker -> {
                    DocMarketType.Broker
                }
                CustomGroupType.Warrant -> {
                    DocMarketType.Warrant
                }
                CustomGroupType.UsStock -> {
                    DocMarketType.UsaStock
                }
                CustomGroupType.Bond -> {
                    DocMarketType.Bond
                }
            }
            // Groups for which migrate returns null are dropped here too, so the two fetch methods
            // always produce the same list for the same server reply.
            val result = customGroupWeb.getCustomGroup(marketType = docMarketType)
                .map {
                    /**
                     * 兼容舊有邏輯
                     * 遇到問題時不會影響流程
                     */
                    it.mapNotNull { customGroup ->
                        CustomGroupData.migrate(raw = customGroup)
                    }
                }
                .recoverCatching {
                    // Errors are tagged FetchCustomGroupRefreshCache.
                    when (it) {
                        is HttpException -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.FetchCustomGroupRefreshCache,
                                errorCode = ErrorCode.NETWORK
                            )
                        }
                        is ServerException,
                        is EmptyBodyException -> {
                            /**
                             * 後端請求失敗，屬於server問題
                             * 或者response沒有body
                             * 都歸類為server問題
                             */
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.FetchCustomGroupRefreshCache,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                        else -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.FetchCustomGroupRefreshCache,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                    }
                }
            result
        }
    }

    /**
     * Renames by rewriting the group with its existing id and stock list and the new name.
     * data.docName is never read, so the old name plays no part in the request.
     */
    override suspend fun renameCustomGroup(
        groupType: CustomGroupType,
        data: CustomGroupData,
        newDocName: String,
    ): Result<RenameCustomGroup> {
        return withContext(dispatcherProvider.compute()) {
            // docNo and stockList come from data unchanged. If data's stock list is out of date,
            // the rename also writes that stale list.
            val docNo = data.docNo
            val stockList = data.stockList
            val docMarketType = when (groupType) {
                CustomGroupType.All -> {
                    DocMarketType.All
                }
                CustomGroupType.Stock -> {
                    DocMarketType.Stock
                }
                CustomGroupType.Broker -> {
                    DocMarketType.Broker
                }
                CustomGroupType.Warrant -> {
                    DocMarketType.Warrant
                }
                CustomGroupType.UsStock -> {
                    DocMarketType.UsaStock
                }
                CustomGroupType.Bond -> {
                    DocMarketType.Bond
                }
            }
            val tmpGroup = CustomGroup(
                id = docNo,
                name = newDocName,
                marketType = docMarketType,
                stocks = stockList
            )
            // On success the result reports data.docNo with newDocName, so the caller can update
            // its copy without fetching again.
            customGroupWeb.updateCustomGroup(tmpGroup)
                .map {
                    RenameCustomGroup(
                        isTaskSuccess = true,
                        docNo = data.docNo,
                        newName = newDocName
                    )
                }.recoverCatching {
                    // Errors are tagged RenameCustomGroup.
                    when (it) {
                        is HttpException -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.RenameCustomGroup,
                                errorCode = ErrorCode.NETWORK
                            )
                        }
                        is ServerException,
                        is EmptyBodyException -> {
                            /**
                             * 後端請求失敗，屬於server問題
                             * 或者response沒有body
                             * 都歸類為server問題
                             */
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.RenameCustomGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                        else -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.RenameCustomGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                    }
                }
        }
    }

    /**
     * Saves the order of all groups in one updateConfiguration call. Each CustomGroupData in
     * newDataList becomes a CustomGroup in the same position, and every group gets the single
     * market type mapped from groupType.
     */
    override suspend fun sortCustomGroup(
        groupType: CustomGroupType,
        newDataList: List<CustomGroupData>
    ): Result<SortCustomGroup> {
        return withContext(dispatcherProvider.compute()) {
            val docMarketType = when (groupType) {
                CustomGroupType.All -> {
                    DocMarketType.All
                }
                CustomGroupType.Stock -> {
                    DocMarketType.Stock
                }
                CustomGroupType.Broker -> {
                    DocMarketType.Broker
                }
                CustomGroupType.Warrant -> {
                    DocMarketType.Warrant
                }
                CustomGroupType.UsStock -> {
                    DocMarketType.UsaStock
                }
                CustomGroupType.Bond -> {
                    DocMarketType.Bond
                }
            }
            // The list order is the sort order being saved. For example, passing groups B, A, C
            // sends [B, A, C], and the result's docNos are in that same order.
            val data = newDataList.map {
                val docNo = it.docNo
                val docName = it.docName
                val stockList = it.stockList
                CustomGroup(
                    id = docNo,
                    name = docName,
                    marketType = docMarketType,
                    stocks = stockList
                )
            }
            // The whole converted list goes in a single call; an empty newDataList sends an empty
            // list and, on success, yields empty docNos.
            customGroupWeb.updateConfiguration(data)
                .map {
                    // docNos is read from the sent payload, not from the server reply.
                    SortCustomGroup(
                        isTaskSuccess = true,
                        docNos = data.map { customGroup -> customGroup.id }
                    )
                }.recoverCatching {
                    // Errors are tagged SortCustomGroup.
                    when (it) {
                        is HttpException -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.SortCustomGroup,
                                errorCode = ErrorCode.NETWORK
                            )
                        }
                        is ServerException,
                        is EmptyBodyException -> {
                            /**
                             * 後端請求失敗，屬於server問題
                             * 或者response沒有body
                             * 都歸類為server問題
                             */
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.SortCustomGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                        else -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.SortCustomGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                    }
                }
        }
    }

    /**
     * Saves a new stock order inside one group by writing the whole group. The order of
     * newGroupData.stockList is the order sent.
     */
    override suspend fun sortStockInGroup(
        groupType: CustomGroupType,
        newGroupData: CustomGroupData
    ): Result<SortStockInCustomGroup> {
        return withContext(dispatcherProvider.compute()) {
            val docNo = newGroupData.docNo
            val docName = newGroupData.docName
            val stockList = newGroupData.stockList
            val docMarketType = when (groupType) {
                CustomGroupType.All -> {
                    DocMarketType.All
                }
                CustomGroupType.Stock -> {
                    DocMarketType.Stock
                }
                CustomGroupType.Broker -> {
                    DocMarketType.Broker
                }
                CustomGroupType.Warrant -> {
                    DocMarketType.Warrant
                }
                CustomGroupType.UsStock -> {
                    DocMarketType.UsaStock
                }
                CustomGroupType.Bond -> {
                    DocMarketType.Bond
                }
            }
            // The id and the name come from newGroupData as well, so only the stock order is meant
            // to change.
            val data = CustomGroup(
                id = docNo,
                name = docName,
                marketType = docMarketType,
                stocks = stockList
            )
            // Success echoes newGroupData, so the caller's list already holds the order that was
            // sent.
            customGroupWeb.updateCustomGroup(data)
                .map {
                    SortStockInCustomGroup(
                        isTaskSuccess = true,
                        customGroupData = newGroupData
                    )
                }.recoverCatching {
                    // Errors are tagged SortStockInGroup.
                    when (it) {
                        is HttpException -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.SortStockInGroup,
                                errorCode = ErrorCode.NETWORK
                            )
                        }
                        is ServerException,
                        is EmptyBodyException -> {
                            /**
                             * 後端請求失敗，屬於server問題
                             * 或者response沒有body
                             * 都歸類為server問題
                             */
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.SortStockInGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                        else -> {
                            throw CustomGroupApiErrorException(
                                throwable = it,
                                action = API.SortStockInGroup,
                                errorCode = ErrorCode.SERVER
                            )
                        }
                    }
                }
        }
    }

    /**
     * Moves stocks with two updateCustomGroup writes in order. First toGroup is written here; only
     * if that succeeds does dealTransferAddSuccess write fromGroup. Both arguments must already
     * hold their final stock lists, with the stock added to toGroup and removed from fromGroup.
     */
    override suspend fun transferStockToAnotherGroup(
        groupType: CustomGroupType,
        fromGroup: CustomGroupData,
        toGroup: CustomGroupData
    ): Result<TransferStockToAnotherCustomGroup> {
        return withContext(dispatcherProvider.compute()) {
            // The one market type mapped here is used for both groups, so both must belong to
            // groupType.
            val docMarketType = when (groupType) {
                CustomGroupType.All -> {
                    DocMarketType.All
                }
                CustomGroupType.Stock -> {
                    DocMarketType.Stock
                }
                CustomGroupType.Broker -> {
                    DocMarketType.Broker
                }
                CustomGroupType.Warrant -> {
                    DocMarketType.Warrant
                }
                CustomGroupType.UsStock -> {
                    DocMarketType.UsaStock
                }
                CustomGroupType.Bond -> {
                    DocMarketType.Bond
                }
            }
            // Only toGroup is written in this first step. If it fails, fromGroup is never sent.
            val docNo = toGroup.docNo
            val docName = toGroup.docName
            val stockList = toGroup.stockList
            val data = CustomGroup(
                id = docNo,
                name = docName,
                marketType = docMarketType,
                stocks = stockList
            )
            // fold is used instead of recoverCatching, so failures come back as a Result from
            // dealTransferError instead of being thrown and caught.
            customGroupWeb.updateCustomGroup(data)
                .fold(
                    onSuccess = {
                        dealTransferAddSuccess(docMarketType, true, fromGroup, toGroup)
                    },
                    onFailure = {
                        dealTransferError(it)
                    }
                )
        }
    }

    /**
     * 目標群組加入成功後，更新來源群組
     */
    private suspend fun dealTransferAddSuccess(
        docMarketType: DocMarketType,
        isSuccess: Boolean,
        fromGroup: CustomGroupData,
        toGroup: CustomGroupData
    ): Result<TransferStockToAnotherCustomGroup> {
        // Runs on the same compute dispatcher the caller is already on, so it adds no thread
        // switch.
        return withContext(dispatcherProvider.compute()) {
            // Built from fromGroup with the market type passed in by transferStockToAnotherGroup.
            val tmpGroup = CustomGroup(
                id = fromGroup.docNo,
                name = fromGroup.docName,
                marketType = docMarketType,
                stocks = fromGroup.stockList
            )
            // If this second write fails, the whole transfer is reported as failed. toGroup,
            // already written in the first step, is not undone by this class.
            customGroupWeb.updateCustomGroup(tmpGroup)
                .fold(
                    onSuccess = {
                        Result.success(
                            TransferStockToAnotherCustomGroup(isSuccess, fromGroup, toGroup)
                        )
                    },
                    onFailure = {
                        dealTransferError(it)
                    }
                )
        }
    }

    /**
     * Maps a transfer failure with the same HttpException → NETWORK and everything else → SERVER
     * split as the other methods. It returns a failed Result instead of throwing, because it is
     * called from fold branches, not from recoverCatching. Both transfer steps share the
     * TransferStockToAnotherGroup tag, so the error cannot show which step failed.
     */
    private fun dealTransferError(throwable: Throwable): Result<TransferStockToAnotherCustomGroup> {
        val exception = when (throwable) {
            is HttpException -> {
                CustomGroupApiErrorException(
                    throwable = throwable,
                    action = API.TransferStockToAnotherGroup,
                    errorCode = ErrorCode.NETWORK
                )
            }
            is ServerException,
            is EmptyBodyException -> {
                /**
                 * 後端請求失敗，屬於server問題
                 * 或者response沒有body
                 * 都歸類為server問題
                 */
                CustomGroupApiErrorException(
                    throwable = throwable,
                    action = API.TransferStockToAnotherGroup,
                    errorCode = ErrorCode.SERVER
                )
            }
            else -> {
                CustomGroupApiErrorException(
                    throwable = throwable,
                    action = API.TransferStockToAnotherGroup,
                    errorCode = ErrorCode.SERVER
                )
            }
        }
        // Result.failure wraps the new exception; the original throwable stays reachable as its
        // throwable argument.
        return Result.failure(exception)
    }
}
