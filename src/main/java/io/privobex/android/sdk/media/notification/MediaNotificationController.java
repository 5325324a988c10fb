/*
 * Keeps a media-style notification in step with the media session of a PrivobexMediaService and
 * turns taps on its buttons back into transport commands. A MediaControllerCompat bound to the
 * service's session token reports changes through MediaControllerCallback into updateNotification,
 * which builds the notification and moves the service into or out of the foreground. Button
 * broadcasts reach onReceive only between startListening and stopListening. Cover art comes from
 * the shared ImageCache or from Glide, after which NotificationImageCallback reposts the
 * notification under the same id 33.
 */
package io.privobex.android.sdk.media.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.privobex.android.sdk.base.internal.Utils;
import io.privobex.android.sdk.media.R;
import io.privobex.android.sdk.media.PrivobexMediaService;

import java.util.List;

import tasks.NotificationUpdateTask;

/**
 * Class to manage the media session notification.
 */
@SuppressWarnings("ALL")
public class MediaNotificationController extends BroadcastReceiver {

    /**
     * Marks an unset drawable id: a pause, play or small icon equal to NONE falls back to the
     * library's own drawable.
     */
    public static final int NONE = 0;

    /**
     * Forwards session events to the controller in controller, which startListening sets and
     * stopListening clears; every event that arrives while it is null is dropped.
     */
    public static class MediaControllerCallback extends MediaControllerCompat.Callback {

