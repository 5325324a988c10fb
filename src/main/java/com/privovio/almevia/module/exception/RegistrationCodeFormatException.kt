/*
 * Signals a badly formatted registration code, with a default Chinese message.
 */
package com.privovio.almevia.module.exception

class RegistrationCodeFormatException(override val message: String = "註冊碼格式錯誤") : Exception()
