package io.privobex.android.sdk.media;

import android.app.Activity;
import android.content.ComponentName;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserCompat.ConnectionCallback;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.asha.vrlib.MDVRLibrary;
import com.jalderio.android.utils.jaldeRioUtils;

import io.privobex.android.sdk.authentication.credential.Credential;
import io.privobex.android.sdk.authentication.identity.Identity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Most state here is in public fields that the methods below also keep in step with each other.
 * Writing a field directly skips the view updates those methods make.
 */
public final class PrivobexMediaCore {

    /**
     * Holds the MediaBrowserConnectionCallback wrapper built in the constructor, not the callback
     * the caller passed in.
     */
    public MediaBrowserCompat.ConnectionCallback connectionCallback;

    public static final String PLAY_OPTION_LIVE_LOW_LATENCY = "LOW_LATENCY";
    /**
     * Play from a specific position.
     */
    public static final String PLAY_OPTION_SEEK_TIME = "PLAY_OPTION_SEEK_TIME";
    /**
     * Set HLS sync interval for live.
     */
    public static final String PLAY_OPTION_HLS_LIVE_SYNC_INTERVAL_COUNT = "PLAY_OPTION_HLS_LIVE_SYNC_INTERVAL_COUNT";

    public static final String SUBSCRIBE_CHILDREN_OPTIONS_STATUS = "status";
    public static final String SUBSCRIBE_CHILDREN_OPTIONS_CATEGORY_IDS = "category_ids";
    public static final String SUBSCRIBE_CHILDREN_OPTIONS_SORT = "sort";
    public static final String SUBSCRIBE_CHILDREN_OPTIONS_OWNER_MEMBER_ID = "owner_member_id";
    public static final String SUBSCRIBE_CHILDREN_OPTIONS_TYPES = "types";

    /**
     * Get the playback speed.
     */
    public static final String COMMAND_GET_PLAYBACK_SPEED = "COMMAND_GET_PLAYBACK_SPEED";
    /**
     * Set the playback speed.
     */
    public static final String COMMAND_SET_PLAYBACK_SPEED = "COMMAND_SET_PLAYBACK_SPEED";

    /**
     * Used when you are about to resume the foreground service.
     */
    public static final String COMMAND_FOREGROUND = "COMMAND_FOREGROUND";

    /**
     * This command should be sent when you are about to put the service back in the background
     */
    public static final String COMMAND_STOP_FOREGROUND = "COMMAND_STOP_FOREGROUND";

    @Deprecated
    public static final String EXTRA_SERVICE_FOREGROUND_IS_ENABLED = "EXTRA_FG_IS_ENABLED";

    /**
     * If the value is passed as true to {@link #COMMAND_DISABLE_AUDIO} option then streaming will not play any sound.
     *
     * @deprecated use {@link #COMMAND_DISABLE_AUDIO}
     */
    @Deprecated
    public static final String EXTRA_IS_AUDIO_DISABLED = "DISABLE_AUDIO";

    /**
     * Notify the service to mute the streaming.
     */
    public static final String COMMAND_DISABLE_AUDIO = "DISABLE_AUDIO";

    /**
     * Notify the service to play stream at live edge.
     */
    public static final String COMMAND_PLAY_AT_LIVE_EDGE = "PLAY_AT_LIVE_EDGE";

    /**
     * Notify the service to retry player with current stream.
     */
    public static final String COMMAND_PLAYER_RETRY = "PLAYER_RETRY";

    /**
     * Get stream's adaptive formats info, should be used with MediaBrowser#sendCustomAction callback
     */
    public static final String COMMAND_GET_VIDEO_FORMATS = "COMMAND_GET_VIDEO_FORMATS";

    /**
     * Notify the service to switch the adaptive format, always use together with the callback of
     * {@link #COMMAND_GET_VIDEO_FORMATS}.
     */
    public static final String COMMAND_SET_FORMAT_INDEX = "SET_FORMAT_INDEX";

    /**
     * Get stream's location, should be used with MediaBrowser#sendCustomAction callback
     */
    public static final String COMMAND_GET_LOCATION = "COMMAND_GET_LOCATION";

    /**
     * Set stream's location.
     */
    public static final String COMMAND_SET_LOCATION = "COMMAND_SET_LOCATION";

