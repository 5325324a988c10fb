/*
 * Keeps index-calculation subscribers and realtime listeners per commodity key, and reads a
 * futures attitude from a one-off web query. Public calls such as subscribe, unsubscribe and
 * unsubscribe-all do no work on the caller's thread. They launch coroutines in a private
 * supervisor scope that send Action messages into an actor channel, and the coroutine helpers
 * receive this repository and act on its shared collections. Each CalculationGetTargetListener
 * turns realtime-provider callbacks into further Actions on the same channel. It also resubscribes
 * itself after a delay when a subscription fails.
 */
package com.privovio.android_linenrufuture.repositories

import com.privovio.android_linenrufuture.model.additionalinformation.EnRuFutureConfigHelper
import com.privovio.android_linenrufuture.model.additionalinformation.data.GetTargetDataType
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCalculation
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber
import com.privovio.android_linenrufuture.model.entity.FuturesAttitude
import com.privovio.android_linenrufuture.repositories.indexcalculation.model.NetworkFuturesAttitude
import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationTargetListener
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetAfterSubscribeTargetUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.repository.coroutines.ActionProcessor
import app.repository.coroutines.IndexCommodityFetcher
import app.repository.coroutines.SubscribeGetTargetRoutine
import app.repository.coroutines.UnsubscribeAllListeners
import app.repository.coroutines.UnsubscribeCommKeyCoroutine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.sync.Mutex

/**
 * 加權指數 Repository
 *
 * @property indexCommodityUseCase 取全部的商品基本資料
 * @property calculationSubscribeUseCase 訂閱方法
 * @property calculationUnsubscribeUseCase 退訂訂閱
 * @property realTimeAfterMarketWeb 取即期報價網路方法
 * @property commodityValidTimeRepository 加權指數關注TASK
 * @property gson JSON -> OBJ Parser
 * @property computeDispatcher 預設Default Dispatcher
 */
