/*
 * Wraps a caller's MediaBrowserCompat.ConnectionCallback with setup work for a PrivobexMediaCore.
 * On connection it builds a MediaControllerCompat from the browser's session token, registers a
 * ControllerCallback bound to the core, and passes the UI container and IMA helper back through
 * their setters before it tells the caller. On suspension the UI container is notified before the
 * caller. On failure it revalidates the credential: if that succeeds it rebuilds the browser and
 * connects again, and only if it fails are the UI container and the caller told.
 */
package io.privobex.android.sdk.media;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import io.privobex.android.sdk.authentication.credential.Credential;

/**
 * Connection callback of the media browser of a {@link PrivobexMediaCore}.
 */
public class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {

    public final PrivobexMediaCore mediaCore;
    public final MediaBrowserCompat.ConnectionCallback connectionCallback;
    /**
     * Media id that is handed back to createMediaBrowser when a failed connection is retried.
     */
    public final String mediaId;

    public MediaBrowserConnectionCallback(
            PrivobexMediaCore mediaCore,
            final MediaBrowserCompat.ConnectionCallback connectionCallback,
            String mediaId
    ) {
        this.mediaCore = mediaCore;
        this.connectionCallback = connectionCallback;
        this.mediaId = mediaId;
    }

    @Override
    public void onConnected() {
        try {
            final MediaSessionCompat.Token token = mediaCore.mediaBrowser.getSessionToken();

            mediaCore.mediaController = new MediaControllerCompat(Credential.getContext(), token);
            PrivobexMediaCore.ControllerCallback controllerCallback = new PrivobexMediaCore.ControllerCallback();
            controllerCallback.core = mediaCore;
            mediaCore.mediaController.registerCallback(controllerCallback);
            PrivobexMediaCore.UiContainer uiContainer = mediaCore.uiContainer;
            // The field is cleared first, so setUiContainer receives the saved container while the
            // core holds none.
            mediaCore.uiContainer = null;
            mediaCore.setUiContainer(uiContainer);
            // The helper is re-applied only when one is already set, so that it is set again after
            // the new controller is in place.
            if (mediaCore.imaHelper != null) {
                mediaCore.setImaHelper(mediaCore.imaHelper);
            }
            // The caller is told only after setup succeeds. If setup fails it is told the
            // connection failed.
            connectionCallback.onConnected();
        } catch (RuntimeException re) {
            // Any RuntimeException thrown during setup, including one from the controller
            // constructor or from a setter, reports a failed connection instead of a connected
            // one.
            connectionCallback.onConnectionFailed();
        }
    }

    @Override
    public void onConnectionSuspended() {
        if (mediaCore.uiContainer != null) {
            mediaCore.uiContainer.onMediaBrowserConnectionSuspended();
        }
        connectionCallback.onConnectionSuspended();
    }

    @Override
    public void onConnectionFailed() {
        Credential.validate().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The retry passes mediaCore.connectionCallback, not this wrapper's
                // connectionCallback field, so the new browser reports to whatever callback the
                // core holds.
                mediaCore.createMediaBrowser(mediaCore.connectionCallback, mediaId);
                mediaCore.mediaBrowser.connect();
            }
        }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (mediaCore.uiContainer != null) {
                        mediaCore.uiContainer.onMediaBrowserConnectionFailed();
                    }
                    connectionCallback.onConnectionFailed();
                }
            });
    }
}
