/*
 * Body for getSignals: only the app id and member guid.
 */
package com.privovio.backend2.portal.service.api.getsignals

data class GetSignalRequestBody(
    val appId: Int,
    val memberGuid: String
)
