package com.privovio.almevia.module.variable

/**
 * 註冊成功資料
 * @property cellphone 手機號碼
 */
data class SuccessData(
    val cellphone: String
)
