/*
 * Turns the response for a single live event into the browse children of a media request, and
 * reports errors to the service. The children are the event's recorded videos, and they are listed
 * only once the event's status is "ended". Each path calls result.sendResult exactly once, so the
 * pending browse request is always answered.
 */
package io.privobex.android.sdk.media;

import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;

import com.squareup.moshi.JsonDataException;

import io.privobex.android.sdk.media.api.CmsServiceEndPoint;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveEventCallback implements Callback<CmsServiceEndPoint.LiveVideo> {
    public final PrivobexMediaService service;
    public final MediaBrowserServiceCompat.Result result;

    public LiveEventCallback(PrivobexMediaService privobexMediaService,
                      MediaBrowserServiceCompat.Result result) {
        service = privobexMediaService;
        this.result = result;
    }

    @Override
    public void onResponse(Call<CmsServiceEndPoint.LiveVideo> call,
                           Response<CmsServiceEndPoint.LiveVideo> response) {
        // Success here means there is no error body, whereas the other callbacks test
        // isSuccessful().
        if (response.errorBody() == null) {
            // The "live:" prefix is written into the deserialized body object in place.
            response.body().id = "live:" + response.body().id;
            // Any status other than "ended" sends an empty list rather than null, and the same
            // happens when the videos array is null or empty.
            boolean hasVods = TextUtils.equals(response.body().status, "ended");

            List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            if (hasVods && response.body().videos != null && response.body().videos.length > 0) {
                for (CmsServiceEndPoint.Video2 item : response.body().videos) {
                    mediaItems.add(Utils.mediaInfoToMediaItem(Utils.videoInfoMediaMetadataHelper(item)));
                }
            }
            result.sendResult(mediaItems);
        } else {
            result.sendResult(null);
            PrivobexMediaService.notifyResponseError(service, response);
        }
    }

    @Override
    public void onFailure(Call<CmsServiceEndPoint.LiveVideo> call, Throwable e) {
        // A JsonDataException from Moshi is reported as a deserialization error, and every other
        // throwable is reported as a network error.
        String errorCode = "NETWORK_ERROR";
        if (e instanceof JsonDataException) {
            errorCode = "DATA_DESERIALIZE_ERROR";
        }
        result.sendResult(null);
        service.notifyError(errorCode, Utils.message(e));
    }
}
