/*
 * Wraps Notification2Web's monitor and push-setting calls for the rest of the app. Every method
 * switches to the provider's io dispatcher with withContext. The two list reads turn the web's
 * nullable records into non-null data classes. On failure they log an ApiException through
 * recordException and return an empty list. The write calls log failures the same way and return
 * the web's Result unchanged, except setMonitorSetting, which returns nothing.
 */
package com.privovio.android_linenrufuture.model.monitor

import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionApiData
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignApiData
import com.privovio.android_linenrufuture.module.usecase.RecordExceptionUseCase
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanStrategy
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.notification2.service.Notification2Web
import kotlinx.coroutines.withContext

class MonitorRepositoryImpl(
    private val notificationV2Web: Notification2Web,
    private val recordUseCase: RecordExceptionUseCase,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MonitorRepository {
    override suspend fun getSelnoVan(): List<SelnoVanConditionApiData> {
        return withContext(dispatcherProvider.io()) {
            // A failed call becomes an empty list after logging, so the caller sees the same value
            // as a successful call with no conditions.
            notificationV2Web.getMonitorList().fold(
                onSuccess = { list ->
                    list.map {
                        // Each required field throws ApiArgumentNullException. The throw happens
                        // inside fold's onSuccess, so it reaches the caller and is not logged.
                        // Arguments are checked in order, so later messages always carry a
                        // non-null id: a record with conditionId 5 and a null commonKey fails with
                        // "5 commKey is null".
                        SelnoVanConditionApiData(
                            conditionId = it.conditionId
                                ?: throw MonitorSettingException.ApiArgumentNullException("conditionId is null"),
                            commKey = it.commonKey
                                ?: throw MonitorSettingException.ApiArgumentNullException("${it.conditionId} commKey is null"),
                            conditionPrice = it.condition?.targetPrice
                                ?: throw MonitorSettingException.ApiArgumentNullException("${it.conditionId} conditionPrice is null"),
                            strategyId = it.strategyId
                                ?: throw MonitorSettingException.ApiArgumentNullException("${it.conditionId} strategyId is null"),
                            isNeedToPush = it.isNeedPush
                                ?: throw MonitorSettingException.ApiArgumentNullException("${it.conditionId} isNeedToPush is null")
                        )
                    }
                },
                onFailure = {
                    recordUseCase.recordException(
                        MonitorSettingException.ApiException(it.localizedMessage)
                    )
                    emptyList()
                }
            )
        }
    }

    override suspend fun getMonitorSignSetting(): List<MonitorSignApiData> {
        return withContext(dispatcherProvider.io()) {
            // This read uses the same fold pattern as getSelnoVan, with the same empty-list result
            // on failure.
            notificationV2Web.getBranchFcm().fold(
                onSuccess = { list ->
                    list.map {
                        // Only pushSettingId is required and throws when null. A missing
                        // isNeedPush becomes false and a missing settingName becomes an empty
                        // name, so such records are kept rather than rejected.
                        MonitorSignApiData(
                            pushSettingId = it.pushSettingId
                                ?: throw MonitorSettingException.ApiArgumentNullException("pushSettingId is null"),
                            isNeedPush = it.isNeedPush ?: false,
                            settingName = it.settingName ?: ""
                        )
                    }
                },
                onFailure = {
                    recordUseCase.recordException(
                        MonitorSettingException.ApiException(it.localizedMessage)
                    )
                    emptyList()
                }
            )
        }
    }

    override suspend fun deleteSelnoVan(conditionId: Long): Result<Unit> {
        return withContext(dispatcherProvider.io()) {
            // Deletion by id passes the web Result straight back, so the caller decides how to
            // react to a failure.
            val result = notificationV2Web.deleteMonitor(conditionId = conditionId)
            // onFailure only adds logging as a side effect. It returns the same Result, which is
            // why result is returned unchanged below.
            result.onFailure {
                recordUseCase.recordException(
                    MonitorSettingException.ApiException(it.localizedMessage)
                )
            }
            result
        }
    }

    override suspend fun insertSelnoVan(strategyData: SelnoVanStrategy): Result<Unit> {
        return withContext(dispatcherProvider.io()) {
            // Every new monitor is created under the same fixed commonKey literal. Only the
            // strategy id and target price come from strategyData, with the price converted to
            // Double for the web call.
            val result = notificationV2Web.insertMonitor(
                commonKey = "TXF1",
                strategyId = strategyData.strategyId.id,
                selnoVan = strategyData.targetPrice.toDouble()
            )
            result.onFailure {
                recordUseCase.recordException(
                    MonitorSettingException.ApiException(it.localizedMessage)
                )
            }
            result
        }
    }

    override suspend fun updateMonitor(
        conditionId: Long,
        strategyData: SelnoVanStrategy
    ): Result<Unit> {
        return withContext(dispatcherProvider.io()) {
            // An update keeps the existing conditionId and sends only the new strategy id and
            // Double price. No commonKey is sent, so the key set at insert stays as it was.
            val result = notificationV2Web.updateMonitor(
                conditionId = conditionId,
                strategyId = strategyData.strategyId.id,
                selnoVan = strategyData.targetPrice.toDouble()
            )
            result.onFailure {
                recordUseCase.recordException(
                    MonitorSettingException.ApiException(it.localizedMessage)
                )
            }
            result
        }
    }

    override suspend fun updateNeedToPush(conditionId: Long, isNeedToPush: Boolean): Result<Unit> {
        return withContext(dispatcherProvider.io()) {
            // Toggles push delivery for one condition without touching its strategy or price.
            val result = notificationV2Web.updateMonitorPushNotification(
                conditionId = conditionId,
                isNeedPush = isNeedToPush
            )
            result.onFailure {
                recordUseCase.recordException(
                    MonitorSettingException.ApiException(it.localizedMessage)
                )
            }
            result
        }
    }

    override suspend fun setMonitorSetting(pushSettingId: Int, isNeedTpPush: Boolean) {
        withContext(dispatcherProvider.io()) {
            // Unlike the other writes, this Result is logged on failure and then dropped, so
            // callers cannot tell whether the setting was saved.
            notificationV2Web.updateBranchFcm(
                pushSettingId = pushSettingId,
                isNeedPush = isNeedTpPush
            ).onFailure {
                recordUseCase.recordException(
                    MonitorSettingException.ApiException(it.localizedMessage)
                )
            }
            // Makes the block's value Unit instead of the Result returned by onFailure, matching
            // the function's Unit return.
            Unit
        }
    }

    /**
     * A sealed hierarchy separating transport failures (ApiException) from records missing a
     * required field (ApiArgumentNullException).
     */
    sealed class MonitorSettingException(message: String? = null) : Exception(message) {
        class ApiException(message: String) :
            MonitorSettingException(message = message)

        class ApiArgumentNullException(message: String) :
            MonitorSettingException(message = message)
    }
}
