package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.request.AccessToken

/**
 * The Authorization header value for the member's access token.
 */
@JvmName("createAuthorizationBearerOf")
fun AccessToken.createAuthorizationBearer(): String = "Bearer $originContent"

fun createAuthorizationBearer(accessToken: AccessToken): String = accessToken.createAuthorizationBearer()
