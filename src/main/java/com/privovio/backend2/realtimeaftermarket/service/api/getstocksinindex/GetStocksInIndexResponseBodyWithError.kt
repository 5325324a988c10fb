/*
 * Wire form of an index's member keys. Gson reads CommKeys beside the CMoneyError fields, and
 * toRealResponse passes that list on unchanged.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetStocksInIndexResponseBodyWithError(
    @SerializedName("CommKeys")
    val commKeys: List<String>?
) : CMoneyError(), IWithError<GetStocksInIndexResponseBody> {
    override fun toRealResponse() = GetStocksInIndexResponseBody(commKeys = commKeys)
}
