/*
 * Signals a badly formatted SMS verification code, with a default Chinese message.
 */
package com.privovio.almevia.module.exception

class VerifyCodeFormatException(override val message: String = "簡訊驗證碼格式錯誤") : Exception()
