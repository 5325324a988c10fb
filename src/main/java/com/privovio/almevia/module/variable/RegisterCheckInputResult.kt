package com.privovio.almevia.module.variable

/**
 * 輸入參數檢查
 * @property isAccountOk 帳號是否正確
 * @property isPasswordOk 密碼是否正確
 * @property isPasswordSameAgain 兩次密碼是否皆相同
 */
data class RegisterCheckInputResult(
    val isAccountOk: Boolean,
    val isPasswordOk: Boolean,
    val isPasswordSameAgain: Boolean
)
