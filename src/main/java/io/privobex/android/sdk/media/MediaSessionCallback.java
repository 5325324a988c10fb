/*
 * Drives a media session's playback from controller commands and player events. Each play or
 * prepare request first resets the session to an idle baseline. It then splits the media id into a
 * playlist, live or plain video lookup and sends an asynchronous API call whose callback object is
 * given this instance. Player state changes feed a playback tracker, publish playback state, move
 * through the queue and apply the repeat mode. A handler owned by this class polls the player
 * every second while a player exists, and also turns live-broadcast updates (state, start time,
 * statistics) into session extras and events. Session extras are shared with the service and are
 * read and rewritten under the service's media state lock.
 */
package io.privobex.android.sdk.media;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.squareup.moshi.JsonDataException;

import app.media.CmsVideoCallback;
import app.media.MediaSessionWrapper;
import app.media.PlaybackInfoCallback;
import app.media.PlaylistCallback;
import app.media.PositionCallback;
import app.media.StopServiceRunnable;
import app.media.VideoCompleteListener;
import io.privobex.android.sdk.authentication.credential.Credential;
import io.privobex.android.sdk.base.internal.LifecycleOwnerImpl;
import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.browse.MediaBrowseItem;
import io.privobex.android.sdk.media.notification.MediaNotificationController;
import io.privobex.android.sdk.media.notification.NotificationOptions;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback methods for the {@link MediaSessionCompat}. Used to control media playback
 * from {@link android.support.v4.media.session.MediaControllerCompat} or
 * {@link android.support.v4.media.session.MediaSessionCompat.Callback}.
 */
public final class MediaSessionCallback extends PrivobexPlaybackCallback {

    /**
     * Log tag for the warnings written by decryptEncryptionKey and onVideoDetailFailure.
     */
    public static final String TAG = MediaSessionCallback.class.getSimpleName();

    /**
     * Latest API call of each request kind; each is kept so reset can cancel it and then clear the
     * reference.
     */
    public Call<CmsServiceEndPoint.Video2> videoDetailCall;
    public Call<CmsServiceEndPoint.ViewingHistory> viewingHistoryCall;
    public Call<CmsServiceEndPoint.PlaylistItem> playlistItemCall;
    public Call<CmsServiceEndPoint.LiveVideo> liveDetailCall;
    public Call<CmsServiceEndPoint.RtmpEdgeStream> rtmpEdgeCall;
    public Call<CmsServiceEndPoint.Playlist> playlistCall;

    /**
     * Owner of the observers on the live event listener; stopLiveEventListener removes those
     * observers, marks it DESTROYED and sets it to null.
     */
    public LifecycleOwnerImpl lifecycleOwner;

    /**
     * Receives play, seek, stop and buffering notifications from the session callbacks and sends
     * tracking events; its account, video, playlist, title and started fields are cleared by
     * resetPlayback.
     */
    public final PlaybackTracker playbackTracker;
    /**
     * Timestamp the polling handler derived from the player position on its last publish; if it
     * differs from the value derived on the next tick, a fresh playback state is published even
     * when nothing else moved.
     */
    public long lastLiveDateTime = 0;

    /**
     * Created in the constructor with an error callback that routes to onLiveSocketError; stopped
     * by stopLiveEventListener.
     */
    public LiveEventListener liveEventListener;
    /**
     * Cleared by prepareMedia whenever a playlist request is started.
     */
    public boolean isPlaylistPending = false;

    /**
     * Runs the once-a-second polling loop and applies live-broadcast messages; holds this callback
     * only weakly.
     */
    public PlaybackHandler playbackHandler;

    /** The ad tags of the current playlist (KEY_PLAYLIST_AD_ONCE or KEY_PLAYLIST_AD_EVERY). */
    public final Bundle playlistExtras = new Bundle();
    public boolean playlistAdOnceApplied;

    /**
     * Returns the live field rather than a copy, so changes made by the caller show up in this
     * callback.
     */
    public Bundle getPlaylistExtras() {
        return playlistExtras;
    }

    /**
     * The state builder starts with active queue item id 0. Errors from the live listener go to
     * onLiveSocketError, which stops the listener and publishes an error state.
     */
    public MediaSessionCallback(PrivobexMediaService service) {
        super(service);

        stateBuilder.setActiveQueueItemId(0);
        playbackTracker = new PlaybackTracker();

        liveEventListener = new LiveEventListener(service.privobexApi, new LiveEventListener.EventListener() {
            @Override
            public void onError(Exception e) {
                onLiveSocketError(MediaSessionCallback.this, e);
            }
        });

        playbackHandler = new PlaybackHandler(this);
    }

