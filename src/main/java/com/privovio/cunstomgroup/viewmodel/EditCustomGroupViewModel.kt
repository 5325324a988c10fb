/*
 * Backs the custom-group editing screen: it loads the group list from ICustomGroupProvider into
 * groupDataSource and derives from it the tab pairs, the per-group stock entries named through the
 * key-name map, and the version check. Every group or stock edit runs in viewModelScope and asks
 * the provider for the change. On success it logs an event, clears the related errors and replaces
 * groupDataSource with the list the provider returns. Failures carrying
 * CustomGroupApiErrorException are split by API: load and cache-refresh failures go to the
 * full-page error LiveData, and the rest go to the toast event. Construction starts the first
 * load, and the key-name map is created and fetched lazily on first use.
 */
package com.privovio.cunstomgroup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.privovio.cunstomgroup.ext.orDefaultStockName
import com.privovio.cunstomgroup.livedata.NotifyOnlyBeforeObserverLiveEvent
import com.privovio.cunstomgroup.livedata.NotifyOnlyBeforeObserverMutableLiveEvent
import com.privovio.cunstomgroup.logevent.edit.EditCustomGroup
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.ICustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockEntry
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * For edit custom group
 *
 * @property customGroupSetting
 */
internal class EditCustomGroupViewModel constructor(
    private val customGroupSetting: CustomGroupSetting,

    /**
     * 資料來源
     */
    private val operationProvider: ICustomGroupProvider,

    /**
     * key name 快取資料
     */
    private val keyNameRepository: KeyNameRepository
) : ViewModel() {
    /**
     * Keeps fetchKeyNameMap to one key-name request at a time; it is set before the launch and
     * cleared when the read finishes, whether or not the read succeeded.
     */
    private var isFetchingKeyNames = false

    /**
     * 最後一次進行 update 時的版本號碼
     */
    private var lastVersionCode: Int = 0

    /**
     * refresh data 發生例外, 當發生此例外時外面的人通常會顯示全版的錯誤畫面
     */
    private val customGroupError: Lazy<MutableLiveData<CustomGroupApiErrorException?>> =
        lazy(CustomGroupErrorFactory.instance)

    /**
     * 其他 api 錯誤例外, 外面收到後通常顯示 toast 即可, 這裡會自動避免多次有相同的訊息.
     */
    private val customGroupOtherError: Lazy<NotifyOnlyBeforeObserverMutableLiveEvent<CustomGroupApiErrorException?>> =
        lazy(CustomGroupOtherErrorFactory.instance)

    /**
     * refresh data 發生例外, 當發生此例外時外面的人通常會顯示全版的錯誤畫面
     */
    val getCustomGroupError: LiveData<CustomGroupApiErrorException?> get() = customGroupError.value

    /**
     * 其他 api 錯誤例外, 外面收到後通常顯示 toast 即可, 這裡會自動避免多次有相同的訊息.
     */
    val getCustomGroupOtherError: NotifyOnlyBeforeObserverLiveEvent<CustomGroupApiErrorException?> get() = customGroupOtherError.value

    /**
     * 內部自己轉換資料用的 mutable live data, 這東西外面存取不到
     */
    private val groupDataSource = MutableLiveData<List<CustomGroupData>>()

    /**
     * 呈現 ui 所需要的實際資料
     */
    val groupData: LiveData<List<CustomGroupData>> = groupDataSource

    /**
     * 详细个股关键名中文转换MAP
     */
    private val keyNameMapLazy: Lazy<MutableLiveData<Map<String, StockKeyName>>> = lazy {
        val result = MutableLiveData<Map<String, StockKeyName>>()
        // Starts the fetch while the lazy is being initialised; the map reaches result only when
        // the launched read writes it back through keyNameMapLazy.value, so until then observers
        // see no value.
        fetchKeyNameMap()
        result
    }

    /**
     * 提供給 ui 呈現的資料結構
     */
    val editEntryData: LiveData<List<List<EditStockEntry>>> = groupData.switchMap {
        // switchMap drops the previous inner LiveData whenever groupData changes, so entries built
        // from an older group list stop reaching observers. For groups with stock lists [A, B] and
        // [], the emitted value is [[entry A, entry B], []].
        liveData {
            // Builds the entries with the key-name map loaded when groupData changes and again
            // with each map that arrives later. Until one has loaded, every name comes from
            // orDefaultStockName(null). Touching the lazy here also starts the first key-name
            // fetch.
            keyNameMapLazy.value.asFlow()
                .onStart { if (keyNameMapLazy.value.value == null) emit(emptyMap()) }
                .collect { keyNameMap ->
                    emit(it.asSequence().map { customGroupData ->
                        customGroupData.stockList.map { stockNo ->
                            EditStockEntry(
                                key = stockNo,
                                name = orDefaultStockName(name = keyNameMap[stockNo]?.name)
                            )
                        }
                    }.toList())
                }
        }
    }

    /**
     * 取得 group tab 的資料
     */
    private val groupTabLazy: Lazy<LiveData<List<Pair<String, String>>>> =
        lazy {
            // Reduces each group to a docName to docNo pair. distinctUntilChanged suppresses a
            // re-emission when an edit such as deleteStockInGroup returns a list whose names and
            // numbers are unchanged.
            groupDataSource.map { list ->
                list.map { it.docName to it.docNo }
            }.distinctUntilChanged()
        }

    /**
     * 取得 group tab 的資料
     */
    val groupTab: LiveData<List<Pair<String, String>>>
        get() {
            // The first read builds the mapping; later reads return the same LiveData.
            return groupTabLazy.value
        }

    /**
     * 详细个股关键名中文转换MAP
     */
    val keyNameMap: LiveData<Map<String, StockKeyName>>
        get() {
            // The first read initialises keyNameMapLazy and so triggers fetchKeyNameMap.
            return keyNameMapLazy.value
        }

    init {
        // Starts the first load at construction, so a screen observing groupData gets the list
        // without calling anything.
        fetchGroupDataFromServer()
    }

    /**
     * Loads the groups (from the server unless the cache is still valid), as on opening the page;
     * the retry of a failed load.
     */
    fun fetchGroupDataFromServer() {
        viewModelScope.launch {
            try {
                // Clears the full-page error before the request, so a retry hides the earlier
                // failure while it runs.
                resetError(CustomGroupApi.API.FetchCustomGroupFromServer)
                val data = operationProvider.getData()

                groupDataSource.value = data
                // lastVersionCode is set only here, so hasDataChange compares against the version
                // of the last full load, not against later cache refreshes or edits.
                lastVersionCode = operationProvider.versionCode
            } catch (e: Throwable) {
                // A failure leaves groupDataSource and lastVersionCode at their previous values.
                dealWithError(e)
            }
        }
    }

    /**
     * Only CustomGroupApiErrorException is routed, and any other Throwable posts nothing. The
     * exception's api picks the channel: both fetch APIs set the full-page error, and every other
     * API sets the toast event.
     */
    private fun dealWithError(e: Throwable) {
        (e as? CustomGroupApiErrorException)?.also {
            // viewModelScope runs on the main dispatcher, so the LiveData values are set on the
            // main thread.
            viewModelScope.launch {
                val api = it.api
                when (api) {
                    CustomGroupApi.API.FetchCustomGroupFromServer -> {
                        customGroupError.value.value = it
                    }
                    CustomGroupApi.API.FetchCustomGroupRefreshCache -> {
                        customGroupError.value.value = it
                    }
                    else -> {
                        customGroupOtherError.value.value = it
                    }
                }
            }
        }
    }

    /**
     * Clears the channel that each API reports into, mirroring dealWithError's routing, and
     * ignores APIs in neither list. Edits pass their own API plus FetchCustomGroupFromServer, so
     * one success clears both a toast error and a full-page error.
     */
    private fun resetError(vararg api: CustomGroupApi.API) {
        viewModelScope.launch {
            api.forEach {
                when (it) {
                    CustomGroupApi.API.FetchCustomGroupFromServer, CustomGroupApi.API.FetchCustomGroupRefreshCache -> {
                        customGroupError.value.value = null
                    }
                    CustomGroupApi.API.AddCustomGroup, CustomGroupApi.API.DeleteCustomGroup, CustomGroupApi.API.SortCustomGroup, CustomGroupApi.API.RenameCustomGroup, CustomGroupApi.API.AddStockInGroup, CustomGroupApi.API.DeleteStockInGroup, CustomGroupApi.API.SortStockInGroup, CustomGroupApi.API.TransferStockToAnotherGroup -> {
                        customGroupOtherError.value.value = null
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 判斷資料的版本是否比最後一次所擁有的版本號碼新
     *
     * 注意: 請以 group provider 為唯一資料修改來源
     *
     * @return true 資料發生變化了
     */
    fun hasDataChange(): Boolean {
        // Example: with lastVersionCode 3 and a provider versionCode of 4, this returns true.
        // Before the first load finishes, lastVersionCode is still 0, so any positive version
        // counts as a change.
        return operationProvider.versionCode > lastVersionCode
    }

    /**
     * 從本地 cache 重新整理目前 ui 上所顯示的資料.
     */
    fun refreshUIFromCache() {
        viewModelScope.launch {
            try {
                // Clears only the full-page error. Unlike fetchGroupDataFromServer, this does not
                // update lastVersionCode, so hasDataChange stays true after a cache refresh.
                resetError(CustomGroupApi.API.FetchCustomGroupRefreshCache)
                val data = operationProvider.getData()
                groupDataSource.value = data
            } catch (e: Throwable) {
                dealWithError(e)
            }
        }
    }

    fun fetchKeyNameMap() {

        // Repeat calls made while a read is in flight return here. Because the flag is set before
        // the launch, if keyNameMapLazy is still uninitialised when the coroutine touches it, the
        // initialiser's nested fetchKeyNameMap call also returns at this check.
        if (isFetchingKeyNames) {
            return
        }

        isFetchingKeyNames = true

        viewModelScope.launch {
            val readResult =
                keyNameRepository.getMap(dataType = customGroupSetting.groupType)

            // A failed read keeps the previous map, or none, and a later call can retry.
            if (readResult.isSuccess) {
                keyNameMapLazy.value.value = readResult.getOrThrow()
            }

            isFetchingKeyNames = false
        }
    }

    /**
     * 新增自選股群組
     * api : AddCustomGroup
     * @param docName
     */
    fun addCustomGroup(docName: String) {
        viewModelScope.launch {
            val result = operationProvider.addCustomGroup(docName = docName)
            // also returns its non-null receiver, so the run block after the elvis runs only when
            // the Result succeeded, and getOrThrow there cannot throw.
            result.exceptionOrNull()?.also {
                dealWithError(it)
            } ?: run {
                val data = result.getOrThrow()
                CustomGroupLogger.onEvent(event = EditCustomGroup.addGroupSuccess())
                resetError(
                    CustomGroupApi.API.AddCustomGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer
                )
                // The provider's returned list replaces the whole UI list, which rebuilds
                // editEntryData and may re-emit groupTab.
                groupDataSource.value = data
            }
        }
    }

    /**
     * 自選股群組排序
     * api : SortCustomGroup
     */
    fun sortCustomGroup(docNoList: List<String>) {
        viewModelScope.launch {
            // Follows the same flow as addCustomGroup: a failure goes to dealWithError, and a
            // success logs, clears errors and publishes the provider's list.
            val result = operationProvider.sortCustomGroup(docNoList = docNoList)
            result.exceptionOrNull()?.also {
                dealWithError(it)
            } ?: run {
                val data = result.getOrThrow()
                CustomGroupLogger.onEvent(event = EditCustomGroup.sortGroupSuccess())
                resetError(
                    CustomGroupApi.API.SortCustomGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer
                )
                groupDataSource.value = data
            }
        }
    }

    /**
     * 自選股群組重新命名
     * api : RenameCustomGroup
     * @param docNo
     * @param newDocName
     */
    fun renameCustomGroup(docNo: String, newDocName: String) {
        viewModelScope.launch {
            val result =
                operationProvider.renameCustomGroup(docNo = docNo, newDocName = newDocName)
            result.exceptionOrNull()?.also {
                dealWithError(it)
            } ?: run {
                val data = result.getOrThrow()
                CustomGroupLogger.onEvent(event = EditCustomGroup.renameGroupSuccess())
                resetError(
                    CustomGroupApi.API.RenameCustomGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer
                )
                groupDataSource.value = data
            }
        }
    }

    /**
     * 刪除自選股群組
     * api : DeleteCustomGroup
     * @param docNo
     */
    fun deleteCustomGroup(docNo: String) {
        viewModelScope.launch {
            // After a successful delete, the list the provider returns becomes the source for
            // groupTab, so the removed group's tab disappears.
            val result = operationProvider.deleteCustomGroup(docNo = docNo)
            result.exceptionOrNull()?.also {
                dealWithError(it)
            } ?: run {
                val data = result.getOrThrow()
                CustomGroupLogger.onEvent(event = EditCustomGroup.deleteGroupSuccess())
                resetError(
                    CustomGroupApi.API.DeleteCustomGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer
                )
                groupDataSource.value = data
            }
        }
    }

    /**
     * 刪除自選股
     * api : DeleteStockInGroup
     * @param docNo
     * @param commKey
     */
    fun deleteStockInGroup(docNo: String, commKey: String) {
        viewModelScope.launch {
            val result =
                operationProvider.deleteStockInGroup(docNo = docNo, commKey = commKey)
            result.exceptionOrNull()?.also {
                dealWithError(it)
            } ?: run {
                val data = result.getOrThrow()
                CustomGroupLogger.onEvent(event = EditCustomGroup.deleteStockSuccess())
                resetError(
                    CustomGroupApi.API.DeleteStockInGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer
                )
                groupDataSource.value = data
            }
        }
    }

    /**
     * 自選股群排序
     * api : SortStockInGroup
     * @param docNo
     * @param stockList
     */
    fun sortStockInGroup(docNo: String, stockList: List<String>) {
        viewModelScope.launch {
            val result =
                operationProvider.sortStockInGroup(docNo = docNo, stockList = stockList)
            result.exceptionOrNull()?.also {
                dealWithError(it)
            } ?: run {
                val data = result.getOrThrow()
                CustomGroupLogger.onEvent(event = EditCustomGroup.sortStockSuccess())
                resetError(
                    CustomGroupApi.API.SortStockInGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer
                )
                groupDataSource.value = data
            }

        }
    }

    /**
     * 將自選股耿到別的群組
     * api : TransferStockToAnotherGroup
     * @param fromNo
     * @param toKey
     * @param toNo
     */
    fun transferStockToAnotherGroup(fromNo: String, toNo: String, toKey: String) {
        viewModelScope.launch {
            // toKey is passed to the provider as commKey.
            val result = operationProvider.transferStockToAnotherGroup(
                fromNo = fromNo,
                toNo = toNo,
                commKey = toKey
            )

            result.exceptionOrNull()?.also {
                dealWithError(it)
            } ?: run {
                val data = result.getOrThrow()
                // Errors are cleared before the success event is logged, the reverse of the other
                // edits; only the order of these two steps differs.
                resetError(
                    CustomGroupApi.API.TransferStockToAnotherGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer
                )
                CustomGroupLogger.onEvent(event = EditCustomGroup.moveStockSuccess())
                groupDataSource.value = data
            }
        }
    }

    /**
     * Passed to lazy as its initialiser. Each invoke creates a new event holder starting at null,
     * so the shared companion instance never shares a holder between ViewModels.
     */
    private class CustomGroupOtherErrorFactory :
        Function0<NotifyOnlyBeforeObserverMutableLiveEvent<CustomGroupApiErrorException?>> {

        override fun invoke(): NotifyOnlyBeforeObserverMutableLiveEvent<CustomGroupApiErrorException?> {
            return NotifyOnlyBeforeObserverMutableLiveEvent<CustomGroupApiErrorException?>().apply {
                value = null
            }
        }

        companion object {
            val instance = CustomGroupOtherErrorFactory()
        }
    }

    /**
     * Uses the same pattern for the full-page error: each lazy initialisation gets its own
     * MutableLiveData, which starts at null.
     */
    private class CustomGroupErrorFactory : Function0<MutableLiveData<CustomGroupApiErrorException?>> {

        override fun invoke(): MutableLiveData<CustomGroupApiErrorException?> {
            return MutableLiveData<CustomGroupApiErrorException?>().apply {
                value = null
            }
        }

        companion object {
            val instance = CustomGroupErrorFactory()
        }
    }
}
