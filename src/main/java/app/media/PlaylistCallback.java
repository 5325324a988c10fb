package app.media;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import io.privobex.android.sdk.media.MediaSessionCallback;
import io.privobex.android.sdk.media.PrivobexMediaService;
import io.privobex.android.sdk.media.api.CmsServiceEndPoint;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Playback of a playlist item ("<playlistId>|<itemId>"): the playlist becomes the session's
 * current one, with its title and ad tag, then the item is loaded. The queue comes from the
 * playlist's browsed pages: at once when they are cached, else when they arrive.
 */
public class PlaylistCallback implements Callback<CmsServiceEndPoint.Playlist> {
    public final MediaSessionCallback player;
    public final String playlistId;
    public final String mediaId;

    public PlaylistCallback(MediaSessionCallback player, String playlistId, String mediaId) {
        this.player = player;
        this.playlistId = playlistId;
        this.mediaId = mediaId;
    }

    @Override
    public void onResponse(Call<CmsServiceEndPoint.Playlist> call, Response<CmsServiceEndPoint.Playlist> response) {
        if (response.errorBody() != null || response.body() == null) {
            player.handleErrorResponse(response);
            return;
        }
        CmsServiceEndPoint.Playlist playlist = response.body();
        PrivobexMediaService service = player.service;
        service.mediaSession.setQueueTitle(playlist.title);

        // "once" plays the playlist's ad before one item only; any other mode before every item.
        Bundle playlistExtras = player.getPlaylistExtras();
        playlistExtras.clear();
        if (playlist.ad_tag != null && !TextUtils.isEmpty(playlist.ad_tag.url)) {
            playlistExtras.putString("once".equals(playlist.ad_play_mode) ? "KEY_PLAYLIST_AD_ONCE" : "KEY_PLAYLIST_AD_EVERY",
                    playlist.ad_tag.url);
        }
        player.playlistAdOnceApplied = false;

        List<MediaBrowserCompat.MediaItem> items = service.playlistCache.get(playlistId);
        if (items == null) {
            service.currentPlaylistId = playlistId;
            player.isPlaylistPending = true;
        } else {
            List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
            for (MediaBrowserCompat.MediaItem item : items) {
                if (TextUtils.equals(item.getMediaId(), mediaId)) {
                    service.queueIndex = queue.size();
                }
                queue.add(new MediaSessionCompat.QueueItem(item.getDescription(), queue.size()));
            }
            service.updateQueue(playlistId, queue);
        }
        player.loadVideoById(mediaId, new Bundle());
    }

    @Override
    public void onFailure(Call<CmsServiceEndPoint.Playlist> call, Throwable t) {
        MediaSessionCallback.onVideoDetailFailure(player, call, t);
    }
}
