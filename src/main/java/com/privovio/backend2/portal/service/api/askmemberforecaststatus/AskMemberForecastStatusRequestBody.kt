/*
 * Body for askMemberForecastStatus: the app id, commKey and member guid.
 */
package com.privovio.backend2.portal.service.api.askmemberforecaststatus

data class AskMemberForecastStatusRequestBody(
    val appId: Int,
    val commKey: String,
    val memberGuid: String
)
