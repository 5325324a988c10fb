/*
 * Signals a badly formatted cell phone number, with a default Chinese message.
 */
package com.privovio.almevia.module.exception

class CellPhoneFormatException(override val message: String = "電話號碼格式錯誤") : Exception()
