/*
 * Signals a badly formatted email address, with a default Chinese message.
 */
package com.privovio.almevia.module.exception

class EmailFormatException(override val message: String = "信箱格式錯誤") : Exception()
