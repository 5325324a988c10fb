/*
 * Builds a field-filled event whose name is the given label; the only factory supplies the label
 * for the phone-number field.
 */
package com.privovio.almevia.module.variable.event.chinese

/**
 * 填寫欄位
 */
class WriteChinese(private val target: String) : LoginChineseEvent() {

    /**
     * The event name is exactly the constructor text.
     */
    override val name: String get() = target

    companion object {

        /**
         * 手機填寫
         */
        @JvmStatic
        fun phoneNumber(): WriteChinese {
            val value = "填入手機號碼"
            return WriteChinese(value)
        }
    }
}