        public MediaNotificationController controller;

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (controller != null) {
                controller.metadata = metadata;
                controller.updateNotification();
            }
        }

        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat playbackState) {
            if (controller == null) {
                return;
            }

            // The state is stored even when the change is skipped, so the next build works from
            // the newest state.
            controller.playbackState = playbackState;
            // Set by the clear action in onReceive: exactly one state change, the one its pause or
            // stop produces, is swallowed so the just-cancelled notification is not rebuilt, then
            // the flag resets.
            if (controller.ignoreNextStateChange) {
                controller.ignoreNextStateChange = false;
            } else {
                // updateNotification would return early for these states anyway. Clearing the
                // handler first leaves at most one NotificationUpdateTask queued, so a burst of
                // stop events yields one task 500 ms after the last.
                if (playbackState.getState() == PlaybackStateCompat.STATE_STOPPED
                        || playbackState.getState() == PlaybackStateCompat.STATE_NONE) {
                    // Handle stopped states after a delay
                    controller.handler.removeCallbacksAndMessages(null);
                    controller.handler.postDelayed(new NotificationUpdateTask(controller), 500);
                } else {
                    // Any other state drops a queued NotificationUpdateTask, so a stop quickly
                    // followed by playing does not run the stale task.
                    controller.handler.removeCallbacksAndMessages(null);
                    controller.updateNotification();
                }
            }
        }

        @Override
        public void onSessionDestroyed() {
            if (controller == null) {
                return;
            }

            try {
                // Rebinds to whatever token the service reports now; a RemoteException is printed
                // and not rethrown.
                controller.updateMediaController();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean supportsNotificationChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public PrivobexMediaService service;
    /**
     * True while this controller has put the service in the foreground; NotificationImageCallback
     * also reads it before reposting.
     */
    public boolean isForeground = false;
    public boolean isReceiverRegistered = false;

    /**
     * Bound to the constructing thread's Looper; new Handler() throws on a thread without one.
     */
    public Handler handler = new Handler();
    public PlaybackStateCompat playbackState;
    public MediaMetadataCompat metadata;

    public NotificationManagerCompat notificationManager;
    public MediaSessionCompat.Token sessionToken;
    public MediaControllerCompat mediaController;
    public MediaControllerCompat.TransportControls transportControls;

    public final MediaControllerCallback callback;
    public final NotificationOptions options;
    public final PendingIntent pauseIntent;
    public final PendingIntent playIntent;
    public final PendingIntent prevIntent;
    public final PendingIntent nextIntent;
    public final PendingIntent clearIntent;

    public boolean ignoreNextStateChange;

    // This is for Android O Notification behavior change, every notification sent must has a channel id.
    public NotificationChannel channel;

    /**
     * updateMediaController runs before callback is assigned; this works because mediaController
     * is null and both flags are false, so neither stopListening nor startListening touches
     * callback. Its RemoteException propagates out of the constructor.
     */
    public MediaNotificationController(PrivobexMediaService service, @Nullable NotificationOptions options) throws RemoteException {
        this.service = service;
        if (options == null) {
            // Null options mean no custom action list, so the four standard buttons, plus the
            // Builder's preset channel on API 26 and later.
            options = new NotificationOptions.Builder().build();
        }
        this.options = options;

        updateMediaController();

        notificationManager = NotificationManagerCompat.from(service);
        callback = new MediaControllerCallback();

        // create all intents to match the requested actions
        String pkg = service.getPackageName();
        // All five broadcasts share request code 100 yet stay separate PendingIntents, because
        // PendingIntent matching compares the Intent action. FLAG_CANCEL_CURRENT replaces an
        // earlier one with the same action; the filter in startListening lists the same five
        // actions.
        pauseIntent = PendingIntent.getBroadcast(service, 100,
                new Intent("io.privobex.android.sdk.media.pause").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        playIntent = PendingIntent.getBroadcast(service, 100,
                new Intent("io.privobex.android.sdk.media.play").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        prevIntent = PendingIntent.getBroadcast(service, 100,
                new Intent(NotificationOptions.ACTION_PREV).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        nextIntent = PendingIntent.getBroadcast(service, 100,
                new Intent(NotificationOptions.ACTION_NEXT).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        clearIntent = PendingIntent.getBroadcast(service, 100,
                new Intent(NotificationOptions.ACTION_CLEAR).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);

        // The channel is registered only on API 26 and later and only if the options carry one;
        // buildNotification then sets its id.
        if (supportsNotificationChannels()) {
            channel = options.getChannel();
            if (channel != null) {
                NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.createNotificationChannel(channel);
            }
        }

    }

    public void cancelNotification() {
        // Id 33 is shared with startForeground and NotificationImageCallback, so this removes the
        // notification whichever route posted it.
        notificationManager.cancel(33);
        if (isForeground) {
            service.stopForeground(true);
            isForeground = false;
        }
    }

    /**
     * Returns null until both metadata and playback state are known, and updateNotification then
     * posts nothing. Otherwise it assembles buttons, media style, icons, text, channel, content
     * intent and elapsed-time display, and may start an asynchronous cover load that reposts
     * later.
     */
    public Notification buildNotification() throws Exception {
        // Notification requires a media session
        if (metadata == null || playbackState == null) {
            return null;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "io.privobex.android.sdk.media");


        int[] compactActionIndices;

        // Default order is previous, play/pause, next, clear at indices 0 to 3, so index 1 shows
        // only play/pause when compact. A custom icon id of 0 falls back to the built-in drawable.
        if (options.getActions() == null) {
            builder.addAction(
                    options.getSkipPrevDrawableResId() != 0 ?
                            options.getSkipPrevDrawableResId() : R.drawable.ic_skip_previous_white_24dp,
                    service.getString(R.string.label_previous), prevIntent);

            addPlayPauseAction(builder);

            builder.addAction(
                    options.getSkipNextDrawableResId() != 0 ?
                            options.getSkipNextDrawableResId() : R.drawable.ic_skip_next_white_24dp,
                    service.getString(R.string.label_next), nextIntent);

            builder.addAction(
                    options.getClearDrawableResId() != 0 ?
                            options.getClearDrawableResId() : R.drawable.ic_clear_white_24dp,
                    service.getString(R.string.label_clear), clearIntent);

            compactActionIndices = new int[]{1};
        } else {

            List<String> actions = options.getActions();

            // Each known action adds exactly one button in list order, so getCompatActionIndices
            // points at the intended buttons. Play/pause is added directly by addPlayPauseAction,
            // leaving builderAction null; an unknown string adds nothing. Example: [ACTION_PREV,
            // ACTION_TOGGLE_PLAYBACK] with [1] shows only play/pause when compact.
            for (String action : actions) {
                NotificationCompat.Action builderAction = null;
                switch (action) {
                    case NotificationOptions.ACTION_PREV:
                        builderAction = new NotificationCompat.Action(
                                options.getSkipPrevDrawableResId() != 0 ?
                                        options.getSkipPrevDrawableResId() : R.drawable.ic_skip_previous_white_24dp,
                                service.getString(R.string.label_previous), prevIntent);
                        break;
                    case NotificationOptions.ACTION_TOGGLE_PLAYBACK:
                        addPlayPauseAction(builder);
                        break;
                    case NotificationOptions.ACTION_NEXT:
                        builderAction = new NotificationCompat.Action(
                                options.getSkipNextDrawableResId() != 0 ?
                                        options.getSkipNextDrawableResId() : R.drawable.ic_skip_next_white_24dp,
                                service.getString(R.string.label_next), nextIntent);
                        break;
                    case NotificationOptions.ACTION_CLEAR:
                        builderAction = new NotificationCompat.Action(
                                options.getClearDrawableResId() != 0 ?
                                        options.getClearDrawableResId() : R.drawable.ic_clear_white_24dp,
                                service.getString(R.string.label_clear), clearIntent);
                        break;
                    default:
                        break;
                }
                if (builderAction != null) {
                    builder.addAction(builderAction);
                }
            }
            compactActionIndices = options.getCompatActionIndices();
        }


        // A large icon from the options always wins and nothing is fetched. Otherwise the icon URI
        // string is the ImageCache key; a cache miss leaves largeIcon null for the asynchronous
        // load below.
        MediaDescriptionCompat description = metadata.getDescription();
        String fetchArtUrl = null;
        Bitmap largeIcon = options.getLargeIcon();
        if (largeIcon == null && description.getIconUri() != null) {
            fetchArtUrl = description.getIconUri().toString();
            largeIcon = ImageCache.instance.cache.get(fetchArtUrl);
        }

        // Using clearIntent as delete intent makes swiping the notification away send
        // ACTION_CLEAR, handled in onReceive like the clear button.
        builder
                .setStyle(new MediaStyle()
                        .setShowActionsInCompactView(compactActionIndices)
                        .setMediaSession(sessionToken))
                .setColor(options.getColor())
                .setSmallIcon(options.getSmallIcon() != NONE ?
                        options.getSmallIcon() : R.drawable.site_icon_white_24px)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setUsesChronometer(true)
                .setContentTitle(description.getTitle())
                .setContentText(description.getDescription())
                .setLargeIcon(largeIcon)
                .setDeleteIntent(clearIntent);

        if (supportsNotificationChannels() && channel != null) {
            builder.setChannelId(channel.getId());
        }

        // If Class.forName cannot load the class, the exception is ignored and tapping the
        // notification opens nothing.
        String customPackageClassName = options.getTargetClassName();
        if (!TextUtils.isEmpty(customPackageClassName)) {
            try {
                Intent intent = new Intent(service, Class.forName(customPackageClassName));
                PendingIntent pendingIntent = PendingIntent.getActivity(service, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(pendingIntent);
            } catch (ClassNotFoundException ignore) {
            }
        }

        if (playbackState == null) {
            service.stopForeground(true);
        } else {
            // Elapsed time shows only while playing at a position of 0 or more, with a media id
            // present that does not start with "live:". setWhen(now - position) makes the
            // chronometer count from the playback position: at 90000 ms it reads 1:30 and keeps
            // running. Every other case hides the time.
            if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING
                    && playbackState.getPosition() >= 0) {
                boolean isOnDemand = metadata != null
                        && !TextUtils.isEmpty(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                        && !metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).startsWith("live:");

                if (isOnDemand) {
                    builder
                            .setWhen(System.currentTimeMillis() - playbackState.getPosition())
                            .setShowWhen(true)
                            .setUsesChronometer(true);
                } else {
                    builder
                            .setWhen(0)
                            .setShowWhen(false)
                            .setUsesChronometer(false);
                }
            } else {
                builder
                        .setWhen(0)
                        .setShowWhen(false)
                        .setUsesChronometer(false);
            }
        }

        // A cached bitmap goes to onLoaded at once; otherwise Glide loads the URL with disk
        // caching off, and BitmapTarget caches the result and calls onLoaded. The notification
        // returned below has no large icon until onLoaded reposts this builder.
        if (fetchArtUrl != null && largeIcon == null) {
            // fetch the icon asynchronously; the notification is updated once it is loaded
            ImageCache imageCache = ImageCache.instance;
            NotificationImageCallback imageCallback = new NotificationImageCallback(this, builder);
            Bitmap cachedBitmap = imageCache.cache.get(fetchArtUrl);
            if (cachedBitmap != null) {
                imageCallback.onLoaded(fetchArtUrl, cachedBitmap);
            } else {
                Glide.with(service).asBitmap().load(Utils.getGlideUrl(fetchArtUrl))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(new BitmapTarget(imageCache, imageCallback, fetchArtUrl));
            }
        }

        return builder.build();
    }

    /**
     * Every state but paused, buffering included, shows pause and marks the notification ongoing;
     * paused shows play and clears the flag. updateNotification reads that flag for the foreground
     * decision. playbackState must be non-null, which buildNotification checks first.
     */
    public void addPlayPauseAction(NotificationCompat.Builder builder) {
        String label;
        int icon;
        PendingIntent intent;
        boolean isOngoing;
        if (playbackState.getState() != PlaybackStateCompat.STATE_PAUSED) {
            label = service.getString(R.string.label_pause);
            icon = options.getPauseDrawableResId() != NONE ?
                    options.getPauseDrawableResId() : R.drawable.ic_pause_white_24dp;
            intent = pauseIntent;
            isOngoing = true;
        } else {
            label = service.getString(R.string.label_play);
            icon = options.getPlayDrawableResId() != NONE ?
                    options.getPlayDrawableResId() : R.drawable.ic_play_arrow_white_24dp;
            intent = playIntent;
            isOngoing = false;
        }
        builder.addAction(new NotificationCompat.Action(icon, label, intent))
                .setOngoing(isOngoing);
    }

    public void stop() {
        stopListening();
        cancelNotification();
    }

    public void start() {
        // updateNotification reads mediaController directly, so start needs the service to have
        // had a session token when it was last looked up.
        startListening();
        updateNotification();
    }

    public void startListening() {
        // callback.controller is set before registerCallback so the first delivered event already
        // reaches this controller.
        if (mediaController != null && !isReceiverRegistered) {
            callback.controller = this;
            mediaController.registerCallback(callback);
            IntentFilter filter = new IntentFilter();
            filter.addAction(NotificationOptions.ACTION_NEXT);
            filter.addAction("io.privobex.android.sdk.media.pause");
            filter.addAction("io.privobex.android.sdk.media.play");
            filter.addAction(NotificationOptions.ACTION_PREV);
            filter.addAction(NotificationOptions.ACTION_CLEAR);
            service.registerReceiver(this, filter);
            isReceiverRegistered = true;
        }
    }

    public boolean isListening() {
        return isReceiverRegistered;
    }

    public void stopListening() {
        if (mediaController != null && isReceiverRegistered) {
            mediaController.unregisterCallback(callback);
            callback.controller = null;
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is ignored and the flag is reset either way.
            try {
                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ignore) {
            }
            isReceiverRegistered = false;
        }
    }

    /**
     * Acts only when the token differs, null included. Stored A, now B: listening on A stops, a
     * controller and transport controls for B are made, and listening resumes only while
     * foreground, otherwise start must be called again. Stored A, now null: listening stops and
     * sessionToken becomes null, but mediaController and transportControls keep A's objects.
     */
    public void updateMediaController() throws RemoteException {
        MediaSessionCompat.Token latestToken = service.getSessionToken();
        if ((sessionToken == null && latestToken != null)
                || (sessionToken != null && !sessionToken.equals(latestToken))) {
            stopListening();
            sessionToken = latestToken;
            if (latestToken != null) {
                mediaController = new MediaControllerCompat(service, sessionToken);
                transportControls = mediaController.getTransportControls();
                if (isForeground) {
                    startListening();
                }
            }
        }
    }

    /**
     * Reads fresh metadata and state from the controller. Stopped and none return here without
     * touching the notification.
     */
    public void updateNotification() {
        metadata = mediaController.getMetadata();
        playbackState = mediaController.getPlaybackState();
        if (playbackState == null
                || playbackState.getState() == PlaybackStateCompat.STATE_NONE
                || playbackState.getState() == PlaybackStateCompat.STATE_STOPPED) {
            return;
        }

        Notification notification;
        // An exception from building, or a null result, leaves the notification and foreground
        // state unchanged.
        try {
            notification = buildNotification();
        } catch (Exception e) {
            return;
        }

        if (notification == null) {
            return;
        }

        // freshNotification means ongoing. Foreground and ongoing: notify updates it. Foreground
        // and not ongoing: stopForeground(false) leaves the foreground but keeps the notification,
        // then notify updates it. Not foreground and ongoing: startForeground posts it and
        // returns. Not foreground and not ongoing: notify posts it.
        boolean freshNotification = (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0;
        if (isForeground) {
            if (!freshNotification) {
                service.stopForeground(false);
                isForeground = false;
            }
        } else {
            if (freshNotification) {
                service.startForeground(33, notification);
                isForeground = true;
                return;
            }
        }
        notificationManager.notify(33, notification);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // transportControls comes from updateMediaController; an action matching no case does
        // nothing.
        switch (intent.getAction()) {
            case "io.privobex.android.sdk.media.pause":
                transportControls.pause();
                break;
            case "io.privobex.android.sdk.media.play":
                transportControls.play();
                break;
            case NotificationOptions.ACTION_NEXT:
                transportControls.skipToNext();
                break;
            case NotificationOptions.ACTION_PREV:
                transportControls.skipToPrevious();
                break;
            case NotificationOptions.ACTION_CLEAR:
                // ignore the state change caused by this action and remove the notification right away
                if (service.shouldPauseOnClear()) {
                    transportControls.pause();
                } else {
                    transportControls.stop();
                }
                ignoreNextStateChange = true;
                cancelNotification();

                break;
        }
    }
}
