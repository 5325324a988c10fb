/*
 * Single-method callback that hands a tapped paid lecture, marked not null, to the implementer.
 */
package com.privovio.android_linenrufuture.view.mediacontent.recyclerview;

import com.privovio.android_linenrufuture.model.media.PaidMediaLecture;

import org.jetbrains.annotations.NotNull;

public interface PaidLectureClickListener {
    void onPaidLectureCLick(@NotNull PaidMediaLecture paidMediaLecture);
}
