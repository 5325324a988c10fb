/*
 * Answers a media browse request with one page of live events. Each LiveVideo is converted through
 * Utils into a MediaItem, the paging token is stored for mediaId, and the list is returned. Errors
 * answer with null and are reported to the service.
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

public class LiveEventsCallback implements Callback<CmsServiceEndPoint.LiveVideo[]> {
    public final PrivobexMediaService service;
    public final MediaBrowserServiceCompat.Result result;
    public final String mediaId;

    public LiveEventsCallback(PrivobexMediaService privobexMediaService,
                       MediaBrowserServiceCompat.Result result, String mediaId) {
        service = privobexMediaService;
        this.result = result;
        this.mediaId = mediaId;
    }

    @Override
    public void onResponse(Call<CmsServiceEndPoint.LiveVideo[]> call,
                           Response<CmsServiceEndPoint.LiveVideo[]> response) {
        if (response.isSuccessful()) {
            // An empty array answers with null, not an empty list, and it returns before
            // savePageToken, so no token is stored for that response.
            if (response.body().length <= 0) {
                result.sendResult(null);
                return;
            }

            List<MediaBrowserCompat.MediaItem> items
                    = new ArrayList<>();

            for (CmsServiceEndPoint.LiveVideo item : response.body()) {
                items.add(Utils.mediaInfoToMediaItem(Utils.liveEventToMediaInfo(item)));
            }

            // The token is stored under mediaId before the result is sent, so a follow-up request
            // for the same id can find it.
            PagingUtils.savePageToken(items, response, mediaId);
            result.sendResult(items);
        } else {
            // The browse request is answered first, and only then is the error passed to the
            // service.
            result.sendResult(null);
            PrivobexMediaService.notifyResponseError(service, response);
        }
    }

    @Override
    public void onFailure(Call<CmsServiceEndPoint.LiveVideo[]> call, Throwable e) {
        // Only a JsonDataException maps to DATA_DESERIALIZE_ERROR, and any other failure maps to
        // NETWORK_ERROR.
        String errorCode = "NETWORK_ERROR";
        if (e instanceof JsonDataException) {
            errorCode = "DATA_DESERIALIZE_ERROR";
        }
        result.sendResult(null);
        service.notifyError(errorCode, Utils.message(e));
    }
}
