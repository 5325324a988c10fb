/*
 * Records which lecture item was clicked, so handlers can branch between recorded media and live
 * stream while reading the shared LectureViewData.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

import com.privovio.android_linenrufuture.model.media.LectureLiveStream
import com.privovio.android_linenrufuture.model.media.LectureMedia
import com.privovio.android_linenrufuture.model.media.LectureViewData

sealed class LectureClickState(val data: LectureViewData) {
    class ClickMedia(data: LectureMedia) : LectureClickState(data)
    class ClickLiveStream(data: LectureLiveStream) : LectureClickState(data)
}
