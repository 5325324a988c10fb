/*
 * Shows the gap between strong and weak index values in a sub-chart top bar. Construction hides
 * the bar. Each setStrongGap call makes it visible, writes strong minus weak as the title and both
 * raw values as the subtitle, and picks icon and color by the gap's sign. For example, strong 3.0
 * and weak 5.0 give a gap of -2.0, which gets the bear color and green icon. A NaN in either input
 * makes the gap NaN, which fails both comparisons and takes the grey branch.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.extension.toNaNNumberFormat
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.BaseSixHighLightShowData

/**
 * 呈現強弱力道相關資訊
 */
class StrongGapFactory(private val  subChartTopBar: SubChartTopBarViw){
    private val context by lazy { subChartTopBar.context }
    /**
     * 初始時先隱藏
     */
    init {
        subChartTopBar.setViewVisibility(View.INVISIBLE)
    }

    fun setStrongGap(data: BaseSixHighLightShowData){
        val strongValue = data.strongIndex
        val weakValue = data.weakIndex
        // Runs on every call, so the bar stays visible once any data has been shown.
        val imageVisibilityAction = { subChartTopBar.setViewVisibility(View.VISIBLE)}
        imageVisibilityAction.invoke()
        //計算強弱力道差
        val gapValue = strongValue - weakValue
        val gapText: String = context.resources.getString(R.string.strong_weak_gap_title, gapValue.toNaNNumberFormat())
        //底下強弱力道數值
        val strongGapContent = context.resources.getString(
            R.string.strong_weak_gap_subtitle,
            strongValue.toNaNNumberFormat(),
            weakValue.toNaNNumberFormat()

        )
        @DrawableRes val icon: Int
        @ColorRes val gapFontColorRes: Int
        //塞入更新值
        when {
            gapValue > 0.0 -> {
                icon = R.drawable.icon_strong_gap_orange
                gapFontColorRes =  R.color.color_bull
            }

            gapValue < 0.0 -> {
                icon = R.drawable.icon_strong_gap_green
                gapFontColorRes =  R.color.color_bear
            }

            else -> {
                icon = R.drawable.icon_strong_gap_grey
                gapFontColorRes = R.color.grey_189
            }

        }
        subChartTopBar.setSignMainTitleTextColor(gapFontColorRes)
        subChartTopBar.setIconImageView(icon)
        subChartTopBar.setSignMainTitle(gapText)
        subChartTopBar.setSignSubTitle(strongGapContent)
    }
}
