/*
 * Gathers the login screens' helpers in one object, most of which forward to the library's Context
 * and CharSequence extensions. checkLoginType decides from the account and password which login to
 * send or why none can be sent. md5 gives the password in the form it is sent. setLoadingView and
 * closeLoadingView show and hide an included loading layout through its root's visibility.
 */
package com.privovio.almevia.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Patterns
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.privovio.almevia.extension.getCanActiveButtonTextColor
import com.privovio.almevia.extension.getColorCompat
import com.privovio.almevia.extension.getEditTextBackgroundDrawable
import com.privovio.almevia.extension.getRequestButtonBackground
import com.privovio.almevia.extension.getRequestButtonTextColor
import com.privovio.almevia.extension.isPhone
import com.privovio.almevia.extension.setEditTextBorderColorAndWidth
import com.privovio.almevia.module.style.ButtonStyleSetting
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginInputAction
import com.privovio.tools_android.util.Md5

/**
 * The login screens' helpers: colours and backgrounds from the style settings, input checks, the
 * password hash and the loading cover.
 */
object Tools {
    fun getXmlColorResource(@ColorRes colorId: Int, context: Context): Int = context.getColorCompat(colorId)

    fun getRequestButtonBackground(context: Context, style: ButtonStyleSetting): Drawable =
        context.getRequestButtonBackground(style)

    fun getRequestButtonTextColor(context: Context, style: ButtonStyleSetting): ColorStateList? =
        context.getRequestButtonTextColor(style)

    fun getCanActiveButtonTextColor(context: Context, style: ButtonStyleSetting): ColorStateList =
        context.getCanActiveButtonTextColor(style)

    fun getEditTextBackgroundDrawable(
        context: Context,
        @DrawableRes drawableResourceId: Int,
        @ColorRes backgroundColorResourceId: Int
    ): Drawable? = context.getEditTextBackgroundDrawable(drawableResourceId, backgroundColorResourceId)

    @Suppress("UNUSED_PARAMETER")
    fun setEditTextBorderColorAndWidth(
        resources: Resources,
        context: Context,
        view: View,
        @ColorRes borderColor: Int,
        @DimenRes borderWidth: Int
    ) = context.setEditTextBorderColorAndWidth(view, borderColor, borderWidth)

    /** The password as the backend takes it. */
    fun md5(text: String): String = Md5(text)

    fun isPhone(text: CharSequence): Boolean = text.isPhone()

    /**
     * This uses the platform's EMAIL_ADDRESS pattern with matches(), which needs the whole text to
     * match, so an address with a space before or after it fails.
     */
    fun isEmail(text: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /**
     * Which login the input asks for: an email or a cellphone account with a password, or why it
     * can't be sent (a blank field, or an account that is neither).
     */
    fun checkLoginType(account: String, password: String): LoginInputAction = when {
        // Blank fields are checked first, so an account made only of spaces with a valid password
        // gives WrongArgument, not WrongFormat.
        account.isBlank() || password.isBlank() -> LoginInputAction.WrongArgument(EventCode.ARGUMENTS_WRONG)
        isEmail(account) -> LoginInputAction.EmailLogin(account, password)
        // This is reached only for a non-blank account that is not an email. Anything isPhone
        // rejects falls through to WrongFormat.
        isPhone(account) -> LoginInputAction.PhoneLogin(account, password)
        else -> LoginInputAction.WrongFormat(EventCode.WRONG_FORMAT)
    }

    @Suppress("UNUSED_PARAMETER")
    fun setLoadingView(mActivity: Activity, includeLoadingBinding: ViewBinding) {
        // The cover shows by making the included layout's root visible. closeLoadingView sets it
        // GONE, which also takes it out of the layout.
        includeLoadingBinding.root.visibility = View.VISIBLE
    }

    fun closeLoadingView(includeLoadingBinding: ViewBinding) {
        includeLoadingBinding.root.visibility = View.GONE
    }
}
