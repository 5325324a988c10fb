/*
 * Runs a search screen's state and exposes it as LiveData: typed keys, debounced search results,
 * stored history, a popular-stock list, and fetch and custom-group errors. Calls to search() feed
 * a replaying shared flow, which is debounced and searched on the IO dispatcher, and searchResult
 * turns the outcome into LiveData. History comes from SearchModule's flow, and custom-group loads
 * go through the provider. Errors reach observers through nullable LiveData fields, where null
 * means no error. Each getData() that succeeds records the provider's versionCode, and
 * hasDataChange() compares against that recorded value.
 */
package com.privovio.cunstomgroup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.exception.EmptyBodyException
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.cunstomgroup.ext.orDefault
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.ICustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.SearchModule
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.recyclerview.search.HotSearchEntry
import com.privovio.cunstomgroup.recyclerview.search.SearchEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SearchViewModel(
    private val popularSearchUseCase: PopularSearchUseCase,
    private val customGroupProvider: ICustomGroupProvider,
    private val searchProvider: ISearchProvider,
    val customGroupSetting: CustomGroupSetting
) : ViewModel() {

    /**
     * Starts at 0 and changes only after getData() succeeds, so any positive provider versionCode
     * counts as a change before the first successful load.
     */
    private var lastVersionCode: Int = 0

    /**
     * The getter calls SearchModule.getInstance each time it is read; it is not cached in this
     * class.
     */
    internal val searchModule: SearchModule
        get() = SearchModule.getInstance(searchProvider)

    private val queryChannel by lazy {
        // With replay 1 and DROP_OLDEST, emit never suspends and only the newest key is kept, so a
        // collector that starts late, when searchResult gets its first observer, still receives
        // the last key.
        MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }

    private val queryFlow: Flow<List<SearchEntry>> by lazy {
        // Keys arriving within 300 ms of each other collapse to the last one. For example, "a" at
        // 0 ms and "ab" at 100 ms lead to a single search for "ab" at about 400 ms. mapLatest
        // cancels a search that is still running when a newer key passes the debounce.
        queryChannel
            .debounce(300)
            .mapLatest { key ->
                withContext(Dispatchers.IO) {
                    val entries: MutableList<SearchEntry> = ArrayList()
                    // A failed search is reported and counts as no results.
                    val localCustomGroupEntries: List<SearchEntry> = SearchEntriesLambda(this@SearchViewModel)(key)
                    // When custom groups are disabled, the search still runs, but its entries are
                    // dropped and an empty list is emitted.
                    if (customGroupSetting.isCustomGroupEnable) {
                        entries.addAll(localCustomGroupEntries.orEmpty())
                    }
                    entries
                }
            }.catch {
                // This runs on the upstream context, so dealWithFetchError switches to Main itself
                // before it sets LiveData.
                dealWithFetchError(it)
                emit(mutableListOf())
            }
    }

    private val searchResultData: LiveData<List<SearchEntry>> by lazy {
        // The lazy delegate builds and collects the flow only once searchResult is first read and
        // observed.
        queryFlow.asLiveData()
    }

    private val fetchErrorData by lazy {
        MutableLiveData<SearchModule.Error?>().apply {
            value = null
        }
    }

    /**
     * Reading the lazy field here, and in the similar public fields below, creates it during
     * construction.
     */
    val fetchError: LiveData<SearchModule.Error?> = fetchErrorData

    private val searchHistoryData: LiveData<List<SearchEntry>> by lazy {
        // Language.valueOf throws for an unknown stored name. The catch below prints the stack
        // trace, and the history flow then ends.
        searchModule.getHistoryFlow().map {
            it.map { localSearchEntry ->
                SearchEntry(
                    localSearchEntry.commKey,
                    localSearchEntry.stockName,
                    Language.valueOf(localSearchEntry.language),
                    MarketType.fromInt(localSearchEntry.marketType).orDefault()
                )
            }
        }.flowOn(Dispatchers.Default).catch {
            it.printStackTrace()
        }.asLiveData(viewModelScope.coroutineContext)
    }

    private val searchKeyData by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    var searchKey: LiveData<String> = searchKeyData

    private val hotSearchListData by lazy {
        MutableLiveData<List<HotSearchEntry>>().apply {
            value = emptyList()
        }
    }
    val hotSearchList: LiveData<List<HotSearchEntry>> = hotSearchListData

    private val customGroupErrorData by lazy {
        MutableLiveData<CustomGroupApiErrorException?>().apply {
            value = null
        }
    }
    val customGroupError: LiveData<CustomGroupApiErrorException?> = customGroupErrorData

    /**
     * Runs on viewModelScope, so the write is cancelled if the ViewModel is cleared first.
     */
    fun addHistory(
        commKey: String, stockName: String,
        language: Language,
        marketType: MarketType,
    ) {
        viewModelScope.launch {
            searchModule.addHistory(commKey, stockName, language, marketType)
        }
    }

    fun clearHistory() {
        viewModelScope.launch {
            searchModule.clearHistory()
        }
    }

    /**
     * Only CustomGroupApiErrorException is handled. Other throwables are ignored, and errors from
     * FetchCustomGroupRefreshCache are deliberately kept silent.
     */
    private fun dealWithError(e: Throwable) {
        when (e) {
            is CustomGroupApiErrorException -> viewModelScope.launch {
                val api = e.api
                when (api) {
                    CustomGroupApi.API.FetchCustomGroupRefreshCache -> {}
                    else -> {
                        // Emit the error once, then reset so it is not delivered again
                        customGroupErrorData.value = e
                        customGroupErrorData.value = null
                    }
                }
            }
        }
    }

    /**
     * Maps a failure to an ErrorCode: HttpException becomes NETWORK, a ServerException with code
     * 101 becomes AUTHTOKEN_INVAILED, and anything else becomes SERVER. For example, a
     * ServerException with code 500 yields SERVER.
     */
    internal suspend fun dealWithFetchError(e: Throwable) {
        val error = when (e) {
            is HttpException -> SearchModule.Error(e, SearchModule.ErrorCode.NETWORK)
            // Server code 101 means the auth token is no longer valid
            is ServerException -> if (e.code == 101) {
                SearchModule.Error(e, SearchModule.ErrorCode.AUTHTOKEN_INVAILED)
            } else {
                SearchModule.Error(e, SearchModule.ErrorCode.SERVER)
            }
            is EmptyBodyException -> SearchModule.Error(e, SearchModule.ErrorCode.SERVER)
            else -> SearchModule.Error(e, SearchModule.ErrorCode.SERVER)
        }
        // LiveData.value may only be set on the main thread, and this is reached from IO work.
        withContext(Dispatchers.Main) {
            fetchErrorData.value = error
        }
    }

    fun fetchCustomGroupFromServer() {
        viewModelScope.launch {
            customGroupProvider
                .fetchCustomGroupFromServer()
                .onFailure {
                    dealWithError(it)
                }
        }
    }

    fun getCustomGroupData() {
        viewModelScope.launch {
            customGroupProvider
                .runCatching {
                    // lastVersionCode is updated only if getData() returns without throwing. A
                    // failed load leaves the old value, so hasDataChange keeps comparing against
                    // the last good load.
                    getData()
                    lastVersionCode = customGroupProvider.versionCode
                }.onFailure {
                    dealWithError(it)
                }
        }
    }

    private var popularStocksJob: Job? = null

    fun getPopularStocks(excludeCondition: List<String>) {
        // Each call cancels the previous collection and starts a new one in viewModelScope, and
        // duplicate exclusions are dropped by toSet.
        popularStocksJob?.cancel()
        popularStocksJob = popularSearchUseCase.getPopularStock(
            excludeCondition = excludeCondition.toSet()
        )
            .map {
                withContext(Dispatchers.Default) {
                    // Stocks that lack a name, key or ranking are skipped. For example, three
                    // stocks where one has a null ranking yield two entries.
                    it.mapNotNull { popularStock ->
                        val name = popularStock.name
                        val hotRanking = popularStock.ranking
                        val key = popularStock.key
                        if (name != null && key != null && hotRanking != null) {
                            HotSearchEntry(name, key, hotRanking)
                        } else null
                    }
                }
            }
            .onEach {
                withContext(Dispatchers.Main) {
                    hotSearchListData.value = it
                }
            }
            .catch {
                // After an error the collection ends, and hotSearchList keeps its last value.
                it.printStackTrace()
            }.launchIn(viewModelScope)
    }

    val searchHistory: LiveData<List<SearchEntry>>
        get() = searchHistoryData

    @ExperimentalCoroutinesApi
    @FlowPreview
    val searchResult: LiveData<List<SearchEntry>>
        get() {
            return searchResultData
        }

    fun hasDataChange(): Boolean {
        // This is true only when the provider's version is strictly newer. For example, recorded 3
        // and current 4 gives true, while 4 and 4 gives false.
        return customGroupProvider.versionCode > lastVersionCode
    }

    @ExperimentalCoroutinesApi
    fun search(queryKey: String) {
        // The launch runs on viewModelScope's main dispatcher, so searchKey is updated before the
        // key enters the debounced flow.
        viewModelScope.launch {
            searchKeyData.value = queryKey
            queryChannel.emit(queryKey)
        }
    }

    companion object {
    }
}
