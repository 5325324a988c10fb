/*
 * Keeps a draft strategy and target price for adding or editing a price-monitor condition, checks
 * them, and passes them to the SelnoVan use case, reporting every failure through the shared
 * exception LiveData. For an edit, setDefaultSelnoVan must run before updateSelnoVanStrategy,
 * because it stores the record being edited and fills the draft fields from it.
 * removeCacheStrategy resets the draft to the default strategy with no price. Live index and
 * futures prices arrive only after subscribeIndexAndFuture has run; it copies the use case's flows
 * into state flows that the screen observes as LiveData.
 */
package com.privovio.android_linenrufuture.view.monitor.selnovan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData
import com.privovio.android_linenrufuture.module.usecase.IndexAndFutureUseCase
import com.privovio.android_linenrufuture.module.usecase.SelnoVanUseCase
import com.privovio.android_linenrufuture.utils.Logg
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AddOrModifySelnoVanViewModel(
  private val indexAndFutureUseCase: IndexAndFutureUseCase,
  private val selnoVanUseCase: SelnoVanUseCase
) : ViewModel() {

  /**
   * 即時加權指數
   */
  private val indexPriceState = MutableStateFlow(RealtimeIndexPrice())
  /**
   * asLiveData collects only while the LiveData has active observers, and it shows an empty
   * RealtimeIndexPrice until the first quote is emitted.
   */
  val liveIndexState: LiveData<RealtimeIndexPrice> = indexPriceState.asLiveData()

  /**
   * 即時台股期貨
   */
  private val futurePriceState = MutableStateFlow(RealtimeFuturePrice())
  val liveFuturePrice: LiveData<RealtimeFuturePrice> = futurePriceState.asLiveData()

  /**
   * 暫存新增的到價監控策略
   */
  private val tempStrategyId =
      MutableLiveData(StrategyIdEnum.ID_7_EQUAL_HIGHER_THAN_TXF_TARGET_PRICE)

  /**
   * 暫存新增的到價監控目標價格
   */
  private val tempStrategyPrice = MutableLiveData<Long?>()

  /**
   * 要修改的到價監控資料
   */
  private val defaultSelnoVan = MutableLiveData<SelnoVanConditionViewData?>(null)

  /**
   * 錯誤通知
   */
  private val exceptionState = MutableLiveData<java.lang.Exception>()
  val liveException: LiveData<java.lang.Exception> = exceptionState

  /**
   * 新增到價監控
   */
  suspend fun addSelnoVanStrategy(): Boolean {

    val strategyId = tempStrategyId.value
    val strategyPrice = tempStrategyPrice.value

    // The strategy is checked before the price, so when both are missing only the strategy error
    // is reported.
    if (strategyId == null) {
      exceptionState.value = Exception("條件為空")
      return false
    }
    if (strategyPrice == null) {
      exceptionState.value = Exception("價格為空")
      return false
    }

    // strategyId and strategyPrice are captured now, so later temp changes don't affect this
    // insert.
    val insertNewSelnoVanResult =
        selnoVanUseCase.insertNewSelnoVan(SelnoVanStrategy(strategyId, strategyPrice))
    // Only a fixed message is reported here; the exception inside the Result is not passed on.
    if (insertNewSelnoVanResult.isFailure) {
      exceptionState.value = Exception("新增到價監控失敗")
      return false
    }
    // Returns true once both inputs exist and the insert has succeeded. An insert failure
    // shows through liveException.
    return true
  }

  /**
   * 修改某筆到價監控
   */
  suspend fun updateSelnoVanStrategy() {

    // Sends the record given to setDefaultSelnoVan with the strategy and price now chosen.
    val default = defaultSelnoVan.value
    if (default == null) {
      exceptionState.value = Exception("查無修改資料")
      return
    }
    // copy keeps every other field of the edited record. For example, if only the price is changed
    // from 17000 to 17200, the strategy id seeded by setDefaultSelnoVan is kept and only
    // targetPrice becomes 17200.
    val strategy = default.copy(
      strategy = SelnoVanStrategy(tempStrategyId.value ?: default.strategy.strategyId, tempStrategyPrice.value ?: default.strategy.targetPrice)
    )

    val updateSelnoVanResult =
        selnoVanUseCase.modifyMonitorStrategy(strategy)
    // A successful update produces no signal; this function reports only failures.
    if (updateSelnoVanResult.isFailure) {
      exceptionState.value = Exception("更新到價監控失敗")
    }
  }

  /**
   * defaultSelnoVan is left untouched, so a record stored for editing survives this reset.
   */
  fun removeCacheStrategy() {
    tempStrategyId.value = StrategyIdEnum.ID_7_EQUAL_HIGHER_THAN_TXF_TARGET_PRICE
    tempStrategyPrice.value = null
  }

  /**
   * Because the drafts are seeded here, an update sends the original values unless
   * setTempMonitorStrategy or setTempSelnoVan changes them afterwards.
   */
  fun setDefaultSelnoVan(viewData: SelnoVanConditionViewData) {
    defaultSelnoVan.value = viewData
    tempStrategyId.value = viewData.strategy.strategyId
    tempStrategyPrice.value = viewData.strategy.targetPrice
  }

  /**
   * 訂閱即時報價
   */
  fun subscribeIndexAndFuture() {
    // Each call also launches two new collectors that run until the ViewModel is cleared, so
    // calling this twice collects each flow twice.
    indexAndFutureUseCase.subscribe()

    viewModelScope.launch {
      indexAndFutureUseCase.getIndexPriceFlow().collect {
        Logg.debugLog("MonitorSignViewModel", "collect $it")
        // MutableStateFlow drops a value equal to the current one, so observers see only changed
        // quotes.
        indexPriceState.emit(it)
      }
    }

    viewModelScope.launch {
      indexAndFutureUseCase.getFuturePriceFlow().collect {
        Logg.debugLog("MonitorSignViewModel", "collect $it")
        futurePriceState.emit(it)
      }
    }
  }

  /**
   * 新增到價監控的策略
   */
  fun setTempMonitorStrategy(strategyIdEnum: StrategyIdEnum) {
    viewModelScope.launch {
      tempStrategyId.value = strategyIdEnum
    }
  }

  /**
   * 新增到價監控的目標價格
   */
  fun setTempSelnoVan(targetPrice: Long) {
    viewModelScope.launch {
      tempStrategyPrice.value = targetPrice
    }
  }
}
