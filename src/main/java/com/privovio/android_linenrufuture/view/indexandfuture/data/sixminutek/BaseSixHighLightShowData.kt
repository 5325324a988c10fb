/*
 * Declares the values one point of the six-minute K highlight background needs: highlight entries,
 * a shown timestamp, light and index levels, line levels, a light state and a position index.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.view.indexandfuture.data.HighlightInformation

/**
 * 底圖需要用的資料內容
 */
interface BaseSixHighLightShowData {
    val highlightInformationList: List<HighlightInformation>
    val showTimestamp: Long
    val bullLight: Double
    val bearLight: Double
    val powerIndex: Double
    val weakIndex: Double

    /**
     * NONE stands for "no light shown" instead of a null state.
     */
    val linenruLightState: LinEnruLightState
    val bullHorn: Double
    val bearHand: Double
    val strongIndex: Double
    val reverseLine: Double
    val index: Int
}
