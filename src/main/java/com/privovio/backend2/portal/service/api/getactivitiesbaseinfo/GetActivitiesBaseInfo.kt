/*
 * Nullable list of commKeys answered by getActivitiesBaseInfo.
 */
package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

data class GetActivitiesBaseInfo(
    val commKeys: List<String>?
)
