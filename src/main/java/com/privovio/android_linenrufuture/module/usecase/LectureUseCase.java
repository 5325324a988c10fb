package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.media.LectureViewData;
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture;
import com.privovio.android_linenrufuture.view.mediacontent.data.DynamicLinkVideoDetail;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All calls return a Flow at once except getDynamicLinkVideo, which suspends and returns a single
 * detail.
 */
public interface LectureUseCase {
   @NotNull
   Flow<List<PaidMediaLecture>> fetchPaidLectures();

   @NotNull
   Flow<List<LectureViewData>> fetchAllLectures();

   /**
    * The URL arrives through the Flow, not as a return value.
    */
   @NotNull
   Flow<String> getPlayUrl(long lectureId);

   @NotNull
   Flow<String> getPurchaseUrl(long lectureId);

   @Nullable
   Object getDynamicLinkVideo(long videoId, @NotNull Continuation<? super DynamicLinkVideoDetail> continuation);
}
