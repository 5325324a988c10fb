/*
 * Gives a Chinese login analytics event its fixed name for listeners.
 */
package com.privovio.almevia.module.variable.event.chinese

/**
 * 進入首次使用頁
 */
class HomeChinese : LoginChineseEvent() {
    override val name: String = "APP首頁"
}