    /*
     * Event definitions
     */
    public static final String EVENT_MEDIA_BROWSER_SERVICE_ERROR = "EVENT_MEDIA_BROWSER_SERVICE_ERROR";

    /** Event to notify the player error with "EVENT_PLAYER_ERROR_MESSAGE" message in Bundle **/
    public static final String EVENT_PLAYER_ERROR_MESSAGE = "EVENT_PLAYER_ERROR_MESSAGE";

    public static final String EVENT_TYPE = "EVENT_TYPE";

    public static final String KEY_MEDIA_BROWSER_ERROR_REASON = "KEY_MEDIA_BROWSER_ERROR_REASON";

    public static final String KEY_MEDIA_BROWSER_ERROR_MESSAGE = "KEY_MEDIA_BROWSER_ERROR_MESSAGE";

    @Deprecated
    public static final String KEY_EXTRA_TEXT_TRACKS = "KEY_TEXT_TRACKS";
    /* A list of text tracks info in bundle */
    public static final String EXTRA_TEXT_TRACKS_INFO = "EXTRA_TEXT_TRACKS_INFO";

    /* Send the pageToken of next page to query */
    public static final String KEY_PAGE_TOKEN = "KEY_PAGE_TOKEN";

    /**
     * Same string as COMMAND_DISABLE_AUDIO and EXTRA_IS_AUDIO_DISABLED, so all three name one key.
     * Changing one value splits them apart.
     */
    public static final String KEY_DISABLE_AUDIO = "DISABLE_AUDIO";
    public static final String KEY_CURRENT_VIDEO_FORMAT_INDEX = "CURRENT_VIDEO_FORMAT_INDEX";
    public static final String KEY_ALL_VIDEO_FORMATS = "ALL_VIDEO_FORMATS";
    public static final String KEY_CURRENT_PLAYBACK_SPEED = "KEY_CURRENT_PLAYBACK_SPEED";
    public static final String KEY_LOCATION = "KEY_LOCATION";
    public static final int AD_PLAYBACK_ID = -2;

    /**
     * Stored even with no UI container, so a video view built later starts in this mode.
     */
    @DisplayMode
    public int displayMode = DISPLAY_MODE_NORMAL;

    @PlaneProjectionMode
    public int planeProjectionMode = PLANE_PROJECTION_MODE_FIT;

    /** Key of the notification options. */
    public static final String KEY_NOTIFICATION_OPTIONS = "KEY_NOTIFICATION_OPTIONS";

    @Deprecated
    public static final String LIVE_EXTRA_EVENT_STATE = "eventState";
    public static final String LIVE_EXTRA_EVENT_STATE_ENDED = "ended";
    public static final String LIVE_EXTRA_EVENT_STATE_READY = "ready";
    public static final String LIVE_EXTRA_EVENT_STATE_STARTED = "started";
    @Deprecated
    public static final String LIVE_EXTRA_BROADCAST_STATE = "broadcastingState";
    public static final String LIVE_EXTRA_BROADCAST_STATE_WAIT_STREAM = "waitingForStream";
    public static final String LIVE_EXTRA_BROADCAST_STATE_LIVE = "live";
    @Deprecated
    public static final String LIVE_EXTRA_BROADCAST_STATE_V2 = "broadcastingStateV2";
    public static final String LIVE_EXTRA_CURRENT_DATE_TIME = "live_date_time";
    @Deprecated
    public static final String LIVE_EXTRA_BROADCAST_START_TIME = "broadcastStartTime";
    @Deprecated
    public static final String LIVE_EXTRA_STATISTICS_CCU = "live_statistics_ccu";
    @Deprecated
    public static final String LIVE_EXTRA_STATISTICS_HIT_COUNT = "live_statistics_hit_count";

    public static final String ITEM_ID_PLAYLIST_PREFIX = "plist:";
    /* The media id of live will be live:<live_video_id> */
    public static final String LIVE_ID_PREFIX = "live:";
    /* Root ids of the category lists. */
    public static final String PARENT_ID_LIVES = "lives";
    public static final String PARENT_ID_VODS = "vods";
    public static final String KEY_VIDEO_RENDER_TYPE = "KEY_VIDEO_RENDER_TYPE";
    public static final String EXTRA_CONTENT_TYPE = "CONTENT_TYPE";

