package com.privovio.community.source.remote.service.mobile.common

import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessToken

/**
 * 通用資料來源
 */
interface CommonMobileDataSource {

    /**
     * 取得token
     */
    suspend fun getAccessToken(): Result<GetAccessToken>
}
