/*
 * Contract for fetching fund-id data, with the host defaulting to baseHost.
 */
package com.privovio.backend2.data.service

import com.privovio.backend2.data.service.api.FundIdData

interface DataWeb {
    val baseHost: String

    suspend fun getFundIdData(
        host: String = baseHost,
        fundId: Int,
        params: String
    ): Result<FundIdData>
}
