/*
 * Signals a badly formatted password, with a default Chinese message.
 */
package com.privovio.almevia.module.exception

class PasswordFormatException(override val message: String = "密碼格式錯誤") : Exception()
