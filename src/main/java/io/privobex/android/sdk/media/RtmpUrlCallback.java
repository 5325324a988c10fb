/*
 * Handles the CMS reply listing RTMP edge URLs for a live stream. The first URL becomes the
 * session's media URI, and the full list is saved with index 0 in service extras. The item is then
 * rebuilt from the stored metadata and prepared. HTTP errors, an empty list and request failures
 * are each reported back to the owning MediaSessionCallback.
 */
package io.privobex.android.sdk.media;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.collection.SimpleArrayMap;

import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.browse.MediaBrowseItem;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RtmpUrlCallback implements Callback<CmsServiceEndPoint.RtmpEdgeStream> {
    public final MediaSessionCallback owner;

    public RtmpUrlCallback(MediaSessionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<CmsServiceEndPoint.RtmpEdgeStream> call,
                           Response<CmsServiceEndPoint.RtmpEdgeStream> response) {

        if (response.errorBody() != null) {
            // The HTTP status code is passed on as the playback error.
            owner.setPlaybackError(response.code(), null);
            return;
        }

        String[] urls = response.body().urls;
        // A missing or empty list is published as STATE_ERROR with ACTION_ABORTED. It goes through
        // setPlaybackStateIfCurrent, so the owner must still be the session's current callback.
        if (urls == null || urls.length <= 0) {
            owner.playbackState = PlaybackStateCompat.STATE_ERROR;
            owner.service.mediaSession.setPlaybackStateIfCurrent(owner, owner.stateBuilder
                    .setState(owner.playbackState, 0, owner.getPlaybackSpeed())
                    .setErrorMessage(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED,
                            "TEMPORARILY_UNAVAILABLE")
                    .build());
            return;
        }

        // use the first RTMP url as the media uri
        String url = urls[0];
        // The URI and extras are stored first, because the metadata and service extras read back
        // below must already contain them.
        owner.service.putMetadataString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url);

        SimpleArrayMap<String, Serializable> extras = new SimpleArrayMap<>();
        extras.put("KEY_LIVE_RTMP_URLS", urls);
        extras.put("KEY_RTMP_URLS_INDEX", 0);
        owner.service.putExtras(extras);

        MediaMetadataCompat metaMetadata = owner.service.mediaSession.getController()
                .getMetadata();
        owner.prepare(
                new MediaBrowseItem(metaMetadata, owner.getServiceExtras()), null,
                owner.isAudioDisabled());
    }

    @Override
    public void onFailure(Call<CmsServiceEndPoint.RtmpEdgeStream> call, Throwable t) {
        MediaSessionCallback.onVideoDetailFailure(owner, call, t);
    }

}
