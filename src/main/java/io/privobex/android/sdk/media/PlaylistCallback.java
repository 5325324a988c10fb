/*
 * Handles one page of playlist items for a media browse request. Each item's video id is rewritten
 * to carry its playlist, and any collector URL is added to the extras. The page is stored or
 * appended in the service's per-playlist cache, depending on the paging token. When the playlist
 * is the one currently playing, the session queue is rebuilt from the cached list. The browse
 * result holds only this page.
 */
package io.privobex.android.sdk.media;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;

import com.squareup.moshi.JsonDataException;

import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.browse.MediaBrowseItem;
import io.privobex.android.sdk.media.browse.PagingUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaylistCallback implements Callback<CmsServiceEndPoint.PlaylistItem[]> {
    public final PrivobexMediaService service;
    public final MediaBrowserServiceCompat.Result result;
    public final String sourceId;
    public final String playlistId;

    public PlaylistCallback(PrivobexMediaService privobexMediaService,
                     MediaBrowserServiceCompat.Result result, String sourceId, String playlistId) {
        this.service = privobexMediaService;
        this.result = result;
        this.sourceId = sourceId;
        this.playlistId = playlistId;
    }

    @Override
    public void onResponse(final Call<CmsServiceEndPoint.PlaylistItem[]> call,
                           final Response<CmsServiceEndPoint.PlaylistItem[]> response) {
        if (response.isSuccessful()) {
            // An empty page answers with null and leaves the cache, the paging token and the queue
            // untouched.
            if (response.body().length <= 0) {
                result.sendResult(null);
                return;
            }

            List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
            for (CmsServiceEndPoint.PlaylistItem item : response.body()) {
                // The id becomes "playlistId|itemId", so the media id identifies both the playlist
                // and the entry.
                item.video.id = item.playlist_id + "|" + item.id;
                MediaBrowseItem mediaMetadata = Utils.videoInfoMediaMetadataHelper(item.video);
                if (!TextUtils.isEmpty(item.collector_url)) {
                    // The collector URL goes into the extras only when it is non-empty.
                    mediaMetadata.getExtras().putString("KEY_C_URL", item.collector_url);
                }
                items.add(Utils.mediaInfoToMediaItem(mediaMetadata));
            }

            PagingUtils.savePageToken(items, response, sourceId);
            List<MediaBrowserCompat.MediaItem> lists;
            // hasPageToken is read after savePageToken has run for this response. Without a token,
            // this page replaces the cache entry. With a token, the page is appended to the cached
            // list, if one exists.
            if (!PagingUtils.hasPageToken(sourceId)) {
                lists = items;
                service.playlistCache.put(playlistId, items);
            } else {
                lists = service.playlistCache.get(playlistId);
                if (lists != null) {
                    lists.addAll(items);
                }
            }

            // check if we want to update playlist
            if (TextUtils.equals(service.currentPlaylistId, playlistId) && lists != null) {
                ArrayList<MediaSessionCompat.QueueItem> queueItems = new ArrayList<>();
                for (MediaBrowserCompat.MediaItem mediaItem : lists) {
                    // Queue ids are the 0-based positions in the list, so three items get ids 0, 1
                    // and 2.
                    queueItems.add(new MediaSessionCompat.QueueItem(mediaItem.getDescription(), queueItems.size()));
                }
                service.updateQueue(playlistId, queueItems);
            }

            result.sendResult(items);

        } else {
            result.sendResult(null);
            // Unlike the other callbacks, HTTP errors here are reported with the status code and
            // sourceId.
            service.notifyHttpError(response.code(), sourceId);
        }
    }

    @Override
    public void onFailure(Call<CmsServiceEndPoint.PlaylistItem[]> call, Throwable e) {
        // A JsonDataException is reported as a deserialization error, and everything else as a
        // network error.
        String errorCode = "NETWORK_ERROR";
        if (e instanceof JsonDataException) {
            errorCode = "DATA_DESERIALIZE_ERROR";
        }
        result.sendResult(null);
        service.notifyError(errorCode, Utils.message(e));
    }
}
