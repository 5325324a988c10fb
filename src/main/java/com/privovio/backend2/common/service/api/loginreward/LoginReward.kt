/*
 * Holds two login-reward answers, both parsed on the shared error base class: a nullable success
 * flag and a nullable already-sent-today flag.
 */
package com.privovio.backend2.common.service.api.loginreward

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class LoginRewardComplete(
    @SerializedName("IsSuccess") val isSuccess: Boolean?
) : CMoneyError()

data class HasSentLoginRewardTodayComplete(
    @SerializedName("HasSent") val hasSent: Boolean?
) : CMoneyError()
