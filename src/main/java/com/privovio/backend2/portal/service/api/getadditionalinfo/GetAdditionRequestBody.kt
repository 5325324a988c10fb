/*
 * Body for getAdditionalInfo: the app id, member guid and settingId.
 */
package com.privovio.backend2.portal.service.api.getadditionalinfo

data class GetAdditionRequestBody(
    val appId: Int,
    val memberGuid: String,
    val settingId: Int
)
