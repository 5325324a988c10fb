package com.privovio.community.source.remote.service.talk.exception

/**
 * 社團服務客端端自定義的 Exception
 *
 * @property code 後端錯誤代碼
 * @property message 錯誤訊息
 */
class TalkException(val code: Int, override val message: String) : Exception()
