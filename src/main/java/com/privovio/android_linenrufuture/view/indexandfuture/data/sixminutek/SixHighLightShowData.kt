/*
 * Shows one LinEnRuSixMinuteK record at an x index as highlight data. It holds a fixed ten-item
 * list of price and line values for the top of the chart, plus light and index values copied from
 * the record. All values are read once at construction. The one exception is the light state,
 * which compares close against the bull and bear lines each time it is read.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.HighlightInformation

data class SixHighLightShowData(override val index: Int, val sixMinuteK: LinEnRuSixMinuteK) : BaseSixHighLightShowData {

    /***   ◎ 儲存6分K Chart 上方要顯示的資訊*/
    override val highlightInformationList: List<HighlightInformation> =
        listOf(
            // 開盤
            HighlightInformation.Open(
                sixMinuteK.open
            ),

            // 最高
            HighlightInformation.High(
                sixMinuteK.high
            ),

            // 最低
            HighlightInformation.Low(
                sixMinuteK.low
            ),

            // 收盤
            HighlightInformation.Close(
                sixMinuteK.close
            ),


            // 多方線
            HighlightInformation.Bull(
                sixMinuteK.bullLine
            ),


            // 空方線
            HighlightInformation.Bear(
                sixMinuteK.bearLine
            ),

            // 多方線(Box)
            HighlightInformation.BullBox(
                sixMinuteK.boxBullLine
            ),

            // 空方線(Box)
            HighlightInformation.BearBox(
                sixMinuteK.boxBearLine
            ),

            // 強弱力
            HighlightInformation.Power(
                sixMinuteK.strongLine

            ),

            // 反轉線
            HighlightInformation.Reverse(
                sixMinuteK.reverseLine

            )
        ) + emptyList<HighlightInformation>()


    /**
     *  ◎ 多方亮燈
     */
    override val bullLight: Double = sixMinuteK.bullLight

    /*
    *  ◎ 空方亮燈
     */
    override val bearLight: Double = sixMinuteK.bearLight

    /*
   *  ◎ 強弱指標
    */
    override val strongIndex: Double = sixMinuteK.strongIndex

    /**
     * Like its neighbours, the weak index is copied once when the object is built, not on each
     * access. linenruLightState is the only value that is computed on each access.
     */
    override val weakIndex: Double = sixMinuteK.weakIndex

    /*
     *  ◎ 功率指標
     */
    override val powerIndex: Double = sixMinuteK.powerIndex

    /**
     *  ◎ 資料時間
     */
    override val showTimestamp: Long = sixMinuteK.timestamp - 5 * 1000L

    /**
     * ◎ 取得多方線
     */
    override val bullHorn: Double = sixMinuteK.bullLine

    /**
     * ◎ 取得空方線
     */
    override val bearHand: Double = sixMinuteK.bearLine

    /**
     *  ◎ 取得反轉線
     */
    override val reverseLine: Double = sixMinuteK.reverseLine

    /**
     * ◎ 取得該亮燈
     */
    override val linenruLightState: LinEnruLightState
        get() =
            when {
                // The checks run in order, so a close strictly above bullLine always wins first.
                // For example, with close 100, bullLine 99 and bearLine 101, the close is also
                // below bearLine, but the state is HIGHER_THAN_BULL_LIGHT.
                sixMinuteK.close > sixMinuteK.bullLine -> {
                    // This is a getter, so the log line is written on every read of the property.
                    Logg.debugLog(
                        "BullBearLight",
                        "close=${sixMinuteK.close} bullLine=${sixMinuteK.bullLine}"
                    )
                    LinEnruLightState.HIGHER_THAN_BULL_LIGHT
                }
                // This check is reached only when close is not above bullLine. Both comparisons
                // are strict, so a close equal to either line falls through to NONE; for example,
                // close 95 with bearLine 95 gives NONE.
                sixMinuteK.close < sixMinuteK.bearLine -> {
                    Logg.debugLog(
                        "BullBearLight",
                        "close=${sixMinuteK.close} bearLine=${sixMinuteK.bearLine}"
                    )
                    LinEnruLightState.LOWER_THAN_BEAR_LINE
                }
                else -> {
                    // This branch logs the light values, not the close and line values that
                    // decided the result.
                    Logg.debugLog(
                        "BullBearLight",
                        "bullLight=$bullLight bearLight=$bearLight")
                    // The close lies between the two lines or equals one of them, so no light is
                    // on.
                    LinEnruLightState.NONE
                }
            }
}
