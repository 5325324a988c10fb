package com.privovio.data_additionalinformation.data

/**
 * Subscribe request sent (as JSON) over the realtime websocket.
 */
data class AdditionalInformationSubscribeRequest(
    val typeName: String,
    val providerType: String,
    val columnNames: List<String>,
    val keyNamePath: List<String>,
    val value: String
)
