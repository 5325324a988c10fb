package com.privovio.android_linenrufuture.view.indexandfuture.data

/**
 * What the day K highlight pop-up shows for one bar; an accumulating bar has no power index yet.
 */
interface BaseDayHighlightShowData {
    val highlightInformationList: List<HighlightInformation>
    val powerIndex: Double?
    val timestamp: Long
}
