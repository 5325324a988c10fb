package com.privovio.data_additionalinformation.data

/**
 * The JSON of an "UnsubscribeChooseColumnsResult" frame.
 */
data class AdditionalInformationUnsubscribeResponse(
    val providerId: Long?,
    val isSuccess: Boolean?
)
