/*
 * Holds the styling for a visitor registration screen as Android resource IDs (colors and one
 * dimension), not as resolved color or pixel values. Instances are created only through Builder or
 * from a Parcel, since the primary constructor is private. The Builder starts from default
 * resources and clears a default flag on any setter call. The register button's styling is a
 * nested ButtonStyleSetting, which is parcelled inside this one, so both classes' parcel orders
 * must stay consistent.
 */
package com.privovio.almevia.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.privovio.almevia.R

//訪客註冊的 style
class VisitRegisterStyleSetting private constructor(
    internal val backgroundColor: Int,
    internal val titleTextColor: Int,
    internal val countryCodeTextColor: Int,
    internal val countryCodeSeparateLineColor: Int,
    internal val editTextTitleInfoTextColor: Int,
    internal val editTextTextColor: Int,
    internal val editTextHintTextColor: Int,
    internal val editTextBorderColor: Int,
    internal val editTextBorderWidth: Int,
    internal val editTextBackgroundColor: Int,
    internal val editTextInvalidBorderColor: Int,
    internal val editTextInvalidTextColor: Int,
    internal val policyTextColor: Int,
    internal val registerButtonStyleSetting: ButtonStyleSetting,
    settingIsDefault: Boolean
) : Parcelable {

    /**
     * True only when the Builder's build() ran with no setter called. Any setter clears it even
     * when it passes the default value, so
     * setBackgroundColor(R.color.visit_bind_normal_backgroundColor) still yields false.
     */
    internal val isDefault: Boolean = settingIsDefault

    /**
     * Reads values in exactly the order writeToParcel writes them. The first thirteen ints map
     * positionally to the constructor parameters, so swapping two writes would silently swap two
     * colors. If the nested button setting reads back as null, a freshly built default
     * ButtonStyleSetting takes its place. The final int is 1 for a default setting and 0
     * otherwise.
     */
    private constructor(parcel: Parcel) : this(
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
        parcel.readInt() == 1
    )

    /**
     * The Parcel parameter is nullable; a null parcel writes nothing. A new field must be written
     * here and read in the Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(backgroundColor)
        parcel?.writeInt(titleTextColor)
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
        parcel?.writeInt(policyTextColor)
        // The button setting is written as a nested Parcelable, with its class name, so the Parcel
        // constructor needs ButtonStyleSetting's class loader to read it back.
        parcel?.writeParcelable(registerButtonStyleSetting, 0)
        // A boolean is stored as an int, 1 or 0, and is decoded with "== 1" in the Parcel
        // constructor.
        parcel?.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisitRegisterStyleSetting> =
            object : Parcelable.Creator<VisitRegisterStyleSetting> {
                override fun createFromParcel(source: Parcel): VisitRegisterStyleSetting =
                    VisitRegisterStyleSetting(source)

                // Returns an array of nulls of the requested size; Android fills it as it
                // unparcels elements.
                override fun newArray(size: Int): Array<VisitRegisterStyleSetting?> = arrayOfNulls(size)
            }
    }

    /**
     * Each setter stores a resource ID, marks the result as non-default and returns this for
     * chaining. The values are only copied into an immutable VisitRegisterStyleSetting when
     * build() is called.
     */
    class Builder {
        private var backgroundColor: Int = R.color.visit_bind_normal_backgroundColor
        private var titleTextColor: Int = R.color.visit_bind_generalTextColor
        private var countryCodeTextColor: Int = R.color.visit_bind_countryCode_spinner_textColor
        private var countryCodeSeparateLineColor: Int = R.color.visit_bind_cellphone_divideLineColor
        /**
         * Takes titleTextColor's initial value once, when the Builder is created. A later
         * setTitleTextColor(x) does not carry over, so the edit-text title stays at
         * R.color.visit_bind_generalTextColor unless it is set separately.
         */
        private var editTextTitleInfoTextColor: Int = titleTextColor
        private var editTextTextColor: Int = android.R.color.black
        private var editTextBorderColor: Int = android.R.color.transparent
        /**
         * Holds a dimension resource ID, not a pixel width, even though it is an Int.
         */
        private var editTextBorderWidth: Int = R.dimen.visit_bind_editText_borderWidth
        private var editTextBackgroundColor: Int = android.R.color.white
        private var editTextHintTextColor: Int = R.color.visit_bind_editText_hint_textColor
        private var editTextInvalidBorderColor: Int = R.color.visit_bind_editText_error_color
        /**
         * Copies the default invalid border color once. Calling setEditTextInvalidBorderColor
         * later leaves the invalid text color unchanged.
         */
        private var editTextInvalidTextColor: Int = editTextInvalidBorderColor
        /**
         * Defaults to the separator line's default color. Like the fields above, it is not linked
         * to later setCountryCodeSeparateLineColor calls.
         */
        private var policyTextColor: Int = countryCodeSeparateLineColor
        /**
         * A single ButtonStyleSetting.Builder that is mutated in place by the deprecated
         * register-button setters and by setRegisterButtonStyleSettingBuilder. Because they share
         * it, their effects depend on the order in which they are called.
         */
        private val registerButtonStyleSettingBuilder: ButtonStyleSetting.Builder = ButtonStyleSetting.Builder()

        //register button
        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonTextColor(
            @ColorRes color: Int
        ): Builder {
            // Forwards to the shared button builder instead of storing a field here, so the value
            // only appears once build() builds the nested setting.
            registerButtonStyleSettingBuilder.setEnableTextColor(color)
            isDefault = false
            return this
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonBackgroundColor(
            @ColorRes color: Int
        ): Builder {
            registerButtonStyleSettingBuilder.setEnableBackgroundColor(color)
            isDefault = false
            return this
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonActiveColor(
            @ColorRes color: Int
        ): Builder {
            registerButtonStyleSettingBuilder.setActiveBackgroundColor(color)
            isDefault = false
            return this
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonActiveTextColor(
            @ColorRes color: Int
        ): Builder {
            registerButtonStyleSettingBuilder.setActiveTextColor(color)
            isDefault = false
            return this
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonUnableTextColor(
            @ColorRes color: Int
        ): Builder {
            registerButtonStyleSettingBuilder.setUnableTextColor(color)
            isDefault = false
            return this
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder")
        fun setRegisterButtonUnableColor(
            @ColorRes color: Int
        ): Builder {
            registerButtonStyleSettingBuilder.setUnableBackgroundColor(color)
            isDefault = false
            return this
        }

        fun setRegisterButtonStyleSettingBuilder(
            builder: ButtonStyleSetting.Builder
        ): Builder {
            // The held button builder is kept and receives the given builder through update. The
            // caller's builder object is not stored, so changing it after this call has no effect
            // here.
            registerButtonStyleSettingBuilder.update(builder)
            isDefault = false
            return this
        }

        /**
         * Declared after the setters, but Kotlin runs property initializers when the Builder is
         * constructed, before any setter can be called.
         */
        private var isDefault = true
        fun setBackgroundColor(
            @ColorRes color: Int
        ): Builder {
            backgroundColor = color
            isDefault = false
            return this
        }

        fun setTitleTextColor(
            @ColorRes color: Int
        ): Builder {
            titleTextColor = color
            isDefault = false
            return this
        }

        fun setCountryCodeTextColor(
            @ColorRes color: Int
        ): Builder {
            countryCodeTextColor = color
            isDefault = false
            return this
        }

        fun setCountryCodeSeparateLineColor(
            @ColorRes color: Int
        ): Builder {
            countryCodeSeparateLineColor = color
            isDefault = false
            return this
        }


        fun setEditTextTitleInfoTextColor(
            @ColorRes color: Int
        ):Builder{
            editTextTitleInfoTextColor = color
            isDefault = false
            return this
        }

        fun setEditTextTextColor(
            @ColorRes color: Int
        ): Builder {
            editTextTextColor = color
            isDefault = false
            return this
        }

        fun setEditTextBorderColor(
            @ColorRes color: Int
        ): Builder {
            editTextBorderColor = color
            isDefault = false
            return this
        }

        /**
         * The argument is a dimension resource ID (for example
         * R.dimen.visit_bind_editText_borderWidth) and is resolved wherever the setting is
         * applied.
         */
        fun setEditTextBorderWidth(
            @DimenRes width: Int
        ): Builder {
            editTextBorderWidth = width
            isDefault = false
            return this
        }

        fun setEditTextBackgroundColor(
            @ColorRes color: Int
        ): Builder {
            editTextBackgroundColor = color
            isDefault = false
            return this
        }

        fun setEditTextHintTextColor(
            @ColorRes color: Int
        ): Builder {
            editTextHintTextColor = color
            isDefault = false
            return this
        }

        fun setEditTextInvalidBorderColor(
            @ColorRes color: Int
        ):Builder{
            editTextInvalidBorderColor = color
            isDefault = false
            return this
        }

        fun setEditTextInvalidTextColor(
            @ColorRes color: Int
        ):Builder{
            editTextInvalidTextColor = color
            isDefault = false
            return this
        }

        fun setPolicyTextColor(
            @ColorRes color: Int
        ): Builder {
            policyTextColor = color
            isDefault = false
            return this
        }

        /**
         * Each call creates a new instance and also builds a new nested button setting. The
         * Builder can keep being modified and built again, and isDefault is captured as it stands
         * at that moment.
         */
        fun build() =
            VisitRegisterStyleSetting(
                backgroundColor,
                titleTextColor,
                countryCodeTextColor,
                countryCodeSeparateLineColor,
                editTextTitleInfoTextColor,
                editTextTextColor,
                editTextHintTextColor,
                editTextBorderColor,
                editTextBorderWidth,
                editTextBackgroundColor,
                editTextInvalidBorderColor,
                editTextInvalidTextColor,
                policyTextColor,
                registerButtonStyleSettingBuilder.build(),
                isDefault
            )

    }
}
