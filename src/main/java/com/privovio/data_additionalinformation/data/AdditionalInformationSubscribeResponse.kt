package com.privovio.data_additionalinformation.data

/**
 * The JSON of a "SubscribeChooseColumnsResult" frame: the request echoed, the result and the
 * provider id of the rows that follow.
 */
data class AdditionalInformationSubscribeResponse(
    val typeName: String?,
    val providerType: String?,
    val columnNames: List<String>?,
    val keyNamePath: List<String>?,
    val value: String?,
    val isSuccess: Boolean?,
    val providerId: Long?
)
