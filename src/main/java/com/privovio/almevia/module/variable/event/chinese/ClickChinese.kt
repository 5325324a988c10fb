/*
 * Builds click analytics events whose names are fixed Chinese labels; each companion factory wraps
 * one label in a ClickChinese. The class adds no parameters of its own, so an event carries only
 * its name and whatever LoginChineseEvent supplies.
 */
package com.privovio.almevia.module.variable.event.chinese

import androidx.annotation.Size

/**
 * 點擊事件
 */
class ClickChinese(
    @Size(max = 40, min = 1)
    private val eventName: String
) : LoginChineseEvent() {

    override val name: String get() = eventName

    /**
     * These factories mirror the English Click factories for the home, login and register screens,
     * but there are no Google or visitor-register variants here and no isLogFirebase override.
     */
    companion object {

        /**
         * 主頁 - 點擊前往登入
         */
        @JvmStatic
        fun onHomeGoToLogin(): ClickChinese {
            val value = "APP首頁前往登入頁"
            return ClickChinese(value)
        }

        /**
         * 主頁 - 點擊註冊
         */
        @JvmStatic
        fun onHomeGoToRegister(): ClickChinese {
            val value = "APP首頁點擊註冊"
            return ClickChinese(value)
        }

        /**
         * 登入頁 - 點擊忘記密碼
         */
        @JvmStatic
        fun onLoginGoToForgotPassword(): ClickChinese {
            val value = "點擊忘記密碼"
            return ClickChinese(value)
        }

        /**
         * 登入頁 - 點擊註冊
         */
        @JvmStatic
        fun onLoginGoToRegister(): ClickChinese {
            val value = "登入頁點擊註冊"
            return ClickChinese(value)
        }

        /**
         * 註冊頁 - 信箱註冊
         */
        @JvmStatic
        fun onRegisterForEmail(): ClickChinese {
            val value = "註冊頁點擊信箱註冊"
            return ClickChinese(value)
        }

        /**
         * 註冊頁 - Facebook註冊
         */
        @JvmStatic
        fun onRegisterForFacebook(): ClickChinese {
            val value = "註冊頁點擊FB註冊"
            return ClickChinese(value)
        }

        /**
         * Facebook註冊頁 - 點選取消
         */
        @JvmStatic
        fun onRegisterForFacebookCancel(): ClickChinese {
            val value = "FB註冊點選取消"
            return ClickChinese(value)
        }

        /**
         * 註冊頁 - 手機註冊
         */
        @JvmStatic
        fun onRegisterForMobile(): ClickChinese {
            val value = "註冊頁點擊手機註冊"
            return ClickChinese(value)
        }
    }
}
