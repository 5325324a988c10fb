/*
 * Drives one ExoPlayer instance from the media session callbacks of a PrivobexMediaService and
 * publishes the player's state, position, buffered position, speed and allowed actions back to
 * that session. A play request runs through onPlayFromUri or prepare: reset releases the old
 * player, createDrmManager builds an optional DRM session manager, initPlayer builds the track
 * selector and player, createMediaSourceWithTextTracks builds the source, and prepare hands the
 * source to the player. Custom actions route work to sibling callbacks kept in service.playbacks,
 * such as content and ad players. These callbacks share the service's paused flag, session extras
 * and stop handler. Audio focus, the becoming-noisy receiver and player volume are kept in step
 * through audioFocusState and receiverRegistered.
 */
package io.privobex.android.sdk.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.ModifyHlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import app.media.StopServiceRunnable;
import util.Strings;
import io.privobex.android.sdk.authentication.identity.Identity;
import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.browse.MediaBrowseItem;
import io.privobex.android.sdk.media.exo.PrivobexExtractorsFactory;
import io.privobex.android.sdk.media.notification.MediaNotificationController;
import io.privobex.android.sdk.media.rtmp.RtmpDataSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The same instance acts as session callback, audio focus listener, player listener and, for RTMP
 * sources only, media source event listener. onPrepareWithExtras and the four-argument
 * onVideoSizeChanged are empty here.
 */