    /**
     * Starts at 0 (VIDEO_RENDER_TYPE_NONE), so the first non-NONE type passed to
     * applyVideoRenderType always builds a view.
     */
    public int videoRenderType;
    public MediaControllerCompat mediaController;
    public MediaBrowserCompat mediaBrowser;
    public Identity identity;
    public UiContainer uiContainer;

    // For DRM
    public static final String DRM_LICENSE_URL = "drm_license_url";
    public static final String DRM_SCHEME_UUID_EXTRA = "drm_scheme_uuid";
    public static final String DRM_KEY_REQUEST_PROPERTIES = "drm_key_request_properties";

    /**
     * Show as a normal android view.
     * In general cases, please use this mode.
     */
    public static final int DISPLAY_MODE_NORMAL = 101;
    /** Show as a cardboard */
    public static final int DISPLAY_MODE_CARDBOARD = 102;

    /** Scale the video by fit the width or height */
    public static final int PLANE_PROJECTION_MODE_FIT = 207;
    /** Scale the video by fit the parent and crop the video to center */
    public static final int PLANE_PROJECTION_MODE_CROP = 208;
    /** Scale the video by fit the parent without crop */
    public static final int PLANE_PROJECTION_MODE_FULL = 209;

    /** No video view */
    public static final int VIDEO_RENDER_TYPE_NONE = 0;
    /** Show video on a plane */
    public static final int VIDEO_RENDER_TYPE_PLAIN = 1;
    /** Show video in a 3d player */
    public static final int VIDEO_RENDER_TYPE_360 = 2;

    /** An abstract to be implemented for ads */
    public static abstract class ImaHelperBase extends MediaControllerCompat.Callback {
        public abstract void setMediaControllerCompat(
                MediaControllerCompat mediaControllerCompat);
        public abstract void setAdUiComponent(@Nullable UiContainer uiContainer);
        public abstract void setPlaneProjectionMode(@PlaneProjectionMode int planeProjectionMode);
    }

    public ImaHelperBase imaHelper;

    public static class ErrorReason {

        /**
         * CLASS retention makes this a lint-time check only. Any string still passes at run time.
         */
        @Retention(RetentionPolicy.CLASS)
        @StringDef({ DATA_SOURCE_ERROR,
                     DATA_DESERIALIZE_ERROR,
                     NETWORK_ERROR,
                     NOT_FOUND,
                     UNAUTHORIZED,
                     NOT_PUBLIC,
                     TOO_MANY_REQUESTS,
                     SOCKET_CONNECTION_ERROR,
                     TEMPORARILY_UNAVAILABLE,
                     INTERNAL_ERROR,
                     PLAYLIST_STUCK,
                     SLOW_INTERNET_SPEED,
                     MEDIA_PERMISSION_DENIAL,
                     UNKNOWN})
        public @interface ErrorReasonType {}

        /**
         * Something wrong with the DataSource.
         */
        public static final String DATA_SOURCE_ERROR = "DATA_SOURCE_ERROR";

        /**
         * Some errors about the deserialization.
         */
        public static final String DATA_DESERIALIZE_ERROR = "DATA_DESERIALIZE_ERROR";

        /**
         * Network error, no internet connection.
         */
        public static final String NETWORK_ERROR = "NETWORK_ERROR";

        public static final String NOT_FOUND = "NOT_FOUND";
        public static final String UNAUTHORIZED = "UNAUTHORIZED";
        public static final String NOT_PUBLIC = "NOT_PUBLIC";
        public static final String TOO_MANY_REQUESTS = "TOO_MANY_REQUESTS";
        public static final String SOCKET_CONNECTION_ERROR = "SOCKET_CONNECTION_ERROR";
        public static final String TEMPORARILY_UNAVAILABLE = "TEMPORARILY_UNAVAILABLE";
        public static final String INTERNAL_ERROR = "INTERNAL_ERROR";

        /**
         * The playback position doesn't change.
         */
        public static final String PLAYLIST_STUCK = "PLAYLIST_STUCK";

        /**
         * The network speed is too low.
         */
        public static final String SLOW_INTERNET_SPEED = "SLOW_INTERNET_SPEED";

        /**
         * Handle the media permission denial.
         */
        public static final String MEDIA_PERMISSION_DENIAL = "MEDIA_PERMISSION_DENIAL";

