package com.privovio.android_linenrufuture.view.indexandfuture.data

/**
 * What the 60-minute K highlight pop-up shows for one bar.
 */
interface BaseSixtyHighlightShowData {
    val highlightInformationList: List<HighlightInformation>
    val powerIndex: Double
    val timestamp: Long
}
