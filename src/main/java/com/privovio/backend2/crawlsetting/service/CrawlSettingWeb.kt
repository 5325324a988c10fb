package com.privovio.backend2.crawlsetting.service

/**
 * Every host passed in, including the default [baseHost], must end with a slash, since paths are
 * appended to it directly.
 */
internal interface CrawlSettingWeb {
    /**
     * Base host for [CrawlSettingWeb] to send API request.
     */
    val baseHost: String

    /**
     * 查詢使用者國泰CA憑證狀態
     *
     * @param userInfoKey 使用者層識別碼
     * @param host api 網域
     */
    suspend fun getCathayCaStatus(
        userInfoKey: String,
        host: String = baseHost
    ): Result<String>

    /**
     * 查詢使用者台新CA憑證狀態
     *
     * @param userInfoKey 使用者層識別碼
     * @param host api 網域
     */
    suspend fun getTaishinCaStatus(
        userInfoKey: String,
        host: String = baseHost
    ): Result<String>
}
