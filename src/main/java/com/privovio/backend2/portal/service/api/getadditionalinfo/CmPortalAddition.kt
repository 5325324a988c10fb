/*
 * A content string stored under a settingId; both may be null.
 */
package com.privovio.backend2.portal.service.api.getadditionalinfo

data class CmPortalAddition(
    val settingId: Int?,
    val content: String?
)