        /** A default value to replace null and other unreachable values */
        public static final String UNKNOWN = "UNKNOWN";
    }

    /**
     * Configuration used to create a PrivobexMediaCore.
     */
    public static class MediaCoreConfig {

        public final ConnectionCallback connectionCallback;

        public final Identity identity;

        public final UiContainer uiContainer;

        public final String restHost;

        public static class Builder {

            public ConnectionCallback connectionCallback;

            public Identity identity;

            public UiContainer uiContainer;

            public String restHost = "app.videoservice.example";

            public Builder setConnectionCallback(ConnectionCallback connectionCallback) {
                this.connectionCallback = connectionCallback;
                return this;
            }

            public Builder setIdentity(Identity identity) {
                this.identity = identity;
                return this;
            }

            public Builder setUiContainer(UiContainer uiContainer) {
                this.uiContainer = uiContainer;
                return this;
            }

            /**
             * A null or empty host keeps the current value, so restHost is never empty after
             * build().
             */
            public Builder setRestHost(String restHost) {
                if (!TextUtils.isEmpty(restHost)) {
                    this.restHost = restHost;
                }
                return this;
            }

            /**
             * Throws IllegalArgumentException when the connection callback or the identity was
             * never set.
             */
            public MediaCoreConfig build() throws IllegalArgumentException {
                return new MediaCoreConfig(this);
            }
        }

        /**
         * Only the connection callback and the identity are required. The UI container may stay
         * null.
         */
        private MediaCoreConfig(Builder builder) throws IllegalArgumentException {
            if (builder.connectionCallback == null) {
                throw new IllegalArgumentException("ConnectionCallback can't be null");
            }

            if (builder.identity == null) {
                throw new IllegalArgumentException("Identity can't be null");
            }

            identity = builder.identity;
            connectionCallback = builder.connectionCallback;
            uiContainer = builder.uiContainer;
            restHost = builder.restHost;
        }

        public ConnectionCallback getConnectionCallback() {
            return connectionCallback;
        }

        public Identity getIdentity() {
            return identity;
        }

        public String getRestHost() {
            return restHost;
        }

        public UiContainer getUiContainer() {
            return uiContainer;
        }
    }

    public interface UiContainer {

        void onMediaBrowserConnected(PrivobexMediaCore privobexMediaCore);

        void onUnbind(PrivobexMediaCore privobexMediaCore);

        void onMediaBrowserConnectionFailed();

        void onMediaBrowserConnectionSuspended();

        @NonNull
        ViewGroup getVideoContainer();

        @Nullable
        ViewGroup getAdContainer();
    }

    /**
     * Lint-only check. Plain ints such as 0 still compile and reach the fields unchecked.
     */
    @IntDef({DISPLAY_MODE_CARDBOARD, DISPLAY_MODE_NORMAL})
    @Retention(RetentionPolicy.CLASS)
    public @interface DisplayMode {}

    @IntDef({PLANE_PROJECTION_MODE_CROP, PLANE_PROJECTION_MODE_FIT, PLANE_PROJECTION_MODE_FULL})
    @Retention(RetentionPolicy.CLASS)
    public @interface PlaneProjectionMode {}

    /**
     * @return MediaControllerCompat object.
     */
    @Nullable
    public MediaControllerCompat getMediaController() {
        return mediaController;
    }

    /** @return The MediaBrowserCompat object. */
    @NonNull
    public MediaBrowserCompat getMediaBrowser() {
        // Never null after construction, because the constructor always creates it.
        return mediaBrowser;
    }

    /**
     * Set the display mode of video. Default value is DISPLAY_MODE_NORMAL.
     * @param displayMode The display mode
     */
    public void setDisplayMode(@DisplayMode int displayMode) {
        // The mode is stored first, so it is kept even when there is no container or activity to
        // update yet.
        this.displayMode = displayMode;

        if (uiContainer == null) {
            return;
        }

        Activity activity = jaldeRioUtils.getActivity(uiContainer.getVideoContainer());
        if (activity == null) {
            return;
        }

        // findViewWithTag returns null when no video view has been built. applyDisplayMode treats
        // that as a no-op.
        applyDisplayMode(displayMode, activity,
                uiContainer.getVideoContainer().findViewWithTag(activity.getString(R.string.video_view_tag)));

        // The ad container is optional. Without one only the video view is switched.
        if (uiContainer.getAdContainer() == null) {
            return;
        }

        applyDisplayMode(displayMode, activity,
                uiContainer.getAdContainer().findViewWithTag(activity.getString(R.string.ad_view_tag)));
    }

