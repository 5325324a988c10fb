/*
 * Implements the common data source by forwarding the access-token request to the CommonWeb
 * service and returning its Result unchanged.
 */
package com.privovio.community.source.remote.service.mobile.common

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessToken

/**
 * 通用資料來源
 */
class RemoteCommonMobileDataSource(private val service: CommonWeb) : CommonMobileDataSource {

    override suspend fun getAccessToken(): Result<GetAccessToken> {
        return service.getAccessToken()
    }
}
