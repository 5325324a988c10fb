/*
 * Exposes postValue and setValue publicly, so holders of a MutableEvent can emit values while
 * Event stays read-only.
 */
package com.privovio.community.utils

import androidx.annotation.MainThread

class MutableEvent<T> : Event<T> {

    constructor () : super()

    constructor(value: T?) : super(value)

    public override fun postValue(value: T) {
        super.postValue(value)
    }

    @MainThread
    public override fun setValue(value: T?) {
        super.setValue(value)
    }
}
