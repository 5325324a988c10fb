/*
 * Holds the resource ids that style the forgot-password screen: colors and dimensions for its
 * background, title, tabs, text fields and country-code picker, plus a nested button style for the
 * next-step button. A nested Builder starts from preset library and platform resources and lets
 * callers replace them one at a time. build() copies the Builder's current values into an
 * immutable setting, and builds the button style from its own ButtonStyleSetting.Builder at that
 * moment. The setting records whether it came from untouched presets, and it can be sent through a
 * Parcel, where writeToParcel and the parcel constructor must keep the same field order.
 */
package com.privovio.almevia.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.privovio.almevia.R

/**
 * 重設密碼的畫面更改設定
 */
class ForgotPasswordStyleSetting private constructor(
    @ColorRes internal val backgroundColor: Int,
    @ColorRes internal val titleColor: Int,
    @ColorRes internal val pageInfoTextColor: Int,
    @ColorRes internal val tabIndicatorColor: Int,
    @ColorRes internal val selectedTabTextColor: Int,
    @ColorRes internal val unselectedTabBackground: Int,
    @ColorRes internal val unselectedTabTextColor: Int,
    @ColorRes internal val tabBorderColor: Int,
    @DimenRes internal val tabBorderWidth: Int,
    @ColorRes internal val editTextHintTextColor: Int,
    @ColorRes internal val editTextTextColor: Int,
    @ColorRes internal val editTextBorderColor: Int,
    @DimenRes internal val editTextBorderWidth: Int,
    @ColorRes internal val editTextBackgroundColor: Int,
    @ColorRes internal val countryCodeTextColor: Int,
    @ColorRes internal val countryCodeSeparateLineColor: Int,
    internal val nextStepButtonStyleSetting: ButtonStyleSetting,
    settingIsDefault: Boolean,
) : Parcelable {

    /**
     * Taken only from the constructor argument, so it reflects the Builder's flag at build time;
     * it is kept across parcelling as 1 or 0.
     */
    internal var isDefault: Boolean = settingIsDefault
        private set

    /**
     * Every field starts at a preset resource, so Builder().build() with no setter calls yields a
     * complete setting whose isDefault is true. Setters return the same Builder so calls can be
     * chained before build().
     */
    class Builder {
        @ColorRes
        private var backgroundColor: Int = R.color.almevia_normal_backgroundColor

        @ColorRes
        private var titleColor: Int = R.color.almevia_generalTextColor

        @ColorRes
        private var pageInfoTextColor: Int = R.color.almevia_generalTextColor

        @ColorRes
        private var tabIndicatorColor: Int = R.color.colorAccent

        @ColorRes
        private var selectedTabTextColor: Int = R.color.almevia_generalTextColor

        @ColorRes
        private var unselectedTabBackground: Int = android.R.color.transparent

        @ColorRes
        private var unselectedTabTextColor: Int = R.color.almevia_forgot_password_unselected_tabTextColor

        @ColorRes
        private var tabBorderColor: Int = R.color.colorAccent

        @DimenRes
        private var tabBorderWidth: Int =
            R.dimen.almevia_forgotPassword_tabLayout_background_borderWidth

        @ColorRes
        private var editTextHintTextColor: Int = R.color.almevia_editText_hint_textColor

        @ColorRes
        private var editTextTextColor: Int = android.R.color.black

        @ColorRes
        private var editTextBorderColor: Int = android.R.color.transparent

        @DimenRes
        private var editTextBorderWidth: Int = R.dimen.almevia_editText_borderWidth

        @ColorRes
        private var editTextBackgroundColor: Int = android.R.color.white

        @ColorRes
        private var countryCodeTextColor: Int = R.color.almevia_countryCode_spinner_textColor

        @ColorRes
        private var countryCodeSeparateLineColor: Int =
            R.color.almevia_cellphone_divideLineColor

        /**
         * The button style is kept as a builder, not a finished setting, so the deprecated
         * single-color setters and setNextStepButtonStyleSettingBuilder can keep changing it until
         * build() runs.
         */
        private val nextStepButtonStyleBuilder = ButtonStyleSetting.Builder()

        /**
         * Starts true and is set to false by the setters that change it; no call in this Builder
         * sets it back to true.
         */
        private var settingIsDefault: Boolean = true

        /**
         * Each call creates a new setting from the current field values and the result of
         * nextStepButtonStyleBuilder.build() at that moment. The Builder stays usable, so later
         * setter calls affect only settings built afterwards.
         */
        fun build(): ForgotPasswordStyleSetting {
            return ForgotPasswordStyleSetting(
                backgroundColor = backgroundColor,
                titleColor = titleColor,
                pageInfoTextColor = pageInfoTextColor,
                tabIndicatorColor = tabIndicatorColor,
                selectedTabTextColor = selectedTabTextColor,
                unselectedTabBackground = unselectedTabBackground,
                unselectedTabTextColor = unselectedTabTextColor,
                tabBorderColor = tabBorderColor,
                tabBorderWidth = tabBorderWidth,
                editTextHintTextColor = editTextHintTextColor,
                editTextTextColor = editTextTextColor,
                editTextBorderColor = editTextBorderColor,
                editTextBorderWidth = editTextBorderWidth,
                editTextBackgroundColor = editTextBackgroundColor,
                countryCodeTextColor = countryCodeTextColor,
                countryCodeSeparateLineColor = countryCodeSeparateLineColor,
                nextStepButtonStyleSetting = nextStepButtonStyleBuilder.build(),
                settingIsDefault = settingIsDefault
            )
        }

        /**
         * Stores the id as given and marks the setting as customised; for example,
         * Builder().setBackgroundColor(id).build() gives backgroundColor equal to id and isDefault
         * false, with every other field left at its preset.
         */
        fun setBackgroundColor(@ColorRes resId: Int): Builder {
            backgroundColor = resId
            settingIsDefault = false
            return this
        }

        fun setCountryCodeSeparateLineColor(@ColorRes resId: Int): Builder {
            countryCodeSeparateLineColor = resId
            settingIsDefault = false
            return this
        }

        fun setCountryCodeTextColor(@ColorRes resId: Int): Builder {
            countryCodeTextColor = resId
            settingIsDefault = false
            return this
        }

        fun setEditTextBackgroundColor(@ColorRes resId: Int): Builder {
            editTextBackgroundColor = resId
            settingIsDefault = false
            return this
        }

        fun setEditTextBorderColor(@ColorRes resId: Int): Builder {
            editTextBorderColor = resId
            settingIsDefault = false
            return this
        }

        fun setEditTextBorderWidth(@DimenRes resId: Int): Builder {
            editTextBorderWidth = resId
            settingIsDefault = false
            return this
        }

        fun setEditTextHintTextColor(@ColorRes resId: Int): Builder {
            editTextHintTextColor = resId
            settingIsDefault = false
            return this
        }

        fun setEditTextTextColor(@ColorRes resId: Int): Builder {
            editTextTextColor = resId
            settingIsDefault = false
            return this
        }

        @Deprecated(
            message = ""
        )
        /**
         * Changes only the active background color inside the held button builder, so the button's
         * other colors keep their current values, and marks the setting as not default.
         */
        fun setNextStepButtonActiveColor(@ColorRes resId: Int): Builder {
            nextStepButtonStyleBuilder.setActiveBackgroundColor(resId)
            settingIsDefault = false
            return this
        }

        @Deprecated(
            message = ""
        )
        fun setNextStepButtonActiveTextColor(@ColorRes resId: Int): Builder {
            nextStepButtonStyleBuilder.setActiveTextColor(resId)
            settingIsDefault = false
            return this
        }

        @Deprecated(
            message = ""
        )
        fun setNextStepButtonColor(@ColorRes resId: Int): Builder {
            nextStepButtonStyleBuilder.setEnableBackgroundColor(resId)
            settingIsDefault = false
            return this
        }

        /**
         * Hands the given builder to update() on the held button builder instead of replacing it.
         * Earlier deprecated color calls went into that same held builder, and what update()
         * copies over them is decided by ButtonStyleSetting.Builder. The setting is then marked as
         * not default.
         */
        fun setNextStepButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            nextStepButtonStyleBuilder.update(builder)
            settingIsDefault = false
            return this
        }

        @Deprecated(
            message = ""
        )
        fun setNextStepButtonTextColor(@ColorRes resId: Int): Builder {
            nextStepButtonStyleBuilder.setEnableTextColor(resId)
            settingIsDefault = false
            return this
        }

        @Deprecated(
            message = ""
        )
        fun setNextStepButtonUnableColor(@ColorRes resId: Int): Builder {
            nextStepButtonStyleBuilder.setUnableBackgroundColor(resId)
            settingIsDefault = false
            return this
        }

        @Deprecated(
            message = ""
        )
        fun setNextStepButtonUnableTextColor(@ColorRes resId: Int): Builder {
            nextStepButtonStyleBuilder.setUnableTextColor(resId)
            settingIsDefault = false
            return this
        }

        fun setPageInfoTextColor(@ColorRes resId: Int): Builder {
            pageInfoTextColor = resId
            settingIsDefault = false
            return this
        }

        fun setSelectedTabTextColor(@ColorRes resId: Int): Builder {
            selectedTabTextColor = resId
            return this
        }

        fun setTabBorderColor(@ColorRes resId: Int): Builder {
            tabBorderColor = resId
            settingIsDefault = false
            return this
        }

        fun setTabBorderWidth(@DimenRes resId: Int): Builder {
            tabBorderWidth = resId
            settingIsDefault = false
            return this
        }

        fun setTabIndicatorColor(@ColorRes resId: Int): Builder {
            tabIndicatorColor = resId
            settingIsDefault = false
            return this
        }

        fun setTitleColor(@ColorRes resId: Int): Builder {
            titleColor = resId
            settingIsDefault = false
            return this
        }

        fun setUnselectedTabBackground(@ColorRes resId: Int): Builder {
            unselectedTabBackground = resId
            return this
        }

        fun setUnselectedTabTextColor(@ColorRes resId: Int): Builder {
            unselectedTabTextColor = resId
            return this
        }
    }

    /**
     * Reads sixteen ints in exactly the order writeToParcel writes them. Because each is a plain
     * int, swapping the order on either side would put values into the wrong fields without any
     * error. If the nested button setting reads back as null, a ButtonStyleSetting from a new
     * Builder takes its place. The last int gives true only when it equals 1; any other value
     * gives false.
     */
    private constructor(parcel: Parcel) : this(
        backgroundColor = parcel.readInt(),
        titleColor = parcel.readInt(),
        pageInfoTextColor = parcel.readInt(),
        tabIndicatorColor = parcel.readInt(),
        selectedTabTextColor = parcel.readInt(),
        unselectedTabBackground = parcel.readInt(),
        unselectedTabTextColor = parcel.readInt(),
        tabBorderColor = parcel.readInt(),
        tabBorderWidth = parcel.readInt(),
        editTextHintTextColor = parcel.readInt(),
        editTextTextColor = parcel.readInt(),
        editTextBorderColor = parcel.readInt(),
        editTextBorderWidth = parcel.readInt(),
        editTextBackgroundColor = parcel.readInt(),
        countryCodeTextColor = parcel.readInt(),
        countryCodeSeparateLineColor = parcel.readInt(),
        nextStepButtonStyleSetting = parcel.readParcelable<ButtonStyleSetting>(ButtonStyleSetting::class.java.classLoader)
            ?: ButtonStyleSetting.Builder().build(),
        settingIsDefault = parcel.readInt() == 1
    )

    /**
     * Writes the sixteen resource ids first, then the nested button setting, then isDefault as 1
     * or 0. This is the layout the parcel constructor reads back, so any field added here must be
     * read at the same position there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backgroundColor)
        parcel.writeInt(titleColor)
        parcel.writeInt(pageInfoTextColor)
        parcel.writeInt(tabIndicatorColor)
        parcel.writeInt(selectedTabTextColor)
        parcel.writeInt(unselectedTabBackground)
        parcel.writeInt(unselectedTabTextColor)
        parcel.writeInt(tabBorderColor)
        parcel.writeInt(tabBorderWidth)
        parcel.writeInt(editTextHintTextColor)
        parcel.writeInt(editTextTextColor)
        parcel.writeInt(editTextBorderColor)
        parcel.writeInt(editTextBorderWidth)
        parcel.writeInt(editTextBackgroundColor)
        parcel.writeInt(countryCodeTextColor)
        parcel.writeInt(countryCodeSeparateLineColor)
        // writeParcelable records the nested object's class along with its data, which lets
        // readParcelable recreate it with ButtonStyleSetting's class loader; 0 means no write
        // flags are passed.
        parcel.writeParcelable(nextStepButtonStyleSetting, 0)
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForgotPasswordStyleSetting> =
            object : Parcelable.Creator<ForgotPasswordStyleSetting> {
                // Delegates to the private parcel constructor, which is the only way outside code
                // can obtain an instance from parcel data.
                override fun createFromParcel(parcel: Parcel): ForgotPasswordStyleSetting {
                    return ForgotPasswordStyleSetting(parcel)
                }

                // Returns an array of the requested size with every slot null, for the platform to
                // fill when it reads a list of these settings.
                override fun newArray(size: Int): Array<ForgotPasswordStyleSetting?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
