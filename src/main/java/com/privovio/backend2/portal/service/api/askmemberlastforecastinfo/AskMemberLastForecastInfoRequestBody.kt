/*
 * Body for askMemberLastForecastInfo; it has the same three fields as the status call.
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

data class AskMemberLastForecastInfoRequestBody(
    val appId: Int,
    val commKey: String,
    val memberGuid: String
)
