/*
 * Body for getActivityNowInfo: the app id and commKey, with no member.
 */
package com.privovio.backend2.portal.service.api.getactivitynowinfo

data class GetActivityNowInfoRequestBody(
    val appId: Int,
    val commKey: String
)
