/*
 * Callback contract for a lecture list. One method receives a tapped recorded media item and the
 * other a tapped live stream, both marked not null.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview;

import com.privovio.android_linenrufuture.model.media.LectureLiveStream;
import com.privovio.android_linenrufuture.model.media.LectureMedia;

import org.jetbrains.annotations.NotNull;

public interface AllLectureClickListener {
    void onMediaCLick(@NotNull LectureMedia mediaData);
    void onLiveStreamCLick(@NotNull LectureLiveStream liveStream);
}
