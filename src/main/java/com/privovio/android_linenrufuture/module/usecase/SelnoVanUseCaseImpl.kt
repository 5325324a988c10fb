/*
 * Keeps an in-memory map of price-watch conditions keyed by condition id and mirrors it into a
 * state flow that the view layer collects. Every mutating method calls the repository first and
 * changes the map or flow only when the result succeeds. A fetch clears the map and rebuilds it
 * from the server list. Delete, modify and the push toggle patch single entries and then re-emit a
 * list sorted by condition id. Insert does no local patching and instead triggers a full fetch, so
 * a new condition reaches the flow only through the refetched list.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.monitor.MonitorRepository
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanStrategy
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanViewResource
import com.privovio.android_linenrufuture.view.monitor.selnovan.StrategyIdEnum
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * 監聽價格的UseCase實作
 *
 * @property monitorRepository MonitorRepository
 * @property dispatcherProvider DispatcherProvider
 * @property selnoVanMap ConcurrentHashMap<Long, SelnoVanConditionViewData>
 * @property selnoVanListFlow MutableStateFlow<List<SelnoVanConditionViewData>>
 */
internal class SelnoVanUseCaseImpl(
    private val monitorRepository: MonitorRepository,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : SelnoVanUseCase {

    /**
     * 監聽價格條件的dataSource
     */
    private val selnoVanMap = ConcurrentHashMap<Long, SelnoVanConditionViewData>()
    /**
     * 監聽的Flow，流到viewModel顯示給使用者
     */
    private val selnoVanListFlow =
        MutableStateFlow<List<SelnoVanConditionViewData>>(emptyList())

    /**
     * 使用條件編號做排序後轉成list
     */
    fun ConcurrentHashMap<Long, SelnoVanConditionViewData>.toCurrentList(): List<SelnoVanConditionViewData> =
        this.values.sortedBy {
            // ConcurrentHashMap iteration order is unspecified, so sorting gives the flow a stable
            // order: ids 7, 3, 5 are emitted as 3, 5, 7.
            it.conditionId
        }

    /**
     * 取消監聽使用
     */
    override suspend fun deleteSelnoVan(conditionId: Long) {
        val result = monitorRepository.deleteSelnoVan(conditionId)
        // On failure the map and flow stay as they were.
        if (result.isSuccess) {
            selnoVanMap.remove(conditionId)
            selnoVanListFlow.emit(selnoVanMap.toCurrentList())
        }
    }

    /**
     * 從伺服器拿取，並且覆蓋黨前記憶體
     */
    override suspend fun fetchSelnoVanStrategiesFlow() {
        // Clearing first means conditions gone from the server also vanish locally. The flow keeps
        // its last list until the rebuilt one is emitted at the end.
        selnoVanMap.clear()
        monitorRepository.getSelnoVan().map {
            // Only the four StrategyIdEnum ids listed here are accepted. Any other id throws,
            // which ends the whole fetch before anything is emitted.
            val strategyEnum = when (it.strategyId) {
                StrategyIdEnum.ID_1_EQUAL_HIGHER_THAN_TARGET_PRICE.id -> StrategyIdEnum.ID_1_EQUAL_HIGHER_THAN_TARGET_PRICE
                StrategyIdEnum.ID_2_EQUAL_LOWER_THAN_TARGET_PRICE.id -> StrategyIdEnum.ID_2_EQUAL_LOWER_THAN_TARGET_PRICE
                StrategyIdEnum.ID_7_EQUAL_HIGHER_THAN_TXF_TARGET_PRICE.id -> StrategyIdEnum.ID_7_EQUAL_HIGHER_THAN_TXF_TARGET_PRICE
                StrategyIdEnum.ID_8_EQUAL_LOWER_THAN_TXF_TARGET_PRICE.id -> StrategyIdEnum.ID_8_EQUAL_LOWER_THAN_TXF_TARGET_PRICE
                else -> throw Exception("Strategy Id ${it.strategyId} is undefined")
            }
            // Each built item is also stored in the map under its condition id so later patches
            // can find it. If two items share a conditionId, the map keeps the later one, while
            // the emitted list still holds both.
            SelnoVanConditionViewData(
                conditionId = it.conditionId,
                commKey = it.commKey,
                strategy = SelnoVanStrategy(
                    strategyId = strategyEnum,
                    targetPrice = it.conditionPrice.toLong()
                ),
                isNeedToPush = it.isNeedToPush,
                viewResourceIdEnum = when (it.strategyId) {
                    // The resource is chosen from the same strategy id as the enum above, so each
                    // strategy pairs with exactly one resource.
                    StrategyIdEnum.ID_1_EQUAL_HIGHER_THAN_TARGET_PRICE.id -> {
                        SelnoVanViewResource.HIGHER_THAN_TARGET
                    }
                    StrategyIdEnum.ID_2_EQUAL_LOWER_THAN_TARGET_PRICE.id -> {
                        SelnoVanViewResource.LOWER_THAN_TARGET
                    }
                    StrategyIdEnum.ID_7_EQUAL_HIGHER_THAN_TXF_TARGET_PRICE.id -> {
                        SelnoVanViewResource.HIGHER_THAN_TXF_TARGET
                    }
                    StrategyIdEnum.ID_8_EQUAL_LOWER_THAN_TXF_TARGET_PRICE.id -> {
                        SelnoVanViewResource.LOWER_THAN_TXF_TARGET
                    }
                    else -> throw Exception("Condition Id ${it.strategyId} undefined")
                }
            ).also { viewData ->
                selnoVanMap[it.conditionId] = viewData
            }

        }.sortedBy { it.conditionId }.also { selnoVanListFlow.emit(it) }
    }


    override suspend fun insertNewSelnoVan(strategy: SelnoVanStrategy): Result<Unit> {
        val result = monitorRepository.insertSelnoVan(strategy)
        // The Result from the insert is returned unchanged, whether or not the refetch runs.
        if (result.isSuccess) fetchSelnoVanStrategiesFlow()
        return result
    }

    override suspend fun modifyMonitorStrategy(data: SelnoVanConditionViewData): Result<Unit> {
        val result = monitorRepository.updateMonitor(
            conditionId = data.conditionId,
            selnoVanStrategy = data.strategy
        )
        if (result.isSuccess) {
            // Only the strategy is replaced, and the other fields are kept. If the id is not in
            // the map, nothing changes, but the current list is still emitted.
            selnoVanMap[data.conditionId]?.copy(strategy = data.strategy)?.let {
                selnoVanMap[data.conditionId] = it
            }
            selnoVanListFlow.emit(
                selnoVanMap.toCurrentList()
            )
        }
        return result
    }


    override suspend fun setIsNeedPush(conditionId: Long, needToPush: Boolean) {
        val result = monitorRepository.updateNeedToPush(
            conditionId = conditionId,
            needToPush = needToPush
        )
        if (result.isSuccess) {
            // Works like modify but copies only isNeedToPush. This method returns no Result, so a
            // failure leaves everything unchanged.
            val element = selnoVanMap[conditionId]
            element?.copy(isNeedToPush = needToPush)?.let {
                selnoVanMap[conditionId] = it
            }
            selnoVanListFlow.emit(
                selnoVanMap.toCurrentList()
            )
        }
    }

    /**
     * Being a StateFlow, it hands each new collector the current list, which is empty until the
     * first fetch.
     */
    override val flowSelnoVanList: MutableStateFlow<List<SelnoVanConditionViewData>>
        get() = selnoVanListFlow


}