class IndexCalculationRepositoryImpl(
    internal val indexCommodityUseCase: GetAllUseCase,
    private val calculationSubscribeUseCase: GetTargetAfterSubscribeTargetUseCase,
    private val calculationUnsubscribeUseCase: UnsubscribeUseCase,
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val commodityValidTimeRepository: CommodityValidTimeRepository,
    private val gson: Gson,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : IndexCalculationRepository {

    companion object

    /**
     * Shared Mutex handed to the coroutine helpers through this repository; nothing in this class
     * locks it.
     */
    internal val mutex = Mutex()

    /**
     * Concurrent collections, because coroutines on the dispatcher's threads reach them through
     * the helpers that receive this repository.
     */
    internal val subscribers =
        ConcurrentLinkedDeque<CalculationRepositorySubscriber<IndexCalculation, IndexCommodity>>()
    internal val commodityMap = ConcurrentHashMap<String, IndexCommodity>()
    /**
     * Live realtime listeners; onSubscribeFailed checks membership here before retrying, so
     * removing a listener from this deque cancels its pending retry.
     */
    internal val getTargetListeners = ConcurrentLinkedDeque<CalculationGetTargetListener>()

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope or its siblings,
     * so later launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + computeDispatcher)

    /**
     * Runs on computeDispatcher, and each mapCatching turns a thrown exception into a failed
     * Result. A bad JSON string, an empty list (first() throws) or a mapping error therefore all
     * come back as failure, never as a throw.
     */
    override suspend fun getFuturesAttitude(): Result<FuturesAttitude> {
        return withContext(computeDispatcher) {
            realTimeAfterMarketWeb.getDtno(
                61079831L,
                "",
                "",
                "",
                0L
            ).mapCatching {
                // The TypeToken keeps the List element type, which erasure would otherwise lose,
                // so Gson builds NetworkFuturesAttitude objects.
                gson.fromJson<List<NetworkFuturesAttitude>>(
                    it.toJsonArrayString(),
                    object : TypeToken<List<NetworkFuturesAttitude>>() {}.type
                )
            }.mapCatching { list ->
                list.first()
            }.mapCatching { networkEntity ->
                asFuturesAttitude(networkEntity)
            }
        }
    }

    /**
     * Both fields are strings parsed with toIntOrNull, and only exactly 1 or -1 map to a value;
     * null, non-numeric or other numbers give null. For example, futuresAttitude "-1" with
     * flameIce "abc" gives GREEN and null.
     */
    private fun asFuturesAttitude(networkEntity: NetworkFuturesAttitude): FuturesAttitude {
        val flameIceInt = networkEntity.flameIce?.toIntOrNull()
        return FuturesAttitude(
            when (networkEntity.futuresAttitude?.toIntOrNull()) {
                1 -> FuturesAttitude.Light.RED
                -1 -> FuturesAttitude.Light.GREEN
                else -> null
            },
            when (flameIceInt) {
                1 -> FuturesAttitude.FlameIce.FLAME
                -1 -> FuturesAttitude.FlameIce.ICE
                else -> null
            },
        )
    }

    /**
     * The two launches are independent, so the validity-time subscription and the subscriber add
     * may finish in either order.
     */
    override fun subscribeIndex(subscriber: CalculationRepositorySubscriber<IndexCalculation, IndexCommodity>) {

        //訂上商品時效
        scope.launch {
            commodityValidTimeRepository.subscribeNonFilter()
        }
        scope.launch {
            // The add is sent before the fetch in the same coroutine, so the fetch for
            // subscribeCommKy starts only after the channel has accepted the AddIndexSubscriber
            // message.
            actionChannel.send(Action.AddIndexSubscriber(subscriber))
            fetchIndexByCommKey(subscriber.subscribeCommKy)
        }
    }

    /**
     * Only removes the subscriber through the actor; the validity-time subscription made in
     * subscribeIndex is left as is.
     */
    override fun unSubscribe(subscriber: CalculationRepositorySubscriber<IndexCalculation, IndexCommodity>) {
        //移除subscriber
        scope.launch {
            actionChannel.send(Action.RemoveSubscribe(subscriber))
        }
    }

    /**
     * The clear is sent before all listeners are unsubscribed in one coroutine, while the
     * validity-time unsubscribe runs in its own launch and may finish before or after them.
     */
    override fun unsubscribeAll() {
        scope.launch {
            actionChannel.send(Action.ClearAllSubscribers)
            unsubscribeAllGetTarget()
        }
        //退訂訂上商品時效
        scope.launch {
            commodityValidTimeRepository.unsubscribeNonFilter()
        }
    }

    internal suspend fun fetchIndexByCommKey(commKey: String) {
        withContext(computeDispatcher) {
            SubscribeGetTargetRoutine(
                repository = this@IndexCalculationRepositoryImpl,
                commKey = commKey
            )
        }
    }

    /**
     * Returns as soon as the fetch is launched in the repository scope, so callers cannot wait for
     * or cancel the fetch through this call.
     */
    internal suspend fun fetchIndexCommodity() {
        scope.launch { IndexCommodityFetcher(impl = this@IndexCalculationRepositoryImpl).fetch() }
    }

    /**
     * The withContext coroutine scope is passed to run, so any children started in it finish
     * before withContext returns.
     */
    private suspend fun unsubscribeAllGetTarget() {
        withContext(computeDispatcher) {
            UnsubscribeAllListeners(
                impl = this@IndexCalculationRepositoryImpl
            ).run(this)
        }
    }

    internal suspend fun unsubscribeGetTarget(commKey: String) {
        withContext(computeDispatcher) {
            UnsubscribeCommKeyCoroutine(
                commKey = commKey
            )
        }
    }

    /**
     * The provider is fixed to the realtime one. value is the listener's key, and apiValue is the
     * same key as a one-element JSON array, e.g. "TXF" becomes ["TXF"].
     */
    internal fun subscribeGetTargetUseCase(listener: CalculationGetTargetListener, dataType: GetTargetDataType) {
        calculationSubscribeUseCase(
            listener = listener,
            typeKClass = dataType.kClazz,
            providerType = ProviderType.I_REALTIME_PROVIDER,
            keyNamePath = dataType.keyNamePath,
            value = listener.commKey,
            apiValue = gson.toJson(listOf(listener.commKey)),
            cacheStrategy = dataType.cacheStrategy
        )
    }

    /**
     * Uses the same class, provider, key path and key as subscribeGetTargetUseCase, so it names
     * the same subscription; apiValue and cacheStrategy are not passed.
     */
    internal fun unsubscribeCalculationUseCase(listener: CalculationGetTargetListener, dataType: GetTargetDataType) {
        calculationUnsubscribeUseCase(
            listener,
            dataType.kClazz,
            ProviderType.I_REALTIME_PROVIDER,
            dataType.keyNamePath,
            listener.commKey
        )
    }

    /**
     * Call sites still build their message strings even though nothing is written.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun logg(tag: String, message: String) {
        // Logging is turned off; messages are discarded.
    }

    /**
     * One listener per commodity key and data type. Each callback launches in the repository
     * scope, so provider threads never wait on the channel.
     */
    inner class CalculationGetTargetListener(
        val commKey: String,
        val dataType: GetTargetDataType,
    ) : AdditionalInformationTargetListener {

        /**
         * Counts failed subscriptions for this listener only; no code in this class resets it.
         */
        private var retryCount = 0

        override fun onInformation(information: AdditionalInformation) {
            scope.launch {
                logg("IndexCalculationRepository", "$commKey onInformation $information")
                // Information of any other type is dropped without a message.
                if (information is IndexCalculation) {
                    actionChannel.send(Action.RealtimeIndexCalculation(information))
                }
            }
        }

        override fun onLatest(data: List<AdditionalInformation>) {
            logg("IndexCalculationRepository", "$commKey onLatest ${data.size}")
            scope.launch {
                // Keeps only IndexCalculation items whose commKey matches this listener. The list
                // is sent even when filtering leaves it empty.
                val calculationList = data.filterIsInstance<IndexCalculation>()
                    .filter {
                        it.commKey == commKey
                    }
                actionChannel.send(Action.InformedIndexCalculation(calculationList))
            }
        }

        override fun onSubscribed() {
            logg("IndexCalculationRepository", "$commKey onSubscribed")
        }

        override fun onSubscribeFailed() {
            scope.launch {
                logg("IndexCalculationRepository", "$commKey onSubscribeFailed")
                // Retries only while retryCount is 0, 1 or 2, so the first three failures each
                // resubscribe after 30 s (if the listener is still held) and the fourth and later
                // failures give up.
                when (retryCount) {
                    in (0..2) -> {
                        scope.launch {
                            //延遲30秒，重新訂閱
                            delay(EnRuFutureConfigHelper.RETRY_DELAY_MILLISECONDS)
                            // A listener that was removed while the delay ran is not resubscribed.
                            if (getTargetListeners.contains(this@CalculationGetTargetListener)) {
                                subscribeGetTargetUseCase(this@CalculationGetTargetListener, dataType)
                            }
                        }
                    }
                }
                // Incremented after the check in the same coroutine, so the first failure sees 0
                // and the fourth sees 3.
                retryCount += 1
            }
        }

        /**
         * Wraps the throwable with the data type's class so whoever receives OnException can tell
         * which data stream failed.
         */
        override fun onError(throwable: Throwable) {
            scope.launch {
                scope.launch {
                    logg(
                        "IndexCalculationRepository",
                        "$commKey $dataType getTarget onError ${throwable.message}"
                    )
                    actionChannel.send(
                        Action.OnException(
                            AdditionalInformationException(
                                dataType.kClazz,
                                throwable,
                            )
                        )
                    )
                }
            }
        }
    }

    //初始化可以發送動作給程式的actionChannel
    internal val actionChannel: SendChannel<Action> = scope.actor { ActionProcessor(this@IndexCalculationRepositoryImpl) }

    /**
     * Messages for actionChannel. This class sends AddIndexSubscriber, RemoveSubscribe,
     * ClearAllSubscribers, InformedIndexCalculation, RealtimeIndexCalculation and OnException;
     * none of its methods send CleanData or OnAllIndexCommodity.
     */
    @Suppress("KDocMissingDocumentation")
    sealed class Action {
        /**
         * Add index subscriber action          是否新增[加權指數]訂閱
         *
         * @property subscriber
         */
        class AddIndexSubscriber(
            val subscriber: CalculationRepositorySubscriber<IndexCalculation, IndexCommodity>
        ) : Action()


        /**
         * Remove subscribe action              是否有某個客戶端退訂
         *
         * @property subscriber repository 訂閱者(客戶端)
         */
        class RemoveSubscribe(
            val subscriber: CalculationRepositorySubscriber<IndexCalculation, IndexCommodity>,
        ) : Action()

        /**
         * Clear all subscribers action             是否退訂所有客戶端
         *
         */
        object ClearAllSubscribers : Action()

        /**
         * Clean data action                        是否要將[加權指數]的資料清空
         *
         */
        object CleanData : Action()

        /**
         * On all index commodity action    回傳加權指數的詳細資料
         *
         * @property commodityList
         */
        class OnAllIndexCommodity(val commodityList: List<IndexCommodity>) : Action()

        /**
         * Informed index calculation action    已經獲取上一次的加權指數
         *
         * @property calculationList 加權指數欄位描述
         */
        class InformedIndexCalculation(val calculationList: List<IndexCalculation>) : Action()

        /**
         * Realtime index calculation action
         *
         * @property calculation
         */
        class RealtimeIndexCalculation(
            val calculation: IndexCalculation,
        ) : Action()

        /**
         * On exception action
         *
         * @property exception
         */
        class OnException(val exception: AdditionalInformationException) : Action()
    }
}
