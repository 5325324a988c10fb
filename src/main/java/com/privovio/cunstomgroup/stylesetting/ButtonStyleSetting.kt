/*
 * Holds colour and dimension resource ids for a button's pressed ("active"), normal ("enable") and
 * disabled ("unable") looks, and applies them to a view. setBackground loads three shape
 * drawables, recolours each through applyStyle, and combines them into a state list. setText
 * builds a matching ColorStateList for the text. The class is Parcelable, so a style can travel in
 * a Bundle or Intent.
 */
package com.privovio.cunstomgroup.stylesetting

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcelable
import android.view.View
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

@Parcelize
class ButtonStyleSetting @JvmOverloads constructor(
    @ColorRes val enableBackgroundColor: Int = R.color.default_enable_button_backgroundColor,
    @ColorRes val activeBackgroundColor: Int = R.color.default_active_button_backgroundColor,
    @ColorRes val unableBackgroundColor: Int = R.color.default_unable_button_backgroundColor,
    @ColorRes val enableTextColor: Int = R.color.default_enable_button_textColor,
    @ColorRes val activeTextColor: Int = R.color.default_active_button_textColor,
    @ColorRes val unableTextColor: Int = R.color.default_unable_button_textColor,
    @ColorRes val enableBorderColor: Int = R.color.default_enable_button_borderColor,
    @ColorRes val activeBorderColor: Int = R.color.default_active_button_borderColor,
    @ColorRes val unableBorderColor: Int = R.color.default_unable_button_borderColor,
    @DimenRes val borderWidth: Int = R.dimen.default_button_borderWidth
) : Parcelable {

    companion object {

        private fun applyStyle(
            context: Context,
            gradientDrawableNullable: Drawable?,
            @ColorRes backgroundColorId: Int,
            @ColorRes borderColorId: Int,
            @DimenRes borderWidth: Int
        ) {
            // mutate() gives this drawable its own state, so recolouring it does not change other
            // drawables loaded from the same resource. A null drawable, or one that is not a
            // GradientDrawable, is left untouched.
            val drawable = (gradientDrawableNullable?.mutate() as? GradientDrawable) ?: return

            //set button background color
            val stateBackgroundColor = ContextCompat.getColor(context, backgroundColorId)
            // The fill is always replaced, unlike the stroke below, which keeps the shape's own
            // stroke when the border colour is transparent.
            drawable.setColor(stateBackgroundColor)

            // set border color
            ContextCompat.getColor(context, borderColorId).let { borderColor: Int ->
                if (borderColor != Color.TRANSPARENT) {
                    // getDimension returns pixels as a float, truncated here: 1dp at density 2.75
                    // gives 2.75, drawn as 2px.
                    drawable.setStroke(context.resources.getDimension(borderWidth).toInt(), borderColor)
                }
            }
        }

        fun setBackground(
            button: View,
            styleSetting: ButtonStyleSetting,
            @DrawableRes activeShapeRes: Int,
            @DrawableRes enableShapeRes: Int,
            @DrawableRes unableShapeRes: Int
        ) {
            // If any of the three shapes fails to load, the method returns before styling
            // anything, and the button keeps its old background.
            val drawableActive = ContextCompat.getDrawable(button.context, activeShapeRes) ?: return
            val drawableEnable = ContextCompat.getDrawable(button.context, enableShapeRes) ?: return
            val drawableUnable = ContextCompat.getDrawable(button.context, unableShapeRes) ?: return

            applyStyle(
                context = button.context,
                gradientDrawableNullable = drawableEnable,
                backgroundColorId = styleSetting.enableBackgroundColor,
                borderColorId = styleSetting.enableBorderColor,
                borderWidth = styleSetting.borderWidth
            )
            applyStyle(
                context = button.context,
                gradientDrawableNullable = drawableActive,
                backgroundColorId = styleSetting.activeBackgroundColor,
                borderColorId = styleSetting.activeBorderColor,
                borderWidth = styleSetting.borderWidth
            )
            applyStyle(
                context = button.context,
                gradientDrawableNullable = drawableUnable,
                backgroundColorId = styleSetting.unableBackgroundColor,
                borderColorId = styleSetting.unableBorderColor,
                borderWidth = styleSetting.borderWidth
            )
            // The three state sets are mutually exclusive (enabled and pressed, enabled and not
            // pressed, disabled), so exactly one shape matches whatever state the button is in.
            val stateDrawable = StateListDrawable()
            //啟用狀態一
            stateDrawable.addState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    android.R.attr.state_pressed
                ), drawableActive
            )
            //啟用狀態二
            stateDrawable.addState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    -android.R.attr.state_pressed
                ),
                drawableEnable
            )
            //禁用狀態
            stateDrawable.addState(
                intArrayOf(-android.R.attr.state_enabled),
                drawableUnable
            )
            button.background = stateDrawable
        }

        /**
         * 設定按鈕各狀態下文字的顏色
         */
        fun setText(button: Button, styleSetting: ButtonStyleSetting) {
            // The rows of stateList pair by index with colorList: row 0 takes activeTextColor, row
            // 1 enableTextColor and row 2 unableTextColor, the same states used for the
            // background.
            val stateList = arrayOf(
                intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_enabled)
            )
            val colorList = intArrayOf(
                ContextCompat.getColor(button.context, styleSetting.activeTextColor),
                ContextCompat.getColor(button.context, styleSetting.enableTextColor),
                ContextCompat.getColor(button.context, styleSetting.unableTextColor)
            )
            val textColors = ColorStateList(stateList, colorList)
            button.setTextColor(textColors)
        }
    }
}
