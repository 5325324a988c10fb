/*
 * Gives another Chinese login analytics event its fixed name for listeners.
 */
package com.privovio.almevia.module.variable.event.chinese

/**
 * 註冊時手機號碼驗證成功
 */
class VerifyChinese : LoginChineseEvent() {
    override val name: String = "驗證手機號碼"
}
