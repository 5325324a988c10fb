package com.privovio.almevia.module.variable

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Locale

/**
 * This class is for LiveData, you can use it to observe same data.
 * If desire to use it , just like old action, make general LiveData changes to Event, then just do all in old mode.
 */
open class Event<T> : LiveData<T> {

    var calendar: Calendar = Calendar.getInstance(Locale.TAIWAN)

    internal inner class ObserverWrapper(private val observer : Observer<in T>) : Observer<T>{

        private val createdAt: Calendar = Calendar.getInstance(Locale.TAIWAN)

        override fun onChanged(o : T) {
            // Passes on only values set after this wrapper was created, so a new observer skips
            // the value LiveData replays on subscribe. A value set in the same millisecond is
            // skipped too.
            if(calendar.after(createdAt)){
                observer.onChanged(o)
            }
        }
    }

    private val wrappers = HashMap<Observer<in T>, ObserverWrapper>()

    constructor() : super()
    constructor(value : T?) : super(value)

    override fun observe(owner : LifecycleOwner, observer : Observer<in T>) {
        super.observe(owner, wrappers.getOrPut(observer) { ObserverWrapper(observer) })
    }

    override fun observeForever(observer : Observer<in T>) {
        super.observeForever(wrappers.getOrPut(observer) { ObserverWrapper(observer) })
    }

    override fun removeObserver(observer : Observer<in T>) {
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
        wrappers.values.removeAll { it === wrapper }
        super.removeObserver(wrapper)
    }

    override fun postValue(value : T) {
        // The time is taken when posting, so observers added before delivery skip this value.
        calendar = Calendar.getInstance(Locale.TAIWAN)
        super.postValue(value)
    }

    @MainThread
    override fun setValue(value : T?) {
        calendar = Calendar.getInstance(Locale.TAIWAN)
        super.setValue(value)
    }
}
