/*
 * Wraps a subscription so that a remote query for an arbitrary request and response type is
 * attached to it. Invoke calls SubscribeUseCase with the type, provider, key path and value. It
 * also hands over a GetRemoteAfterSubscribeListener that holds the caller's listener, the
 * coroutine context and a block calling GetOtherQueryUseCase. Invoke never runs that block itself,
 * so the listener decides when the query happens.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationOtherQueryListener
import com.privovio.domain_additionalinformation.model.GetRemoteAfterSubscribeListener
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/**
 * Get other request type, response type, value data after subscribe
 *
 */
class GetOtherQueryAfterSubscribeOtherQueryUseCase internal constructor(
    private val subscribeUseCase: SubscribeUseCase,
    private val getOtherQueryUseCase: GetOtherQueryUseCase
) {
    /**
     * The two value parameters feed different calls: value goes to the subscription and apiValue
     * becomes the query's value, while typeKClass is passed to both. Only listener, typeKClass,
     * providerType, requestType, responseType, apiValue and cacheStrategy are required; the rest
     * have defaults.
     */
    operator fun invoke(
        listener: AdditionalInformationOtherQueryListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = "",
        requestType: String,
        responseType: String,
        apiValue: String,
        processingSteps: List<ProcessingStep> = emptyList(),
        cacheStrategy: CacheStrategy,
        context: CoroutineContext = EmptyCoroutineContext
    ) {

        // The caller's listener is wrapped as the output listener together with context. This method
        // returns Unit, so any outcome reaches the caller only through that listener.
        subscribeUseCase(
            listener = GetRemoteAfterSubscribeListener(
                outputListener = listener,
                context = context,
                block = {
                    getOtherQueryUseCase(
                        typeKClass = typeKClass,
                        requestType = requestType,
                        responseType = responseType,
                        value = apiValue,
                        processingSteps = processingSteps,
                        strategy = cacheStrategy
                    )
                },
            ),
            typeKClass = typeKClass,
            providerType = providerType,
            keyNamePath = keyNamePath,
            value = value
        )
    }
}
