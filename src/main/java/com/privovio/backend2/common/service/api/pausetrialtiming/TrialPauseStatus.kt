/*
 * Parses the trial pause answer on the shared error base class, with a nullable success flag.
 */
package com.privovio.backend2.common.service.api.pausetrialtiming

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class TrialPauseStatus(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError()
