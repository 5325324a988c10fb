/*
 * Holds the resource IDs that theme a verify-code screen, along with two nested button styles, and
 * carries them across Android components as a Parcelable. The resource IDs are for colors, one
 * dimension and one drawable. Callers fill a Builder, whose fields start at module defaults, then
 * call build(). build() copies every field into an immutable instance and builds both nested
 * ButtonStyleSetting values. Every Builder setter clears a flag that the instance exposes as
 * isDefault, so consumers can tell an untouched style from a customized one. writeToParcel and the
 * Parcel constructor must handle the same eighteen values in the same order.
 */
package com.privovio.almevia.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import login.style.ButtonStyleFactory
import com.privovio.almevia.R

/**
 * The primary constructor is private, so outside code gets instances from Builder.build() or from
 * the Parcel constructor through CREATOR. Each Int is a resource ID, not a resolved color or pixel
 * size, and must be resolved against a Context before use. The field, param and get annotation
 * targets put the resource-type check on the backing field, the constructor parameter and the
 * getter alike, so lint can flag a wrong kind of ID through any of them.
 */
class VerifyCodeStyleSetting private constructor(
    @field:ColorRes @param:ColorRes @get:ColorRes internal val titleTextColor: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val backgroundColor: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val verifyCodeDurationTextColor: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val verifyCodeSendHasDoneInfoTextColor: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val cellphoneTextColor: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val editTextInputInfoTextColor: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val editTextBackgroundColor: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val editTextTextColor: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val editTextHintTextColor: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val editTextBorderColor: Int,
    @field:DimenRes @param:DimenRes @get:DimenRes internal val editTextBorderWidth: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val resendButtonEnableTextColor: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val resendButtonUnableTextColor: Int,
    @field:DrawableRes @param:DrawableRes @get:DrawableRes internal val verifySuccessImage: Int,
    @field:ColorRes @param:ColorRes @get:ColorRes internal val verifySuccessInfoTextColor: Int,
    internal val requestButtonStyleSetting: ButtonStyleSetting,
    internal val successAndUseAppButtonStyleSetting: ButtonStyleSetting,
    settingIsDefault: Boolean
) : Parcelable {

    /**
     * 尚未透過 Builder 的任何 setter 修改時為 true
     */
    internal val isDefault: Boolean = settingIsDefault

    // CREATOR is marked @JvmField so it compiles to the public static field that the Android
    // Parcelable machinery looks up by name.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyCodeStyleSetting> {
            // Delegates to the Parcel constructor, which consumes values in exactly the order
            // writeToParcel produced them.
            override fun createFromParcel(parcel: Parcel): VerifyCodeStyleSetting {
                return VerifyCodeStyleSetting(parcel)
            }

            // arrayOfNulls gives an array of the requested length with every slot null, matching
            // the nullable element type.
            override fun newArray(size: Int): Array<VerifyCodeStyleSetting?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The order here is the wire format: fifteen resource ints, then the request button style,
    // then the success button style, then the default flag. Adding, removing or reordering a value
    // here without the same change in the Parcel constructor shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleTextColor)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(verifyCodeDurationTextColor)
        parcel.writeInt(verifyCodeSendHasDoneInfoTextColor)
        parcel.writeInt(cellphoneTextColor)
        parcel.writeInt(editTextInputInfoTextColor)
        parcel.writeInt(editTextBackgroundColor)
        parcel.writeInt(editTextTextColor)
        parcel.writeInt(editTextHintTextColor)
        parcel.writeInt(editTextBorderColor)
        // The border width goes out as the dimension resource ID, not a pixel value, so the
        // receiver resolves it again in its own Context.
        parcel.writeInt(editTextBorderWidth)
        parcel.writeInt(resendButtonEnableTextColor)
        parcel.writeInt(resendButtonUnableTextColor)
        parcel.writeInt(verifySuccessImage)
        parcel.writeInt(verifySuccessInfoTextColor)
        parcel.writeParcelable(requestButtonStyleSetting, 0)
        parcel.writeParcelable(successAndUseAppButtonStyleSetting, 0)
        // The flag travels as an int, 1 for true and 0 for false. The reader treats only 1 as
        // true, so any other value comes back as false.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    // Reads in writeToParcel order: fifteen readInt calls, two nested styles, then the flag. If a
    // nested style comes back null, it is replaced by ButtonStyleFactory.defaultButtonStyle(), so
    // both button properties end up non-null. The ButtonStyleSetting class loader is passed so the
    // nested Parcelable class can be found while unmarshalling.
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
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleFactory.defaultButtonStyle(),
        parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleFactory.defaultButtonStyle(),
        parcel.readInt() == 1
    )

    // Mutable holder of the values that build() copies. The public @JvmField fields can be
    // assigned directly, but only the setters clear settingIsDefault. For example, assigning
    // titleTextColor directly leaves isDefault true, while calling setTitleTextColor with the very
    // same default ID makes it false.
    class Builder {
        @JvmField
        @ColorRes
        var titleTextColor: Int = R.color.almevia_generalTextColor

        @JvmField
        @ColorRes
        var backgroundColor: Int = R.color.almevia_normal_backgroundColor

        @JvmField
        @ColorRes
        var verifyCodeDurationTextColor: Int = R.color.almevia_generalTextColor

        @JvmField
        @ColorRes
        var verifyCodeSendHasDoneInfoTextColor: Int = R.color.almevia_generalTextColor

        @JvmField
        @ColorRes
        var cellphoneTextColor: Int = R.color.almevia_verify_account_textColor

        @JvmField
        @ColorRes
        var editTextInputInfoTextColor: Int = R.color.almevia_generalTextColor

        // Uses framework colors from android.R rather than module resources, giving a white field
        // background and black text by default.
        @JvmField
        @ColorRes
        var editTextBackgroundColor: Int = android.R.color.white

        @JvmField
        @ColorRes
        var editTextTextColor: Int = android.R.color.black

        @JvmField
        @ColorRes
        var editTextHintTextColor: Int = R.color.almevia_editText_hint_textColor

        // The default border color is transparent, so the default width from
        // almevia_editText_borderWidth draws no visible border until a color is set.
        @JvmField
        @ColorRes
        var editTextBorderColor: Int = android.R.color.transparent

        @JvmField
        @DimenRes
        var editTextBorderWidth: Int = R.dimen.almevia_editText_borderWidth

        @JvmField
        @ColorRes
        var resendButtonEnableTextColor: Int = R.color.almevia_reSend_verifyCode_textColor

        @JvmField
        @ColorRes
        var resendButtonUnableTextColor: Int =
            R.color.almevia_reSend_verifyCode_waiting_textColor

        @JvmField
        @DrawableRes
        var verifySuccessImage: Int = R.drawable.img_singup_ok

        @JvmField
        @ColorRes
        var verifySuccessInfoTextColor: Int = R.color.almevia_generalTextColor

        // Holds the request button's style. The deprecated per-color setters and
        // setRequestButtonStyleSettingBuilder all write into this same instance. It becomes a
        // ButtonStyleSetting only when build() runs.
        @JvmField
        internal var requestButtonStyleSettingBuilder: ButtonStyleSetting.Builder = ButtonStyleSetting.Builder()

        // Plays the same role for the success/use-app button. Its reference is fixed, so values
        // reach it only through the setters below.
        @JvmField
        internal val successAndUseAppButtonStyleSettingBuilder: ButtonStyleSetting.Builder = ButtonStyleSetting.Builder()

        // Starts true and is only ever set to false by the setters below. Nothing here sets it
        // back, so one setter call marks every later build() of this Builder as non-default.
        @JvmField
        internal var settingIsDefault: Boolean = true

        // Each setter follows the same pattern: store the value, clear settingIsDefault even when
        // the value equals the default, and return this so calls can be chained.
        fun setTitleTextColor(@ColorRes color: Int): Builder {
            this.titleTextColor = color
            this.settingIsDefault = false
            return this
        }

        fun setBackgroundColor(@ColorRes color: Int): Builder {
            this.backgroundColor = color
            this.settingIsDefault = false
            return this
        }

        fun setVerifyCodeDurationTextColor(@ColorRes color: Int): Builder {
            this.verifyCodeDurationTextColor = color
            this.settingIsDefault = false
            return this
        }

        fun setVerifyCodeSendHasDoneInfoTextColor(@ColorRes color: Int): Builder {
            this.verifyCodeSendHasDoneInfoTextColor = color
            this.settingIsDefault = false
            return this
        }

        fun setCellphoneTextColor(@ColorRes color: Int): Builder {
            this.cellphoneTextColor = color
            this.settingIsDefault = false
            return this
        }

        fun setEditTextInputInfoTextColor(@ColorRes color: Int): Builder {
            this.editTextInputInfoTextColor = color
            this.settingIsDefault = false
            return this
        }

        fun setEditTextBackgroundColor(@ColorRes color: Int): Builder {
            this.editTextBackgroundColor = color
            this.settingIsDefault = false
            return this
        }

        fun setEditTextTextColor(@ColorRes color: Int): Builder {
            this.editTextTextColor = color
            this.settingIsDefault = false
            return this
        }

        fun setEditTextHintTextColor(@ColorRes color: Int): Builder {
            this.editTextHintTextColor = color
            this.settingIsDefault = false
            return this
        }

        fun setEditTextBorderColor(@ColorRes color: Int): Builder {
            this.editTextBorderColor = color
            this.settingIsDefault = false
            return this
        }

        // Takes a dimension resource ID, matching the @DimenRes property it fills.
        fun setEditTextBorderWidth(@DimenRes dimen: Int): Builder {
            this.editTextBorderWidth = dimen
            this.settingIsDefault = false
            return this
        }

        fun setResendButtonEnableTextColor(@ColorRes color: Int): Builder {
            this.resendButtonEnableTextColor = color
            this.settingIsDefault = false
            return this
        }

        fun setResendButtonUnableTextColor(@ColorRes color: Int): Builder {
            this.resendButtonUnableTextColor = color
            this.settingIsDefault = false
            return this
        }

        // Takes a drawable resource ID rather than a color.
        fun setVerifySuccessImage(@DrawableRes image: Int): Builder {
            this.verifySuccessImage = image
            this.settingIsDefault = false
            return this
        }

        fun setVerifySuccessInfoTextColor(@ColorRes color: Int): Builder {
            this.verifySuccessInfoTextColor = color
            this.settingIsDefault = false
            return this
        }

        // The given builder is not stored; it is passed to update on the held builder, so this
        // Builder keeps its own instance. How the values merge depends on
        // ButtonStyleSetting.Builder.update. The deprecated request-button setters act on the same
        // held builder, so the order of calls between them and this method decides what build()
        // sees.
        fun setRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            this.requestButtonStyleSettingBuilder.update(builder)
            this.settingIsDefault = false
            return this
        }

        // Works like setRequestButtonStyleSettingBuilder, but for the success/use-app button and
        // its held builder.
        fun setSuccessAndUseAppButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            this.successAndUseAppButtonStyleSettingBuilder.update(builder)
            this.settingIsDefault = false
            return this
        }

        // Sets only the enabled text color on the held request builder and leaves its other values
        // as they were. The other deprecated setters below each change one value in the same way.
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonTextColor(@ColorRes color: Int): Builder {
            requestButtonStyleSettingBuilder.setEnableTextColor(color)
            this.settingIsDefault = false
            return this
        }

        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonColor(@ColorRes color: Int): Builder {
            requestButtonStyleSettingBuilder.setEnableBackgroundColor(color)
            this.settingIsDefault = false
            return this
        }

        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableColor(@ColorRes color: Int): Builder {
            requestButtonStyleSettingBuilder.setUnableBackgroundColor(color)
            this.settingIsDefault = false
            return this
        }

        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveColor(@ColorRes color: Int): Builder {
            requestButtonStyleSettingBuilder.setActiveBackgroundColor(color)
            this.settingIsDefault = false
            return this
        }

        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableTextColor(@ColorRes color: Int): Builder {
            requestButtonStyleSettingBuilder.setUnableTextColor(color)
            this.settingIsDefault = false
            return this
        }

        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonActiveTextColor(@ColorRes color: Int): Builder {
            requestButtonStyleSettingBuilder.setActiveTextColor(color)
            this.settingIsDefault = false
            return this
        }

        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder")
        fun setRequestButtonUnableBorderWidth(@DimenRes width: Int): Builder {
            // Forwards the dimension ID to setBorderWidth on the held request builder.
            requestButtonStyleSettingBuilder.setBorderWidth(width)
            this.settingIsDefault = false
            return this
        }

        // Writes into the held success builder, so a later
        // setSuccessAndUseAppButtonStyleSettingBuilder call applies on top of this value through
        // update.
        @Deprecated(message = "Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonTextColor(@ColorRes color: Int): Builder {
            successAndUseAppButtonStyleSettingBuilder.setEnableTextColor(color)
            this.settingIsDefault = false
            return this
        }

        @Deprecated(message = "Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonColor(@ColorRes color: Int): Builder {
            successAndUseAppButtonStyleSettingBuilder.setEnableBackgroundColor(color)
            this.settingIsDefault = false
            return this
        }

        @Deprecated(message = "Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonActiveColor(@ColorRes color: Int): Builder {
            successAndUseAppButtonStyleSettingBuilder.setActiveBackgroundColor(
                color
            )
            this.settingIsDefault = false
            return this
        }

        @Deprecated(message = "Use setSuccessAndUseAppButtonStyleSettingBuilder")
        fun setSuccessAndUseAppButtonActiveTextColor(@ColorRes color: Int): Builder {
            successAndUseAppButtonStyleSettingBuilder.setActiveTextColor(color)
            this.settingIsDefault = false
            return this
        }

        // Copies every current field by name into a new instance and builds both nested button
        // styles at this moment. Later changes to this Builder therefore leave the Int values of
        // an already built instance unchanged. Each call returns a separate instance, and the
        // current settingIsDefault value is carried into isDefault.
        fun build() = VerifyCodeStyleSetting(
            titleTextColor = titleTextColor,
            backgroundColor = backgroundColor,
            verifyCodeDurationTextColor = verifyCodeDurationTextColor,
            verifyCodeSendHasDoneInfoTextColor = verifyCodeSendHasDoneInfoTextColor,
            cellphoneTextColor = cellphoneTextColor,
            editTextInputInfoTextColor = editTextInputInfoTextColor,
            editTextBackgroundColor = editTextBackgroundColor,
            editTextTextColor = editTextTextColor,
            editTextHintTextColor = editTextHintTextColor,
            editTextBorderColor = editTextBorderColor,
            editTextBorderWidth = editTextBorderWidth,
            resendButtonEnableTextColor = resendButtonEnableTextColor,
            resendButtonUnableTextColor = resendButtonUnableTextColor,
            verifySuccessImage = verifySuccessImage,
            verifySuccessInfoTextColor = verifySuccessInfoTextColor,
            requestButtonStyleSetting = requestButtonStyleSettingBuilder.build(),
            successAndUseAppButtonStyleSetting = successAndUseAppButtonStyleSettingBuilder.build(),
            settingIsDefault = settingIsDefault
        )
    }

}
