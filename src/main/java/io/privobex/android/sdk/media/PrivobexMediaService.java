/*
 * onCreate builds the CMS client for the guest identity, then the session wrapper, with content
 * playback as its callback. onGetRoot may replace the rest host and identity and rebuild the
 * client. onLoadChildren and onLoadItem detach their results and answer them from asynchronous CMS
 * calls, and they turn failed responses into session error events. The extras and metadata helpers
 * read the session's current values, change them and set them back; extras edits are serialised on
 * mediaStateLock. onDestroy drops pending handler work, stops the notification, resets every
 * playback and releases the session.
 */
package io.privobex.android.sdk.media;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.media.MediaBrowserServiceCompat;

import app.media.MediaSessionWrapper;
import io.privobex.android.sdk.authentication.credential.Credential;
import io.privobex.android.sdk.authentication.identity.Identity;
import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.browse.PagingUtils;
import io.privobex.android.sdk.media.notification.MediaNotificationController;

import java.io.Serializable;
import java.util.List;

import okhttp3.Interceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The media browser service that owns the player. It holds the media session, the content and ad
 * playbacks ("ACTION_PLAY_CONTENT", "ACTION_PLAY_AD") and the CMS client, and answers the browse
 * tree: "lives", "vods", "plist:<id>", "live:<id>" and their page tokens ("<parent>|<next url>").
 * A client that brings no authorized credential is refused.
 */
public class PrivobexMediaService extends MediaBrowserServiceCompat {

    public static final String TAG = "PrivobexMediaService";

    public MediaSessionWrapper mediaSession;
    /**
     * Playback callbacks by action key. onCreate fills both, and the session uses one of them as
     * its callback.
     */
    public final SimpleArrayMap<String, PrivobexPlaybackCallback> playbacks = new SimpleArrayMap<>();
    public CmsServiceEndPoint privobexApi;
    public String restHost = "app.videoservice.example";
    public int queueIndex = -1;
    public boolean prepareOnly;
    public boolean paused;
    public boolean adsCompleted;
    public boolean playNextEnabled = true;
    /**
     * Bound to the looper of the thread that constructs the service; onDestroy clears all of its
     * pending work.
     */
    public final Handler stopHandler = new Handler();
    /**
     * Guards the read-change-write of session extras in putExtras and removeExtras, so two edits
     * cannot overwrite each other.
     */
    public final Object mediaStateLock = new Object();
    public MediaNotificationController notificationController;
    /** The identity the client asked for; applyIdentity makes it the session's. */
    public Identity identity = Identity.GUEST;
    /** The identity privobexApi sends. */
    public Identity session = Identity.GUEST;
    /** The token privobexApi was built with; null makes applyIdentity build it again. */
    public String identityCache;
    public final SimpleArrayMap<String, List<MediaBrowserCompat.MediaItem>> playlistCache = new SimpleArrayMap<>();
    /**
     * Set by updateQueue together with the session queue.
     */
    public String currentPlaylistId;

    @Override
    public void onCreate() {
        super.onCreate();
        // applyIdentity runs first so that privobexApi exists before any browse request; for the
        // guest it caches an empty token.
        applyIdentity();
        mediaSession = new MediaSessionWrapper(this, TAG, null, null);
        playbacks.put("ACTION_PLAY_CONTENT", new MediaSessionCallback(this));
        playbacks.put("ACTION_PLAY_AD", new AdMediaSessionCallback(this));
        mediaSession.setCallback(playbacks.get("ACTION_PLAY_CONTENT"));
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message of stopHandler, so none of them
        // runs after the session is released.
        stopHandler.removeCallbacksAndMessages(null);
        if (notificationController != null) {
            notificationController.stop();
        }
        for (int i = 0; i < playbacks.size(); i++) {
            playbacks.valueAt(i).reset();
        }
        mediaSession.release();
        super.onDestroy();
    }

