/*
 * Body for getActivitiesBaseInfo; only the app id is sent.
 */
package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

data class GetActivitiesBaseInfoRequestBody(
    val appId: Int
)
