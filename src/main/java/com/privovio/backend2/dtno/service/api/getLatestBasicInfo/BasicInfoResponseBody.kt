package com.privovio.backend2.dtno.service.api.getLatestBasicInfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Latest basic information of the asked commodities: one row per commodity, columns named by
 * [title].
 */
data class BasicInfoResponseBody(
    @SerializedName("Title")
    val title: List<String>?,
    @SerializedName("Data")
    val data: List<List<String>>?
) : CMoneyError(), IWithError<BasicInfoResponseBody> {
    override fun toRealResponse() = this
}
