/*
 * A button that reads its starting enabled state and two text-appearance style resources from
 * theme attributes when it is built, then picks one of the two appearances from an enabled flag.
 * The appearance is applied once in init; code that later changes isEnabled must call
 * setTextAppearanceBy itself to keep the text style in step.
 */
package com.privovio.almevia.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import com.privovio.almevia.R

/**
 * "重發"按鈕
 *
 * @param context 上下文
 * @param attrs 屬性集
 * @param defStyleAttr 樣式
 */
class ResendButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyLoginResendButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    @StyleRes
    private var enableTextAppearanceRes = 0

    @StyleRes
    private var unableTextAppearanceRes = 0

    init {
        // The final style argument is the fallback when neither attrs nor defStyleAttr supply a
        // value.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CMoneyLoginVerifyResendButton,
            defStyleAttr,
            R.style.Theme_CMoney_Login_Bind_Cellphone_Verify
        ).run {
            try {
                // The default is false, so the button starts disabled unless an attribute enables
                // it.
                isEnabled = getBoolean(R.styleable.CMoneyLoginVerifyResendButton_android_enabled, false)
                enableTextAppearanceRes = getResourceId(R.styleable.CMoneyLoginVerifyResendButton_enableTextAppearance, 0)
                unableTextAppearanceRes = getResourceId(R.styleable.CMoneyLoginVerifyResendButton_unableTextAppearance, 0)
            } finally {
                // Recycling in finally returns the TypedArray even if a lookup throws, so only the
                // fields copied above may be used after this point.
                recycle()
            }

            setTextAppearanceBy(isEnabled)
        }
    }

    /**
     * 設定字體樣式
     *
     * @param enabled 是否啟動
     */
    fun setTextAppearanceBy(enabled: Boolean) {
        // Only the text style changes here; isEnabled itself is left as it is.
        if (enabled) {
            setTextAppearance(context, enableTextAppearanceRes)
        }
        else {
            setTextAppearance(context, unableTextAppearanceRes)
        }
    }
}
