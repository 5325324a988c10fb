package com.privovio.backend2.frontendlogger.service

import com.privovio.backend2.frontendlogger.service.api.LogRequestBody

/**
 * 發送log API
 */
interface FrontEndLoggerWeb {

    /**
     * 預設的主機網址
     */
    val baseHost: String

    /**
     * 發送log
     *
     * @param body log的內容
     * @param indexName 索引名稱
     * @param host 主機網址
     */
    suspend fun log(
        body: List<LogRequestBody>,
        indexName: String = "default",
        host: String = baseHost
    ): Result<Unit>

}
