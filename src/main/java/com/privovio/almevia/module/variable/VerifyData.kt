package com.privovio.almevia.module.variable

/**
 * 手機驗證碼資料
 * @property verifyCodeDuration 驗證碼失效時間
 * @property verifyCodeResendInterval 驗證碼可重新發送的等待間隔時間
 */
data class VerifyData(
    val verifyCodeDuration: Int,
    val verifyCodeResendInterval: Int
)
