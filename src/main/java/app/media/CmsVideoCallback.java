/*
 * Retrofit callback for a playlist-item request. On a response it takes the video from the body,
 * copies the item's collector URL and viewing-history flag onto it, and hands it to
 * MediaSessionCallback's shared response handler. On failure it passes the error to the failure
 * handler instead. Both paths clear player.playlistItemCall.
 */
package app.media;

import android.os.Bundle;

import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.MediaSessionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CmsVideoCallback implements Callback<CmsServiceEndPoint.PlaylistItem> {
    public final MediaSessionCallback player;
    public final String videoId;
    public final Bundle extras;

    public CmsVideoCallback(MediaSessionCallback player, String videoId, Bundle extras) {
        this.player = player;
        this.videoId = videoId;
        this.extras = extras;
    }

    @Override
    public void onResponse(Call<CmsServiceEndPoint.PlaylistItem> call, Response<CmsServiceEndPoint.PlaylistItem> response) {

        // An unsuccessful or bodiless response still reaches the handler, carrying this empty
        // Video2 rather than null.
        CmsServiceEndPoint.Video2 result = new CmsServiceEndPoint.Video2();
        if (response.isSuccessful() && response.body() != null) {
            result = response.body().video;
            result.collector_url = response.body().collector_url;
            result.viewing_history_enabled = response.body().viewing_history_enabled;
        }

        MediaSessionCallback.handleVideoDetailResponse(player, response, result, videoId, extras);

        player.playlistItemCall = null;
    }

    @Override
    public void onFailure(Call<CmsServiceEndPoint.PlaylistItem> call, Throwable t) {
        // Here the call is cleared before the failure handler runs, whereas onResponse clears it
        // after its handler.
        player.playlistItemCall = null;
        MediaSessionCallback.onVideoDetailFailure(player, call, t);
    }
}
