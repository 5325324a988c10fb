/*
 * Signals that the two password entries differ, with a default Chinese message.
 */
package com.privovio.almevia.module.exception

class PasswordNotTheSameException(override val message: String = "輸入兩次的密碼不一致") : Exception()
