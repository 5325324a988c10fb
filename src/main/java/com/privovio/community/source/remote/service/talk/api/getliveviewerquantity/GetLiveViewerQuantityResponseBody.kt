/*
 * Maps the Gson-parsed viewer-count response to the domain GetLiveViewerQuantity. toRealResponse
 * copies only Count, so ResponseCode and ResponseMsg stay on this body alone.
 */
package com.privovio.community.source.remote.service.talk.api.getliveviewerquantity

import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetLiveViewerQuantityResponseBody(
    @SerializedName("Count") val count: Int?,
    @SerializedName("ResponseCode") val responseCode: Int?,
    @SerializedName("ResponseMsg") val responseMsg: String?,
) : IWithError<GetLiveViewerQuantity> {
    /**
     * A missing or null Count stays null here.
     */
    override fun toRealResponse(): GetLiveViewerQuantity {
        return GetLiveViewerQuantity(
            count = count
        )
    }
}
