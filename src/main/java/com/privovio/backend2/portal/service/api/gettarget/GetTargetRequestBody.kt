/*
 * Body for getTarget; it has the same two fields as GetSignalRequestBody.
 */
package com.privovio.backend2.portal.service.api.gettarget

data class GetTargetRequestBody(
    val appId: Int,
    val memberGuid: String
)
