/*
 * Defines the shared contract for a password screen's ViewModel: the screen first hands over its
 * Bundle through setBundle, then submits both password fields through finishPassword. Subclasses
 * report the outcome by assigning mutableFinishPasswordEvent, while observers read it through
 * finishPasswordEvent. By default getLoginEvent gives no log event.
 */
package com.privovio.almevia.view.password

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.variable.Event
import com.privovio.almevia.module.variable.MutableEvent
import com.privovio.almevia.view.password.data.FinishPasswordEvent

abstract class PasswordViewModel : ViewModel() {

    /**
     * Created lazily on first access; both properties share this single instance.
     */
    val mutableFinishPasswordEvent: MutableEvent<FinishPasswordEvent> by lazy {
        MutableEvent<FinishPasswordEvent>()
    }
    /**
     * Returns the same object as mutableFinishPasswordEvent, but typed as Event for observers.
     */
    val finishPasswordEvent: Event<FinishPasswordEvent>
        get() = mutableFinishPasswordEvent

    /**
     * 取得顯示在 button 上面的文字
     */
    @StringRes
    abstract fun getNextStepButtonText(): Int

    /**
     * 取得 log 事件
     */
    open fun getLoginEvent(): LoginEvent? = null

    /**
     * 完成設定
     * @param password 密碼
     * @param confirmPassword 再次確認密碼
     */
    abstract fun finishPassword(password: String, confirmPassword: String)

    /**
     * 設定資料
     * @param bundle bundle
     */
    abstract fun setBundle(bundle: Bundle)
}
