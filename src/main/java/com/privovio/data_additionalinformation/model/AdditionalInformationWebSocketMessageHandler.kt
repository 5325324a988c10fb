package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.data.AdditionalInformationSubscribeResponse
import com.privovio.data_additionalinformation.data.AdditionalInformationUnsubscribeResponse

/**
 * Reads the text frames of the realtime websocket: subscribe / unsubscribe results
 * ("SubscribeChooseColumnsResult,{json}") and data rows ("providerId,c1,c2,...").
 */
interface AdditionalInformationWebSocketMessageHandler {
    /** true for a (un)subscribe result, false for a data row, null for a blank message. */
    fun isSubscription(message: String): Boolean?

    /** true for a subscribe result, false for an unsubscribe result, null otherwise. */
    fun isSubscribe(message: String): Boolean?

    fun parseToProviderIdWithInformationRaw(message: String): Pair<Long, List<String>>?

    fun parseToSubscribeResponse(message: String): AdditionalInformationSubscribeResponse?

    fun parseToUnsubscribeResponse(message: String): AdditionalInformationUnsubscribeResponse?
}