    /**
     * Update the identity object to refresh the credential for media browser connect.
     *
     * @param identity The endpoint to deliver your token and identity information into media browser.
     * @exception IllegalStateException This exception is thrown when media browser wasn't connected.
     */
    public void setIdentity(Identity identity) {
        // Throws before storing anything, so on failure the previous identity stays in place.
        if (!mediaBrowser.isConnected()) {
            throw new IllegalStateException("MediaBrowser not connected!");
        }

        this.identity = identity;
        Bundle extras = new Bundle();
        // The identity goes to the service as a Parcelable under the same key that names the
        // custom action.
        extras.putParcelable("KEY_IDENTITY", this.identity);
        mediaController.getTransportControls().sendCustomAction("KEY_IDENTITY", extras);
    }

    /**
     * Get the current display mode of video.
     */
    @DisplayMode
    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Change the projection mode of 2D video.
     *
     * @param planeProjectionMode The projection mode
     */
    public void setPlaneProjectionMode(@PlaneProjectionMode int planeProjectionMode) {
        // Stored before the container check. The helper is told even with no container, and
        // setImaHelper later passes this stored mode.
        this.planeProjectionMode = planeProjectionMode;

        if (imaHelper != null) {
            imaHelper.setPlaneProjectionMode(planeProjectionMode);
        }

        if (uiContainer == null) {
            return;
        }

        Resources res = uiContainer.getVideoContainer().getResources();
        View view = uiContainer.getVideoContainer()
                               .findViewWithTag(res.getString(R.string.video_view_tag));

        // Only a VrVideoView takes a projection mode. Any other view found under the tag is left
        // alone.
        if (view != null && view instanceof VrVideoView) {
            ((VrVideoView) view).setPlaneProjectionMode(planeProjectionMode);
        }

        if (uiContainer.getAdContainer() == null) {
            return;
        }

        view = uiContainer.getAdContainer()
                          .findViewWithTag(res.getString(R.string.ad_view_tag));

        if (view != null && view instanceof VrVideoView) {
            ((VrVideoView) view).setPlaneProjectionMode(planeProjectionMode);
        }
    }

    /**
     * Get current projection mode of 2D video.
     */
    @PlaneProjectionMode
    public int getPlaneProjectionMode() {
        return planeProjectionMode;
    }

    /**
     * A wrapper of the pair: MediaBrowserCompat and connection callback. Use this object to
     * send custom action to service, search children and subscribe children with unwrapped data
     * object.
     *
     * @param identity     The token generation method of your own.
     * @param callback     The protocol to connect with MediaBrowserService compat.
     */
    public PrivobexMediaCore(@NonNull Identity identity, @NonNull ConnectionCallback callback) {
        // build() throws IllegalArgumentException when identity or callback is null, despite the
        // @NonNull hints.
        this(new MediaCoreConfig.Builder().setIdentity(identity)
                                          .setConnectionCallback(callback)
                                          .build());
    }

    /**
     * A wrapper of the pair: MediaBrowserCompat and connection callback. Use this object to
     * send custom action to service, search children and subscribe children with unwrapped data
     * object.
     *
     * @param identity     The token generation method of your own.
     * @param callback     The protocol to connect with MediaBrowserService compat.
     * @param uiContainer  A container to hold the video view.
     */
    public PrivobexMediaCore(@NonNull UiContainer uiContainer,
                           @NonNull Identity identity,
                           @NonNull ConnectionCallback callback) {
        this(new MediaCoreConfig.Builder().setUiContainer(uiContainer)
                                          .setIdentity(identity)
                                          .setConnectionCallback(callback)
                                          .build());
    }

