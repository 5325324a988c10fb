/*
 * Receives pushed AdditionalInformation data, or an AdditionalInformationException, for the single
 * query data type it declares.
 */
package com.privovio.android_linenrufuture.repositories

import com.privovio.android_linenrufuture.model.additionalinformation.data.GetOtherQueryDataType
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.domain_additionalinformation.data.AdditionalInformation

interface GetOtherQuerySubscriber {
    fun onRealtimeData(data: AdditionalInformation)

    /**
     * Errors have their own callback, so a subscriber should handle both this and onRealtimeData.
     */
    fun onException(exception: AdditionalInformationException)

    /**
     * Which query data type this subscriber handles.
     */
    val dataType: GetOtherQueryDataType
}
