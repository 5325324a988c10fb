/*
 * Makes setValue and postValue public so holders can emit, and each call goes straight to the
 * parent class.
 */
package com.privovio.cunstomgroup.livedata

/**
 * The settable form of [NotifyOnlyBeforeObserverLiveEvent].
 */
class NotifyOnlyBeforeObserverMutableLiveEvent<T> : NotifyOnlyBeforeObserverLiveEvent<T>() {
    public override fun setValue(value: T?) {
        super.setValue(value)
    }

    public override fun postValue(value: T?) {
        super.postValue(value)
    }
}
