/*
 * Body for askAllMemberLastForecastInfo: the app id and member guid, with no commKey.
 */
package com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo

data class AskAllMemberLastForecastInfoRequestBody(
    val appId: Int,
    val memberGuid: String
)
