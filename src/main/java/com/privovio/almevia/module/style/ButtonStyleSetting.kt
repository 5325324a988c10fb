/*
 * Holds a button's background, text and border colors for three states (enable, active and
 * unable), plus a border width, and passes them between components as a Parcelable. Builder starts
 * from module default resources and lets callers override single fields through chainable setters.
 * build() copies its current fields into a new immutable instance. getGuestStyleBuilder returns a
 * Builder preset for a dark or light guest style, and update copies every field from another
 * Builder. The parcel constructor reads ten ints in exactly the order writeToParcel writes them.
 */
package com.privovio.almevia.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.privovio.almevia.R

class ButtonStyleSetting(
    internal val enableBackgroundColor: Int,
    internal val activeBackgroundColor: Int,
    internal val unableBackgroundColor: Int,
    internal val enableTextColor: Int,
    internal val activeTextColor: Int,
    internal val unableTextColor: Int,
    internal val enableBorderColor: Int,
    internal val activeBorderColor: Int,
    internal val unableBorderColor: Int,
    internal val borderWidth: Int
) :
    Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, so adding, removing or reordering
     * a field must change both together or values land in the wrong properties.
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
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(enableBackgroundColor)
        parcel.writeInt(activeBackgroundColor)
        parcel.writeInt(unableBackgroundColor)
        parcel.writeInt(enableTextColor)
        parcel.writeInt(activeTextColor)
        parcel.writeInt(unableTextColor)
        parcel.writeInt(enableBorderColor)
        parcel.writeInt(activeBorderColor)
        parcel.writeInt(unableBorderColor)
        parcel.writeInt(borderWidth)
    }

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each setter changes only its own field and returns this Builder so calls chain. build() may
     * be called again after further changes to produce another instance.
     */
    class Builder {
        /**
         * By default the unable background and the enable and active borders are transparent,
         * enable and active text use the general text color, and unable text and border share the
         * unable button color.
         */
        private var enableBackgroundColor: Int =
            R.color.almevia_sendRequest_button_enable_color
        private var activeBackgroundColor: Int =
            R.color.almevia_sendRequest_button_active_color
        private var unableBackgroundColor: Int = android.R.color.transparent

        private var enableTextColor: Int = R.color.almevia_generalTextColor
        private var activeTextColor: Int = R.color.almevia_generalTextColor
        private var unableTextColor: Int = R.color.almevia_sendRequest_button_unable_color

        private var enableBorderColor: Int = android.R.color.transparent
        private var activeBorderColor: Int = android.R.color.transparent
        private var unableBorderColor: Int = R.color.almevia_sendRequest_button_unable_color

        private var borderWidth: Int = R.dimen.almevia_sendRequest_button_unable_borderWidth

        /**
         * Copies all ten fields from another Builder, overwriting every value here, including
         * defaults the other Builder never changed.
         */
        internal fun update(builder: Builder) {
            enableBackgroundColor = builder.enableBackgroundColor
            activeBackgroundColor = builder.activeBackgroundColor
            unableBackgroundColor = builder.unableBackgroundColor

            enableTextColor = builder.enableTextColor
            activeTextColor = builder.activeTextColor
            unableTextColor = builder.unableTextColor

            enableBorderColor = builder.enableBorderColor
            activeBorderColor = builder.activeBorderColor
            unableBorderColor = builder.unableBorderColor

            borderWidth = builder.borderWidth
        }

        /**
         * 可點按時背景顏色。
         */
        fun setEnableBackgroundColor(@ColorRes enableBackgroundColor: Int): Builder {
            this.enableBackgroundColor = enableBackgroundColor
            return this
        }

        /**
         * 可點按時背景顏色。
         */
        fun setActiveBackgroundColor(@ColorRes activeBackgroundColor: Int): Builder {
            this.activeBackgroundColor = activeBackgroundColor
            return this
        }

        /**
         * 無法點擊背景顏色，預設值:透明。
         */
        fun setUnableBackgroundColor(@ColorRes unableBackgroundColor: Int): Builder {
            this.unableBackgroundColor = unableBackgroundColor
            return this
        }

        /**
         * 沒有輸入時(不可點按)文字顏色。
         */
        fun setEnableTextColor(@ColorRes enableTextColor: Int): Builder {
            this.enableTextColor = enableTextColor
            return this
        }

        /**
         * 有輸入時(可點按)文字顏色。
         */
        fun setActiveTextColor(@ColorRes activeTextColor: Int): Builder {
            this.activeTextColor = activeTextColor
            return this
        }

        /**
         * 不可點按時文字顏色。
         */
        fun setUnableTextColor(@ColorRes unableTextColor: Int): Builder {
            this.unableTextColor = unableTextColor
            return this
        }

        /**
         * 可點按時邊框顏色，預設值:透明
         */
        fun setEnableBorderColor(@ColorRes borderColor: Int): Builder {
            this.enableBorderColor = borderColor
            return this
        }

        /**
         * 可點按時邊框顏色，預設值:透明
         */
        fun setActiveBorderColor(@ColorRes borderColor: Int): Builder {
            this.activeBorderColor = borderColor
            return this
        }

        /**
         * 不可點按時邊框顏色
         */
        fun setUnableBorderColor(@ColorRes borderColor: Int): Builder {
            this.unableBorderColor = borderColor
            return this
        }

        /**
         * 邊框粗細。
         */
        fun setBorderWidth(@DimenRes borderWidth: Int): Builder {
            this.borderWidth = borderWidth
            return this
        }

        /**
         * Produces a snapshot: later setter calls on this Builder do not affect the returned
         * instance, because the Int values are copied.
         */
        fun build(): ButtonStyleSetting {
            return ButtonStyleSetting(
                enableBackgroundColor,
                activeBackgroundColor,
                unableBackgroundColor,
                enableTextColor,
                activeTextColor,
                unableTextColor,
                enableBorderColor,
                activeBorderColor,
                unableBorderColor,
                borderWidth
            )
        }
    }

    /**
     * The companion doubles as the Parcelable CREATOR, which Android looks up by that name to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ButtonStyleSetting> {

        /**
         * Only the active and enable background and text colors differ between dark and light.
         * Unable colors, borders and width keep the Builder defaults, and callers can chain
         * further setters on the result before build().
         */
        internal fun getGuestStyleBuilder(isBlack: Boolean): Builder {
            return Builder().also { builder ->
                if (isBlack) {
                    builder.setActiveBackgroundColor(R.color.almevia_guest_button_dark_active_backgroundColor)
                    builder.setEnableBackgroundColor(R.color.almevia_guest_button_dark_enable_backgroundColor)
                    val textColor = R.color.almevia_guest_button_dark_textColor
                    builder.setActiveTextColor(textColor)
                    builder.setEnableTextColor(textColor)
                } else {
                    builder.setActiveBackgroundColor(R.color.almevia_guest_button_light_active_backgroundColor)
                    builder.setEnableBackgroundColor(R.color.almevia_guest_button_light_enable_backgroundColor)
                    val textColor = R.color.almevia_guest_button_light_textColor
                    builder.setActiveTextColor(textColor)
                    builder.setEnableTextColor(textColor)
                }
            }
        }

        override fun createFromParcel(parcel: Parcel): ButtonStyleSetting {
            return ButtonStyleSetting(parcel)
        }

        /**
         * Returns an array of nulls sized for Parcel to fill when unparceling arrays.
         */
        override fun newArray(size: Int): Array<ButtonStyleSetting?> {
            return arrayOfNulls(size)
        }
    }

}
