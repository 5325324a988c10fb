/*
 * The isAuth field is nullable, so a missing field yields null rather than false.
 */
package com.privovio.backend2.billing.service.api.authbycmoney

import com.google.gson.annotations.SerializedName

data class AuthByCMoneyResponseBody(
    @SerializedName("isAuth") val isAuth: Boolean?
)
