package com.privovio.data_logdatarecorder.exception

/**
 * 上傳記錄事件失敗
 */
data class UploadApiReportException(
    /**
     * 回應代碼
     */
    val code: Int,
    /**
     * 回應內容
     */
    override val message: String
) : Exception()
