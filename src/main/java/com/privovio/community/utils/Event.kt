/*
 * Delivers only the values set or posted after an observer subscribed, so a new observer does not
 * receive the value LiveData already holds. Each observer is wrapped with its subscription time,
 * and every setValue or postValue stamps lastUpdated, which the wrapper compares before
 * forwarding.
 */
package com.privovio.community.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Locale

/**
 * 設計是用來接收事件而不發布
 */
open class Event<T> : LiveData<T> {
    /**
     * Livedata 允許最後一次觀察註冊的VO收到數據
     * 這個時間就是用來比較何時收到數據
     */
    private var lastUpdated = Calendar.getInstance(Locale.TAIWAN)

    /**
     * Maps each forever observer to its wrapper so removeObserver can find the wrapper LiveData
     * actually holds.
     */
    private val foreverWrappers = HashMap<Observer<in T>, ObserverWrapper<T>>()

    constructor() : super()
    constructor(value: T?) : super(value)

    /**
     * 以記錄訂閱時間的包裝註冊觀察者
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, ObserverWrapper<T>(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        // getOrPut reuses the same wrapper when one observer is registered twice.
        super.observeForever(foreverWrappers.getOrPut(observer) { ObserverWrapper<T>(observer) })
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = foreverWrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    /**
     * 並更新內部時間戳
     */
    override fun postValue(value: T) {
        lastUpdated = Calendar.getInstance(Locale.TAIWAN)
        super.postValue(value)
    }

    /**
     * 並更新內部時間戳
     */
    @MainThread
    override fun setValue(value: T?) {
        lastUpdated = Calendar.getInstance(Locale.TAIWAN)
        super.setValue(value)
    }

    /**
     * Wrapper For [Observer]
     */
    inner class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {

        /**
         * Observer 與 [Event] 建立聯繫的時間
         */
        private val subscribedAt = Calendar.getInstance(Locale.TAIWAN)

        private fun shouldNotify(): Boolean {
            // The comparison is strictly after, so an update stamped in the same millisecond as
            // the subscription is not delivered.
            return lastUpdated.after(subscribedAt)
        }

        override fun onChanged(t: T) {
            if (shouldNotify()) observer.onChanged(t)
        }
    }
}
