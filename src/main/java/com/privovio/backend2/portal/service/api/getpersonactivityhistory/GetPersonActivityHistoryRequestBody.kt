/*
 * Body for getPersonActivityHistory. Its fields are in alphabetical order, unlike the method's
 * parameters.
 */
package com.privovio.backend2.portal.service.api.getpersonactivityhistory

data class GetPersonActivityHistoryRequestBody(
    val appId: Int,
    val commKey: String,
    val fetchCount: Int,
    val queryGuid: String,
    val skipCount: Int
)
