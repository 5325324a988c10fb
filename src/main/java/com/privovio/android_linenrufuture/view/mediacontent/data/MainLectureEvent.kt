/*
 * Events raised from the lecture page: open a purchase URL, or switch sub-tab.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

sealed class MainLectureEvent {
    data class PurchaseUrlEvent(val url: String) : MainLectureEvent()
    object GoAllLecturePage : MainLectureEvent()
    object GoPurchasedLecturePage : MainLectureEvent()
}
