/*
 * Retrofit callback for a single video-detail request. It passes the response and its body, with
 * an empty video id, to MediaSessionCallback's shared handler, or passes the error to the failure
 * handler. It clears player.videoDetailCall on either path.
 */
package app.media;

import android.os.Bundle;

import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.MediaSessionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaybackInfoCallback implements Callback<CmsServiceEndPoint.Video2> {
    public final MediaSessionCallback player;
    public final Bundle extras;

    public PlaybackInfoCallback(MediaSessionCallback player, Bundle extras) {
        this.player = player;
        this.extras = extras;
    }

    @Override
    public void onResponse(Call<CmsServiceEndPoint.Video2> call, Response<CmsServiceEndPoint.Video2> response) {
        // Unlike CmsVideoCallback, this passes the body along unchecked, so the handler receives
        // null when Retrofit gives no body.
        MediaSessionCallback.handleVideoDetailResponse(player, response, response.body(), "",
                extras);
        player.videoDetailCall = null;
    }

    @Override
    public void onFailure(Call<CmsServiceEndPoint.Video2> call, Throwable t) {
        player.videoDetailCall = null;
        MediaSessionCallback.onVideoDetailFailure(player, call, t);
    }
}
