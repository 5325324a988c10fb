/*
 * Declares the web socket data source contract, which is itself a WebSocketListener and so
 * receives socket callbacks. Callers register a receiver per type, subscribe or unsubscribe
 * listeners by type, provider and an optional key path and value, query a subscription state with
 * the same key, and observe the connection state.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.StateFlow

/**
 * web socket building block
 */
interface AdditionalInformationWebSocketDataSource : WebSocketListener {

    /**
     * 註冊 collector
     */
    fun register(typeKClass: KClass<*>, receiver: AdditionalInformationSocketReceiver)

    fun reset()

    /**
     * 訂閱商品訊息
     */
    fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    )

    /**
     * 取消訂閱商品訊息
     */
    fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    )

    /**
     * Takes the same four key parameters and defaults as subscribe and unsubscribe, and returns
     * the state directly rather than as a Result or a flow.
     */
    fun getState(
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    ): AdditionalInformationSubscribeState

    /**
     * As a StateFlow it always holds a current WebSocketState, so a new collector gets the latest
     * state at once and then each change.
     */
    val webSocketState: StateFlow<WebSocketState>
}
