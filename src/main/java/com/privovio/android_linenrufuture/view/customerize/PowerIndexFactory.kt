/*
 * Fills a sub-chart top bar with a power index value taken from one of three highlight data kinds.
 * Each overload formats the value into the title string, then picks a text color and icon by the
 * sign of the value. A positive value gets the bull color and orange icon, a negative value gets
 * the bear color and green icon, and anything else gets grey. The three overloads differ only in
 * how the value is read and formatted.
 */
package com.privovio.android_linenrufuture.view.customerize

import androidx.annotation.DrawableRes
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.extension.toNaNNumberFormat
import com.privovio.android_linenrufuture.view.indexandfuture.data.BaseDayHighlightShowData
import com.privovio.android_linenrufuture.view.indexandfuture.data.BaseSixtyHighlightShowData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.BaseSixHighLightShowData

class PowerIndexFactory(private val subChartTopBar: SubChartTopBarViw) {
    /**
     * Lazy, so the context is read from the view only on the first call that builds a string.
     */
    private val context by lazy { subChartTopBar.context }
    /**
     * 呈現力道數值使用
     */
    fun setPowerIndex(data: BaseSixHighLightShowData) {
        // Shown with two decimal places.
        val powerIndex = data.powerIndex
        //設置力道標題
        val mainTitle = context.resources.getString(
            R.string.press_sign__title,
            powerIndex.toNaNNumberFormat(decimalPlaces = 2)

        )

        val mainTitleColor: Int
        @DrawableRes val iconId: Int

        // NaN fails both comparisons, so a NaN index falls to the grey branch, as does exactly
        // 0.0.
        when {
            powerIndex > 0.0 -> {
                mainTitleColor = R.color.color_bull
                iconId = R.drawable.icon_power_index_orange
            }
            powerIndex < 0.0 -> {
                mainTitleColor = R.color.color_bear
                iconId = R.drawable.icon_power_index_green
            }
            else -> {
                mainTitleColor = R.color.grey_189
                iconId = R.drawable.icon_power_index_grey
            }
        }

        subChartTopBar.setSignMainTitle(mainTitle)
        subChartTopBar.setIconImageView(iconId)
        // Receives a color resource id, not a resolved color value.
        subChartTopBar.setSignMainTitleTextColor(mainTitleColor)

    }

    /**
     * 呈現力道數值使用
     */
    fun setPowerIndex(data: BaseSixtyHighlightShowData) {
        val powerIndex = data.powerIndex
        //設置力道標題
        val mainTitle = context.resources.getString(
            R.string.press_sign__title,
            powerIndex.toNaNNumberFormat(decimalPlaces = 2)

        )

        val mainTitleColor: Int
        @DrawableRes val iconId: Int

        when {
            powerIndex > 0.0 -> {
                mainTitleColor = R.color.color_bull
                iconId = R.drawable.icon_power_index_orange
            }
            powerIndex < 0.0 -> {
                mainTitleColor = R.color.color_bear
                iconId = R.drawable.icon_power_index_green
            }
            else -> {
                mainTitleColor = R.color.grey_189
                iconId = R.drawable.icon_power_index_grey
            }
        }

        subChartTopBar.setSignMainTitle(mainTitle)
        subChartTopBar.setIconImageView(iconId)
        subChartTopBar.setSignMainTitleTextColor(mainTitleColor)

    }

    fun setPowerIndex(data: BaseDayHighlightShowData) {
        // A null index returns early and leaves the bar's title, icon and color at whatever they
        // showed before.
        val powerIndex = data.powerIndex ?: return
        //設置力道標題
        val mainTitle = context.resources.getString(
            R.string.press_sign__title,
            powerIndex.toNaNNumberFormat()
        )

        val mainTitleColor: Int
        @DrawableRes val iconId: Int

        when {
            powerIndex > 0.0 -> {
                mainTitleColor = R.color.color_bull
                iconId = R.drawable.icon_power_index_orange
            }
            powerIndex < 0.0 -> {
                mainTitleColor = R.color.color_bear
                iconId = R.drawable.icon_power_index_green
            }
            else -> {
                mainTitleColor = R.color.grey_189
                iconId = R.drawable.icon_power_index_grey
            }
        }

        subChartTopBar.setSignMainTitle(mainTitle)
        subChartTopBar.setIconImageView(iconId)
        subChartTopBar.setSignMainTitleTextColor(mainTitleColor)
    }
}