    /**
     * A new instance of PrivobexMediaCore.
     */
    public PrivobexMediaCore(@NonNull final MediaCoreConfig config) {
        Identity identity = config.getIdentity();
        ConnectionCallback connectionCallback = config.getConnectionCallback();
        String restHost = config.getRestHost();

        // Must be assigned before createMediaBrowser, which reads identity.getToken().
        this.identity = identity;
        // The caller's callback is wrapped together with this core and the host. The wrapper is
        // what the media browser calls.
        this.connectionCallback = new MediaBrowserConnectionCallback(this, connectionCallback, restHost);

        createMediaBrowser(this.connectionCallback, restHost);
        // Must run after createMediaBrowser, because setUiContainer reads
        // mediaBrowser.isConnected(). While uiContainer is still null, passing null returns at
        // once.
        setUiContainer(config.getUiContainer());
    }

    public final void applyDisplayMode(@DisplayMode int displayMode, Activity activity, View view) {
        // A null view also fails instanceof, so a missing tagged view is ignored.
        if (!(view instanceof VrVideoView)) {
            return;
        }

        VrVideoView videoView = (VrVideoView) view;

        MDVRLibrary mdvrLibrary = videoView.getMDVRLibrary();
        if (mdvrLibrary == null) {
            return;
        }

        // The display mode is switched first, and then the interactive mode is chosen from the
        // resulting state.
        mdvrLibrary.switchDisplayMode(activity, displayMode);

        // Interactive mode follows the display mode, then the projection mode (201 is the sphere)
        int mode = displayMode == DISPLAY_MODE_CARDBOARD ? 5 :
                mdvrLibrary.getProjectionMode() == 201 ? 3 : 2;

        // The cardboard choice here must match the one used when the view is built in
        // applyVideoRenderType. Otherwise a rebuilt view and a switched view would differ.
        mdvrLibrary.switchInteractiveMode(activity, mode);
    }

