/*
 * Subscribes to a type and provider through SubscribeUseCase. It hands SubscribeUseCase a
 * GetRemoteAfterSubscribeListener that wraps the caller's listener and carries a deferred fetch
 * through GetTargetUseCase. SignalAfterSubscribeSignalUseCase follows the same pattern, with a
 * signal call in place of the target fetch.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationTargetListener
import com.privovio.domain_additionalinformation.model.GetRemoteAfterSubscribeListener
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

class GetTargetAfterSubscribeTargetUseCase(
    private val subscribeUseCase: SubscribeUseCase,
    private val getTargetUseCase: GetTargetUseCase
) {
    /**
     * Declared as operator, so callers can write useCase(...). The subscription is keyed by value,
     * while the fetch sends apiValue in the value slot, so the two may differ.
     */
    operator fun invoke(
        listener: AdditionalInformationTargetListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = "",
        apiValue: String,
        processingSteps: List<ProcessingStep> = emptyList(),
        cacheStrategy: CacheStrategy,
        context: CoroutineContext = EmptyCoroutineContext
    ) {
        // No fetch happens in this method. The lambda captures these arguments and runs only if
        // the wrapping listener calls it.
        val newApproachListener = GetRemoteAfterSubscribeListener(
            outputListener = listener,
            context = context,
            block = { getTargetUseCase.invoke(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = apiValue,
                processingSteps = processingSteps,
                strategy = cacheStrategy
            ) }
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
