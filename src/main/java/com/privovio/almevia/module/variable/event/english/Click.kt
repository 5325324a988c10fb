/*
 * Builds English click analytics events, each factory fixing an event name and, for the
 * visitor-register flow, whether the event should also go to Firebase. The name comes from the
 * constructor, and isLogFirebase reflects the second argument. register is the only factory that
 * adds a parameter, a "Success" flag. The lettered comments (B, C, D, H, I) label steps of the
 * visitor-register flow.
 */
package com.privovio.almevia.module.variable.event.english

import androidx.annotation.Size
import com.privovio.almevia.module.log.LoginEvent

/**
 * 點擊事件
 */
class Click(
    @Size(max = 40, min = 1)
    private val eventName: String,
    private val isLogService: Boolean = false
) : LoginEvent() {

    override val name: String get() = eventName

    /**
     * Overrides the base flag with the constructor value, which is false unless a factory passes
     * true.
     */
    override val isLogFirebase: Boolean get() = isLogService

    companion object {

        /**
         * 主頁 - 點擊前往登入
         */
        @JvmStatic
        fun onHomeGoToLogin(): Click {
            val value = "ClickLogin"
            return Click(value)
        }

        /**
         * 主頁 - 點擊註冊
         */
        @JvmStatic
        fun onHomeGoToRegister(): Click {
            val value = "HomePage_ClickRegister"
            return Click(value)
        }

        /**
         * 登入頁 - 點擊忘記密碼
         */
        @JvmStatic
        fun onLoginGoToForgotPassword(): Click {
            val value = "ClickForgetPassword"
            return Click(value)
        }

        /**
         * 登入頁 - 點擊註冊
         */
        @JvmStatic
        fun onLoginGoToRegister(): Click {
            val value = "ClickRegister"
            return Click(value)
        }

        /**
         * 註冊頁 - 信箱註冊
         */
        @JvmStatic
        fun onRegisterForEmail(): Click {
            val value = "ClickEmailRegister"
            return Click(value)
        }

        /**
         * 註冊頁 - Facebook註冊
         */
        @JvmStatic
        fun onRegisterForFacebook(): Click {
            val value = "ClickFacebookRegister"
            return Click(value)
        }

        /**
         * Facebook註冊頁 - 點選取消
         */
        @JvmStatic
        fun onRegisterForFacebookCancel(): Click {
            val value = "FacebookRegisterCancel"
            return Click(value)
        }

        /**
         * 註冊頁 - Google註冊
         */
        @JvmStatic
        fun onRegisterForGoogle(): Click {
            val value = "ClickGoogleRegister"
            return Click(value)
        }

        /**
         * Google註冊頁 - 點選取消
         */
        @JvmStatic
        fun onRegisterForGoogleCancel(): Click {
            val value = "GoogleRegisterCancel"
            return Click(value)
        }

        /**
         * 註冊頁 - 手機註冊
         */
        @JvmStatic
        fun onRegisterForMobile(): Click {
            val value = "ClickCellphoneRegister"
            return Click(value)
        }

        /**
         * 訪客註冊 - 驗證成功(H)
         */
        @JvmStatic
        fun register(isSuccess: Boolean): Click {
            // Uses the default isLogService of false, so unlike the other REG_ visitor events this
            // one does not set the Firebase flag.
            val eventName = "REG_VisitorRegister_click"
            val click = Click(eventName)
            // The branch stores the flag as text, for example isSuccess true gives "Success" to
            // "true" and false gives "Success" to "false", matching isSuccess.toString().
            if (isSuccess) {
                click.setParameters("Success" to "true")
            } else {
                click.setParameters("Success" to "false")
            }
            return click
        }

        /**
         * 訪客註冊 - 點擊成功後開始使用(I)
         */
        @JvmStatic
        fun successUse(): Click {
            val value = "REG_VisitorRegisterSuccess_click"
            // Passes true, so isLogFirebase returns true for this event.
            return Click(value, true)
        }

        /**
         * 訪客註冊 - 點擊下一步 (B)
         */
        @JvmStatic
        fun verifyCellphone(): Click {
            val value = "REG_VisitorPhoneNext_click"
            // Also enables Firebase logging, like the other visitor-register step events.
            return Click(value, true)
        }

        /**
         * 訪客註冊 - 點擊完成註冊 (D)
         */
        @JvmStatic
        fun verifyCode(): Click {
            val value = "REG_VisitorPhoneCertificate_click"
            // Also enables Firebase logging, for the code-verification step.
            return Click(value, true)
        }

        /**
         * 訪客註冊頁 - 點擊訪客註冊 (C)
         */
        @JvmStatic
        fun visitRegister(): Click {
            val value = "REG_VisitorEntrance_click"
            // Also enables Firebase logging, for the visitor-register entry click.
            return Click(value, true)
        }
    }
}
