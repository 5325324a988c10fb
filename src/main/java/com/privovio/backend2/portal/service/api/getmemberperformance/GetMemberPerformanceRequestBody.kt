/*
 * Body for getMemberPerformance; its member field is named queryGuid.
 */
package com.privovio.backend2.portal.service.api.getmemberperformance

data class GetMemberPerformanceRequestBody(
    val appId: Int,
    val commKey: String,
    val queryGuid: String
)
