/*
 * Exposes realtime index and future prices, monitor sign settings and SelnoVan conditions to the
 * UI as LiveData. Init subscribes the price use case and hands this view model to two collectors
 * that consume its price flows. The lists load only after the UI calls getMonitorSign or
 * getSelnoVanList. The change and delete methods only forward to the use cases, so lists refresh
 * only when their flows emit. All coroutines run in viewModelScope and end when it is cleared.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState
import com.privovio.android_linenrufuture.module.usecase.IndexAndFutureUseCase
import com.privovio.android_linenrufuture.module.usecase.SelnoVanUseCase
import com.privovio.android_linenrufuture.module.usecase.MonitorSignUseCase

import kotlinx.coroutines.launch
import app.flow.FuturePriceCollector
import app.flow.IndexPriceCollector
import kotlinx.coroutines.flow.MutableStateFlow

class MonitorMainViewModel(
    private val indexAndFutureUseCase: IndexAndFutureUseCase,
    private val monitorSignUseCase: MonitorSignUseCase,
    private val selnoVanUseCase: SelnoVanUseCase
) : ViewModel() {

    /**
     * Internal rather than private so other code in the module can write it. The LiveData below
     * only reads it and starts with a default RealtimeIndexPrice.
     */
    internal val indexPriceState = MutableStateFlow(RealtimeIndexPrice())
    val liveIndexState = indexPriceState.asLiveData()
    internal val futurePriceState = MutableStateFlow(RealtimeFuturePrice())
    val liveFuturePrice = futurePriceState.asLiveData()
    private val monitorSignListData = MutableLiveData<List<MonitorSignViewState>>()
    val liveDateMonitorSignList: LiveData<List<MonitorSignViewState>> = monitorSignListData

    /**
     * Runs after the properties declared above it, so both state flows exist before collection
     * starts. selnoVanListData is declared below and is still unset at this point.
     */
    init {
        indexAndFutureUseCase.subscribe()

        // 收集指數資料
        viewModelScope.launch {
            indexAndFutureUseCase.getIndexPriceFlow().collect(IndexPriceCollector(this@MonitorMainViewModel))
        }

        // 收集台指期資料
        viewModelScope.launch {
            indexAndFutureUseCase.getFuturePriceFlow().collect(FuturePriceCollector(this@MonitorMainViewModel))
        }
    }

    private val selnoVanListData = MutableLiveData<List<SelnoVanConditionViewData>>()
    val liveDateSelnoVanList: LiveData<List<SelnoVanConditionViewData>> = selnoVanListData

    /**
     * Each call starts another collector, so two calls set the list twice per emission.
     * viewModelScope starts work immediately on the main thread, so the first launch reaches
     * collect before the fetch begins.
     */
    fun getSelnoVanList(){
        viewModelScope.launch {
            selnoVanUseCase.flowSelnoVanList.collect{
                selnoVanListData.value = it
            }
        }
        viewModelScope.launch {
            selnoVanUseCase.fetchSelnoVanStrategiesFlow()
        }
    }

    /**
     * Repeated calls also add collectors here. Setting value directly is allowed because
     * viewModelScope runs on the main thread.
     */
    fun getMonitorSign() {
        viewModelScope.launch {
            monitorSignUseCase.getMonitorSignSettingFlow().collect {
                monitorSignListData.value = it
            }
        }
    }

    fun modifyNotification(viewData: SelnoVanConditionViewData){
        viewModelScope.launch {
            // Sends the opposite of the shown flag. The list itself updates only when
            // flowSelnoVanList emits.
            val isNeedToPush = viewData.isNeedToPush.not()
            selnoVanUseCase.setIsNeedPush(viewData.conditionId,isNeedToPush)
        }
    }

    fun onViewSwitchChange(viewState: MonitorSignViewState) {
        viewModelScope.launch {
            monitorSignUseCase.setOneMonitorSignSetting(viewState)
        }
    }

    fun deleteSelnoVan(viewData: SelnoVanConditionViewData){
        viewModelScope.launch {
            selnoVanUseCase.deleteSelnoVan(viewData.conditionId)
        }
    }
}
