/*
 * Keeps two notification-history lists, monitor and normal, in LiveData for observers.
 * fetchNotificationHistory starts one coroutine per list in viewModelScope. Each coroutine
 * collects a use-case flow and copies every emission into its MutableLiveData. The getters hand
 * out the read-only LiveData views.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationMonitorViewData
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationNormalViewData
import com.privovio.android_linenrufuture.module.usecase.MonitorNotificationUseCase
import com.privovio.android_linenrufuture.utils.Logg
import kotlinx.coroutines.launch

class MonitorNotificationViewModel(private val useCase: MonitorNotificationUseCase) :
    ViewModel() {

    /**
     * Starting with an empty list means observers get an empty list rather than null before the
     * first emission arrives.
     */
    private val monitorNotificationListData = MutableLiveData<List<NotificationMonitorViewData>>(listOf())
    private val monitorNotificationList: LiveData<List<NotificationMonitorViewData>>
        get() = monitorNotificationListData

    private val normalNotificationListData =
        MutableLiveData<List<NotificationNormalViewData>>(listOf())
    private val normalNotificationList: LiveData<List<NotificationNormalViewData>>
        get() = normalNotificationListData

    fun fetchNotificationHistory() {

        // The two collectors run independently, so either list may update first, and each keeps
        // collecting until viewModelScope is cancelled.
        viewModelScope.launch {
            useCase.getHistoryNotificationMonitor().collect {
                Logg.debugLog("MonitorNotification", "歷史資料 ${it.size}")
                // Setting value must happen on the main thread, and viewModelScope launches on the
                // main dispatcher, so this direct assignment works.
                monitorNotificationListData.value = it
            }
        }

        viewModelScope.launch {
            useCase.getHistoryNotificationNormal().collect {
                normalNotificationListData.value = it
            }
        }
    }

    fun getLiveMonitorNotificationList() = monitorNotificationList

    fun getLiveNotificationNormalList() = normalNotificationList
}