public abstract class PrivobexPlaybackCallback extends MediaSessionCompat.Callback implements
        AudioManager.OnAudioFocusChangeListener, Player.Listener, MediaSourceEventListener {
    /**
     * Owning service; it supplies the media session, the playbacks map, the paused and
     * adsCompleted flags, the session extras and the stop handler.
     */
    public final PrivobexMediaService service;
    public final AudioManager audioManager;
    /**
     * Holds PlaybackStateCompat constants, not ExoPlayer states; onPlayerStateChanged maps one to
     * the other, and onAudioFocusChange reads it to decide whether to resume later.
     */
    public int playbackState;
    // 0: no focus, 1: focus lost but ducking allowed, 2: focused
    public int audioFocusState = AudioManager.AUDIOFOCUS_NONE;
    /**
     * Reused for every published state, so values set earlier, such as actions, carry into later
     * builds unless they are overwritten.
     */
    public PlaybackStateCompat.Builder stateBuilder;
    /**
     * Set when playback should restart once focus returns; onAudioFocusChange consumes and clears
     * it, and pausePlayback clears it so a user pause is not undone by a focus gain.
     */
    public boolean resumeOnFocusGain;
    /**
     * Guards registerNoisyReceiver and unregisterNoisyReceiver, so the receiver is registered at
     * most once and unregistered only while registered.
     */
    public volatile boolean receiverRegistered;
    /**
     * Created with the Looper of the constructing thread; RTMP sources deliver their load events
     * on it.
     */
    public Handler handler = new Handler();
    public DataSource.Factory dataSourceFactory;
    /**
     * Kept across reset, so prepare can attach the same surface to the next player.
     */
    public Surface surface;
    /**
     * Built by onPlayFromUri or prepare; prepare returns early without calling player.prepare when
     * it is null.
     */
    public MediaSource mediaSource;

    public final IntentFilter noisyIntentFilter = new IntentFilter(
            AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Treats headphones being unplugged like a user pause, so service.paused becomes true and
     * focus is given up.
     */
    public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                onPause();
            }
        }
    };
    public DefaultTrackSelector trackSelector;
    public SimpleExoPlayer player;
    public FrameworkMediaDrm mediaDrm;
    /** The DRM session manager of the player being built, handed to its media source. */
    public DrmSessionManager drmSessionManager;

    /**
     * Publishes STATE_NONE straight away; getPlaybackSpeed yields 1.0 here because no player
     * exists yet.
     */
    public PrivobexPlaybackCallback(PrivobexMediaService service) {
        this.service = service;
        audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        playbackState = PlaybackStateCompat.STATE_NONE;
        stateBuilder = new PlaybackStateCompat.Builder().setState(playbackState, 0L, getPlaybackSpeed());
        service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder.build());
        // Use the app's user agent
        dataSourceFactory = new DefaultDataSourceFactory(
                service,
                new DefaultHttpDataSource.Factory().setUserAgent(
                        Util.getUserAgent(service, service.getPackageName())));
    }

    /**
     * Returns null below API 18 without touching mediaDrm. Any previous FrameworkMediaDrm is
     * released before a new one is created, so this callback holds at most one; reset releases it
     * too.
     */
    public final DefaultDrmSessionManager createDrmSessionManager(UUID uuid, String URL,
                                                             String[] keyRequestPropertiesArray, boolean multiSession) throws UnsupportedDrmException {
        if (Util.SDK_INT < 18) {
            return null;
        }
        // Use the app's user agent
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(
                URL,
                new DefaultHttpDataSource.Factory().setUserAgent(
                        Util.getUserAgent(service, service.getPackageName())));
        // Entries are read as key/value pairs. With five entries the loop runs for i = 0 and 2,
        // setting pairs (0,1) and (2,3), and the last entry is ignored.
        if (keyRequestPropertiesArray != null) {
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }
        if (mediaDrm != null) {
            mediaDrm.release();
            mediaDrm = null;
        }
        mediaDrm = FrameworkMediaDrm.newInstance(uuid);
        return new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, new ExoMediaDrm.AppManagedProvider(mediaDrm))
                .setMultiSession(multiSession)
                .build(drmCallback);
    }

    /**
     * Type 5 is RTMP. It uses its own data source and extractors and reports load events to this
     * callback.
     */
    public final MediaSource createMediaSource2(int type, Uri media, Bundle bundle) {
        int minLiveSyncIntervalCount = 3;
        switch (type) {
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        dataSourceFactory).setDrmSessionManagerProvider(item -> drm()).createMediaSource(MediaItem.fromUri(media));
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        dataSourceFactory).setDrmSessionManagerProvider(item -> drm()).createMediaSource(MediaItem.fromUri(media));
            case C.TYPE_HLS:
                // The key and IV come from the bundle and stay null when no bundle is given.
                byte[] encryptionKey = null;
                if (bundle != null) {
                    encryptionKey = bundle.getByteArray("EXTRA_ENCRYPTION_KEY");
                }
                String iv = null;
                if (bundle != null) {
                    iv = bundle.getString("EXTRA_ENCRYPTION_IV");
                }
                int liveSyncIntervalCount = bundle != null ? bundle.getInt(
                        "PLAY_OPTION_HLS_LIVE_SYNC_INTERVAL_COUNT", minLiveSyncIntervalCount)
                        : minLiveSyncIntervalCount;
                // Only 2 or 3 survive this check; any other value falls back to 3. For example, 5
                // becomes 3, 1 becomes 3 and 2 is kept.
                if (liveSyncIntervalCount > minLiveSyncIntervalCount
                        || liveSyncIntervalCount < minLiveSyncIntervalCount - 1) {
                    liveSyncIntervalCount = minLiveSyncIntervalCount;
                }
                return new ModifyHlsMediaSource.Factory(
                        dataSourceFactory,
                        encryptionKey,
                        iv,
                        liveSyncIntervalCount
                ).createMediaSource(media);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(
                        dataSourceFactory).setDrmSessionManagerProvider(item -> drm()).createMediaSource(MediaItem.fromUri(media));
            case 5: // RTMP
                // RTMP is read progressively through RtmpDataSource with
                // PrivobexExtractorsFactory, and its load events are reported to this callback on
                // handler.
                BaseMediaSource mediaSource = new ProgressiveMediaSource.Factory(
                        new RtmpDataSource.Factory(),
                        new PrivobexExtractorsFactory()).createMediaSource(MediaItem.fromUri(media));
                mediaSource.addEventListener(handler, this);
                return mediaSource;
            default:
                throw new IllegalStateException(Strings.concat("Unsupported type: ", type));
        }
    }

    /**
     * Stores the flag in the session extras, where isAudioDisabled reads it, and then mutes or
     * unmutes every callback in service.playbacks, including this one if it is in the map.
     */
    public void setAudioDisabled(boolean isDisabled) {
        SimpleArrayMap<String, Serializable> extras = new SimpleArrayMap<>();
        extras.put("DISABLE_AUDIO", isDisabled);
        service.updateSessionExtras(extras);

        for (int i = 0; i < service.playbacks.size(); i++) {
            PrivobexPlaybackCallback subplayback = service.playbacks.valueAt(i);
            subplayback.setPlayerMuted(isDisabled);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Android's GAIN is stored as GAIN_TRANSIENT, the value this class uses for "focused" (see
        // requestAudioFocus). Values other than gain and the three losses are kept as received.
        audioFocusState = focusChange;

        if (audioFocusState == AudioManager.AUDIOFOCUS_GAIN) {
            audioFocusState = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // A duckable loss maps to 1 and keeps playing quietly. A full or transient loss maps
            // to none and pauses; if it hits while playing, resumeOnFocusGain is set so a later
            // gain restarts playback.
            audioFocusState = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ?
                    1 : AudioManager.AUDIOFOCUS_NONE;
            if ((playbackState == PlaybackStateCompat.STATE_PLAYING) && (audioFocusState == AudioManager.AUDIOFOCUS_NONE)) {
                resumeOnFocusGain = true;
            }
        }

        // Any held state sets the volume: 1 ducks to 20 percent and every other held value
        // restores full volume. A pending resume is applied once and then cleared.
        if (audioFocusState != AudioManager.AUDIOFOCUS_NONE) {
            if (audioFocusState == 1) {
                if (player != null) {
                    player.setVolume(0.2f); // Duck.
                }
            } else {
                if (player != null) {
                    player.setVolume(1.0f); // Unduck.
                }
            }

            if (resumeOnFocusGain) {
                if (player != null) {
                    player.setPlayWhenReady(true);
                }
                resumeOnFocusGain = false;
            }
        } else {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        // Handled even when the session is inactive: the new identity replaces the service's one,
        // the identity cache is dropped and the service reapplies it. The class loader is set
        // first so the bundle can unparcel Identity.
        if (action.equals("KEY_IDENTITY")) {
            extras.setClassLoader(Identity.class.getClassLoader());
            service.identity = (Identity) extras.getParcelable("KEY_IDENTITY");
            service.identityCache = null;
            service.applyIdentity();
        }
        // All other actions are ignored while the session is inactive.
        if (!service.mediaSession.isActive()) {
            return;
        }
        switch (action) {
            case "ACTION_STOP_CONTENT":
                // Content and ad callbacks are looked up in service.playbacks by the action names
                // "ACTION_PLAY_CONTENT" and "ACTION_PLAY_AD", not through this instance. Stopping
                // content only pauses it, while stopping the ad releases its player through reset.
                PrivobexPlaybackCallback subplayback = service.playbacks.get("ACTION_PLAY_CONTENT");
                subplayback.pausePlayback();
                break;
            case "ACTION_STOP_AD":
                PrivobexPlaybackCallback adPlayback = service.playbacks.get("ACTION_PLAY_AD");
                adPlayback.reset();
                break;
            case "ACTION_PLAY_CONTENT":
            case "ACTION_PLAY_AD":
                PrivobexPlaybackCallback playback = service.playbacks.get(action);
                // The chosen callback becomes the session's callback before it prepares, so later
                // session commands go to it.
                service.mediaSession.setCallback(playback);
                playback.onPrepareWithExtras(extras);
                break;
            case "ACTION_ATTACH_SURFACE":
                Surface surface = (Surface) extras.getParcelable("PLAYER_SURFACE");
                // SURFACE_TAG names the callback in service.playbacks that receives the surface;
                // detaching passes null, which also turns off that player's video renderer.
                PrivobexPlaybackCallback surfaceAttachPlayback = service.playbacks.get(extras.getString("SURFACE_TAG"));
                surfaceAttachPlayback.setVideoSurface(surface);
                break;
            case "ACTION_DETACH_SURFACE":
                PrivobexPlaybackCallback surfaceDetachPlayback = service.playbacks.get(extras.getString("SURFACE_TAG"));
                surfaceDetachPlayback.setVideoSurface(null);
                break;
            case "DISABLE_AUDIO":
                boolean isDisabled =  extras.getBoolean("DISABLE_AUDIO");
                MediaNotificationController notificationController = service.notificationController;
                boolean isForeground = notificationController != null && notificationController.isForeground;
                // Disabling audio is refused while the notification is in the foreground; audio is
                // then explicitly enabled instead and the action ends there.
                if (isForeground && isDisabled) {
                    setAudioDisabled(false);
                    Log.w("Privobex","You should NOT disable audio while foreground flag is enabled!");
                    return;
                }
                setAudioDisabled(isDisabled);
                break;
            case "ACTION_ALL_ADS_COMPLETED":
                // Runs at most once until ACTION_HAS_POSTROLL clears service.adsCompleted; the
                // first run skips the content playback to its next item.
                if (service.adsCompleted) {
                    return;
                }
                service.adsCompleted = true;
                PrivobexPlaybackCallback contentPlayback = service.playbacks.get("ACTION_PLAY_CONTENT");
                contentPlayback.onSkipToNext();
                break;
            case "ACTION_HAS_POSTROLL":
                service.adsCompleted = false;
                return;
            case "COMMAND_SET_PLAYBACK_SPEED":
                if (player != null) {
                    float playbackSpeed = extras.getFloat("KEY_CURRENT_PLAYBACK_SPEED");
                    // Zero, negative or a missing value, which reads as 0, is only logged;
                    // otherwise the speed changes and the pitch stays at 1.0.
                    if (playbackSpeed <= 0) {
                        Log.w("Privobex", "Playback speed should be positive float");
                    } else {
                        player.setPlaybackParameters(new PlaybackParameters(playbackSpeed, 1.0f));
                    }
                }
                break;
            case "SET_FORMAT_INDEX":
                if (player != null) {
                    // Without the key the action returns without changing tracks.
                    if (!extras.containsKey("CURRENT_VIDEO_FORMAT_INDEX")) {
                        return;
                    }
                    // The current video track info comes from Utils.buildVideoTrackBundle. Nothing
                    // changes when the group can't adapt or the requested index already matches
                    // the current one.
                    Bundle videoTrackBundle0 = Utils.buildVideoTrackBundle(player, trackSelector);
                    int currentVideoFormatIndex = extras.getInt("CURRENT_VIDEO_FORMAT_INDEX");
                    boolean canAdaptive = videoTrackBundle0.getBoolean("canAdaptive");
                    int oldVideoFormatIndex = videoTrackBundle0.getInt("CURRENT_VIDEO_FORMAT_INDEX");
                    int trackGroupIndex = videoTrackBundle0.getInt("groupIndex");
                    int rendererIndex = videoTrackBundle0.getInt("renderIndex");
                    if (!canAdaptive || currentVideoFormatIndex == oldVideoFormatIndex) {
                        break;
                    }
                    DefaultTrackSelector.Parameters.Builder parameters = null;
                    // Index 0 means automatic selection and clears every override. Index n above 0
                    // fixes track n - 1 of the video group. For example, index 3 selects track 2
                    // of group trackGroupIndex on renderer rendererIndex.
                    if (currentVideoFormatIndex == 0) {
                        parameters = trackSelector.buildUponParameters().clearSelectionOverrides();
                    } else {
                        DefaultTrackSelector.SelectionOverride selectionOverride =
                                new DefaultTrackSelector.SelectionOverride(trackGroupIndex, currentVideoFormatIndex - 1);
                        TrackGroupArray trackGroups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex);
                        parameters = trackSelector.buildUponParameters().setSelectionOverride(rendererIndex, trackGroups, selectionOverride);
                    }
                    trackSelector.setParameters(parameters);
                }
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The position stays unknown unless a case below sets it. Playing from a media ID is
        // always offered, and skip actions depend on the queue. For example, with queueIndex 0 and
        // three queue items, only skip to next is added.
        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        long availableActions = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID;

        PrivobexMediaService mediaService = service;
        List<MediaSessionCompat.QueueItem> queue = mediaService.mediaSession.getController().getQueue();
        boolean hasQueue = queue != null;
        boolean hasPreviousItem = hasQueue && mediaService.queueIndex > 0;
        boolean hasNextItem = hasQueue && mediaService.queueIndex < queue.size() - 1;
        if (hasPreviousItem) {
            availableActions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }
        if (hasNextItem) {
            availableActions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }

        switch (playbackState) {
            // An idle or ended player cancels any pending stop and schedules a new
            // StopServiceRunnable 3 seconds later. Buffering or ready cancels it, so the stop runs
            // only if the player stays idle or ended.
            case com.google.android.exoplayer2.ExoPlayer.STATE_IDLE:
                this.playbackState = PlaybackStateCompat.STATE_NONE;
                stateBuilder.setState(this.playbackState, player.getCurrentPosition(), getPlaybackSpeed()).setActions(availableActions).setBufferedPosition(player.getBufferedPosition());
                service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder.build());
                // Stop the service if the player stays idle
                mediaService.stopHandler.removeCallbacksAndMessages(null);
                mediaService.stopHandler.postDelayed(new StopServiceRunnable(mediaService), 3000L);
                break;

            case com.google.android.exoplayer2.ExoPlayer.STATE_BUFFERING:
                this.playbackState = PlaybackStateCompat.STATE_BUFFERING;
                // While buffering, seek, fast forward, rewind, play and pause are all offered.
                availableActions |= PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_FAST_FORWARD
                        | PlaybackStateCompat.ACTION_REWIND
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE;
                position = player.getCurrentPosition();
                stateBuilder.setState(this.playbackState, position, getPlaybackSpeed())
                        .setActions(availableActions)
                        .setBufferedPosition(player.getBufferedPosition());
                service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder.build());
                service.stopHandler.removeCallbacksAndMessages(null);
                break;

            case com.google.android.exoplayer2.ExoPlayer.STATE_READY:
                // Ready maps to playing or paused according to playWhenReady, and only the
                // opposite of the current play/pause action is offered, next to the play/pause
                // toggle and seeking.
                this.playbackState = playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                availableActions |= (playWhenReady ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY)
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_FAST_FORWARD
                        | PlaybackStateCompat.ACTION_REWIND;
                position = player.getCurrentPosition();
                stateBuilder.setState(this.playbackState, position, getPlaybackSpeed())
                        .setActions(availableActions)
                        .setBufferedPosition(player.getBufferedPosition());
                service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder.build());
                service.stopHandler.removeCallbacksAndMessages(null);
                break;

            case com.google.android.exoplayer2.ExoPlayer.STATE_ENDED:
                // Ended maps to STATE_STOPPED, and only seeking and rewinding are added to the
                // base actions.
                this.playbackState = PlaybackStateCompat.STATE_STOPPED;
                availableActions |= PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_REWIND;
                stateBuilder.setState(this.playbackState, player.getCurrentPosition(), getPlaybackSpeed())
                        .setActions(availableActions)
                        .setBufferedPosition(player.getBufferedPosition());
                service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder.build());
                mediaService.stopHandler.removeCallbacksAndMessages(null);
                mediaService.stopHandler.postDelayed(new StopServiceRunnable(mediaService), 3000L);
                break;
        }
    }

    @Override
    public void onSeekTo(long position) {
        // The session is updated at once with the player's new position and buffer, without
        // waiting for a player state callback. onFastForward and onRewind route their seeks
        // through here.
        if (player != null) {
            player.seekTo(position);
            if (player != null) {
                stateBuilder.setBufferedPosition(player.getBufferedPosition());
                stateBuilder.setState(playbackState, player.getCurrentPosition(), getPlaybackSpeed());
                service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder.build());
            }
        }
    }

    public Bundle getServiceExtras() {
        return service.getSessionExtras();
    }

    /**
     * Reads the flag that setAudioDisabled writes into the session extras; it is false when the
     * key is absent.
     */
    public boolean isAudioDisabled() {
        return getServiceExtras().getBoolean("DISABLE_AUDIO");
    }

    /**
     * The surface is detached while the player still exists. The stored surface is kept, so the
     * next player shows on it.
     */
    public void reset() {
        // The player is detached from its listener for text output, released and cleared together
        // with the media source. STATE_NONE is published at position 0 and speed 1.0.
        if (player != null) {
            if (surface != null) {
                player.setVideoSurface(null);
            }
            player.removeListener(textOutput);
            player.release();
            player = null;
            mediaSource = null;
            playbackState = PlaybackStateCompat.STATE_NONE;
            service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder.setBufferedPosition(0).setState(playbackState, 0, 1.0f).build());
        }
        // DRM is released even when no player existed. Focus and the noisy receiver are always
        // given up, so reset can be called on an already-reset instance.
        if (mediaDrm != null) {
            mediaDrm.release();
            mediaDrm = null;
        }
        abandonAudioFocus();
        unregisterNoisyReceiver();
    }

    /**
     * An rtmp scheme always wins and becomes type 5. A type of -1 is inferred from the URI, and
     * any other type is returned unchanged.
     */
    public static int getContentType(int type, @NonNull Uri mediaUri) {
        if (TextUtils.equals(mediaUri.getScheme(), "rtmp")) {
            type = 5;
        } else if (type == -1) {
            type = Util.inferContentType(mediaUri);
        }
        return type;
    }

    /**
     * Needs a non-empty "drm_scheme_uuid"; otherwise, or when the DRM scheme is unsupported, null
     * is returned and playback goes on without DRM. A malformed UUID string makes UUID.fromString
     * throw IllegalArgumentException. Multi-session is always off.
     */
    public final DrmSessionManager createDrmManager(Bundle bundle) {
        String uuidString = bundle.getString("drm_scheme_uuid");
        if (!TextUtils.isEmpty(uuidString)) {
            UUID drmSchemeUuid = UUID.fromString(uuidString);
            String[] drmKeyRequestProperties = bundle.getStringArray("drm_key_request_properties");
            try {
                DrmSessionManager drmSessionManager = createDrmSessionManager(drmSchemeUuid, bundle.getString("drm_license_url"), drmKeyRequestProperties, false);
                return drmSessionManager;
            } catch (UnsupportedDrmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /** The player's DRM session manager, or none. */
    public final DrmSessionManager drm() {
        return drmSessionManager != null ? drmSessionManager : DrmSessionManager.DRM_UNSUPPORTED;
    }

    /**
     * Does not release an existing player, so callers run reset first when one may exist. RTMP
     * gets a load control that keeps 3 to 10 seconds of buffer and starts after 0.5 seconds, or 1
     * second after a rebuffer. Other types use the default load control.
     */
    public final void initPlayer(int type, DrmSessionManager drmSessionManager, boolean isDisable) {
        this.drmSessionManager = drmSessionManager;
        ExoTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(service, videoTrackSelectionFactory);
        LoadControl loadControl = null;
        if (type == 5) {
            loadControl = new DefaultLoadControl.Builder()
                    .setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                    .setBufferDurationsMs(3000, 10000, 500, 1000)
                    .build();
        } else {
            loadControl = new DefaultLoadControl();
        }
        player = new SimpleExoPlayer.Builder(service, new DefaultRenderersFactory(service))
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        // Muting runs right after the player is built, because setPlayerMuted does nothing without
        // a player.
        if (isDisable) {
            setPlayerMuted(true);
        }
    }

    /**
     * The surface is stored even without a player, so prepare can apply it later.
     */
    public final void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (player == null) {
            return;
        }

        // The video renderer is disabled while no surface is attached, and enabled again when one
        // is attached. Parameters are rebuilt only when that state actually changes.
        int rendererIndex = Utils.findRendererIndex(player, C.TRACK_TYPE_VIDEO);
        boolean currentDisabled = trackSelector.getParameters().getRendererDisabled(rendererIndex);

        if (surface == null && !currentDisabled) {
            trackSelector.setParameters(
                    trackSelector.buildUponParameters().setRendererDisabled(rendererIndex, true));
        }
        if (surface != null && currentDisabled) {
            trackSelector.setParameters(
                    trackSelector.buildUponParameters().setRendererDisabled(rendererIndex, false));
        }

        player.setVideoSurface(surface);
    }

    public final MediaSource createMediaSourceWithTextTracks(final int type, final Uri uri, final Bundle bundle) {
        MediaSource videoSource = createMediaSource2(type, uri, bundle);
        MediaSource textSource = null;
        // Each entry in "EXTRA_TEXT_TRACKS_INFO" becomes a side-loaded subtitle source merged with
        // the main source. If the key exists but the array is null, the merged source holds only
        // the main source.
        if (bundle != null && bundle.containsKey("EXTRA_TEXT_TRACKS_INFO")) {
            List<MediaSource> textTracks = new ArrayList<MediaSource>();
            textTracks.add(videoSource);
            CmsServiceEndPoint.TextTrack[] textTracksInfo = (CmsServiceEndPoint.TextTrack[]) bundle.getParcelableArray("EXTRA_TEXT_TRACKS_INFO");
            if (textTracksInfo != null) {
                for (int i = 0; i < textTracksInfo.length; i++) {
                    CmsServiceEndPoint.TextTrack textTrack = textTracksInfo[i];
                    // Every subtitle is flagged as a default selection and has no fixed duration.
                    textSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(new MediaItem.SubtitleConfiguration.Builder(Uri.parse(textTrack.url))
                                            .setId(textTrack.id)
                                            .setMimeType(textTrack.mime_type)
                                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                            .setLanguage(textTrack.language)
                                            .build(),
                                    C.TIME_UNSET);
                    textTracks.add(textSource);
                }
            }
            return new MergingMediaSource(textTracks.toArray(new MediaSource[textTracks.size()]));
        }
        return videoSource;
    }

    public void prepare(@Nullable MediaBrowseItem item, @Nullable Bundle bundle, boolean isInitPlayer) {
        MediaMetadataCompat metadata = null;
        if (item != null) {
            metadata = item.getMetadata();
        }
        // Without an item, an empty bundle stands in for its extras, so createDrmManager finds no
        // scheme and returns null.
        Bundle extra = (item != null) ? item.getExtras() : new Bundle();

        // Request audio focus for playback, this registers the afChangeListener
        if (!service.paused && !isInitPlayer) {
            resumeOnFocusGain = true;
            if (requestAudioFocus()) {
                registerNoisyReceiver();
            }
        }

        // Report the buffering state
        playbackState = PlaybackStateCompat.STATE_BUFFERING;
        // BUFFERING is published before any player work, and the previous error and extras are
        // cleared.
        service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder.setState(playbackState, 0, getPlaybackSpeed())
                .setBufferedPosition(PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN)
                .setErrorMessage(0, null)
                .setExtras(null)
                .build());

        if (metadata != null && !TextUtils.isEmpty(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))) {
            final Uri mediaUri = Uri.parse(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
            DrmSessionManager drmSessionManager = null;
            // -1: infer the type from the URI
            int type = -1;
            // The bundle's DRM settings, and only then its CONTENT_TYPE, win over the item's
            // extras. Without a bundle scheme, the item's extras decide DRM and the type is
            // inferred from the URI.
            if (bundle != null && bundle.containsKey("drm_scheme_uuid")) {
                if (bundle.containsKey("CONTENT_TYPE")) {
                    type = bundle.getInt("CONTENT_TYPE");
                }
                drmSessionManager = createDrmManager(bundle);
            } else {
                drmSessionManager = createDrmManager(extra);
            }
            type = getContentType(type, mediaUri);
            initPlayer(type, drmSessionManager, isInitPlayer);
            mediaSource = createMediaSourceWithTextTracks(type, mediaUri, bundle);
        } else if (player == null) {
            playbackState = PlaybackStateCompat.STATE_NONE;
            service.mediaSession.setPlaybackStateIfCurrent(this, stateBuilder.setBufferedPosition(0).setState(playbackState, 0, getPlaybackSpeed()).build());
            return;
        }
        // Plays only when focus is held or focus was not requested, and never while the service is
        // paused; otherwise the player prepares in the paused state.
        player.setPlayWhenReady((audioFocusState == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT || isInitPlayer) && !service.paused);
        player.addListener(this);
        player.addListener(textOutput);

        if (surface != null) {
            setVideoSurface(surface);
        }
        // Starts the service itself so it keeps running while playing.
        service.startService(new Intent(service.getApplicationContext(), PrivobexMediaService.class));
        if (mediaSource == null) {
            return;
        }
        player.prepare(mediaSource);
        // Only a positive "PLAY_OPTION_SEEK_TIME" seeks, and only after the source has been handed
        // to the player.
        if (bundle != null && bundle.containsKey("PLAY_OPTION_SEEK_TIME")) {
            long seekTime = bundle.getLong("PLAY_OPTION_SEEK_TIME");
            if (seekTime > 0) {
                player.seekTo(seekTime);
            }
        }
    }

    /**
     * Muting first gives up focus; if that fails, the volume is left alone. Unmuting needs focus
     * granted, otherwise the player stays silent. The noisy receiver follows the same outcome.
     */
    public final void setPlayerMuted(boolean isMute) {
        if (player == null) {
            return;
        }
        if (isMute) {
            if (!abandonAudioFocus()) {
                return;
            }

            unregisterNoisyReceiver();
            player.setVolume(0.0f);
        } else {
            if (!requestAudioFocus()) {
                return;
            }

            registerNoisyReceiver();
            player.setVolume(1.0f);
        }
    }

    /**
     * Falls back to 1.0 without a player, for example before initPlayer or after reset.
     */
    public float getPlaybackSpeed() {
        if (player != null) {
            return player.getPlaybackParameters().speed;
        }
        return 1.0f;
    }

    public void onPrepareWithExtras(Bundle extras) {
    }

    @Override
    public void onCommand(String command, Bundle extras, ResultReceiver cb) {
        if (!service.mediaSession.isActive()) {
            return;
        }
        switch (command) {
            case "COMMAND_GET_VIDEO_FORMATS":
                Bundle bundle;
                // Sends an empty bundle when there is no player or no mapped track info yet. Both
                // commands reply with result code 0.
                if (player != null && trackSelector.getCurrentMappedTrackInfo() != null) {
                    bundle = Utils.buildVideoTrackBundle(player, trackSelector);
                } else {
                    bundle = new Bundle();
                }
                cb.send(0, bundle);
                break;
            case "COMMAND_GET_PLAYBACK_SPEED":
                Bundle speedBundle = new Bundle();
                speedBundle.putFloat("KEY_CURRENT_PLAYBACK_SPEED", getPlaybackSpeed());
                cb.send(0, speedBundle);
                break;
        }
    }

    @Override
    public void onFastForward() {
        if (player != null) {
            // Skips 5 seconds ahead only if that stays before the end. For example, at 58000 ms of
            // 60000 ms the target 63000 is not below 60000, so nothing seeks. An unknown duration,
            // C.TIME_UNSET, is negative, so no seek happens then either.
            long newPosition = player.getCurrentPosition() + 5000L;
            if (newPosition < player.getDuration()) {
                onSeekTo(newPosition);
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPause() {
        // The paused flag makes later prepare calls build the player without starting playback.
        service.paused = true;
        pausePlayback();
    }

    @Override
    public void onPlay() {
        service.paused = false;
        // With audio disabled, focus is not requested and playback starts anyway. Otherwise
        // playback starts only if focus is held.
        boolean isDisabled = isAudioDisabled();
        if (!isDisabled && requestAudioFocus()) {
            registerNoisyReceiver();
        }
        if (player != null) {
            player.setPlayWhenReady(audioFocusState == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT || isDisabled);
        }
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
        //reset() needs to be called before initPlayer().
        reset();
        // The disabled flag is passed to initPlayer to mute the new player, and to prepare as
        // isInitPlayer.
        boolean isDisabled = isAudioDisabled();
        DrmSessionManager drmSessionManager = null;
        // -1: infer the type from the URI
        int type = -1;
        // Without extras there is no DRM and the type is inferred from the URI. prepare receives
        // no item, so it uses the player and source built here.
        if (extras != null) {
            if (extras.containsKey("CONTENT_TYPE")) {
                type = extras.getInt("CONTENT_TYPE");
            }
            drmSessionManager = createDrmManager(extras);
        }
        type = getContentType(type, uri);
        initPlayer(type, drmSessionManager, isDisabled);
        mediaSource = createMediaSourceWithTextTracks(type, uri, extras);
        prepare(null, extras, isDisabled);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
        // Only marks the service paused; no preparation happens here.
        service.paused = true;
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onRewind() {
        if (player != null) {
            // Steps 5 seconds back, but not before the start. For example, 3000 ms becomes -2000
            // and is clamped to 0.
            long newPosition = player.getCurrentPosition() - 5000L;
            newPosition = newPosition <= 0 ? 0 : newPosition;
            onSeekTo(newPosition);
        }
    }

    @Override
    public void onSetCaptioningEnabled(boolean captioningEnabled) {
        super.onSetCaptioningEnabled(captioningEnabled);
        // Copies the flag into the session, where textOutput checks it before publishing cues.
        service.mediaSession.setCaptioningEnabled(captioningEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Unpacks the VideoSize into the four-argument overload, which is empty here.
        onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees,
                videoSize.pixelWidthHeightRatio);
    }

    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    /**
     * Returns true when focus was not held, no matter what the abandon call returns. With focus
     * held, the state becomes none only when the system grants the abandon request.
     */
    public boolean abandonAudioFocus() {
        if (audioFocusState == AudioManager.AUDIOFOCUS_NONE) {
            audioManager.abandonAudioFocus(this);
            return true;
        }

        int result = audioManager.abandonAudioFocus(this);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = AudioManager.AUDIOFOCUS_NONE;
            return true;
        }

        return false;
    }

    public void pausePlayback() {
        // A user pause clears the resume flag, so a later focus gain does not restart playback.
        // The receiver is unregistered only when focus was actually given up.
        resumeOnFocusGain = false;
        // Abandon audio focus.
        if (abandonAudioFocus()) {
            unregisterNoisyReceiver();
        }

        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Added to the player in prepare and removed in reset. While captioning is enabled, it
     * publishes the text of the current cues as a list under "KEY_TEXT_TRACKS". Null cues publish
     * an empty list.
     */
    public final Player.Listener textOutput = new Player.Listener() {
        @Override
        public void onCues(List<Cue> cues) {
            if (!service.mediaSession.getController().isCaptioningEnabled()) {
                return;
            }
            ArrayList<CharSequence> textTracks = new ArrayList<CharSequence>();
            if (cues != null) {
                for (Cue cue : cues) {
                    textTracks.add(cue.text);
                }
            }
            SimpleArrayMap<String, Serializable> extras = new SimpleArrayMap<String, Serializable>();
            extras.put("KEY_TEXT_TRACKS", textTracks);
            service.updateSessionExtras(extras);
        }
    };

    public final void registerNoisyReceiver() {
        if (!receiverRegistered) {
            // Registered on the service's context, and unregistered through the same service in
            // unregisterNoisyReceiver.
            service.registerReceiver(noisyReceiver, noisyIntentFilter);
            receiverRegistered = true;
        }
    }

    public final boolean requestAudioFocus() {
        // Returns at once if focus is already held. A granted request for full focus on the music
        // stream is stored as GAIN_TRANSIENT, the same value onAudioFocusChange uses for a gain.
        if (audioFocusState == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            return true;
        }
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
            return true;
        }
        return false;
    }

    public void unregisterNoisyReceiver() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so the flag keeps repeated calls from pausePlayback, reset and
        // setPlayerMuted harmless.
        if (receiverRegistered) {
            service.unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
    }
}
