/*
 * Stops LiveData from delivering a value that was already set when an observer registered. Each
 * setValue bumps a counter. observe wraps the caller's observer, records the counter at
 * registration, and forwards only after the counter has moved past that snapshot.
 */
package com.privovio.cunstomgroup.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Locale

/**
 * 只通知在觀察者註冊之後才設定的值
 */
abstract class NotifyOnlyBeforeObserverLiveEvent<T> : LiveData<T?>() {
    private var lastSetTime: Calendar = Calendar.getInstance(Locale.TAIWAN)
    /**
     * Counts setValue calls. The wrapped observers compare it with their snapshot.
     */
    private var setCount: Long = 0L

    @MainThread
    fun call() {
        // Routes through setValue, so the counter advances and observers receive null.
        value = null
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner, object : Observer<T?> {
            private val creationTime: Calendar = Calendar.getInstance(Locale.TAIWAN)
            private val setCountAtCreation: Long = setCount
            override fun onChanged(t: T?) {
                // Example: registering at count 3 drops the replayed value. The next set makes the
                // count 4, which passes, and from then on re-deliveries pass too.
                if (setCount > setCountAtCreation) {
                    observer.onChanged(t)
                }
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        lastSetTime = Calendar.getInstance(Locale.TAIWAN)
        setCount++
        super.setValue(value)
    }
}
