/*
 * Body for getRanking: the app id, commKey and two paging counts.
 */
package com.privovio.backend2.portal.service.api.getranking

data class GetRankingRequestBody(
    val appId: Int,
    val commKey: String,
    val fetchCount: Int,
    val skipCount: Int
)
