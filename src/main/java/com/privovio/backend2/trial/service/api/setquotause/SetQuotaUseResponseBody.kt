/*
 * Gson-mapped response body for the quota-use call, adding a nullable hasTrialAuth flag to the
 * inherited CMoneyError fields.
 */
package com.privovio.backend2.trial.service.api.setquotause

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class SetQuotaUseResponseBody(
    @SerializedName("hasTrialAuth")
    val hasTrialAuth: Boolean?
) : CMoneyError()
