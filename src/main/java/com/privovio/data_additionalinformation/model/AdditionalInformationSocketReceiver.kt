package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * Receives every realtime information of the types it is registered for.
 */
interface AdditionalInformationSocketReceiver {
    suspend fun onInformation(information: AdditionalInformation)
}
