package com.privovio.data_logdatarecorder.exception

/**
 * 沒有記錄器傳遞事件出去呼叫的例外
 */
internal class InstallException(
    override val message: String = "Please call LogDataRecorder.initialization() in Application.onCreate()"
) : Exception()
