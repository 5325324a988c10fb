/*
 * Bridges GetAllSubscriber objects to the realtime additional-information use cases and keeps at
 * most one listener adapter per GetAllDataType. subscribe wraps the subscriber in a
 * SubscriberListenerAdapter and puts it in the map. Any adapter it replaces is unsubscribed before
 * the new one is registered. unsubscribe unregisters and removes the adapter by data type. The
 * adapter turns provider callbacks into the subscriber's onRealtime, onPacked and onException
 * calls.
 */
package com.privovio.android_linenrufuture.repositories

import com.privovio.android_linenrufuture.model.additionalinformation.data.GetAllDataType
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationAllListener
import com.privovio.domain_additionalinformation.usecase.GetAllAfterSubscribeAllUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase

class GetAllAfterSubscribeRepositoryImpl(
    private val getAllAfterSubscribeAllUseCase: GetAllAfterSubscribeAllUseCase,
    private val getAllAfterUnsubscribeAllUseCase: UnsubscribeUseCase
) : GetAllAfterSubscribeRepository {

    fun logg(message: String) {
        Logg.debugLog("GetAllAfterSubscribeRepo", message)
    }

    /**
     * Keyed by data type, so a second subscribe for the same type replaces the first.
     */
    private val listenerAdapters: MutableMap<GetAllDataType, SubscriberListenerAdapter> = mutableMapOf()

    override fun subscribe(subscriber: GetAllSubscriber<*>) {
        val dataType = subscriber.getDataType()
        val newSubscriberKey = SubscriberListenerAdapter(subscriber)
        // put returns the displaced adapter. It must be unsubscribed, or it would keep delivering
        // to the old subscriber alongside the new one.
        listenerAdapters.put(newSubscriberKey.dataType, newSubscriberKey)?.let { previous ->
            getAllAfterUnsubscribeAllUseCase(
                listener = previous,
                typeKClass = previous.dataType.kClazz,
                providerType = ProviderType.I_REALTIME_PROVIDER
            )
        }

        getAllAfterSubscribeAllUseCase(
            listener = newSubscriberKey,
            typeKClass = dataType.kClazz,
            providerType = ProviderType.I_REALTIME_PROVIDER,
            cacheStrategy = dataType.cacheStrategy
        )
    }

    override fun unsubscribe(subscriber: GetAllSubscriber<*>) {
        // Lookup is by data type only, so any subscriber of the same type removes whichever
        // adapter is registered.
        val listener = listenerAdapters[subscriber.getDataType()]
        if (listener != null) {
            getAllAfterUnsubscribeAllUseCase(
                listener = listener,
                typeKClass = listener.dataType.kClazz,
                providerType = ProviderType.I_REALTIME_PROVIDER
            )
        }

        listenerAdapters.remove(subscriber.getDataType())
    }

    /**
     * Inner so its callbacks can log through the outer logg helper.
     */
    inner class SubscriberListenerAdapter(val subscriber: GetAllSubscriber<*>) : AdditionalInformationAllListener {

        val dataType: GetAllDataType = subscriber.getDataType()

        override fun onError(throwable: Throwable) {
            logg("onError ${throwable.localizedMessage}")
            // The error is wrapped together with the data type's class before it reaches the
            // subscriber.
            subscriber.onException(AdditionalInformationException(dataType.kClazz, throwable))
        }

        override fun onInformation(information: AdditionalInformation) {
            logg("onInformation $information")
            subscriber.onRealtime(information)
        }

        override fun onSubscribeFailed() {
            logg("onSubscribeFailed")
            // A failed subscription has no throwable, so one is built from the data type's string
            // form.
            subscriber.onException(
                AdditionalInformationException(
                    dataType.kClazz,
                    Throwable("${dataType} Subscribe Failed")
                )
            )
        }

        override fun onSubscribed() {
            logg("onSubscribed")
        }

        /**
         * The latest list is passed whole to onPacked, while single updates go to onRealtime.
         */
        override fun onLatest(data: List<AdditionalInformation>) {
            logg("onLatest ${data.size}")
            subscriber.onPacked(data)
        }
    }

}
