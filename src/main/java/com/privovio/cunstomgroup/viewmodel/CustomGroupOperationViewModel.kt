/*
 * Keeps an observable copy of the custom stock group list in sync with an ICustomGroupProvider and
 * turns it into tab labels and per-group stock entries with display names. At construction it
 * loads the current list from the provider and notes the version code. Each edit method then calls
 * the matching provider method, and on success logs an analytics event (on the edit page only),
 * clears the related errors and publishes the returned list. Failures go through dealWithError,
 * which routes each API error either to a persistent error LiveData or to a one-shot event. Every
 * holder is created lazily and written only from coroutines in viewModelScope.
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
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.group.ICustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName
import com.privovio.cunstomgroup.recyclerview.edit.stocklist.EditStockEntry
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 *操作自選股群組的viewmodel
 *
 *@param operationProvider 提供自選股群組的相關操作
 */
@Deprecated(
    message = "Deprecate and will be remove",
    replaceWith = ReplaceWith("Use ICustomGroupProvider to control whole data flow."),
)
/**
 * pageType decides two things: whether success events are logged, and whether cache-refresh errors
 * are shown. customGroupSetting.groupType picks which key-name map is loaded.
 */
class CustomGroupOperationViewModel(
    operationProvider: ICustomGroupProvider,
    keyNameRepository: KeyNameRepository,
    private val pageType: CustomGroupProvider.PageType = CustomGroupProvider.PageType.MAIN,
    private val customGroupSetting: CustomGroupSetting,
) : ViewModel() {

    private val provider: ICustomGroupProvider = operationProvider
    private val keyNameRepository: KeyNameRepository = keyNameRepository

    //從伺服器取得自選股群組時的錯誤
    private val getCustomGroupErrorLiveData = lazy {
        // Starts at null so an observer sees "no fetch error" straight away, before any request
        // has run.
        MutableLiveData<CustomGroupApiErrorException?>().apply {
            value = null
        }
    }
    /**
     * Because the holder is lazy, every read returns the same LiveData instance, so observers and
     * the writers in this class share one object.
     */
    val getCustomGroupError: LiveData<CustomGroupApiErrorException?>
        get() = getCustomGroupErrorLiveData
            .value

    //非從伺服器取得自選股群組時的錯誤
    private val getCustomGroupOtherErrorEvent = lazy {
        // Holds errors from edit operations, kept apart from the fetch error above; resetError and
        // dealWithError pick the holder from the API that failed.
        NotifyOnlyBeforeObserverMutableLiveEvent<CustomGroupApiErrorException?>()
            .apply { value = null }
    }
    val getCustomGroupOtherError: NotifyOnlyBeforeObserverLiveEvent<CustomGroupApiErrorException?>
        get() {
            return getCustomGroupOtherErrorEvent.value
        }

    /**
     * 自選股群組的操作視圖需要依賴這個欄位，
     * 需要注意的是，在初始化時，這個欄位可能是null
     */
    private val groupDataLiveData = lazy {
        // Has no initial value, so observers get nothing until init, an edit or a fetch publishes
        // a list; clearData publishes an empty list instead of null.
        MutableLiveData<List<CustomGroupData>>()
    }
    val groupData: LiveData<List<CustomGroupData>>
        get() = groupDataLiveData
            .value

    /**
     * 提供自選股群組標題的視圖的依賴
     * <代碼,名稱>
     */
    private val groupTabLiveData = lazy {
        // Turns each group into a (docNo, docName) pair in list order; for groups A1 "Tech" and B2
        // "Banks" this gives [(A1, Tech), (B2, Banks)]. distinctUntilChanged holds back an
        // emission when an edit, such as moving a stock, leaves the pairs equal.
        groupDataLiveData.value.map { customGroupDataList ->
            customGroupDataList.map { customGroupData ->
                customGroupData.docNo to customGroupData.docName
            }
        }
            .distinctUntilChanged()

    }
    val groupTab: LiveData<List<Pair<String, String>>>
        get() = groupTabLiveData
            .value

    /**
     * 提供群組內股票列表的視圖的依賴
     * <代碼,StockKeyName>
     */
    private val keyNameMapLiveData = lazy {
        MutableLiveData<Map<String, StockKeyName>>()
            .apply {
                // Runs inside the lazy initializer, so the first read of this holder, which
                // editEntryData makes at construction, starts the key-name load.
                fetchKeyNameMap()
            }
    }
    val keyNameMap: LiveData<Map<String, StockKeyName>>
        get() = keyNameMapLiveData
            .value

    /**
     * 群組列表
     * @see [EditStockEntry]
     */
    val editEntryData = groupData.switchMap { data ->
        liveData {
            // The entries are built with each key-name map that arrives, so a map that arrives
            // after groupData still shows up. Until one has loaded they are built with an empty
            // map, which gives every stock the default name. This read also creates
            // keyNameMapLiveData on first use, which starts fetchKeyNameMap.
            keyNameMapLiveData.value.asFlow()
                .onStart { if (keyNameMapLiveData.value.value == null) emit(mapOf()) }
                .collect { keyNameMap ->
                    val entries = data.toList().map { customGroupData ->
                        customGroupData.stockList
                            .map { key ->
                                val stockKeyName = keyNameMap[key]
                                // A key with no entry in the map gives a null name, which
                                // orDefaultStockName turns into the default stock name.
                                EditStockEntry(
                                    key = key,
                                    name = stockKeyName?.name.orDefaultStockName()
                                )
                            }
                    }
                    // Emits one inner list per group in group order, with each group's stocks in
                    // stockList order.
                    emit(entries)
                }
        }
    }

    //最後取自選股群組的版本號
    private var lastVersionCode: Int = 0

    //取股票反射結果進行中
    private var isKeyNameLoading = false

    init {
        // runCatching also traps an exception thrown by getData, so a failed first load goes to
        // dealWithError and does not crash the scope.
        viewModelScope.launch {
            runCatching {
                //重置中繼資料錯誤
                resetError(CustomGroupApi.API.FetchCustomGroupFromServer)
                //取得自訂股群組資料
                groupDataLiveData.value.value = provider.getData()
                // This is the only place lastVersionCode is set. If getData throws, it keeps its
                // starting value of 0.
                lastVersionCode = provider.versionCode
            }.onFailure {
                //處理中繼資料錯誤
                dealWithError(it)
            }
        }
    }

    /**
     *是否有資料改變
     */
    fun hasDataChange(): Boolean {
        // Compares against the version seen at construction: if init read 3 and the provider now
        // reports 5, this returns true. Successful edits do not move the baseline, so after the
        // first change the result stays true.
        return provider.versionCode > lastVersionCode
    }

    /**
     *取得股票反射結果
     */
    fun fetchKeyNameMap() {
        // Skips the call while a load is running, so repeated calls start only one repository
        // request.
        if (isKeyNameLoading) {
            return
        }
        isKeyNameLoading = true
        viewModelScope.launch {
            // On failure the map keeps its last value, or stays unset, and editEntryData goes on
            // showing default names.
            keyNameRepository.getMap(customGroupSetting.groupType)
                .onSuccess {
                    keyNameMapLiveData.value.value = it
                }
            // Cleared after the result comes back, whether it succeeded or failed, so a later call
            // can retry.
            isKeyNameLoading = false
        }
    }

    /**
     * 對每一個需要對自訂股群組進行更改的操作，需要處理他們的錯誤資訊：
     *  1. 重置：需要決定要把哪些錯誤重置。
     *  2. 處理：決定應該通報錯誤還是靜默等待下一次執行。
     */


    private fun resetError(vararg api: CustomGroupApi.API) {
        // Clears the errors in its own coroutine rather than inline, so the caller's next step
        // does not wait for it.
        viewModelScope.launch {
            api.forEach {
                when (it) {
                    // Every edit operation shares the one-shot event, so clearing for any edit API
                    // clears whatever error the last edit left.
                    CustomGroupApi.API.AddCustomGroup,
                    CustomGroupApi.API.DeleteCustomGroup,
                    CustomGroupApi.API.SortCustomGroup,
                    CustomGroupApi.API.RenameCustomGroup,
                    CustomGroupApi.API.AddStockInGroup,
                    CustomGroupApi.API.DeleteStockInGroup,
                    CustomGroupApi.API.SortStockInGroup,
                    CustomGroupApi.API.TransferStockToAnotherGroup -> {
                        getCustomGroupOtherErrorEvent.value.value = null
                    }
                    // Both fetch kinds share the persistent error LiveData.
                    CustomGroupApi.API.FetchCustomGroupFromServer,
                    CustomGroupApi.API.FetchCustomGroupRefreshCache -> {
                        getCustomGroupErrorLiveData.value.value = null
                    }
                    else -> {
                        //DO NOTHING
                    }
                }
            }
        }
    }

    /**
     * 處理特定中繼資料的錯誤
     */
    private fun dealWithError(errorException: Throwable) {
        // Only CustomGroupApiErrorException is routed; any other throwable reaching here is
        // dropped with no error shown.
        if (errorException is CustomGroupApiErrorException) {
            viewModelScope.launch {
                when (errorException.api) {

                    CustomGroupApi.API.FetchCustomGroupFromServer -> {
                        getCustomGroupErrorLiveData.value.value = errorException
                    }

                    // A failed cache refresh is shown only on the edit page. On other pages
                    // getCustomGroupError stays as it was.
                    CustomGroupApi.API.FetchCustomGroupRefreshCache -> {
                        when (pageType) {
                            CustomGroupProvider.PageType.EDIT_CUSTOMGROUP -> {
                                getCustomGroupErrorLiveData.value.value = errorException
                            }
                            else -> {
                                //DO NOTHING
                            }
                        }
                    }

                    else -> {
                        // Every other API, meaning the edit operations, reports through the
                        // one-shot event.
                        getCustomGroupOtherErrorEvent.value
                            .value = errorException
                    }

                }
            }

        }
    }

    /**
     *對開始的自訂股群組操作進行包裹:
     *  1. 進行自訂股群組操作
     *  2. 對EDIT_CUSTOMGROUP執行對應的追蹤分析
     *  3. 重置與該自訂股群組操作有關的錯誤
     *  4. 對各式的例外進行通報
     */
    fun addCustomGroup(docName: String) {
        // This method and the seven edit methods after it share one pattern: call the provider,
        // log on the edit page, reset errors, publish the list. Each uses its own API tag and
        // analytics event.
        viewModelScope.launch {
            provider.addCustomGroup(docName)
            .onSuccess {
                when (pageType) {
                    CustomGroupProvider.PageType.EDIT_CUSTOMGROUP -> {
                        CustomGroupLogger.onEvent(EditCustomGroup.addGroupSuccess())
                    }
                    else -> {
                        //DO NOTHING
                    }
                }
                // Clears the fetch error together with this operation's own error, because a
                // successful edit returns a current list that replaces any stale failed fetch.
                resetError(
                    CustomGroupApi.API.AddCustomGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer,
                )
                // The provider's returned list becomes the new groupData, which updates groupTab
                // and editEntryData.
                groupDataLiveData.value.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    fun deleteCustomGroup(docNo: String) {
        viewModelScope.launch {
            provider.deleteCustomGroup(docNo)
            .onSuccess {
                when (pageType) {
                    CustomGroupProvider.PageType.EDIT_CUSTOMGROUP -> {
                        CustomGroupLogger.onEvent(EditCustomGroup.deleteGroupSuccess())
                    }
                    else -> {
                        //DO NOTHING
                    }
                }
                resetError(
                    CustomGroupApi.API.DeleteCustomGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer,
                )
                groupDataLiveData.value.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    fun sortCustomGroup(docNoList: List<String>) {
        viewModelScope.launch {
            provider.sortCustomGroup(docNoList)
            .onSuccess {
                when (pageType) {
                    CustomGroupProvider.PageType.EDIT_CUSTOMGROUP -> {
                        CustomGroupLogger.onEvent(EditCustomGroup.sortGroupSuccess())
                    }
                    else -> {
                        //DO NOTHING
                    }
                }
                resetError(
                    CustomGroupApi.API.SortCustomGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer,
                )
                groupDataLiveData.value.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    fun renameCustomGroup(docNo: String, newDocName: String) {
        viewModelScope.launch {
            provider.renameCustomGroup(docNo, newDocName)
            .onSuccess {
                when (pageType) {
                    CustomGroupProvider.PageType.EDIT_CUSTOMGROUP -> {
                        CustomGroupLogger.onEvent(EditCustomGroup.renameGroupSuccess())
                    }
                    else -> {
                        //DO NOTHING
                    }
                }
                resetError(
                    CustomGroupApi.API.RenameCustomGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer,
                )
                groupDataLiveData.value.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    fun addStockInGroup(docNo: String, commKey: String) {
        viewModelScope.launch {
            provider.addStockInGroup(docNo, commKey)
            .onSuccess {
                when (pageType) {
                    CustomGroupProvider.PageType.EDIT_CUSTOMGROUP -> {
                    }
                    else -> {
                        //DO NOTHING
                    }
                }
                resetError(
                    CustomGroupApi.API.AddStockInGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer,
                )
                groupDataLiveData.value.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    fun deleteStockInGroup(docNo: String, commKey: String) {
        viewModelScope.launch {
            provider.deleteStockInGroup(docNo, commKey)
            .onSuccess {
                when (pageType) {
                    CustomGroupProvider.PageType.EDIT_CUSTOMGROUP -> {
                        CustomGroupLogger.onEvent(EditCustomGroup.deleteStockSuccess())
                    }
                    else -> {
                        //DO NOTHING
                    }
                }
                resetError(
                    CustomGroupApi.API.DeleteStockInGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer,
                )
                groupDataLiveData.value.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    fun sortStockInGroup(docNo: String, stockList: List<String>) {
        viewModelScope.launch {
            provider.sortStockInGroup(docNo, stockList)
            .onSuccess {
                when (pageType) {
                    CustomGroupProvider.PageType.EDIT_CUSTOMGROUP -> {
                        CustomGroupLogger.onEvent(EditCustomGroup.sortStockSuccess())
                    }
                    else -> {
                        //DO NOTHING
                    }
                }
                resetError(
                    CustomGroupApi.API.SortStockInGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer,
                )
                groupDataLiveData.value.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    fun transferStockToAnotherGroup(fromNo: String, toNo: String, toKey: String) {
        viewModelScope.launch {
            provider.transferStockToAnotherGroup(fromNo, toNo, toKey)
            .onSuccess {
                when (pageType) {
                    CustomGroupProvider.PageType.EDIT_CUSTOMGROUP -> {
                        CustomGroupLogger.onEvent(EditCustomGroup.moveStockSuccess())
                    }
                    else -> {
                        //DO NOTHING
                    }
                }
                resetError(
                    CustomGroupApi.API.TransferStockToAnotherGroup,
                    CustomGroupApi.API.FetchCustomGroupFromServer,
                )
                groupDataLiveData.value.value = it
            }.onFailure {
                dealWithError(it)
            }
        }
    }

    fun fetchCustomGroupFromServer() {
        viewModelScope.launch {
            // Unlike the edit methods, this clears the error before the request, so a new failure
            // is shown even when the previous one was the same.
            resetError(CustomGroupApi.API.FetchCustomGroupFromServer)
            provider.fetchCustomGroupFromServer()
            .onSuccess {
                groupDataLiveData.value.value = it
            }.onFailure {
                dealWithError(it)
            }

        }
    }

    /**
     * Reloads from the provider's local data instead of the server. Its failures are tagged
     * FetchCustomGroupRefreshCache and so appear only on the edit page.
     */
    fun refreshUIFromCache() {
        viewModelScope.launch {
            runCatching {
                resetError(CustomGroupApi.API.FetchCustomGroupRefreshCache)
                groupDataLiveData.value.value = provider.getData()
            }.onFailure {
                //處理中繼資料錯誤
                dealWithError(it)
            }
        }
    }

    fun clearData() {
        viewModelScope.launch {
            provider.clearData()
            // Publishing an empty list, not null, makes groupTab and editEntryData emit empty
            // lists too.
            groupDataLiveData.value.value = listOf()
        }
    }
}
