/*
 * Immutable pair of an authorization type and its authExpiredTime Long.
 */
package com.privovio.android_linenrufuture.model.userauthorization.data

data class UserAuthState(
        val localAuthType: EnRuFutureAuthorizationType,
        val authExpiredTime: Long
)
