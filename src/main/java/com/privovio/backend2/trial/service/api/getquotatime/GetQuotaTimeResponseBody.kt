package com.privovio.backend2.trial.service.api.getquotatime

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

/**
 * The trial quota left; null when the answer omits it.
 */
data class GetQuotaTimeResponseBody(
    @SerializedName("quota")
    val quota: Int?
) : CMoneyError()
