/*
 * Subscribes to a type and provider through SubscribeUseCase with a
 * GetRemoteAfterSubscribeListener. That listener wraps the caller's signal listener and holds a
 * deferred call to SignalUseCase for the given channels. Only the lambda is built here; whether
 * and when the signal runs is up to that listener.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationSignalListener
import com.privovio.domain_additionalinformation.model.GetRemoteAfterSubscribeListener
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

class SignalAfterSubscribeSignalUseCase(
    private val subscribeUseCase: SubscribeUseCase,
    private val signalUseCase: SignalUseCase
) {
    /**
     * Unlike the target variant, this invoke is not an operator. The signal receives only channels
     * and cacheStrategy; typeKClass, keyNamePath and value go only to the subscription.
     */
    fun invoke(
        listener: AdditionalInformationSignalListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = "",
        channels: List<String>,
        cacheStrategy: CacheStrategy,
        context: CoroutineContext = EmptyCoroutineContext
    ) {
        val newApproachListener = GetRemoteAfterSubscribeListener(
            outputListener = listener,
            context = context,
            block = { signalUseCase.invoke(channels, cacheStrategy) }
        )
        subscribeUseCase.invoke(
            listener = newApproachListener,
            typeKClass = typeKClass,
            providerType = providerType,
            keyNamePath = keyNamePath,
            value = value
        )
    }
}
