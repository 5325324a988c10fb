package com.privovio.data_additionalinformation.data

/**
 * Unsubscribe request sent (as JSON) over the realtime websocket.
 */
data class AdditionalInformationUnsubscribeRequest(
    val providerId: Long
)
