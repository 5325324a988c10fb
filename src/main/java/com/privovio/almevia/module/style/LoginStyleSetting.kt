/*
 * Holds the resource IDs and on/off flags that style the login page and the first-use page, as one
 * immutable value that can be passed between Android components in a Parcel. Callers get an
 * instance only through Builder, which starts from built-in resources. Each setter overwrites one
 * slot, and most of them also clear the default marker. build() copies every slot into the private
 * constructor and builds the two nested ButtonStyleSetting values. The Parcel constructor and
 * writeToParcel mirror each other field by field, so any field added, removed or reordered must
 * change in both places together.
 */
package com.privovio.almevia.module.style

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.ColorRes

import com.privovio.almevia.R

import kotlin.ReplaceWith
import kotlin.jvm.JvmField

/**
 * The constructor is private, so new values come only from Builder.build() or from CREATOR. Most
 * Int fields are resource IDs (drawable, color or dimen) that consumers still have to resolve;
 * they are not raw colors or pixel sizes. settingIsDefault is a plain parameter kept only through
 * isDefault, and its position among the parameters matters because build() passes arguments by
 * position.
 */
class LoginStyleSetting private constructor(
    //登入頁下背景
    internal val backgroundImgResId: Int,
    //登入頁上背景
    internal val topBackgroundImgResId: Int,
    //登入頁廠商logo
    internal val topAppLogoImgResId: Int,
    //登入頁中輸入框背景色
    internal val editTextBackgroundColor: Int,
    //登入頁中輸入框文字顏色
    internal val editTextTextColor: Int,
    //登入頁中輸入框的提示文字顏色
    internal val editTextHintColorLogin: Int,
    //登入頁中輸入框的邊界顏色
    internal val editTextBorderColor: Int,
    //登入頁中輸入框的邊界線寬度
    internal val editTextBorderWidth: Int,
    //登入頁中輸入框未得到焦點圖案樣式
    internal val editTextLoginAccountStartNoInputDrawable: Int,
    //登入頁中輸入框得到焦點圖案樣式
    internal val editTextLoginAccountStartActiveDrawable: Int,
    //登入頁密碼輸入框未得到焦點圖案樣式
    internal val editTextLoginPasswordStartNoInputDrawable: Int,
    //登入頁密碼輸入框得到焦點圖案樣式
    internal val editTextLoginPasswordStartActiveDrawable: Int,
    //登入頁忘記密碼文字顏色樣式
    internal val forgotPasswordTextColor: Int,
    //登入頁註冊文字顏色樣式
    internal val registryTextColor: Int,
    //登入頁記住我文字顏色樣式
    internal val rememberTextColor: Int,
    //登入頁記住密碼開關狀態開背景
    internal val loginRememberPasswordSwitchOnBackground: Int,
    //登入頁記住密碼開關狀態關背景
    internal val loginRememberPasswordSwitchOffBackground: Int,

    /// 登入區根
    //內容區背景顏色
    internal val operationAreaBackgroundColor: Int,
    //頁面是否可關閉
    internal val pageCanClose: Boolean,
    //頁面關閉標記圖案
    internal val pageCloseIconDrawable: Int,

    // 按鈕以及文字顏色設定
    internal val loginRequestButtonStyleSetting: ButtonStyleSetting,

    //初次啟動App背景
    internal val firstUseBackgroundResId: Int,

    //初次啟動App商標
    internal val firstUseTopLogoImg: Int,

    //初次啟動App按鈕設定
    internal val firstUseButtonStyleSetting: ButtonStyleSetting,

    //初次啟動App已經註冊過文字 color
    internal val firstUseHasAccountTextColor: Int,

    //初次啟動App是否可關閉
    internal val firstUseCanClose: Boolean,

    //初次啟動App關閉圖示
    internal val firstUsePageCloseIconDrawable: Int,

    /**
     * 是否為內建預設值，在 [Builder] 中確認用，如果有改值，就會將值設置為 false
     */
    settingIsDefault: Boolean,

    // 登入頁面登入方式分隔提示文字以及線
    internal val loginMethodDividerAndTextColor: Int,

    // Google button 外框
    internal val borderForGoogleLoginButton: Boolean,
) : Parcelable {

    // True only when the Builder that made this value had none of its isDefault-clearing setters
    // called. It is written to and restored from the Parcel, so it survives a round trip.
    internal val isDefault: Boolean = settingIsDefault

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<LoginStyleSetting> {
                // Delegates to the private Parcel constructor, which must read values in exactly
                // the order writeToParcel writes them.
                override fun createFromParcel(source: Parcel): LoginStyleSetting =
                    LoginStyleSetting(source)

                // Array slots start null and are filled in when an array of this type is
                // unparcelled.
                override fun newArray(size: Int): Array<LoginStyleSetting?> =
                    arrayOfNulls(size)
            }
    }

    // Reads one value per parameter in declaration order, mirroring writeToParcel. Booleans travel
    // as Ints: 1 becomes true and any other value becomes false, so a written 0 reads back as
    // false. If a nested ButtonStyleSetting reads back null, a plain
    // ButtonStyleSetting.Builder().build() takes its place, without the login button presets the
    // Builder applies. Dropping the read for topBackgroundImgResId, for example, would put the
    // logo ID into that slot and shift every later field by one.
    private constructor(parcel: Parcel) : this(
        backgroundImgResId = parcel.readInt(),
        topBackgroundImgResId = parcel.readInt(),
        topAppLogoImgResId = parcel.readInt(),
        editTextBackgroundColor = parcel.readInt(),
        editTextTextColor = parcel.readInt(),
        editTextHintColorLogin = parcel.readInt(),
        editTextBorderColor = parcel.readInt(),
        editTextBorderWidth = parcel.readInt(),
        editTextLoginAccountStartNoInputDrawable = parcel.readInt(),
        editTextLoginAccountStartActiveDrawable = parcel.readInt(),
        editTextLoginPasswordStartNoInputDrawable = parcel.readInt(),
        editTextLoginPasswordStartActiveDrawable = parcel.readInt(),
        forgotPasswordTextColor = parcel.readInt(),
        registryTextColor = parcel.readInt(),
        rememberTextColor = parcel.readInt(),
        loginRememberPasswordSwitchOnBackground = parcel.readInt(),
        loginRememberPasswordSwitchOffBackground = parcel.readInt(),
        operationAreaBackgroundColor = parcel.readInt(),
        pageCanClose = parcel.readInt() == 1,
        pageCloseIconDrawable = parcel.readInt(),
        loginRequestButtonStyleSetting = parcel.readParcelable(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        firstUseBackgroundResId = parcel.readInt(),
        firstUseTopLogoImg = parcel.readInt(),
        firstUseButtonStyleSetting = parcel.readParcelable(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        firstUseHasAccountTextColor = parcel.readInt(),
        firstUseCanClose = parcel.readInt() == 1,
        firstUsePageCloseIconDrawable = parcel.readInt(),
        settingIsDefault = parcel.readInt() == 1,
        loginMethodDividerAndTextColor = parcel.readInt(),
        borderForGoogleLoginButton = parcel.readInt() == 1,
    )

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int = 0

    // Writes fields in the same sequence the Parcel constructor reads them, with booleans encoded
    // as 1 for true and 0 for false. With a null parcel, every safe call is skipped and nothing is
    // written.
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(backgroundImgResId)
        parcel?.writeInt(topBackgroundImgResId)
        parcel?.writeInt(topAppLogoImgResId)
        parcel?.writeInt(editTextBackgroundColor)
        parcel?.writeInt(editTextTextColor)
        parcel?.writeInt(editTextHintColorLogin)
        parcel?.writeInt(editTextBorderColor)
        parcel?.writeInt(editTextBorderWidth)
        parcel?.writeInt(editTextLoginAccountStartNoInputDrawable)
        parcel?.writeInt(editTextLoginAccountStartActiveDrawable)
        parcel?.writeInt(editTextLoginPasswordStartNoInputDrawable)
        parcel?.writeInt(editTextLoginPasswordStartActiveDrawable)
        parcel?.writeInt(forgotPasswordTextColor)
        parcel?.writeInt(registryTextColor)
        parcel?.writeInt(rememberTextColor)
        parcel?.writeInt(loginRememberPasswordSwitchOnBackground)
        parcel?.writeInt(loginRememberPasswordSwitchOffBackground)
        parcel?.writeInt(operationAreaBackgroundColor)
        parcel?.writeInt(if (pageCanClose) 1 else 0)
        parcel?.writeInt(pageCloseIconDrawable)
        // Nested settings are written as Parcelables with flags 0, so reading them back needs
        // ButtonStyleSetting's class loader, which the Parcel constructor supplies.
        parcel?.writeParcelable(loginRequestButtonStyleSetting, 0)
        parcel?.writeInt(firstUseBackgroundResId)
        parcel?.writeInt(firstUseTopLogoImg)
        parcel?.writeParcelable(firstUseButtonStyleSetting, 0)
        parcel?.writeInt(firstUseHasAccountTextColor)
        parcel?.writeInt(if (firstUseCanClose) 1 else 0)
        parcel?.writeInt(firstUsePageCloseIconDrawable)
        // The isDefault property is what gets written here; on read it goes back in through the
        // settingIsDefault parameter.
        parcel?.writeInt(if (isDefault) 1 else 0)
        parcel?.writeInt(loginMethodDividerAndTextColor)
        parcel?.writeInt(if (borderForGoogleLoginButton) 1 else 0)
    }

    // A mutable collector for every field, preloaded with the library's own resources so that
    // build() works even when no setter is called. Setters return the same Builder for chaining,
    // and the last call for a given slot wins. Most setters also set isDefault to false, and
    // nothing in this class sets it back to true.
    class Builder {

        //登入頁下背景
        private var backgroundImgResId: Int = R.drawable.shape_login_page_background
        //登入頁上背景
        private var topBackgroundImgResId: Int = android.R.color.transparent
        //登入頁廠商logo
        private var topAppLogoImgResId: Int = R.drawable.img_login_top_custom_logo
        //登入頁中輸入框背景色
        private var editTextBackgroundColor: Int =
            R.color.almevia_login_editText_backgroundColor
        //登入頁中輸入框文字顏色
        private var editTextTextColor: Int = R.color.almevia_generalTextColor
        //登入頁中輸入框的提示文字顏色
        private var editTextHintColorLogin: Int =
            R.color.almevia_login_editText_hintColor
        //登入頁中輸入框的邊界顏色
        private var editTextBorderColor: Int = android.R.color.transparent
        //登入頁中輸入框的邊界線寬度
        private var editTextBorderWidth: Int = R.dimen.almevia_editText_borderWidth
        //登入頁中輸入框未得到焦點圖案樣式
        private var editTextLoginAccountStartNoInputDrawable: Int = R.drawable.icon_login_person
        //登入頁中輸入框得到焦點圖案樣式
        private var editTextLoginAccountStartActiveDrawable: Int =
            R.drawable.icon_login_person_active
        //登入頁密碼輸入框未得到焦點圖案樣式
        private var editTextLoginPasswordStartNoInputDrawable: Int = R.drawable.icon_login_key
        //登入頁密碼輸入框得到焦點圖案樣式
        private var editTextLoginPasswordStartActiveDrawable: Int =
            R.drawable.icon_login_key_active
        //登入頁忘記密碼文字顏色樣式
        private var forgotPasswordTextColor: Int = R.color.almevia_generalTextColor
        //登入頁註冊文字顏色樣式
        private var registryTextColor: Int = R.color.almevia_generalTextColor
        //登入頁記住我文字顏色樣式
        private var rememberTextColor: Int = R.color.almevia_generalTextColor
        //登入頁記住密碼開關狀態開背景
        private var loginRememberPasswordSwitchOnBackground: Int = R.drawable.btn_login_switchon
        //登入頁記住密碼開關狀態關背景
        private var loginRememberPasswordSwitchOffBackground: Int = R.drawable.btn_login_switchoff

        /// 登入區根
        //頁面是否可關閉 核心
        private var pageCanClose: Boolean = false
        //內容區背景顏色
        private var operationAreaBackgroundColor: Int =
            R.color.almevia_login_operation_area_backgroundColor
        //頁面關閉標記圖案
        private var pageCloseIconDrawable: Int = R.drawable.icon_close

        // 按鈕以及文字顏色設定
        private val requestButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()
                .setEnableBackgroundColor(R.color.almevia_login_sendRequest_button_enable_color)
                .setActiveBackgroundColor(R.color.almevia_login_sendRequest_button_active_color)
                .setEnableTextColor(R.color.almevia_generalTextColor)
                .setActiveTextColor(R.color.almevia_generalTextColor)
                .setUnableTextColor(R.color.almevia_login_sendRequest_unable_textColor)
                .setUnableBorderColor(R.color.almevia_login_sendRequest_unable_borderColor)

        //初次啟動App背景
        private var firstUseBackgroundResId: Int = R.color.almevia_first_use_backgroundColor

        //初次啟動App商標
        private var firstUseTopLogoImg: Int = R.drawable.img_signin_logo

        //初次啟動App按鈕設定
        private val firstUseRequestButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()

        // 初次啟動 App 已註冊過文字
        private var firstUseHasAccountTextColor: Int = R.color.almevia_generalTextColor

        //初次啟動App是否可關閉
        private var firstUseCanClose: Boolean = false

        //初次啟動App關閉圖示
        private var firstUsePageCloseIconDrawable: Int = R.drawable.icon_close

        //內建值
        private var isDefault: Boolean = true

        // 登入方式分隔樣式
        @ColorRes
        private var loginMethodDividerAndTextColor: Int =
            R.color.login_library_color_FFFFFF

        // google button 的外框
        private var borderForGoogleLoginButton: Boolean =
            false

        /**
         * This is the pattern most setters below share: store the value, then clear isDefault to
         * mark the result as customised.
         */
        fun setBackgroundImgResId(resId: Int): Builder {
            backgroundImgResId = resId
            isDefault = false
            return this
        }

        /**
         * Uses apply so it returns this Builder like the others, but it leaves isDefault
         * untouched; a builder changed only here still builds a value with isDefault true.
         */
        fun setBorderForGoogleLoginButton(showBorder: Boolean) =
            apply {
                borderForGoogleLoginButton = showBorder
            }

        fun setEditTextBackgroundColor(resId: Int): Builder {
            editTextBackgroundColor = resId
            isDefault = false
            return this
        }

        fun setEditTextBorderColor(resId: Int): Builder {
            editTextBorderColor = resId
            isDefault = false
            return this
        }

        /**
         * Expects a dimension resource ID, matching the R.dimen default, not a width in pixels.
         */
        fun setEditTextBorderWidth(resId: Int): Builder {
            editTextBorderWidth = resId
            isDefault = false
            return this
        }

        fun setEditTextHintColorLogin(editTextHintColorLogin: Int): Builder {
            this.editTextHintColorLogin = editTextHintColorLogin
            isDefault = false
            return this
        }

        fun setEditTextLoginAccountStartActiveDrawable(resId: Int): Builder {
            editTextLoginAccountStartActiveDrawable = resId
            isDefault = false
            return this
        }

        fun setEditTextLoginAccountStartNoInputDrawable(resId: Int): Builder {
            editTextLoginAccountStartNoInputDrawable = resId
            isDefault = false
            return this
        }

        fun setEditTextLoginPasswordStartActiveDrawable(resId: Int): Builder {
            editTextLoginPasswordStartActiveDrawable = resId
            isDefault = false
            return this
        }

        fun setEditTextLoginPasswordStartNoInputDrawable(resId: Int): Builder {
            editTextLoginPasswordStartNoInputDrawable =
                resId
            isDefault = false
            return this
        }

        fun setEditTextTextColor(resId: Int): Builder {
            editTextTextColor = resId
            isDefault = false
            return this
        }

        fun setFirstUseBackgroundResId(resId: Int): Builder {
            firstUseBackgroundResId = resId
            isDefault = false
            return this
        }

        /**
         * Passes the given builder to update on the held first-use button builder rather than
         * replacing it, so the held builder stays the one build() uses. That held builder starts
         * with no presets.
         */
        fun setFirstUseButtonStyleSetting(builder: ButtonStyleSetting.Builder): Builder {
            firstUseRequestButtonStyleSettingBuilder.update(builder)
            isDefault = false
            return this
        }

        fun setFirstUseHasAccountTextColor(resId: Int): Builder {
            firstUseHasAccountTextColor = resId
            isDefault = false
            return this
        }

        /**
         * Leaves isDefault unchanged, as does setFirstUsePageCloseIconDrawable below.
         */
        fun setFirstUseCanClose(canClose: Boolean): Builder {
            firstUseCanClose = canClose
            return this
        }

        /**
         * Setting an icon also sets firstUseCanClose to true. A later setFirstUseCanClose(false)
         * sets it back to false while keeping the icon.
         */
        fun setFirstUsePageCloseIconDrawable(resId: Int): Builder {
            firstUseCanClose = true
            firstUsePageCloseIconDrawable = resId
            return this
        }

        fun setFirstUseTopLogoImg(resId: Int): Builder {
            firstUseTopLogoImg = resId
            isDefault = false
            return this
        }

        fun setForgotPasswordTextColor(resId: Int): Builder {
            forgotPasswordTextColor = resId
            isDefault = false
            return this
        }

        fun setLoginMethodDividerAndTextColor(@ColorRes colorRes: Int): Builder {
            loginMethodDividerAndTextColor = colorRes
            return this
        }

        fun setLoginRememberPasswordSwitchOffBackground(resId: Int): Builder {
            loginRememberPasswordSwitchOffBackground = resId
            isDefault = false
            return this
        }

        fun setLoginRememberPasswordSwitchOnBackground(resId: Int): Builder {
            loginRememberPasswordSwitchOnBackground = resId
            isDefault = false
            return this
        }

        // 登入頁面登入 Button 顏色設定
        fun setLoginRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            // Uses the same update approach as the first-use button, but applied to the login
            // builder, which already carries preset colors. The deprecated setRequestButton
            // setters below change this same held builder, so mixed calls take effect in call
            // order.
            requestButtonStyleSettingBuilder.update(builder)
            isDefault = false
            return this
        }

        fun setOperationBackgroundColor(resId: Int): Builder {
            operationAreaBackgroundColor = resId
            isDefault = false
            return this
        }

        /**
         * Unlike setFirstUseCanClose, this setter does clear isDefault.
         */
        fun setPageCanClose(ifCan: Boolean): Builder {
            pageCanClose = ifCan
            isDefault = false
            return this
        }

        /**
         * As with its first-use counterpart, choosing an icon forces pageCanClose to true. Calling
         * setPageCanClose(false) afterwards sets it back to false but keeps the icon.
         */
        fun setPageCloseIconDrawable(resId: Int): Builder {
            pageCanClose = true
            pageCloseIconDrawable = resId
            isDefault = false
            return this
        }

        fun setRegistryTextColor(resId: Int): Builder {
            registryTextColor = resId
            isDefault = false
            return this
        }

        fun setRememberTextColor(resId: Int): Builder {
            rememberTextColor = resId
            isDefault = false
            return this
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveColor(resId: Int): Builder {
            // Each deprecated setRequestButton setter writes one color slot straight into
            // requestButtonStyleSettingBuilder. For example, setRequestButtonUnableColor sets the
            // unable border color, not a background color.
            requestButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            isDefault = false
            return this
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveTextColor(resId: Int): Builder {
            requestButtonStyleSettingBuilder.setActiveTextColor(resId)
            isDefault = false
            return this
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonColor(resId: Int): Builder {
            requestButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            isDefault = false
            return this
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonTextColor(resId: Int): Builder {
            requestButtonStyleSettingBuilder.setEnableTextColor(resId)
            isDefault = false
            return this
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableColor(resId: Int): Builder {
            requestButtonStyleSettingBuilder.setUnableBorderColor(resId)
            isDefault = false
            return this
        }

        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableTextColor(resId: Int): Builder {
            requestButtonStyleSettingBuilder.setUnableTextColor(resId)
            isDefault = false
            return this
        }

        fun setTopAppLogoImgResId(resId: Int): Builder {
            topAppLogoImgResId = resId
            isDefault = false
            return this
        }

        /**
         * Despite the word Foreground in its name, this stores into topBackgroundImgResId, the
         * upper background slot of the login page.
         */
        fun setTopForegroundImgResId(resId: Int): Builder {
            topBackgroundImgResId = resId
            isDefault = false
            return this
        }

        /**
         * Passes arguments by position, so their order must match the private constructor exactly;
         * swapping two adjacent Int slots would still compile but would silently swap resources.
         * Each call builds new ButtonStyleSetting values from the held builders, so one Builder
         * can be built more than once.
         */
        fun build(): LoginStyleSetting = LoginStyleSetting(
            backgroundImgResId,
            topBackgroundImgResId,
            topAppLogoImgResId,
            editTextBackgroundColor,
            editTextTextColor,
            editTextHintColorLogin,
            editTextBorderColor,
            editTextBorderWidth,
            editTextLoginAccountStartNoInputDrawable,
            editTextLoginAccountStartActiveDrawable,
            editTextLoginPasswordStartNoInputDrawable,
            editTextLoginPasswordStartActiveDrawable,
            forgotPasswordTextColor,
            registryTextColor,
            rememberTextColor,
            loginRememberPasswordSwitchOnBackground,
            loginRememberPasswordSwitchOffBackground,
            operationAreaBackgroundColor,
            pageCanClose,
            pageCloseIconDrawable,
            requestButtonStyleSettingBuilder.build(),
            firstUseBackgroundResId,
            firstUseTopLogoImg,
            firstUseRequestButtonStyleSettingBuilder.build(),
            firstUseHasAccountTextColor,
            firstUseCanClose,
            firstUsePageCloseIconDrawable,
            isDefault,
            loginMethodDividerAndTextColor,
            borderForGoogleLoginButton,
        )

        // 登入頁下分隔線圖像及文字顏色
        @Deprecated("Non use 20190724", ReplaceWith("this", "com.privovio.almevia.module.style.LoginStyleSetting.Builder"))
        fun setDivideLineColor(resId: Int) = this

        /**
         * These deprecated setters, like setDivideLineColor above them, ignore their argument and
         * return this Builder unchanged, so calling them has no effect on build().
         */
        @Deprecated("Non use 20190724", ReplaceWith("this", "com.privovio.almevia.module.style.LoginStyleSetting.Builder"))
        fun setDivideLineTextColor(resId: Int) = this

        @Deprecated("Non use 20190724", ReplaceWith("this", "com.privovio.almevia.module.style.LoginStyleSetting.Builder"))
        fun setRegistryButtonActiveColor(resId: Int) = this

        @Deprecated("Non use 20190724", ReplaceWith("this", "com.privovio.almevia.module.style.LoginStyleSetting.Builder"))
        fun setRegistryButtonColor(resId: Int) = this

        // 登入頁面註冊 Button 顏色設定
        @Deprecated("Non use 20190724", ReplaceWith("this", "com.privovio.almevia.module.style.LoginStyleSetting.Builder"))
        fun setRegistryButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = this
    }
}
