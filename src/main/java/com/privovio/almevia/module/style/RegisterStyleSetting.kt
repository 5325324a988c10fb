/*
 * Holds the Android resource IDs that style the registration screen: colors, drawables, one
 * dimension, one string, four nested ButtonStyleSetting objects and a few flags. Callers configure
 * a RegisterStyleSetting.Builder, whose fields start at library defaults. Each setter overwrites
 * one value and marks the whole setting as customized. build() copies the plain values and builds
 * each nested button builder into a finished ButtonStyleSetting. The finished object is
 * Parcelable: writeToParcel and the Parcel constructor must visit the same 28 values in the same
 * order, and CREATOR connects the two for the Android framework.
 */
package com.privovio.almevia.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privovio.almevia.R

/**
 * Every Int here is a resource ID, not a resolved color, pixel size or text, so whoever applies
 * the setting must resolve it against a Context. Instances come from Builder.build() or from the
 * Parcel constructor below. Every property is an internal val, so it cannot be reassigned after
 * construction, and code outside this module cannot read it.
 */
class RegisterStyleSetting(
    @ColorRes internal val backgroundColor: Int,
    @ColorRes internal val titleTextColor: Int,
    @ColorRes internal val pageInfoTextColor: Int,
    @ColorRes internal val countryCodeTextColor: Int,
    @ColorRes internal val countryCodeSeparateLineColor: Int,
    @ColorRes internal val editTextTitleInfoTextColor: Int,
    @ColorRes internal val editTextTextColor: Int,
    @ColorRes internal val editTextHintTextColor: Int,
    @DrawableRes internal val editTextBorderColor: Int,
    @DimenRes internal val editTextBorderWidth: Int,
    @DrawableRes internal val editTextBackgroundColor: Int,
    @ColorRes internal val editTextInvalidBorderColor: Int,
    @ColorRes internal val editTextInvalidTextColor: Int,
    @ColorRes internal val separateLineColor: Int,
    @ColorRes internal val separateTextColor: Int,
    @DrawableRes internal val cellphoneToEmailButtonImage: Int,
    @DrawableRes internal val emailToCellphoneButtonImage: Int,
    @ColorRes internal val guestIconColor: Int,
    @ColorRes internal val policyTextColor: Int,
    internal val registerButtonStyleSetting: ButtonStyleSetting,
    internal val cellphoneToEmailButtonStyleSetting: ButtonStyleSetting,
    internal val emailToCellphoneButtonStyleSetting: ButtonStyleSetting,
    internal val guestButtonStyleSetting: ButtonStyleSetting,
    internal val registerIsNeedGuest: Boolean,
    @StringRes internal val registryCellphoneSuggestText: Int,
    @ColorRes internal val registryCellphoneSuggestTextColor: Int,
    internal val settingIsDefault: Boolean,
    internal val borderForGoogleLoginButton: Boolean,
) : Parcelable {
    // Reports whether no Builder setter was called before build(), and it survives a Parcel round
    // trip because settingIsDefault is written and read back. For example,
    // Builder().build().isDefault is true, while
    // Builder().setTitleTextColor(R.color.almevia_generalTextColor).build().isDefault is false,
    // even though that color equals the default.
    internal val isDefault: Boolean get() = settingIsDefault

    // Chainable configurator: each setter returns this, so calls can be chained and ended with
    // build(). Each build() creates a new RegisterStyleSetting, copying the current Int and
    // Boolean values and calling build() on the four nested button builders at that moment, so one
    // Builder can produce several objects.
    class Builder {
        /**
         * 背景顏色
         */
        @ColorRes
        var backgroundColor: Int = R.color.almevia_normal_backgroundColor
            /**
             * Readable from outside but writable only inside Builder, so every change goes through
             * a setter, and that is what lets settingIsDefault track customization.
             */
            private set

        /**
         * Google 登入按鈕是否要有外框
         */
        var borderForGoogleLoginButton: Boolean = false
            private set

        /**
         * 標題字顏色
         */
        @ColorRes
        var titleTextColor: Int = R.color.almevia_generalTextColor
            private set

        /**
         * 註冊頁面資訊字顏色
         */
        @ColorRes
        var pageInfoTextColor: Int = R.color.almevia_generalTextColor
            private set

        /**
         * 國碼字顏色
         */
        @ColorRes
        var countryCodeTextColor: Int = R.color.almevia_countryCode_spinner_textColor
            private set

        /**
         * 國碼分隔線顏色
         */
        @ColorRes
        var countryCodeSeparateLineColor: Int = R.color.almevia_cellphone_divideLineColor
            private set

        /**
         * 文字框標題資訊字顏色
         */
        @ColorRes
        var editTextTitleInfoTextColor: Int = R.color.almevia_generalTextColor
            private set

        /**
         * 文字框字顏色
         */
        @ColorRes
        var editTextTextColor: Int = android.R.color.black
            private set

        /**
         * 文字框顏色
         */
        @DrawableRes
        var editTextBorderColor: Int = android.R.color.transparent
            private set

        /**
         * 文字框邊框大小
         */
        @DimenRes
        var editTextBorderWidth: Int = R.dimen.almevia_editText_borderWidth
            private set

        /**
         * 文字框背景顏色
         */
        @DrawableRes
        var editTextBackgroundColor: Int = android.R.color.white
            private set

        /**
         * 文字框源字顏色
         */
        @ColorRes
        var editTextHintTextColor: Int = R.color.almevia_editText_hint_textColor
            private set

        /**
         * 文字框無效邊框顏色
         */
        @ColorRes
        var editTextInvalidBorderColor: Int = R.color.almevia_editText_error_color
            private set

        /**
         * 文字框無效字顏色
         */
        @ColorRes
        var editTextInvalidTextColor: Int = R.color.almevia_editText_error_color
            private set

        /**
         * 或 分隔線顏色
         */
        @ColorRes
        var separateLineColor: Int = R.color.almevia_generalTextColor
            private set

        /**
         * 或 字顏色
         */
        @ColorRes
        var separateTextColor: Int = R.color.almevia_generalTextColor
            private set

        /**
         * 手機註冊按鈕圖片
         */
        @DrawableRes
        var cellphoneToEmailButtonImage: Int = R.drawable.icon_signup_email
            private set

        /**
         * Email 註冊按鈕圖片
         */
        @DrawableRes
        var emailToCellphoneButtonImage: Int = R.drawable.icon_signup_cellphone
            private set

        /**
         * 訪客色彩
         */
        @ColorRes
        var guestIconColor: Int = R.color.almevia_guest_button_light_textColor
            /**
             * Starts at the light guest color, matching guestButtonStyleSettingBuilder, which is
             * created from getGuestStyleBuilder(false). setGuestButtonStyle changes both together
             * so the icon color follows the chosen light or dark button style.
             */
            private set

        /**
         * 政策字顏色
         */
        @ColorRes
        var policyTextColor: Int = R.color.almevia_cellphone_divideLineColor
            private set

        /**
         * 註冊鍵風格屬性建構器
         */
        private val registerButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()

        /**
         * 手機->Email 註冊鍵風格屬性建構器
         */
        private val cellphoneToEmailButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()
                .setEnableBackgroundColor(R.color.almevia_secondary_sendRequest_button_enable_color)
                .setActiveBackgroundColor(R.color.almevia_secondary_sendRequest_button_active_color)

        /**
         * Email->手機 註冊風格屬性建構器
         */
        private val emailToCellphoneButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()
                .setEnableBackgroundColor(R.color.almevia_secondary_sendRequest_button_enable_color)
                .setActiveBackgroundColor(R.color.almevia_secondary_sendRequest_button_active_color)

        /**
         * 訪客鍵風格屬性建構器
         */
        private val guestButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.CREATOR.getGuestStyleBuilder(false)

        /**
         * 註冊是否需要訪客選項
         */
        var registerIsNeedGuest: Boolean = true
            /**
             * Defaults to true, and only setRegisterIsNeedGuest changes it. The value is carried
             * unchanged into build() and stored in the Parcel as 1 or 0.
             */
            private set

        /**
         * 註冊手機項目時外部輸入文字
         */
        @StringRes
        var registryCellphoneSuggestText: Int =
            R.string.almevia_registry_cellphone_suggestion_word
            private set

        /**
         * 註冊手機項目時外部輸文字顏色
         */
        @ColorRes
        var registryCellphoneSuggestTextColor: Int =
            R.color.almevia_registry_cellphone_suggest_textColor
            private set

        /**
         * 註冊設定是否均為預設
         */
        private var settingIsDefault = true

        /**
         * 設定註冊頁面背景
         *
         * default is R.color.almevia_normal_backgroundColor
         */
        fun setBackgroundColor(@ColorRes resId: Int): Builder {
            this.backgroundColor = resId
            // This setter and every other setter clear the flag whatever value is passed, so it
            // records that a setter was called, not that the result differs from the defaults.
            // Nothing in Builder sets it back to true.
            this.settingIsDefault = false
            return this
        }

        /**
         * Google 登入按鈕是否要有外框
         * default is false
         */
        fun setBorderForGoogleLoginButton(showBorder: Boolean): Builder {
            this.borderForGoogleLoginButton = showBorder
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面標題字顏色
         *
         * default is R.color.almevia_generalTextColor
         */
        fun setTitleTextColor(@ColorRes resId: Int): Builder {
            this.titleTextColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊資訊字顏色
         *
         * default is R.color.almevia_generalTextColor
         */
        fun setPageInfoTextColor(@ColorRes resId: Int): Builder {
            this.pageInfoTextColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面國碼字顏色
         *
         * default is R.color.almevia_countryCode_spinner_textColor
         */
        fun setCountryCodeTextColor(@ColorRes resId: Int): Builder {
            this.countryCodeTextColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面國碼分隔線顏色
         *
         * default is R.color.almevia_cellphone_divideLineColor
         */
        fun setCountryCodeSeparateLineColor(@ColorRes resId: Int): Builder {
            this.countryCodeSeparateLineColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面文字框標題字顏色
         *
         * default is R.color.almevia_generalTextColor
         */
        fun setEditTextTitleInfoTextColor(@ColorRes resId: Int): Builder {
            this.editTextTitleInfoTextColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面文字框字顏色
         *
         * default is black
         */
        fun setEditTextTextColor(@ColorRes resId: Int): Builder {
            this.editTextTextColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面文字框顏色
         */
        fun setEditTextBorderColor(@DrawableRes resId: Int): Builder {
            this.editTextBorderColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面文字框邊框寬度
         */
        fun setEditTextBorderWidth(@DimenRes resId: Int): Builder {
            // Takes a dimension resource ID, not a pixel count; the Int is stored and parcelled as
            // is.
            this.editTextBorderWidth = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面文字框背景顏色
         *
         * default is white
         */
        fun setEditTextBackgroundColor(@DrawableRes resId: Int): Builder {
            this.editTextBackgroundColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面文字框源字顏色
         *
         * default is R.color.almevia_editText_hint_textColor
         */
        fun setEditTextHintTextColor(@ColorRes resId: Int): Builder {
            this.editTextHintTextColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面文字框無效邊框顏色
         *
         * default is R.color.almevia_editText_error_color
         */
        fun setEditTextInvalidBorderColor(@ColorRes resId: Int): Builder {
            this.editTextInvalidBorderColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面文字框無效字顏色
         *
         * default is R.color.almevia_editText_error_color
         */
        fun setEditTextInvalidTextColor(@ColorRes resId: Int): Builder {
            this.editTextInvalidTextColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面分隔線顏色
         *
         * default is R.color.almevia_generalTextColor
         */
        fun setSeparateLineColor(@ColorRes resId: Int): Builder {
            this.separateLineColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面分隔字顏色
         *
         * default is R.color.almevia_generalTextColor
         */
        fun setSeparateTextColor(@ColorRes resId: Int): Builder {
            this.separateTextColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面手機註冊鍵圖片
         */
        fun setCellphoneToEmailButtonImage(@DrawableRes resId: Int): Builder {
            this.cellphoneToEmailButtonImage = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面Email註冊鍵圖片
         */
        fun setEmailToCellphoneButtonImage(@DrawableRes resId: Int): Builder {
            this.emailToCellphoneButtonImage = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 以風格設定Guest按鈕, 並自動匹建訪客相對顏色
         * @param isDark 是否以深色樣式顯示
         */
        fun setGuestButtonStyle(isDark: Boolean): Builder {
            //Set button style
            guestButtonStyleSettingBuilder.update(
                ButtonStyleSetting.CREATOR.getGuestStyleBuilder(
                    isDark
                )
            )
            //Set icon
            guestIconColor = if (isDark) {
                // The dark style pairs the dark guest text color with the builder from
                // getGuestStyleBuilder(true), which was applied just above.
                R.color.almevia_guest_button_dark_textColor
            } else {
                // The light style restores the same icon color the field starts with, yet the call
                // below still clears settingIsDefault, so setGuestButtonStyle(false) makes
                // isDefault false.
                R.color.almevia_guest_button_light_textColor
            }
            this.settingIsDefault = false
            return this
        }

        /**
         * 註冊是否需要訪客選項
         *
         * Default is true
         */
        fun setRegisterIsNeedGuest(isNeed: Boolean): Builder {
            this.registerIsNeedGuest = isNeed
            this.settingIsDefault = false
            return this
        }

        /**
         * 註冊手機項目時外部輸入文字
         * @param resId 字串 id
         */
        fun setRegistryCellphoneSuggestText(@StringRes resId: Int): Builder {
            // Stores only the string resource ID; the text itself is looked up wherever the
            // setting is applied.
            this.registryCellphoneSuggestText = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 註冊手機項目時外部輸文字顏色
         */
        fun setRegistryCellphoneSuggestTextColor(@ColorRes resId: Int): Builder {
            this.registryCellphoneSuggestTextColor = resId
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面註冊鍵風格屬性
         * @param styleSettingBuilder 風格屬性建構器
         */
        fun setRegisterButtonStyleSettingBuilder(styleSettingBuilder: ButtonStyleSetting.Builder): Builder {
            // The register button builder starts as a plain ButtonStyleSetting.Builder() and lives
            // as long as this Builder. The caller's builder is applied to it through update, so
            // the result of mixing this call with the deprecated single-value setters depends on
            // call order and on what update copies.
            registerButtonStyleSettingBuilder.update(styleSettingBuilder)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定手機->Email 註冊鍵風格屬性
         * @param styleSettingBuilder 風格屬性建構器
         */
        fun setCellphoneToEmailButtonStyleSettingBuilder(styleSettingBuilder: ButtonStyleSetting.Builder): Builder {
            // Unlike the register builder, this one starts with the secondary enable and active
            // background colors, so those are in place when no setter touches it. update applies
            // the caller's builder on top of that same instance.
            cellphoneToEmailButtonStyleSettingBuilder.update(styleSettingBuilder)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定Email->手機 註冊鍵風格屬性
         * @param styleSettingBuilder 風格屬性建構器
         */
        fun setEmailToCellphoneButtonStyleSettingBuilder(styleSettingBuilder: ButtonStyleSetting.Builder): Builder {
            // Same pattern as the cellphone-to-email builder: the secondary background colors are
            // preset, and the caller's builder is applied through update onto the existing
            // instance.
            emailToCellphoneButtonStyleSettingBuilder.update(styleSettingBuilder)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定政策字顏色
         */
        fun setPolicyTextColor(@ColorRes resId: Int): Builder {
            this.policyTextColor = resId
            this.settingIsDefault = false
            return this
        }

        //<editor-fold desc="廢棄">
        /**
         * 設定註冊頁面註冊鍵無效顏色
         *
         * Deprecated("Use setRegisterButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setRegisterButtonStyleSettingBuilder"
        )
        /**
         * Writes only the unable background color into the same builder that
         * setRegisterButtonStyleSettingBuilder updates, leaving its other values as they are. Each
         * deprecated register setter below changes one further value in the same way.
         */
        fun setRegisterButtonUnableColor(@DrawableRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setUnableBackgroundColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面註冊鍵有效顏色
         *
         * Deprecated("Use setRegisterButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setRegisterButtonStyleSettingBuilder"
        )
        /**
         * Changes only the active background of the shared register builder; a later
         * setRegisterButtonStyleSettingBuilder call acts on the result.
         */
        fun setRegisterButtonActiveColor(@DrawableRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面註冊鍵無效字顏色
         *
         * Deprecated("Use setRegisterButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setRegisterButtonStyleSettingBuilder"
        )
        fun setRegisterButtonUnableTextColor(@ColorRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setUnableTextColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面註冊鍵有效字顏色
         *
         * Deprecated("Use setRegisterButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setRegisterButtonStyleSettingBuilder"
        )
        fun setRegisterButtonActiveTextColor(@ColorRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setActiveTextColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面註冊鍵預設字顏色
         *
         * Deprecated("Use setRegisterButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setRegisterButtonStyleSettingBuilder"
        )
        fun setRegisterButtonTextColor(@ColorRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setEnableTextColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面註冊鍵預設顏色
         *
         * Deprecated("Use setRegisterButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setRegisterButtonStyleSettingBuilder"
        )
        fun setRegisterButtonBackgroundColor(@DrawableRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面Email->手機註冊鍵預設顏色
         *
         * Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setEmailToCellphoneButtonStyleSettingBuilder"
        )
        /**
         * Changes one value of emailToCellphoneButtonStyleSettingBuilder in place, on top of its
         * preset secondary colors. A later setEmailToCellphoneButtonStyleSettingBuilder call
         * applies its builder to this same instance.
         */
        fun setEmailToCellphoneButtonBackgroundColor(@DrawableRes resId: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面Email->手機註冊鍵有效顏色
         *
         * Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setEmailToCellphoneButtonStyleSettingBuilder"
        )
        fun setEmailToCellphoneButtonActiveColor(@DrawableRes resId: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面Email->手機註冊鍵有效字顏色
         *
         * Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setEmailToCellphoneButtonStyleSettingBuilder"
        )
        fun setEmailToCellphoneButtonActiveTextColor(@ColorRes resId: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setActiveTextColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面Email->手機註冊鍵字顏色
         *
         * Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setEmailToCellphoneButtonStyleSettingBuilder"
        )
        fun setEmailToCellphoneButtonTextColor(@ColorRes resId: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setEnableTextColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面手機->Email註冊鍵預設顏色
         *
         * Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setCellphoneToEmailButtonStyleSettingBuilder"
        )
        /**
         * Changes one value of cellphoneToEmailButtonStyleSettingBuilder in place, replacing the
         * preset secondary enable background. The other deprecated cellphone-to-email setters
         * below follow the same pattern.
         */
        fun setCellphoneToEmailButtonBackgroundColor(@DrawableRes resId: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面手機->Email註冊鍵有效顏色
         *
         * Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setCellphoneToEmailButtonStyleSettingBuilder"
        )
        fun setCellphoneToEmailButtonActiveColor(@DrawableRes resId: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面手機->Email註冊鍵有效字顏色
         *
         * Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setCellphoneToEmailButtonStyleSettingBuilder"
        )
        fun setCellphoneToEmailButtonActiveTextColor(@ColorRes resId: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setActiveTextColor(resId)
            this.settingIsDefault = false
            return this
        }

        /**
         * 設定註冊頁面手機->Email註冊鍵字顏色
         *
         * Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder")
         */
        @Deprecated(
            message = "Use setCellphoneToEmailButtonStyleSettingBuilder"
        )
        fun setCellphoneToEmailButtonTextColor(@ColorRes resId: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setEnableTextColor(resId)
            this.settingIsDefault = false
            return this
        }
        //</editor-fold>

        /**
         * 建構風格屬性物件
         */
        fun build(): RegisterStyleSetting = RegisterStyleSetting(
            backgroundColor = backgroundColor,
            titleTextColor = titleTextColor,
            pageInfoTextColor = pageInfoTextColor,
            countryCodeTextColor = countryCodeTextColor,
            countryCodeSeparateLineColor = countryCodeSeparateLineColor,
            editTextTitleInfoTextColor = editTextTitleInfoTextColor,
            editTextTextColor = editTextTextColor,
            editTextHintTextColor = editTextHintTextColor,
            editTextBorderColor = editTextBorderColor,
            editTextBorderWidth = editTextBorderWidth,
            editTextBackgroundColor = editTextBackgroundColor,
            editTextInvalidBorderColor = editTextInvalidBorderColor,
            editTextInvalidTextColor = editTextInvalidTextColor,
            separateLineColor = separateLineColor,
            separateTextColor = separateTextColor,
            cellphoneToEmailButtonImage = cellphoneToEmailButtonImage,
            emailToCellphoneButtonImage = emailToCellphoneButtonImage,
            guestIconColor = guestIconColor,
            policyTextColor = policyTextColor,
            registerButtonStyleSetting = registerButtonStyleSettingBuilder.build(),
            cellphoneToEmailButtonStyleSetting = cellphoneToEmailButtonStyleSettingBuilder.build(),
            emailToCellphoneButtonStyleSetting = emailToCellphoneButtonStyleSettingBuilder.build(),
            guestButtonStyleSetting = guestButtonStyleSettingBuilder.build(),
            registerIsNeedGuest = registerIsNeedGuest,
            registryCellphoneSuggestText = registryCellphoneSuggestText,
            registryCellphoneSuggestTextColor = registryCellphoneSuggestTextColor,
            settingIsDefault = settingIsDefault,
            borderForGoogleLoginButton = borderForGoogleLoginButton
        )
    }

    // Returns 0, declaring no special contents such as file descriptors in the written data.
    override fun describeContents(): Int = 0

    // Writes the 19 resource IDs, then the four button settings, then the remaining flags and IDs,
    // in exactly the order the Parcel constructor reads them. Adding, removing or reordering a
    // write without the matching read shifts every later value into the wrong property. The parcel
    // parameter is nullable and each write uses a safe call, so a null parcel means nothing is
    // written.
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // backgroundColor is the first int in the Parcel and is taken by the first readInt in the
        // constructor.
        parcel?.writeInt(backgroundColor)
        parcel?.writeInt(titleTextColor)
        parcel?.writeInt(pageInfoTextColor)
        parcel?.writeInt(countryCodeTextColor)
        parcel?.writeInt(countryCodeSeparateLineColor)
        parcel?.writeInt(editTextTitleInfoTextColor)
        parcel?.writeInt(editTextTextColor)
        parcel?.writeInt(editTextHintTextColor)
        parcel?.writeInt(editTextBorderColor)
        parcel?.writeInt(editTextBorderWidth)
        parcel?.writeInt(editTextBackgroundColor)
        parcel?.writeInt(editTextInvalidBorderColor)
        parcel?.writeInt(editTextInvalidTextColor)
        parcel?.writeInt(separateLineColor)
        parcel?.writeInt(separateTextColor)
        parcel?.writeInt(cellphoneToEmailButtonImage)
        parcel?.writeInt(emailToCellphoneButtonImage)
        parcel?.writeInt(guestIconColor)
        parcel?.writeInt(policyTextColor)
        // Each ButtonStyleSetting is written as a nested Parcelable with flags 0. readButtonStyle
        // reads it back using ButtonStyleSetting's class loader.
        parcel?.writeParcelable(registerButtonStyleSetting, 0)
        parcel?.writeParcelable(cellphoneToEmailButtonStyleSetting, 0)
        parcel?.writeParcelable(emailToCellphoneButtonStyleSetting, 0)
        parcel?.writeParcelable(guestButtonStyleSetting, 0)
        // Booleans are stored as ints: true writes 1 and false writes 0. The constructor turns
        // them back with == 1.
        parcel?.writeInt(if (registerIsNeedGuest) 1 else 0)
        parcel?.writeInt(registryCellphoneSuggestText)
        parcel?.writeInt(registryCellphoneSuggestTextColor)
        // Storing settingIsDefault lets isDefault give the same answer after the object crosses a
        // Parcel.
        parcel?.writeInt(if (settingIsDefault) 1 else 0)
        parcel?.writeInt(if (borderForGoogleLoginButton) 1 else 0)
    }

    // Reads 28 values in write order: 19 ints for the resource IDs, four ButtonStyleSetting
    // values, then registerIsNeedGuest, the suggestion text, its color, settingIsDefault and
    // borderForGoogleLoginButton. The arguments are positional, so each read lands in the
    // primary-constructor parameter at the same position. For example, the 24th value read becomes
    // registerIsNeedGuest, and any int other than 1 there becomes false.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readButtonStyle(),
        parcel.readButtonStyle(),
        parcel.readButtonStyle(),
        parcel.readButtonStyle(),
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt() == 1
    )

    // Holds the Parcel helper and CREATOR. readButtonStyle is private and is used only by the
    // Parcel constructor.
    companion object {
        // Reads one nested ButtonStyleSetting. When readParcelable yields null, it falls back to a
        // setting built from a fresh ButtonStyleSetting.Builder(), so the constructor never
        // receives null for a button style.
        private fun Parcel.readButtonStyle(): ButtonStyleSetting =
            this.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader) ?: ButtonStyleSetting.Builder().build()

        // @JvmField exposes CREATOR as a public static field, which the Android Parcelable
        // machinery looks up by that name to recreate instances.
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterStyleSetting> {
            // Delegates to the Parcel constructor, so the read order is defined in one place only.
            override fun createFromParcel(source: Parcel): RegisterStyleSetting =
                RegisterStyleSetting(source)

            // Supplies an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<RegisterStyleSetting?> = arrayOfNulls(size)
        }
    }
}
