/*
 * Decodes a fund id reply that carries a State code and a Title/Data table. Through IWithError, it
 * turns into a FundIdData that keeps title and data but drops state.
 */
package com.privovio.backend2.data.service.api

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * @param state 1 success, 0 and 3 failures (see checkApiError)
 */
data class FundIdWithError(
    @SerializedName("State")
    val state: Int?,
    @SerializedName("Title")
    val title: List<String>?,
    @SerializedName("Data")
    val data: List<List<String>>?
) : CMoneyError(), IWithError<FundIdData> {
    override fun toRealResponse() = FundIdData(title = title, data = data)
}