    /**
     * The licence check: only a client whose credential is authorized connects. A refused client
     * revalidates (MediaBrowserConnectionCallback.onConnectionFailed) before it tries again.
     */
    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Returning null refuses the connection, so a client with no KEY_CREDENTIAL bundle in its
        // root hints is turned away before any check.
        if (rootHints == null || rootHints.getBundle("KEY_CREDENTIAL") == null) {
            return null;
        }
        Bundle credential = rootHints.getBundle("KEY_CREDENTIAL");
        // The class loader has to be set before unparcelling, or the Bundle cannot resolve the
        // Credential class in this process.
        credential.setClassLoader(Credential.class.getClassLoader());
        // Unparcelling restores the credential in this process.
        credential.getParcelable("KEY_CREDENTIAL");
        if (!Credential.isAuthorized()) {
            return null;
        }
        // An empty or missing KEY_REST_HOST keeps the current host. The host is set before
        // applyIdentity because applyIdentity builds the client against it.
        if (!TextUtils.isEmpty(rootHints.getString("KEY_REST_HOST"))) {
            restHost = rootHints.getString("KEY_REST_HOST");
        }
        String token = rootHints.getString("KEY_IDENTITY");
        identity = TextUtils.isEmpty(token) ? Identity.GUEST : new Identity(token);
        // Clearing the cache makes applyIdentity rebuild even when the token is unchanged, so a
        // new rest host takes effect.
        identityCache = null;
        applyIdentity();
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Forwards with empty options, so every filter string below reads as null.
        onLoadChildren(parentId, result, new Bundle());
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result,
                               @NonNull Bundle options) {
        // parent is matched against the tree ids below; a non-null next selects the paging call
        // for a later page.
        String parent = PagingUtils.pageUrl(parentId);
        String next = PagingUtils.pageToken(parentId);
        // Detaching lets the result be sent later from the async CMS callback, so each branch has
        // to send exactly once; the last branch does this directly with null.
        result.detach();
        if (parent.equals(PrivobexMediaCore.PARENT_ID_LIVES)) {
            (next != null ? privobexApi.getLiveVideoInfoPaging(next)
                    : privobexApi.getLiveVideoInfo(options.getString("sort"), options.getString("owner_member_id"),
                    options.getString("category_ids"), options.getString("status"), options.getString("types")))
                    .enqueue(new LiveEventsCallback(this, result, parentId));
        } else if (parent.equals(PrivobexMediaCore.PARENT_ID_VODS)) {
            (next != null ? privobexApi.getVideoInfoPaging(next)
                    : privobexApi.getVideoInfo(options.getString("sort"), options.getString("owner_member_id"),
                    options.getString("category_ids")))
                    .enqueue(new VideoListCallback(this, result, parentId));
        } else if (parent.startsWith(PrivobexMediaCore.ITEM_ID_PLAYLIST_PREFIX)) {
            // The playlist id is whatever follows the prefix. It goes to the callback together
            // with the full parentId.
            String playlistId = parent.substring(PrivobexMediaCore.ITEM_ID_PLAYLIST_PREFIX.length());
            (next != null ? privobexApi.getPlaylistItemInfoPaging(next) : privobexApi.getPlaylistItemInfo(playlistId))
                    .enqueue(new PlaylistCallback(this, result, parentId, playlistId));
        } else if (parent.startsWith(PrivobexMediaCore.LIVE_ID_PREFIX)) {
            // Live ids do not page: next is ignored here, and the detail call is made for the id
            // after the prefix.
            privobexApi.getLiveVideoDetailInBrowsing(parent.substring(PrivobexMediaCore.LIVE_ID_PREFIX.length()))
                    .enqueue(new LiveEventCallback(this, result));
        } else {
            // An unknown parent gets a null result, which MediaBrowserCompat hands to the
            // subscriber as an error.
            result.sendResult(null);
        }
    }

    /** "live:<id>" is a live event, anything else a video. */
    @Override
    public void onLoadItem(final String itemId, @NonNull final Result<MediaBrowserCompat.MediaItem> result) {
        result.detach();
        // With the prefix, for example "live:42", only "42" goes to the live detail call; any
        // other id goes to getVideoDetail unchanged.
        final boolean live = itemId.startsWith(PrivobexMediaCore.LIVE_ID_PREFIX);
        Call<? extends CmsServiceEndPoint.Video2> call = live
                ? privobexApi.getLiveVideoDetailInBrowsing(itemId.substring(PrivobexMediaCore.LIVE_ID_PREFIX.length()))
                : privobexApi.getVideoDetail(itemId);
        ((Call<CmsServiceEndPoint.Video2>) call).enqueue(new Callback<CmsServiceEndPoint.Video2>() {
            @Override
            public void onResponse(Call<CmsServiceEndPoint.Video2> call, Response<CmsServiceEndPoint.Video2> response) {
                CmsServiceEndPoint.Video2 video = response.body();
                // A failed status or an empty body sends null to the client and also posts a
                // session error event built from the HTTP status.
                if (!response.isSuccessful() || video == null) {
                    result.sendResult(null);
                    notifyResponseError(PrivobexMediaService.this, response);
                    return;
                }
                if (live) {
                    // The prefixed item id is written back onto the video, so the built item
                    // carries the same id the client asked for.
                    video.id = itemId;
                    result.sendResult(Utils.mediaInfoToMediaItem(
                            Utils.liveEventToMediaInfo((CmsServiceEndPoint.LiveVideo) video)));
                } else {
                    result.sendResult(Utils.mediaInfoToMediaItem(Utils.videoInfoMediaMetadataHelper(video)));
                }
            }

            @Override
            public void onFailure(Call<CmsServiceEndPoint.Video2> call, Throwable t) {
                result.sendResult(null);
                // A Moshi JsonDataException is reported as a data error; any other failure is
                // reported as a network error.
                notifyError(t instanceof com.squareup.moshi.JsonDataException ? "DATA_DESERIALIZE_ERROR" : "NETWORK_ERROR",
                        Utils.message(t));
            }
        });
    }

    /** Builds the CMS client for the identity, unless it already is the session's. */
    public void applyIdentity() {
        String token = identity.isGuest() ? "" : identity.getToken();
        // Rebuilds only when there is no client yet or when the token differs from the one the
        // client was built with.
        if (privobexApi != null && TextUtils.equals(identityCache, token)) {
            return;
        }
        session = identity;
        identityCache = token;
        // The same host serves as the REST host and as the token host of the authenticator.
        // RequestInterceptor is added after the credentials interceptor.
        privobexApi = io.privobex.android.sdk.authentication.internal.Utils.createMemberRetrofit(
                restHost, restHost, session, new Interceptor[]{new RequestInterceptor()})
                .create(CmsServiceEndPoint.class);
    }

    public Bundle getSessionExtras() {
        Bundle extras = mediaSession.getController().getExtras();
        // When the session has no extras yet, a new empty Bundle is returned, so callers can
        // always write into the result.
        return extras != null ? extras : new Bundle();
    }

    public void putExtras(SimpleArrayMap<String, Serializable> values) {
        synchronized (mediaStateLock) {
            // Extras are read, changed and set back whole; the lock stops a concurrent
            // removeExtras from losing these keys.
            Bundle extras = getSessionExtras();
            for (int i = 0; i < values.size(); i++) {
                extras.putSerializable(values.keyAt(i), values.valueAt(i));
            }
            mediaSession.setExtras(extras);
        }
    }

    public void updateSessionExtras(SimpleArrayMap<String, Serializable> values) {
        putExtras(values);
    }

    public void removeExtras(String[] keys) {
        synchronized (mediaStateLock) {
            Bundle extras = getSessionExtras();
            for (String key : keys) {
                extras.remove(key);
            }
            mediaSession.setExtras(extras);
        }
    }

    public void putMetadataString(String key, String value) {
        MediaMetadataCompat metadata = mediaSession.getController().getMetadata();
        // The existing metadata is copied into the builder, so keys other than key survive.
        MediaMetadataCompat.Builder builder = metadata != null
                ? new MediaMetadataCompat.Builder(metadata) : new MediaMetadataCompat.Builder();
        mediaSession.setMetadata(builder.putString(key, value).build());
    }

    /** Sets the session queue of a playlist; (null, null) clears it. */
    public void updateQueue(String playlistId, List<MediaSessionCompat.QueueItem> queue) {
        currentPlaylistId = playlistId;
        mediaSession.setQueue(queue);
    }

    /** Tells the clients of a browse or playback error, as EVENT_MEDIA_BROWSER_SERVICE_ERROR. */
    public void notifyError(String reason, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(PrivobexMediaCore.KEY_MEDIA_BROWSER_ERROR_REASON, reason);
        bundle.putString(PrivobexMediaCore.KEY_MEDIA_BROWSER_ERROR_MESSAGE, message);
        mediaSession.sendSessionEvent(PrivobexMediaCore.EVENT_MEDIA_BROWSER_SERVICE_ERROR, bundle);
    }

    public void notifyHttpError(int code, String sourceId) {
        String reason;
        // For example, 429 gives TOO_MANY_REQUESTS, 502 gives INTERNAL_ERROR and 400 gives
        // UNKNOWN. The message is the source plus the status, such as "<url>: HTTP 404".
        switch (code) {
            case 401:
                reason = PrivobexMediaCore.ErrorReason.UNAUTHORIZED;
                break;
            case 403:
                reason = PrivobexMediaCore.ErrorReason.MEDIA_PERMISSION_DENIAL;
                break;
            case 404:
                reason = PrivobexMediaCore.ErrorReason.NOT_FOUND;
                break;
            case 423:
                reason = PrivobexMediaCore.ErrorReason.NOT_PUBLIC;
                break;
            case 429:
                reason = PrivobexMediaCore.ErrorReason.TOO_MANY_REQUESTS;
                break;
            default:
                reason = code >= 500 ? PrivobexMediaCore.ErrorReason.INTERNAL_ERROR : PrivobexMediaCore.ErrorReason.UNKNOWN;
                break;
        }
        notifyError(reason, sourceId + ": HTTP " + code);
    }

    public static void notifyResponseError(PrivobexMediaService service, Response<?> response) {
        // The source id is the full request url taken from the raw response.
        service.notifyHttpError(response.code(), response.raw().request().url().toString());
    }

    /** The clear action of the notification pauses while the app is in the foreground service. */
    public boolean shouldPauseOnClear() {
        // Returns false while there is no notification controller.
        return notificationController != null && notificationController.isForeground;
    }
}
