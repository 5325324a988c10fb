package io.privobex.android.sdk.media;

/**
 * Holds a reference to the media service.
 */
public class MediaServiceHolder implements MediaExceptionHandler.MediaServiceMarker {

    /**
     * Lets the service be passed wherever the marker interface is expected.
     */
    public final PrivobexMediaService service;

    public MediaServiceHolder(PrivobexMediaService service) {
        this.service = service;
    }
}
