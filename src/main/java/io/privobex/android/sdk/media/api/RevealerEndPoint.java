/*
 * Describes the analytics collector's single GET call for Retrofit. Each argument becomes one
 * query parameter under the name in its annotation. The call hands back the raw response body
 * without parsing it.
 */
package io.privobex.android.sdk.media.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The playback analytics collector, at the origin of a video's collector URL. One call per event.
 */
public interface RevealerEndPoint {

    /**
     * Retrofit leaves out any query parameter whose value is null, so the boxed Integer, Long and
     * Double fields can be left unsent. The leading slash resolves the path against the root of
     * the base URL's host, dropping any path the base URL has.
     */
    @GET("/collect")
    Call<ResponseBody> dataCollect(@Query("account") String account,
                                   @Query("video") String videoId,
                                   @Query("plist") String playlist,
                                   @Query("uid") String uid,
                                   @Query("event") String event,
                                   @Query("viewed_sec") Integer viewedSec,
                                   @Query("position_sec") Integer positionSec,
                                   @Query("autoplay") Integer autoplayFlag,
                                   @Query("ts") Long timestampMs,
                                   @Query("sid") String sessionId,
                                   @Query("mode") String mode,
                                   @Query("title") String title,
                                   @Query("location") String location,
                                   @Query("city") String city,
                                   @Query("started_at") Long startedAtMs,
                                   @Query("c") String channel,
                                   @Query("bar") Integer barFlag,
                                   @Query("media") String mediaUri,
                                   @Query("lat") Double latitude,
                                   @Query("lng") Double longitude,
                                   @Query("buffer_start") Long bufferStartMs,
                                   @Query("buffer_end") Long bufferEndMs);
}
