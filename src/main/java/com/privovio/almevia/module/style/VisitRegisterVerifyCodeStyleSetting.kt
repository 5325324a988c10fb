/*
 * Holds the colour, dimension and drawable resource IDs that style the registration verify-code
 * screen, plus nested style settings for two buttons. A caller creates it through the nested
 * Builder: it starts from resource defaults, changes fields through chained setters, and build()
 * copies them into an immutable instance. The instance can be passed through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. isDefault
 * records whether any Builder setter was called, so a caller can tell an untouched default
 * configuration from a customised one.
 */
package com.privovio.almevia.module.style

import android.os.Parcel
import android.os.Parcelable
import com.privovio.almevia.R

/**
 * The primary constructor is private, so instances come only from Builder.build() or from a
 * Parcel. The Int fields store whatever the setters were given; the Builder's own defaults are
 * resource IDs, not resolved colours or pixel sizes.
 */
class VisitRegisterVerifyCodeStyleSetting private constructor(
    internal val titleTextColor: Int,
    internal val backgroundColor: Int,
    internal val verifyCodeSendHasDoneInfoTextColor: Int,
    internal val cellphoneTextColor: Int,
    internal val editTextInputInfoTextColor: Int,
    internal val editTextBackgroundColor: Int,
    internal val editTextTextColor: Int,
    internal val editTextHintTextColor: Int,
    internal val editTextBorderColor: Int,
    internal val editTextBorderWidth: Int,
    internal val resendButtonEnableTextColor: Int,
    internal val resendButtonUnableTextColor: Int,
    internal val verifySuccessImage: Int,
    internal val verifySuccessInfoTextColor: Int,
    internal val requestButtonStyleSetting: ButtonStyleSetting,
    internal val successAndUseAppButtonStyleSetting: ButtonStyleSetting,
    settingIsDefault: Boolean
) : Parcelable {

    /**
     * True only when the Builder that produced this instance had none of its setters called.
     * Calling a setter with the same value as the default still makes this false.
     */
    internal val isDefault: Boolean = settingIsDefault

    /**
     * Reads fourteen ints, then two nested ButtonStyleSetting values, then the default flag, in
     * exactly the order writeToParcel writes them. If the order changes on one side only, values
     * land in the wrong fields without any error. A null nested setting falls back to a freshly
     * built default ButtonStyleSetting. A stored 1 is read back as true, and any other value as
     * false.
     */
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
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        parcel.readInt() == 1
    )

    /**
     * Mutable, chainable configuration. Every setter returns this Builder through apply and clears
     * settingIsDefault. The Builder can be reused, because build() reads its current state without
     * resetting it.
     */
    class Builder{
        // Defaults point at app colour resources. Later fields also fall back to platform colours
        // such as android.R.color.white and black.
        private var titleTextColor: Int = R.color.visit_bind_generalTextColor
        private var backgroundColor: Int = R.color.visit_bind_normal_backgroundColor
        private var verifyCodeSendHasDoneInfoTextColor: Int = R.color.visit_bind_generalTextColor
        private var cellphoneTextColor: Int = R.color.visit_bind_verify_account_textColor

        private var editTextInputInfoTextColor = R.color.visit_bind_generalTextColor

        private var editTextBackgroundColor = android.R.color.white

        private var editTextTextColor = android.R.color.black

        private var editTextHintTextColor = R.color.visit_bind_editText_hint_textColor

        private var editTextBorderColor: Int = android.R.color.transparent

        // Defaults to a dimension resource ID, not a pixel width, so any code that reads it must
        // resolve it as a dimension.
        private var editTextBorderWidth: Int = R.dimen.visit_bind_editText_borderWidth

        private var resendButtonEnableTextColor = R.color.visit_bind_reSend_verifyCode_textColor

        private var resendButtonUnableTextColor =
            R.color.visit_bind_reSend_verifyCode_waiting_textColor

        private var verifySuccessImage: Int = R.drawable.img_singup_ok

        private var verifySuccessInfoTextColor = R.color.visit_bind_generalTextColor

        // Held as a live ButtonStyleSetting.Builder rather than a built value. Both the deprecated
        // single-property setters and setRequestButtonStyleSettingBuilder write into this one
        // object, and build() turns it into a ButtonStyleSetting.
        private var requestButtonStyleSettingBuilder = ButtonStyleSetting.Builder()

        // Plays the same role for the "start using" button. It accumulates changes from its
        // deprecated setters and from setSuccessAndUseAppButtonStyleSettingBuilder until build()
        // is called.
        private val successAndUseAppButtonStyleSettingBuilder = ButtonStyleSetting.Builder()

        // Starts as true and is set to false by every setter below. It is passed through build()
        // to become the instance's isDefault.
        private var settingIsDefault = true
        // Each call builds both nested ButtonStyleSetting values again from their held builders.
        // Two build() calls with no setter in between therefore give separate but equal-looking
        // configurations.
        fun build(): VisitRegisterVerifyCodeStyleSetting {
            return VisitRegisterVerifyCodeStyleSetting(
                titleTextColor,
                backgroundColor,
                verifyCodeSendHasDoneInfoTextColor,
                cellphoneTextColor,
                editTextInputInfoTextColor,
                editTextBackgroundColor,
                editTextTextColor,
                editTextHintTextColor,
                editTextBorderColor,
                editTextBorderWidth,
                resendButtonEnableTextColor,
                resendButtonUnableTextColor,
                verifySuccessImage,
                verifySuccessInfoTextColor,
                requestButtonStyleSettingBuilder.build(),
                successAndUseAppButtonStyleSettingBuilder.build(),
                settingIsDefault
            )
        }

        // Every plain setter follows this pattern: store the value as given, with no range or
        // resource check, then mark the configuration as non-default.
        fun setEditTextBorderWidth(editTextBorderWidth: Int) = apply {
            this.editTextBorderWidth = editTextBorderWidth
            this.settingIsDefault = false
        }

        fun setEditTextBorderColor(editTextBorderColor: Int) = apply {
            this.editTextBorderColor = editTextBorderColor
            this.settingIsDefault = false
        }

        fun setEditTextHintTextColor(editTextHintTextColor: Int) = apply {
            this.editTextHintTextColor = editTextHintTextColor
            this.settingIsDefault = false
        }

        fun setEditTextTextColor(editTextTextColor: Int) = apply {
            this.editTextTextColor = editTextTextColor
            this.settingIsDefault = false
        }

        fun setEditTextBackgroundColor(editTextBackgroundColor: Int) = apply {
            this.editTextBackgroundColor = editTextBackgroundColor
            this.settingIsDefault = false
        }

        fun setEditTextInputInfoTextColor(editTextInputInfoTextColor: Int) = apply {
            this.editTextInputInfoTextColor = editTextInputInfoTextColor
            this.settingIsDefault = false
        }

        fun setTitleTextColor(titleTextColor: Int) = apply {
            this.titleTextColor = titleTextColor
            this.settingIsDefault = false
        }

        fun setBackgroundColor(backgroundColor: Int) = apply {
            this.backgroundColor = backgroundColor
            this.settingIsDefault = false
        }

        fun setVerifyCodeSendHasDoneInfoTextColor(verifyCodeSendHasDoneInfoTextColor: Int) =
            apply {
                this.verifyCodeSendHasDoneInfoTextColor = verifyCodeSendHasDoneInfoTextColor
                this.settingIsDefault = false
            }

        fun setCellphoneTextColor(cellphoneTextColor: Int) = apply {
            this.cellphoneTextColor = cellphoneTextColor
            this.settingIsDefault = false
        }

        /**
         * 請使用 [setRequestButtonStyleSettingBuilder]。
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonColor(requestButtonColor: Int) = apply {
            // Changes one property on the shared request-button builder instead of storing a field
            // here. If this is mixed with setRequestButtonStyleSettingBuilder, later calls work on
            // whatever state the earlier calls left.
            this.requestButtonStyleSettingBuilder.setEnableBackgroundColor(requestButtonColor)
            this.settingIsDefault = false
        }

        /**
         * 請使用 [setRequestButtonStyleSettingBuilder]。
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableColor(requestButtonUnableColor: Int) = apply {
            this.requestButtonStyleSettingBuilder.setUnableBackgroundColor(requestButtonUnableColor)
            this.settingIsDefault = false
        }

        /**
         * 請使用 [setRequestButtonStyleSettingBuilder]。
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonTextColor(requestButtonTextColor: Int) = apply {
            this.requestButtonStyleSettingBuilder.setEnableTextColor(requestButtonTextColor)
            this.settingIsDefault = false
        }

        /**
         * 請使用 [setRequestButtonStyleSettingBuilder]。
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableTextColor(requestButtonUnableTextColor: Int) = apply {
            this.requestButtonStyleSettingBuilder.setUnableTextColor(requestButtonUnableTextColor)
            this.settingIsDefault = false
        }

        /**
         * 請使用 [setRequestButtonStyleSettingBuilder]。
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableBorderWidth(requestButtonUnableBorderWidth: Int) =
            apply {
                // Forwards the value to setBorderWidth on the request-button builder, so it sets
                // that builder's border width.
                this.requestButtonStyleSettingBuilder.setBorderWidth(requestButtonUnableBorderWidth)
                this.settingIsDefault = false
            }

        /**
         * 請使用 [setRequestButtonStyleSettingBuilder]。
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveColor(activeBackgroundColor: Int) = apply {
            this.requestButtonStyleSettingBuilder.setActiveBackgroundColor(activeBackgroundColor)
            this.settingIsDefault = false
        }

        /**
         * 請使用 [setRequestButtonStyleSettingBuilder]。
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveTextColor(activeTextColor: Int) = apply {
            this.requestButtonStyleSettingBuilder.setActiveTextColor(activeTextColor)
            this.settingIsDefault = false
        }

        /**
         * 用於設定傳送重新驗證碼文字相關顏色。
         */
        fun setResendButtonEnableTextColor(resendButtonEnableTextColor: Int) = apply {
            // Text colour of the resend control while it is enabled; it pairs with
            // resendButtonUnableTextColor for the disabled state.
            this.resendButtonEnableTextColor = resendButtonEnableTextColor
            this.settingIsDefault = false
        }

        /**
         * 用於設定傳送重新驗證碼文字相關顏色。
         */
        fun setResendButtonUnableTextColor(resendButtonUnableTextColor: Int) = apply {
            // Text colour of the resend control while it is disabled; the default is a separate
            // "waiting" colour resource.
            this.resendButtonUnableTextColor = resendButtonUnableTextColor
            this.settingIsDefault = false
        }

        fun setVerifySuccessImage(verifySuccessImage: Int) = apply {
            this.verifySuccessImage = verifySuccessImage
            this.settingIsDefault = false
        }

        fun setVerifySuccessInfoTextColor(verifySuccessInfoTextColor: Int) = apply {
            this.verifySuccessInfoTextColor = verifySuccessInfoTextColor
            this.settingIsDefault = false
        }

        /**
         * 用於設定 開始使用 按鈕相關顏色設定。
         */
        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonColor(successAndUseAppButtonColor: Int) = apply {
            // Like the deprecated request-button setters, the four setters for the "start using"
            // button each change one property on successAndUseAppButtonStyleSettingBuilder.
            this.successAndUseAppButtonStyleSettingBuilder.setEnableBackgroundColor(
                successAndUseAppButtonColor
            )
            this.settingIsDefault = false
        }

        /**
         * 用於設定 開始使用 按鈕相關顏色設定。
         */
        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonTextColor(successAndUseAppButtonTextColor: Int) =
            apply {
                this.successAndUseAppButtonStyleSettingBuilder.setEnableTextColor(
                    successAndUseAppButtonTextColor
                )
                this.settingIsDefault = false
            }

        /**
         * 用於設定 開始使用 按鈕相關顏色設定。
         */
        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonActiveColor(successAndUseAppButtonActiveColor: Int) =
            apply {
                this.successAndUseAppButtonStyleSettingBuilder.setActiveBackgroundColor(
                    successAndUseAppButtonActiveColor
                )
                this.settingIsDefault = false
            }

        /**
         * 用於設定 開始使用 按鈕相關顏色設定。
         */
        @Deprecated("Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonActiveTextColor(successAndUseAppButtonActiveTextColor: Int) =
            apply {
                this.successAndUseAppButtonStyleSettingBuilder.setActiveTextColor(
                    successAndUseAppButtonActiveTextColor
                )
                this.settingIsDefault = false
            }

        /**
         * 用於設定 確認送出 按鈕背景顏色。
         *
         * * 啟用時的背景顏色。
         * * 未啟用時的背景顏色。
         * * 點擊時的背景顏色。
         *
         * 此功能等同於 [ButtonStyleSetting.Builder.setEnableBackgroundColor]、[ButtonStyleSetting.Builder.setUnableBackgroundColor]、[ButtonStyleSetting.Builder.setActiveBackgroundColor]。
         * */
        fun setRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = apply {
            // Merges the given builder into the held request-button builder through update instead
            // of replacing the reference. Properties already set through the deprecated setters
            // live in that same object.
            this.requestButtonStyleSettingBuilder.update(builder)
            this.settingIsDefault = false
        }

        /**
         * 用於設定 開始使用 按鈕背景顏色。
         *
         * * 啟用時的背景顏色。
         * * 未啟用時的背景顏色。
         * * 點擊時的背景顏色。
         *
         * 此功能等同於 [ButtonStyleSetting.Builder.setEnableBackgroundColor]、[ButtonStyleSetting.Builder.setUnableBackgroundColor]、[ButtonStyleSetting.Builder.setActiveBackgroundColor]。
         * */
        fun setSuccessAndUseAppButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) =
            apply {
                // Merges the given builder into the held "start using" builder through update, in
                // the same way setRequestButtonStyleSettingBuilder does for the request button.
                this.successAndUseAppButtonStyleSettingBuilder.update(builder)
                this.settingIsDefault = false
            }
    }

    /**
     * Returns 0 because the class writes only ints and nested Parcelables into the Parcel, and no
     * file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the Parcel layout: the fourteen Int fields in declaration
     * order, the two button settings, then the default flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleTextColor)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(verifyCodeSendHasDoneInfoTextColor)
        parcel.writeInt(cellphoneTextColor)
        parcel.writeInt(editTextInputInfoTextColor)
        parcel.writeInt(editTextBackgroundColor)
        parcel.writeInt(editTextTextColor)
        parcel.writeInt(editTextHintTextColor)
        parcel.writeInt(editTextBorderColor)
        parcel.writeInt(editTextBorderWidth)
        parcel.writeInt(resendButtonEnableTextColor)
        parcel.writeInt(resendButtonUnableTextColor)
        parcel.writeInt(verifySuccessImage)
        parcel.writeInt(verifySuccessInfoTextColor)
        // The two nested settings are written with flags 0 and read back with ButtonStyleSetting's
        // class loader, so ButtonStyleSetting must itself be Parcelable.
        parcel.writeParcelable(requestButtonStyleSetting, 0)
        parcel.writeParcelable(successAndUseAppButtonStyleSetting, 0)
        // Parcel has no boolean writer used here, so the flag is stored as 1 or 0, matching the
        // readInt() == 1 check in the Parcel constructor.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisitRegisterVerifyCodeStyleSetting> =
            object : Parcelable.Creator<VisitRegisterVerifyCodeStyleSetting> {
                override fun createFromParcel(parcel: Parcel): VisitRegisterVerifyCodeStyleSetting {
                    return VisitRegisterVerifyCodeStyleSetting(parcel)
                }

                override fun newArray(size: Int): Array<VisitRegisterVerifyCodeStyleSetting?> {
                    // Returns an array of the requested size filled with nulls, as
                    // Parcelable.Creator requires for typed array creation.
                    return arrayOfNulls(size)
                }
            }
    }

}
