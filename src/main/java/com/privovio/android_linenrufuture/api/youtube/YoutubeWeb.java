package com.privovio.android_linenrufuture.api.youtube;

import com.privovio.android_linenrufuture.model.media.YoutubeApiData;
import com.privovio.android_linenrufuture.model.media.YoutubeVideoStatisticData;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Youtube api
 */
public interface YoutubeWeb {
    /**
     * Get video list
     */
    @Nullable
    Object getVideoList_0E7RQCE(@NotNull String apiKey, @NotNull String channelId, @NotNull Continuation<? super Result<YoutubeApiData>> continuation);

    /**
     * Get video list
     */
    @Nullable
    Object getVideoList_gIAlu_s(@NotNull String apiKey, @NotNull Continuation<? super Result<YoutubeApiData>> continuation);

    /**
     * Get video list
     */
    @Nullable
    Object getVideoList_gIAlu_s_2(@NotNull List<String> videoIds, @NotNull Continuation<? super Result<YoutubeApiData>> continuation);

    /**
     * Get video view count
     */
    @Nullable
    Object getVideoViewCount_gIAlu_s(@NotNull List<String> videoIds, @NotNull Continuation<? super Result<YoutubeVideoStatisticData>> continuation);
}