    /**
     * Maps a status code to a session error: 401, 404, 423 and 429 give ACTION_ABORTED with a
     * fixed name, 403 gives PREMIUM_ACCOUNT_REQUIRED for guest sessions and ACTION_ABORTED
     * otherwise, and any other code gives UNKNOWN_ERROR. Position is reset to 0. For example,
     * prepare passes 423 for an item marked not public, which publishes ACTION_ABORTED with
     * NOT_PUBLIC.
     */
    public final void setPlaybackError(int errorCode, @Nullable String serverMessage) {
        playbackState = PlaybackStateCompat.STATE_ERROR;
        stateBuilder.setState(PlaybackStateCompat.STATE_ERROR, 0L, getPlaybackSpeed());
        switch (errorCode) {
            case 401:
                stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED, "UNAUTHORIZED");
                break;
            case 403:
                stateBuilder.setErrorMessage(service.session.isGuest()
                        ? PlaybackStateCompat.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED
                        : PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED,
                        "MEDIA_PERMISSION_DENIAL");
                break;
            case 404:
                stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED, "NOT_FOUND");
                break;
            case 423:
                stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED, "NOT_PUBLIC");
                break;
            case 429:
                stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED, "TOO_MANY_REQUESTS");
                break;
            default:
                stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, "UNKNOWN");
                break;
        }
        // A new extras bundle is set on every call, so a server message left from an earlier error
        // is dropped; a null or empty message leaves the bundle empty.
        Bundle extras = new Bundle();
        if (!TextUtils.isEmpty(serverMessage)) {
            extras.putString("EVENT_PLAYER_ERROR_MESSAGE", serverMessage);
        }
        stateBuilder.setExtras(extras);
        service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder.build());
    }

    /**
     * Reads the whole error body as text for the server message; if reading fails, the exception's
     * message is used instead. With no error body, the error is set from the status code alone.
     */
    public final void handleErrorResponse(Response response) {
        String serverMessage = null;
        if (response.errorBody() != null) {
            try {
                serverMessage = response.errorBody().string();
            } catch (IOException e) {
                serverMessage = Utils.message(e);
            }
        }

        setPlaybackError(response.code(), serverMessage);
    }

    /**
     * Publishes the item's metadata and extras to the session. KEY_C_URL is removed from the
     * extras before they are published, so session extras do not carry it.
     */
    public final void applyMediaItem(MediaBrowseItem item) {
        MediaMetadataCompat metadata = item.getMetadata();
        Bundle extras = item.getExtras();
        service.mediaSession.setMetadata(metadata);
        if (extras.containsKey("KEY_C_URL")) {
            extras.remove("KEY_C_URL");
        }
        // DISABLE_AUDIO and EXTRA_FG_IS_ENABLED are copied from the current service extras, so
        // switching items keeps these service-wide flags.
        synchronized (service.mediaStateLock) {
            Bundle svcExtras = getServiceExtras();
            if (svcExtras != null) {
                Utils.copyValue(svcExtras, extras, "DISABLE_AUDIO");
                Utils.copyValue(svcExtras, extras, "EXTRA_FG_IS_ENABLED");
            }
            service.mediaSession.setExtras(extras);
        }
    }

    /**
     * Text before the last '|' is a playlist id and the rest is the file. For example, 'p1|v9'
     * fetches playlist 'p1'; 'live:abc' has no '|' and fetches live detail for 'abc'; 'v9' loads
     * video 'v9'. For '|v9' the playlist id is empty, so it falls through and loads video 'v9'.
     */
    public final void prepareMedia(String uri, @NonNull Bundle extra) {
        String playlistId = null;
        String file = uri;

        if (uri.contains("|")) {
            playlistId = uri.substring(0, uri.lastIndexOf("|"));
            file = uri.substring(uri.lastIndexOf("|") + 1, uri.length());
        }

        // The queue and its title are cleared before the new load, so a previous playlist does not
        // show while the request is in flight.
        service.updateQueue(null, null);
        service.mediaSession.setQueueTitle(null);

        // notify connecting
        playbackState = PlaybackStateCompat.STATE_CONNECTING;
        service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder
                .setState(PlaybackStateCompat.STATE_CONNECTING, 0L, 1.0f)
                .setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, null)
                .build());

        if (!TextUtils.isEmpty(playlistId)) {
            isPlaylistPending = false;

            // For playlists, CONNECTING is published again, this time at the current playback
            // speed; the PlaylistCallback is given both the playlist id and the full uri.
            playbackState = PlaybackStateCompat.STATE_CONNECTING;
            service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder
                    .setState(PlaybackStateCompat.STATE_CONNECTING, 0, getPlaybackSpeed())
                    .setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, null)
                    .build());

            playlistCall = service.privobexApi.getPlaylist(playlistId);
            playlistCall.enqueue(new PlaylistCallback(this, playlistId, uri));
        } else {
            // Here file still equals uri, so removing the first five characters ('live:') leaves
            // the live id.
            if (uri.startsWith("live:")) {
                file = file.substring(5);
                liveDetailCall = service.privobexApi.getLiveVideoDetailInPlayback(file);
                liveDetailCall.enqueue(new LiveInfoCallback(this, extra));
            } else {
                loadVideoById(file, extra);
            }
        }

        // The session is activated after the request is sent and stays active until onStop turns
        // it off.
        if (!service.mediaSession.isActive()) {
            service.mediaSession.setActive(true);
        }
    }

    /**
     * An id containing '|' is read as playlist id and item index, and that playlist entry is
     * fetched; for 'p1|3' the playlist id is 'p1' and the index '3', and any parts after a second
     * '|' are ignored. Any other id fetches the video detail.
     */
    public final void loadVideoById(String videoId, @NonNull Bundle extra) {
        if (videoId.contains("|")) {
            String[] splits = videoId.split("\\|");
            String playlistId = splits[0];
            String index = splits[1];
            playlistItemCall = service.privobexApi.getPlaylistItemDetail(playlistId, index);
            playlistItemCall.enqueue(new CmsVideoCallback(this, playlistId, extra));
        } else {
            videoDetailCall = service.privobexApi.getVideoDetail(videoId);
            videoDetailCall.enqueue(new PlaybackInfoCallback(this, extra));
        }
    }

    /**
     * Sends END to the tracker, then has the parent process an ENDED state with playWhenReady
     * false, and only then releases and drops the player. Calling super directly skips this
     * class's own ENDED handling, so the queue does not advance and repeat mode is not applied.
     * The noisy-audio receiver is unregistered only when abandoning audio focus returns true.
     */
    public final void stopPlayback() {
        playbackTracker.onStop();
        playbackTracker.sendEventOfType(PlaybackTracker.EventType.END);

        super.onPlayerStateChanged(false, Player.STATE_ENDED);

        player.release();
        player = null;
        if (abandonAudioFocus()) {
            unregisterNoisyReceiver();
        }
    }

    /**
     * Pending messages on the service's stop handler are dropped before a StopServiceRunnable is
     * posted 3000 ms later, so repeated calls restart that delay instead of stacking runnables.
     */
    public final void resetPlayback() {
        service.stopHandler.removeCallbacksAndMessages(null);
        service.stopHandler.postDelayed(new StopServiceRunnable(service), 3000L);

        // A queue index of -1 means no queue item is selected; prepare leaves the active queue
        // item id alone while it is -1.
        service.prepareOnly = false;
        service.queueIndex = -1;
        stateBuilder.setActiveQueueItemId(-1);
        service.updateQueue(null, null);

        for (int i = 0; i < service.playbacks.size(); i++) {
            service.playbacks.valueAt(i).reset();
        }

        // Stops the live listener and clears the tracker's identifiers, so events for the next
        // item are not tagged with the previous one.
        stopLiveEventListener();

        playbackTracker.mAccount = null;
        playbackTracker.mVideoId = null;
        playbackTracker.mPlaylist = null;
        playbackTracker.title = null;
        playbackTracker.started = false;

        // reset extras
        synchronized (service.mediaStateLock) {
            Bundle extras = getServiceExtras();
            boolean disableAudio = extras.getBoolean("DISABLE_AUDIO");
            extras.clear();
            extras.putBoolean("EXTRA_FG_IS_ENABLED", service.notificationController != null && service.notificationController.isListening());
            extras.putBoolean("DISABLE_AUDIO", disableAudio);
            service.mediaSession.setExtras(extras);
        }
    }

    /**
     * A null item is allowed and is treated as having empty extras. For a non-null item, all
     * playbacks are reset only when a player already exists. An item whose IS_PUBLIC extra is
     * false stops here with a 423 NOT_PUBLIC error; a missing IS_PUBLIC counts as public.
     */
    @Override
    public void prepare(MediaBrowseItem item, Bundle extra, boolean audioDisabled) {
        Bundle itemExtras;
        if (item != null) {
            itemExtras = item.getExtras();
        } else {
            itemExtras = new Bundle();
        }
        int queueIndex = service.queueIndex;
        if (queueIndex != -1) {
            stateBuilder.setActiveQueueItemId(queueIndex);
        }
        if (item != null) {
            if (player != null) {
                for (int i = 0; i < service.playbacks.size(); i++) {
                    service.playbacks.valueAt(i).reset();
                }
            }
            if (!itemExtras.getBoolean("IS_PUBLIC", true)) {
                setPlaybackError(423, null);
                return;
            }
        }
        // In prepare-only mode, set by onPrepareFromMediaId, the tracker is not told to play.
        if (!service.prepareOnly) {
            playbackTracker.play(true);
        }
        // The parent builds the player, which is then handed to the tracker, so the tracker reads
        // the new instance.
        super.prepare(item, extra, audioDisabled);
        playbackTracker.mPlayer = player;
        // Render type comes from extra first, then the item extras, then the plain default. For
        // example, extra without the key and item extras holding 2 give 2; if neither holds it,
        // the result is VIDEO_RENDER_TYPE_PLAIN.
        Integer renderType = extra != null && extra.containsKey("KEY_VIDEO_RENDER_TYPE")
                ? extra.getInt("KEY_VIDEO_RENDER_TYPE")
                : itemExtras.containsKey("KEY_VIDEO_RENDER_TYPE") ? itemExtras.getInt("KEY_VIDEO_RENDER_TYPE") : PrivobexMediaCore.VIDEO_RENDER_TYPE_PLAIN;
        if (!TextUtils.isEmpty("KEY_VIDEO_RENDER_TYPE")) {
            SimpleArrayMap<String, Serializable> map = new SimpleArrayMap<>();
            map.put("KEY_VIDEO_RENDER_TYPE", renderType);
            service.putExtras(map);
        }
        // Starts the polling loop with message 1, which re-posts itself every 1000 ms while a
        // player exists; reset removes all pending messages.
        playbackHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    /**
     * Message codes: 1 polls the player, 2 applies a broadcast state with its item, 3 sets or
     * clears the broadcast start time, and 4 and 5 publish the live_statistics_ccu and
     * live_statistics_hit_count values. The private constructor means only the enclosing class
     * creates it.
     */
    public static class PlaybackHandler extends Handler {
        public final WeakReference<MediaSessionCallback> ownerRef;
        private PlaybackHandler(MediaSessionCallback owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the callback has been collected, messages are dropped.
            MediaSessionCallback cb = ownerRef.get();
            if (cb == null) {
                return;
            }

            switch (msg.what) {
                case 1: {
                    // Without a player the message is not re-posted, which ends the loop until
                    // prepare starts it again.
                    if (cb.player != null) {
                        MediaMetadataCompat metadata = cb.service.mediaSession.getController().getMetadata();
                        boolean isLive = cb.isLiveMedia(metadata);
                        // For live media the metadata duration is raised whenever the player
                        // reports a larger one and is never lowered here; STATE_READY handling
                        // syncs it in both directions.
                        if (isLive && cb.player.getDuration() > metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)) {
                            cb.service.mediaSession.setMetadata(new MediaMetadataCompat.Builder(metadata)
                                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, cb.player.getDuration())
                                    .build());
                        }

                        PlaybackStateCompat state = cb.stateBuilder.build();
                        long now = Utils.lookupTimestamp(null, cb.player.getCurrentPosition(), true);
                        // Publishes only when the buffered position changed, a live position moved
                        // behind the published one, or the derived timestamp changed. For example,
                        // buffered 5000 against a published 5000, no live rewind and the same
                        // timestamp as the last tick mean nothing is sent.
                        if (cb.player.getBufferedPosition() != state.getBufferedPosition()
                                || (isLive && cb.player.getCurrentPosition() < state.getPosition())
                                || now != cb.lastLiveDateTime) {
                            MediaSessionWrapper mediaSession = cb.service.mediaSession;
                            PlaybackStateCompat.Builder builder = cb.stateBuilder
                                    .setBufferedPosition(cb.player.getBufferedPosition())
                                    .setState(cb.playbackState, cb.player.getCurrentPosition(), cb.getPlaybackSpeed());
                            Bundle extras = new Bundle();
                            // The live_date_time extra is added only when the derived value is
                            // nonzero; the extras bundle is replaced on each publish.
                            long live = Utils.lookupTimestamp(null, cb.player.getCurrentPosition(), false);
                            if (live != 0) {
                                extras.putLong("live_date_time", live);
                            }
                            mediaSession.setPlaybackStateIfCurrent(cb, builder.setExtras(extras).build());
                            cb.lastLiveDateTime = now;

                        }
                        cb.playbackHandler.sendEmptyMessageDelayed(1, 1000L);
                    }
                    break;
                }

                case 2: {
                    // The broadcast state arrives boxed in obj, and the item is in the data bundle
                    // under the key 'live:'.
                    int state = (int) msg.obj;
                    MediaBrowseItem item = msg.getData().getParcelable("live:");
                    Bundle extra = item.getExtras();
                    // Under the lock, the raw state goes into broadcastingStateV2 and two strings
                    // are derived. broadcastingState is 'live' or 'waitingForStream' and is
                    // removed for other states. eventState is 'started' for those two states,
                    // 'ended' for ENDED and 'ready' for STOPPED, and is removed otherwise.
                    synchronized (cb.service.mediaStateLock) {
                        Bundle svcExtras = cb.getServiceExtras();
                        svcExtras.putInt("broadcastingStateV2", state);
                        String broadcastState = null;
                        switch (state) {
                            case LiveEventListener.BROADCAST_STATE_STARTED:
                                broadcastState = "live";
                                break;
                            case LiveEventListener.BROADCAST_STATE_WAITING_FOR_STREAM:
                                broadcastState = "waitingForStream";
                                break;
                            default:
                                break;
                        }
                        cb.putOrRemoveString(svcExtras, "broadcastingState", broadcastState);

                        broadcastState = null;
                        switch (state) {
                            case LiveEventListener.BROADCAST_STATE_STARTED:
                            case LiveEventListener.BROADCAST_STATE_WAITING_FOR_STREAM:
                                broadcastState = "started";
                                break;
                            case LiveEventListener.BROADCAST_STATE_ENDED:
                                broadcastState = "ended";
                                break;
                            case LiveEventListener.BROADCAST_STATE_STOPPED:
                                broadcastState = "ready";
                                break;
                            default:
                                break;
                        }
                        cb.putOrRemoveString(svcExtras, "eventState", broadcastState);
                        cb.service.mediaSession.setExtras(svcExtras);
                    }

                    // lowLatency comes from the nested KEY_LIVE_EXTRA bundle and defaults to
                    // false.
                    boolean lowLatency = false;
                    if (extra.containsKey("KEY_LIVE_EXTRA")) {
                        lowLatency = extra.getBundle("KEY_LIVE_EXTRA").getBoolean("LOW_LATENCY", false);
                    }

                    switch (state) {
                        // Low-latency streams first request an edge stream for the live id and
                        // pass the response to RtmpUrlCallback. Other streams prepare the item at
                        // once, with the nested live extras as prepare's extra.
                        case LiveEventListener.BROADCAST_STATE_STARTED:
                            if (extra.containsKey("KEY_LIVE_EXTRA") && lowLatency) {
                                // The media id starts with 'live:', so dropping its first five
                                // characters leaves the live id.
                                String liveId = item.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                                        .substring(5);
                                cb.rtmpEdgeCall = cb.service.privobexApi.getLiveVideoRtmpEdgeStream(liveId);
                                cb.rtmpEdgeCall.enqueue(new RtmpUrlCallback(cb));

                            } else {
                                // start playing
                                cb.prepare(item, extra.getBundle("KEY_LIVE_EXTRA"), cb.isAudioDisabled());
                            }
                            break;

                        // With low latency or DVR enabled and a player present, playback is
                        // stopped and markReady is skipped. Otherwise the session can only leave
                        // CONNECTING through markReady.
                        case LiveEventListener.BROADCAST_STATE_STOPPED: {
                            Bundle itemExtras = item.getExtras();
                            if (lowLatency || (itemExtras != null && itemExtras.getBoolean("dvr_enabled"))) {
                                if (cb.player != null) {
                                    cb.stopPlayback();
                                    break;
                                }
                            }
                            cb.markReady();
                            break;
                        }

                        case LiveEventListener.BROADCAST_STATE_WAITING_FOR_STREAM:
                            cb.markReady();
                            break;

                        // The listener is stopped here, so no further broadcast updates arrive for
                        // this item.
                        case LiveEventListener.BROADCAST_STATE_ENDED:
                            cb.stopLiveEventListener();
                            cb.markReady();
                            break;

                        // A DVR-available broadcast stops playback only for low-latency streams
                        // that have a player.
                        case LiveEventListener.BROADCAST_STATE_DVR_PLAYBACK_AVAILABLE:
                            if (lowLatency) {
                                if (cb.player != null) {
                                    cb.stopPlayback();
                                }
                            }
                            break;

                        default:
                            break;
                    }
                    break;
                }

                case 3: {
                    // A null start time removes the broadcastStartTime extra instead of storing
                    // it.
                    Long broadcastStartTime = (Long) msg.obj;
                    if (broadcastStartTime != null) {
                        SimpleArrayMap<String, Serializable> arrayMap = new SimpleArrayMap<>();
                        arrayMap.put("broadcastStartTime", broadcastStartTime);
                        cb.service.putExtras(arrayMap);
                    } else {
                        cb.service.removeExtras(new String[]{"broadcastStartTime"});
                    }
                    break;
                }

                case 4: {
                    sendLiveStatistic(cb, (Integer) msg.obj, "live_statistics_ccu");
                    break;
                }

                case 5: {
                    sendLiveStatistic(cb, (Integer) msg.obj, "live_statistics_hit_count");
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * True only for metadata whose media id starts with 'live:'; null metadata or an empty id
     * gives false.
     */
    public final boolean isLiveMedia(MediaMetadataCompat metadata) {
        return metadata != null && !TextUtils.isEmpty(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                && metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).startsWith("live:");
    }

    /**
     * Does nothing without a queue or for an out-of-range index. With 3 items, index 3 or -1 is
     * ignored, which makes skip-next on the last item and skip-previous on the first do nothing.
     * From queueIndex -1, skip-next asks for index 0. The index is stored before the item's media
     * id is loaded with empty extras.
     */
    public final void skipToQueueIndex(int index) {
        List<MediaSessionCompat.QueueItem> queues = service.mediaSession.getController().getQueue();
        if (queues != null && index >= 0 && queues.size() > index) {
            for (int i = 0; i < service.playbacks.size(); i++) {
                service.playbacks.valueAt(i).reset();
            }
            service.queueIndex = index;
            MediaDescriptionCompat description = queues.get(index).getDescription();
            Bundle extra = new Bundle();
            loadVideoById(description.getMediaId(), extra);
        }
    }

    /**
     * Moves the state only from CONNECTING to STOPPED, offering just play-from-media-id as an
     * action; any other state is left as it is.
     */
    public final void markReady() {
        if (playbackState == PlaybackStateCompat.STATE_CONNECTING) {
            playbackState = PlaybackStateCompat.STATE_STOPPED;
            service.mediaSession.setPlaybackState(stateBuilder
                    .setState(PlaybackStateCompat.STATE_STOPPED, 0, getPlaybackSpeed())
                    .setActions(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                    .setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, null)
                    .build());
        }
    }

    public boolean isLivePlayback() {
        return isLiveMedia(service.mediaSession.getController().getMetadata());
    }

    /**
     * Removes the four observers registered for lifecycleOwner, marks that owner DESTROYED and
     * clears it, then stops the listener itself.
     */
    public final void stopLiveEventListener() {
        if (liveEventListener == null) {
            return;
        }
        liveEventListener.getBroadcastStateV2().removeObservers(lifecycleOwner);
        liveEventListener.getBroadcastStartTimeInMS().removeObservers(lifecycleOwner);
        liveEventListener.getCCU().removeObservers(lifecycleOwner);
        liveEventListener.getHitCount().removeObservers(lifecycleOwner);
        if (lifecycleOwner != null) {
            lifecycleOwner.markState(Lifecycle.State.DESTROYED);
            lifecycleOwner = null;
        }

        liveEventListener.stop();
    }

    /**
     * Cancels every outstanding API call, so a later failure callback sees a canceled call and
     * onVideoDetailFailure returns without publishing an error.
     */
    @Override
    public void reset() {
        super.reset();

        if (videoDetailCall != null) {
            videoDetailCall.cancel();
            videoDetailCall = null;
        }

        if (viewingHistoryCall != null) {
            viewingHistoryCall.cancel();
            viewingHistoryCall = null;
        }

        if (playlistItemCall != null) {
            playlistItemCall.cancel();
            playlistItemCall = null;
        }

        if (liveDetailCall != null) {
            liveDetailCall.cancel();
            liveDetailCall = null;
        }

        if (rtmpEdgeCall != null) {
            rtmpEdgeCall.cancel();
            rtmpEdgeCall = null;
        }

        if (playlistCall != null) {
            playlistCall.cancel();
            playlistCall = null;
        }

        // Clears buffer timing and detaches the player from the tracker, so the next BUFFERING
        // report starts a new stall.
        BufferTracker bufferingTimer = playbackTracker.bufferTracker;
        bufferingTimer.bufferStartTime = 0L;
        bufferingTimer.buffering = false;
        playbackTracker.onStop();
        playbackTracker.mPlayer = null;

        // Re-enables play-next, stops the polling loop and removes the video size and render type
        // extras left by the previous item.
        service.playNextEnabled = true;
        playbackHandler.removeCallbacksAndMessages(null);
        service.removeExtras(new String[]{"KEY_VIDEO_RENDER_TYPE", "KEY_VOD_VIDEO_HEIGHT", "KEY_VOD_VIDEO_WIDTH",
                "KEY_AD_VIDEO_HEIGHT", "KEY_AD_VIDEO_WIDTH"});
    }

    /**
     * Does nothing unless both the encrypted key and IV are present. Otherwise a key is derived
     * from the credential key and the video's salt with PBKDF2WithHmacSHA1, trimmed through
     * Utils.trim to 16 bytes for AES, and used to decrypt both Base64 values. The key result goes
     * through Utils.hexStringToByteArray, while the IV is stored as a string.
     */
    public final void decryptEncryptionKey(@NonNull Bundle extras, CmsServiceEndPoint.Video2 video) {
        if (TextUtils.isEmpty(video.enc_aes_key) || TextUtils.isEmpty(video.enc_aes_iv)) {
            return;
        }

        try {
            byte[] salt = video.enc_salt.getBytes();
            char[] password = Credential.getKey().toCharArray();

            PBEKeySpec spec = new PBEKeySpec(password, salt, 10 /*iterations*/, password.length);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] key = factory.generateSecret(spec).getEncoded();
            SecretKeySpec keySpec = new SecretKeySpec(Utils.trim(key, 16), "AES");

            byte[] enrypted = Base64.decode(video.enc_aes_key, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] encryptionKey = Utils.hexStringToByteArray(new String(cipher.doFinal(enrypted)));

            enrypted = Base64.decode(video.enc_aes_iv, Base64.DEFAULT);
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            String encryptionIV = new String(cipher.doFinal(enrypted));
            extras.putByteArray("EXTRA_ENCRYPTION_KEY", encryptionKey);
            extras.putString("EXTRA_ENCRYPTION_IV", encryptionIV);
        } catch (Exception e) {
            Log.w(TAG, "Failed to parse encryption key & IV");
        }
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extra) {
        if (extra == null) {
            extra = new Bundle();
        }

        resetPlayback();
        service.prepareOnly = true;
        prepareMedia(mediaId, extra);
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle extra) {
        resetPlayback();

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        applyMediaItem(new MediaBrowseItem(builder.build(), new Bundle()));

        super.onPlayFromUri(uri, extra);

        if (!service.mediaSession.isActive()) {
            service.mediaSession.setActive(true);
        }
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extra) {
        if (extra == null) {
            extra = new Bundle();
        }

        resetPlayback();
        prepareMedia(mediaId, extra);
    }

    @Override
    public void onPrepareWithExtras(Bundle extras) {
        if (isLivePlayback()) {
            if (player != null) {
                playbackTracker.seekTo(0L);
                player.seekToDefaultPosition();
                onPlay();
            }

        } else {
            onPlay();
        }
    }

    @Override
    public void onPlay() {
        playbackTracker.play(false);
        super.onPlay();

        if (!service.mediaSession.isActive()) {
            service.mediaSession.setActive(true);
        }
    }

    @Override
    public void onSeekTo(long pos) {
        playbackTracker.seekTo(pos);
        super.onSeekTo(pos);
    }

    @Override
    public void onSkipToNext() {
        skipToQueueIndex(service.queueIndex + 1);
    }

    @Override
    public void onSkipToPrevious() {
        skipToQueueIndex(service.queueIndex - 1);
    }

    @Override
    public void onSkipToQueueItem(long id) {
        skipToQueueIndex((int) id);
    }

    @Override
    public void onStop() {
        resetPlayback();

        service.mediaSession.setActive(false);
        service.stopSelf();
    }

    @Override
    public void onCommand(String command, Bundle extra, ResultReceiver res) {
        super.onCommand(command, extra, res);

        switch (command) {
            case "COMMAND_GET_LOCATION":
                Bundle data = new Bundle();
                data.putParcelable("KEY_LOCATION", playbackTracker.mLocation);
                res.send(0, data);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);
        switch (playbackState) {
            case Player.STATE_IDLE:
                playbackTracker.flushBuffer();
                playbackTracker.onStop();
                break;

            case Player.STATE_BUFFERING: {
                MediaMetadataCompat metadata = service.mediaSession.getController().getMetadata();
                // For live media, buffering continues only while the stored broadcast state is
                // STARTED, WAITING_FOR_STREAM or DVR_PLAYBACK_AVAILABLE. A missing or other state
                // stops playback and skips buffer tracking.
                if (metadata != null
                        && !TextUtils.isEmpty(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                        && metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).startsWith("live:")) {
                    int state = LiveEventListener.BROADCAST_STATE_UNKNOWN;
                    // check live state in extra
                    Bundle extra = getServiceExtras();
                    if (extra != null) {
                        state = extra.getInt("broadcastingStateV2", LiveEventListener.BROADCAST_STATE_UNKNOWN);
                    }

                    if (!(state == LiveEventListener.BROADCAST_STATE_STARTED || state == LiveEventListener.BROADCAST_STATE_WAITING_FOR_STREAM || state == LiveEventListener.BROADCAST_STATE_DVR_PLAYBACK_AVAILABLE)) {
                        stopPlayback();
                        break;
                    }
                }

                // WAITING is sent and the start time recorded only on the first BUFFERING report
                // after a non-buffering one, so repeated reports count as a single stall.
                if (!playbackTracker.bufferTracker.buffering) {
                    playbackTracker.onStop();
                    playbackTracker.sendEventOfType(PlaybackTracker.EventType.WAITING);
                    BufferTracker bufferingTimer = playbackTracker.bufferTracker;
                    if (!bufferingTimer.buffering) {
                        bufferingTimer.bufferStartTime = System.currentTimeMillis();
                        bufferingTimer.buffering = true;
                    }
                }
                break;
            }

            case Player.STATE_READY: {
                // Tracking starts once when the session is PLAYING and the tracker is not yet
                // tracking; in PAUSED the tracker is flushed and stopped.
                if (this.playbackState == PlaybackStateCompat.STATE_PLAYING) {
                    if (!playbackTracker.mTracking) {
                        playbackTracker.flushBuffer();
                        playbackTracker.mTracking = true;
                        playbackTracker.scheduleReport();
                    }
                } else if (this.playbackState == PlaybackStateCompat.STATE_PAUSED) {
                    playbackTracker.flushBuffer();
                    playbackTracker.onStop();
                }

                // sync duration to metadata
                MediaMetadataCompat metadata = service.mediaSession.getController().getMetadata();
                // The metadata duration is set to the player's duration whenever the two differ.
                if (metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != player.getDuration()) {
                    service.mediaSession.setMetadata(new MediaMetadataCompat.Builder(metadata)
                            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration())
                            .build());
                }
                break;
            }

            // After END is sent, nothing more happens when play-next is off. A queue with items
            // after the current index advances; with 3 items and index 1, index 2 loads. At the
            // last item, or with no queue, the repeat mode decides: ONE reloads the current media
            // id, ALL goes to index 0 (or reloads the current id when there is no queue), and NONE
            // or INVALID stop there.
            case Player.STATE_ENDED:
                playbackTracker.onStop();
                playbackTracker.sendEventOfType(PlaybackTracker.EventType.END);

                if (!service.playNextEnabled) {
                    break;
                }

                List<MediaSessionCompat.QueueItem> queues = service.mediaSession.getController().getQueue();
                if (queues != null && service.queueIndex != queues.size() - 1) {
                    skipToQueueIndex(service.queueIndex + 1);
                    break;
                }

                switch (service.mediaSession.getController().getRepeatMode()) {
                    case PlaybackStateCompat.REPEAT_MODE_INVALID:
                    case PlaybackStateCompat.REPEAT_MODE_NONE:
                        break;

                    case PlaybackStateCompat.REPEAT_MODE_ONE:
                        // prepareOnly is cleared so the reloaded item plays instead of only
                        // preparing.
                        service.prepareOnly = false;
                        loadVideoById(service.mediaSession.getController().getMetadata()
                                        .getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                                null);
                        break;

                    case PlaybackStateCompat.REPEAT_MODE_ALL:
                        service.prepareOnly = false;
                        service.queueIndex = 0;
                        if (queues == null) {
                            loadVideoById(service.mediaSession.getController().getMetadata()
                                            .getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                                    null);
                            break;
                        }
                        skipToQueueIndex(service.queueIndex);
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCustomAction(String command, Bundle extra) {
        super.onCustomAction(command, extra);

        switch (command) {
            case "COMMAND_STOP_FOREGROUND": {
                // Stopping the foreground notification also sets EXTRA_FG_IS_ENABLED to false, but
                // only when a controller existed.
                if (service.notificationController != null) {
                    service.notificationController.stop();
                    SimpleArrayMap<String, Serializable> map = new SimpleArrayMap<>();
                    map.put("EXTRA_FG_IS_ENABLED", false);
                    service.putExtras(map);
                }
                break;
            }

            case "COMMAND_FOREGROUND": {
                // Re-enables audio, then points the session activity at the class named in the
                // notification options. A class that cannot be loaded only prints a stack trace
                // and the session activity stays as before. FLAG_UPDATE_CURRENT with request code
                // 99 updates a matching existing PendingIntent instead of creating another.
                setAudioDisabled(false);
                extra.setClassLoader(NotificationOptions.class.getClassLoader());
                NotificationOptions notificationOptions = extra.getParcelable("KEY_NOTIFICATION_OPTIONS");
                if (notificationOptions != null && !TextUtils.isEmpty(notificationOptions.getTargetClassName())) {
                    try {
                        Context context = service.getApplicationContext();
                        PendingIntent sessionActivity = PendingIntent.getActivity(context, 99,
                                new Intent(context, Class.forName(notificationOptions.getTargetClassName())),
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        service.mediaSession.setSessionActivity(sessionActivity);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // The instanceof check installs the MediaExceptionHandler only once, however many
                // times foreground is requested.
                if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof MediaExceptionHandler)) {
                    Thread.setDefaultUncaughtExceptionHandler(new MediaExceptionHandler(new MediaServiceHolder(service)));
                }

                // Any running controller is stopped before a new one replaces it.
                // EXTRA_FG_IS_ENABLED becomes true only if the new controller starts without a
                // RemoteException.
                if (service.notificationController != null) {
                    service.notificationController.stop();
                }

                try {
                    service.notificationController = new MediaNotificationController(service, notificationOptions);
                    service.notificationController.start();
                    SimpleArrayMap<String, Serializable> map = new SimpleArrayMap<>();
                    map.put("EXTRA_FG_IS_ENABLED", true);
                    service.putExtras(map);
                } catch (RemoteException ignored) {
                }
                break;
            }

            case "COMMAND_SET_LOCATION":
                // Stores the location for later reports, then falls through so a player in error
                // is retried as well.
                extra.setClassLoader(Location.class.getClassLoader());
                Location location = extra.getParcelable("KEY_LOCATION");
                playbackTracker.mLocation = location;
                // fall through to retry
            case "PLAYER_RETRY":
                // A retry happens only when the player holds an error. BUFFERING is published at
                // position 0, then live playback re-prepares the stored mediaSource with its
                // position reset and its state kept, while other media calls prepare() on the
                // player's current media.
                if (player != null && player.getPlayerError() != null) {
                    // notify buffering
                    playbackState = PlaybackStateCompat.STATE_BUFFERING;
                    service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder
                            .setState(PlaybackStateCompat.STATE_BUFFERING, 0L, getPlaybackSpeed())
                            .setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, null)
                            .build());

                    // when retry to play live when exception occurs, it should re-prepare the mediasource of SimpleExoPlayer
                    if (isLivePlayback()) {
                        player.prepare(mediaSource, true/*resetPosition*/, false/*resetState*/);
                    } else {
                        player.prepare();
                    }
                }
                break;

            case "PLAY_AT_LIVE_EDGE":
                // Acts only for live playback with dvr_enabled, without LOW_LATENCY and with a
                // player, all read from the session extras. It then moves the tracker and the
                // player to the default position and resumes.
                Bundle metaExtra = service.mediaSession.getController().getExtras();
                if (!isLivePlayback() || !metaExtra.getBoolean("dvr_enabled") || metaExtra.getBoolean("LOW_LATENCY") || player == null) {
                    break;
                }

                playbackTracker.seekTo(0L);
                player.seekToDefaultPosition();
                onPlay();
                break;

            default:
                break;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        SimpleArrayMap<String, Serializable> arrayMap = new SimpleArrayMap<>();
        arrayMap.put("KEY_VOD_VIDEO_HEIGHT", height);
        arrayMap.put("KEY_VOD_VIDEO_WIDTH", width);
        service.putExtras(arrayMap);
    }

    @Override
    public void pausePlayback() {
        super.pausePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A non-null value is stored in the service extras under key, and null removes that key. A
     * session event named by key is sent in both cases, carrying the value or 0 for null, so
     * listeners also learn when a value is cleared.
     */
    public static void sendLiveStatistic(MediaSessionCallback cb, Integer data, String key) {
        if (data != null) {
            if (!TextUtils.isEmpty(key)) {
                SimpleArrayMap<String, Serializable> map = new SimpleArrayMap<>();
                map.put(key, data);
                cb.service.putExtras(map);
            }

        } else {
            cb.service.removeExtras(new String[]{key});
        }

        Bundle bundle = new Bundle();
        bundle.putInt(key, data != null ? data : 0);
        cb.service.mediaSession.sendSessionEvent(key, bundle);
    }

    /**
     * Stops the live listener and publishes an APP_ERROR state named SOCKET_CONNECTION_ERROR at
     * position 0, with the exception's message in extras.
     */
    public static void onLiveSocketError(MediaSessionCallback cb, Exception e) {
        cb.stopLiveEventListener();
        cb.playbackState = PlaybackStateCompat.STATE_ERROR;
        Bundle bundle = new Bundle();
        bundle.putString("EVENT_PLAYER_ERROR_MESSAGE", Utils.message(e));
        cb.service.mediaSession.setPlaybackStateIfCurrent(cb, cb.stateBuilder
                .setState(cb.playbackState, 0L, cb.getPlaybackSpeed())
                .setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, "SOCKET_CONNECTION_ERROR")
                .setExtras(bundle)
                .build());
    }

    /**
     * A successful response with no body becomes a NOT_FOUND error. Otherwise the resume position
     * is resolved first: with viewing history enabled, it comes from a viewing-history request
     * through PositionCallback, otherwise it is -1 at once. In both cases VideoCompleteListener
     * continues when the task completes, so there is a single path to playback.
     */
    public static void handleVideoDetailResponse(MediaSessionCallback cb, Response res, CmsServiceEndPoint.Video2 v, String videoId, Bundle extras) {
        if (res.isSuccessful()) {
            if (res.body() == null) {
                cb.playbackState = PlaybackStateCompat.STATE_ERROR;
                cb.service.mediaSession.setPlaybackStateIfCurrent(cb, cb.stateBuilder
                        .setState(PlaybackStateCompat.STATE_ERROR, 0L, cb.getPlaybackSpeed())
                        .setErrorMessage(PlaybackStateCompat.ERROR_CODE_ACTION_ABORTED, "NOT_FOUND")
                        .build());


            } else {
                String id = v.id;
                boolean viewingHistoryEnabled = v.viewing_history_enabled;
                TaskCompletionSource<Long> pos = new TaskCompletionSource<>();
                if (viewingHistoryEnabled) {
                    cb.viewingHistoryCall = cb.service.privobexApi.getViewingHistory();
                    cb.viewingHistoryCall.enqueue(new PositionCallback(cb, id, pos));
                } else {
                    pos.setResult(-1L);
                }
                pos.getTask().addOnCompleteListener(new VideoCompleteListener(cb, v, videoId, extras));
            }
        } else {
            // Unsuccessful responses are reported only when they carry an error body.
            if (res.errorBody() != null) {
                cb.handleErrorResponse(res);
            }
        }
    }

    /**
     * Canceled calls, as after reset, only log. Otherwise a JsonDataException is reported as
     * DATA_DESERIALIZE_ERROR and any other throwable as NETWORK_ERROR, always with the APP_ERROR
     * code and the throwable's message in extras.
     */
    public static void onVideoDetailFailure(MediaSessionCallback cb, Call call, Throwable t) {
        int errorCode = PlaybackStateCompat.ERROR_CODE_APP_ERROR;
        if (call != null && call.isCanceled()) {
            Log.w(TAG, "Api call is cancelled");
            return;
        }

        String errorMessage = (t instanceof JsonDataException) ? "DATA_DESERIALIZE_ERROR" : "NETWORK_ERROR";
        cb.videoDetailCall = null;
        cb.playbackState = PlaybackStateCompat.STATE_ERROR;
        Bundle bundle = new Bundle();
        bundle.putString("EVENT_PLAYER_ERROR_MESSAGE", Utils.message(t));
        cb.service.mediaSession.setPlaybackStateIfCurrent(cb, cb.stateBuilder
                .setState(cb.playbackState, 0L, cb.getPlaybackSpeed())
                .setErrorMessage(errorCode, errorMessage)
                .setExtras(bundle)
                .build());
    }

    /**
     * A null bundle is ignored and a null value removes the key. A non-null value is written only
     * when it differs from the current string, so an equal value leaves the bundle untouched.
     */
    public final void putOrRemoveString(Bundle bundle, String key, String value) {
        if (bundle == null) {
            return;
        }

        if (value == null) {
            if (bundle.containsKey(key)) {
                bundle.remove(key);
            }
        } else {
            if (!TextUtils.equals(bundle.getString(key), value)) {
                bundle.putString(key, value);
            }
        }
    }
}
