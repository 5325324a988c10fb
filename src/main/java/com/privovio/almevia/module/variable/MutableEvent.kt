package com.privovio.almevia.module.variable

import androidx.annotation.MainThread

/**
 * An Event its holder can publish to; observers see only values set after they subscribed.
 */
class MutableEvent<T> : Event<T> {

    constructor() : super()

    constructor(value: T?) : super(value)

    public override fun postValue(value: T) {
        super.postValue(value)
    }

    @MainThread
    public override fun setValue(value: T?) {
        super.setValue(value)
    }
}
