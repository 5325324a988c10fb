/*
 * Answers a media browse request with one page of videos. Each Video2 is turned into a MediaItem
 * through Utils, the paging token is stored for mediaId, and the list is sent. Error responses and
 * failures answer with null and are passed to the service.
 */
package io.privobex.android.sdk.media;

import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.squareup.moshi.JsonDataException;

import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.browse.PagingUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListCallback implements Callback<CmsServiceEndPoint.Video2[]> {
    public final PrivobexMediaService service;
    public final MediaBrowserServiceCompat.Result result;
    public final String mediaId;

    public VideoListCallback(PrivobexMediaService privobexMediaService,
                      MediaBrowserServiceCompat.Result result, String mediaId) {
        service = privobexMediaService;
        this.result = result;
        this.mediaId = mediaId;
    }

    @Override
    public void onResponse(Call<CmsServiceEndPoint.Video2[]> call,
                           Response<CmsServiceEndPoint.Video2[]> response) {
        if (response.isSuccessful()) {
            // An empty array answers with null and stores no paging token.
            if (response.body().length <= 0) {
                result.sendResult(null);
                return;
            }

            List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();

            for (CmsServiceEndPoint.Video2 video : response.body()) {
                items.add(Utils.mediaInfoToMediaItem(Utils.videoInfoMediaMetadataHelper(video)));
            }

            // The token is stored under mediaId before the items are returned.
            PagingUtils.savePageToken(items, response, mediaId);
            result.sendResult(items);
        } else {
            // The pending result is answered before the error is reported.
            result.sendResult(null);
            PrivobexMediaService.notifyResponseError(service, response);
        }
    }

    @Override
    public void onFailure(Call<CmsServiceEndPoint.Video2[]> call, Throwable e) {
        // Deserialization failures from Moshi get their own code, and every other throwable counts
        // as a network error.
        String errorCode = "NETWORK_ERROR";
        if (e instanceof JsonDataException) {
            errorCode = "DATA_DESERIALIZE_ERROR";
        }
        result.sendResult(null);
        service.notifyError(errorCode, Utils.message(e));
    }
}