    public final void applyVideoRenderType(final Bundle extras) {
        if (uiContainer == null || uiContainer.getVideoContainer() == null) {
            return;
        }

        // A missing key reads as 0, which is VIDEO_RENDER_TYPE_NONE.
        final int videoRenderType = extras.getInt(KEY_VIDEO_RENDER_TYPE);
        // Views are rebuilt only when the type changes. setUiContainer resets the field to force a
        // rebuild into a new container.
        if (this.videoRenderType == videoRenderType) {
            return;
        }

        // The helper gets the current controller on every type change, even a change to NONE.
        if (imaHelper != null) {
            imaHelper.setMediaControllerCompat(mediaController);
        }

        // Recorded before the NONE return and before the connection check. A later call with the
        // same type returns at the equality test even if no view was built.
        this.videoRenderType = videoRenderType;

        // Switching to NONE does not remove the children already in the container.
        if (videoRenderType == VIDEO_RENDER_TYPE_NONE) {
            return;
        }

        // Clears the previous frame so that only one video frame is ever in the container.
        if (uiContainer.getVideoContainer().getChildCount() > 0) {
            uiContainer.getVideoContainer().removeAllViews();
        }

        final Activity activity = jaldeRioUtils.getActivity(uiContainer.getVideoContainer());
        // When disconnected or not hosted in an activity, the container is left empty.
        if (mediaBrowser.isConnected() && activity != null) {
            final FrameLayout videoFrame = new FrameLayout(activity);
            videoFrame.setBackgroundColor(Color.BLACK);

            uiContainer.getVideoContainer().addView(videoFrame);
            videoFrame.setLayoutParams(Utils.getLayoutParamsBasedOnParent(videoFrame,
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            VrVideoView videoView;
            if (videoRenderType == VIDEO_RENDER_TYPE_360) {
                // The 360 view takes no height or width keys and always uses projection 201. It
                // ignores planeProjectionMode.
                int mode = displayMode == DISPLAY_MODE_CARDBOARD ? 5 : 3;

                videoView = new VrVideoView(activity, false,
                        "ACTION_PLAY_CONTENT",
                        null,
                        null,
                        mediaController,
                        displayMode,
                        mode,
                        201);
            } else {
                // The plane view gets the current planeProjectionMode and the size keys. Cardboard
                // picks the same mode value in both branches.
                int mode = displayMode == DISPLAY_MODE_CARDBOARD ? 5 : 2;

                videoView = new VrVideoView(activity, false,
                        "ACTION_PLAY_CONTENT",
                        "KEY_VOD_VIDEO_HEIGHT",
                        "KEY_VOD_VIDEO_WIDTH",
                        mediaController,
                        displayMode,
                        mode,
                        planeProjectionMode);
            }

            // setDisplayMode and setPlaneProjectionMode find the view through this tag, so the tag
            // must match R.string.video_view_tag.
            videoView.setTag(activity.getString(R.string.video_view_tag));
            videoFrame.addView(videoView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER));
        }
    }

    public final void createMediaBrowser(ConnectionCallback connectionCallback, String restHost) {
        Bundle extras = new Bundle();

        // The credential bundle is added only when authorized. It is nested under its own key
        // inside the extras.
        if (Credential.isAuthorized()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_CREDENTIAL", new Credential());
            extras.putBundle("KEY_CREDENTIAL", bundle);
        }

        // The token is read once here. setIdentity sends later changes as a custom action instead.
        extras.putString("KEY_IDENTITY", identity.getToken());
        extras.putString("KEY_REST_HOST", restHost);

        mediaBrowser = new MediaBrowserCompat(Credential.getContext(),
                new ComponentName(Credential.getContext(), PrivobexMediaService.class),
                connectionCallback, extras);
    }

    public PrivobexMediaCore setImaHelper(@NonNull ImaHelperBase imaHelper) {
        // The callback is registered only while connected, since the controller is needed for it.
        if (mediaBrowser.isConnected()) {
            // Swap the helper registered on the media controller
            if (this.imaHelper != null && this.imaHelper != imaHelper) {
                this.mediaController.unregisterCallback(this.imaHelper);
            }

            this.mediaController.registerCallback(imaHelper);
        }

        // The helper is kept even when not connected, and it is handed the container, controller
        // and mode that are current now.
        this.imaHelper = imaHelper;
        if (uiContainer != null) {
            this.imaHelper.setAdUiComponent(uiContainer);
        }

        if (this.mediaController != null) {
            this.imaHelper.setMediaControllerCompat(this.mediaController);
        }

        // Always given the stored mode, even when there is no UI container.
        this.imaHelper.setPlaneProjectionMode(planeProjectionMode);

        return this;
    }

    /**
     * Set a new UiContainer object. When the current UI container is not null, this API releases
     * the old one before registering the new.
     *
     * @param uiContainer the new container.
     */
    public PrivobexMediaCore setUiContainer(@Nullable UiContainer uiContainer) {
        // Reference check. Setting the same container again neither unbinds it nor rebuilds its
        // views.
        if (this.uiContainer == uiContainer) {
            return this;
        }

        if (this.uiContainer != null) {
            // The old container is told it is unbound before its views are removed.
            this.uiContainer.onUnbind(this);

            if (this.uiContainer.getVideoContainer().getChildCount() > 0) {
                this.uiContainer.getVideoContainer().removeAllViews();
            }
        }

        // Replaced before the helper is updated, so the helper always gets the new container,
        // which may be null.
        this.uiContainer = uiContainer;

        if (imaHelper != null) {
            imaHelper.setAdUiComponent(this.uiContainer);
        }

        if (this.uiContainer != null) {
            // Clears whatever the caller left in the new container, because applyVideoRenderType
            // adds its own frame.
            if (this.uiContainer.getVideoContainer().getChildCount() > 0) {
                this.uiContainer.getVideoContainer().removeAllViews();
            }

            if (mediaBrowser.isConnected()) {
                this.uiContainer.onMediaBrowserConnected(this);
                // Reset so that applyVideoRenderType does not return early at its equality check.
                // Without it, an unchanged type would leave the new container empty.
                this.videoRenderType = VIDEO_RENDER_TYPE_NONE;
                applyVideoRenderType(mediaController.getExtras());
            }
        }

        return this;
    }

    /**
     * Holds a back reference to the core. A null core turns every callback into a no-op after the
     * session ends.
     */
    public static class ControllerCallback extends MediaControllerCompat.Callback {
        public PrivobexMediaCore core;

        @Override
        public void onSessionDestroyed() {
            if (core == null) {
                return;
            }
            // Unregisters itself and drops the core, so later events cannot touch views of a
            // closed session.
            core.mediaController.unregisterCallback(this);
            core = null;
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            if (core == null) {
                return;
            }

            if (core.mediaBrowser.isConnected()) {
                core.applyVideoRenderType(extras);
            } else {
                // Extras that arrive while disconnected are treated as the end of the session, and
                // this callback detaches.
                onSessionDestroyed();
            }
        }
    }
}
