/*
 * Streams the device screen by having a media projection draw into a virtual display whose output
 * surface feeds a SurfaceTexture, which in turn signals a ScreencastEncoder for each new frame.
 * prepare must run first: it copies the request's size, video options, projection and density into
 * the shared config and builds the encoder from that config. start2 then creates the texture,
 * surface and display once, and starts the encoder. reset tears that chain down and clears
 * started, while stop discards the encoder. Every step, including the frame callback, runs under
 * the inherited lock, so callers can use these methods from different threads.
 */
package io.privobex.android.sdk.streaming.proguard;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.view.Surface;

import io.privobex.android.sdk.streaming.error.PrepareException;

public class ScreencastVideoClient extends BaseVideoClient {

    /**
     * Receives the frames the virtual display draws. It is created on the first start2 and
     * released in reset.
     */
    public SurfaceTexture surfaceTexture;

    public VirtualDisplay virtualDisplay;

    private Surface surface;

    public ScreencastVideoClient(StreamConfig config) {
        super(config);
    }

    /**
     * Screen capture has no enable switch here, so this reports success without changing any
     * state.
     */
    @Override
    public boolean setEnabled(boolean enabled) {
        return true;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public int getRotation() {
        return -1;
    }

    @Override
    @TargetApi(21)
    public void prepare(PrepareRequest request) throws Exception {
        synchronized (lock) {
            Size2 size = request.getSize();
            config.width = size.getWidth();
            config.height = size.getHeight();

            config.videoOptions = request.getVideoOptions();
            config.mediaProjection = request.getMediaProjection();
            config.densityDpi = request.getDensityDpi();

            // The encoder is built only after the config fields are filled, because its
            // constructor reads that config.
            configure(request, size.getWidth(), size.getHeight());

            encoder = new ScreencastEncoder(config);

            // When the encoder fails to prepare, the exception is thrown but the encoder field
            // still holds the new instance.
            if (!encoder.prepare(request)) {
                throw new PrepareException.InternalException();
            }
        }
    }

    @Override
    public boolean start2(SessionOptions options) {
        synchronized (lock) {
            // The surface chain is built only when not yet started. A repeated start2 restarts the
            // encoder and reuses the existing texture and display.
            if (!started) {
                if (!setUpSurfaceTexture()) {
                    Logger.error("ScreencastVideoClient, start(),failed");
                    return false;
                }

                encoder.setSurfaceTexture(surfaceTexture);
            }

            encoder.start(options);
            started = true;

            return true;
        }
    }

    @Override
    public boolean stop() {
        synchronized (lock) {
            encoder.release();
            encoder = null;

            return true;
        }
    }

    @Override
    public boolean reset() {
        synchronized (lock) {
            // Teardown order is: stop the encoder, release the display and then its surface, and
            // detach the texture from the encoder before releasing it. A reset with nothing
            // started only clears the flag.
            if (started) {
                if (encoder != null) {
                    encoder.stop();
                }

                releaseVirtualDisplay();
                surface.release();

                if (encoder != null) {
                    encoder.setSurfaceTexture((SurfaceTexture) null);
                }
                surfaceTexture.release();
            }
            started = false;

            return true;
        }
    }

    @Override
    public void setBitrate(int bitrate) {
        synchronized (lock) {
            if (encoder != null) {
                encoder.setBitrate(bitrate);
            }
        }
    }

    @Override
    public int getBitrate() {
        synchronized (lock) {
            // Reports 0 while no encoder exists, either before prepare or after stop.
            return encoder != null ? encoder.getBitrate() : 0;
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public boolean onSurfaceChanged(SurfaceTexture surface, int width, int height) {
        return true;
    }

    @Override
    public void onRecordingEvent(ClientEvent clientEvent) {
    }

    private boolean setUpSurfaceTexture() {
        surfaceTexture = new SurfaceTexture(10);
        // The buffer size matches the configured capture size, so the display's frames arrive at
        // the size the encoder was prepared for.
        surfaceTexture.setDefaultBufferSize(config.width, config.height);
        surfaceTexture.setOnFrameAvailableListener(
                new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        // The callback takes the lock, so it sees an encoder that stop has set to
                        // null and skips the notification.
                        synchronized (lock) {
                            if (encoder != null) {
                                //notify video encoder for next frame
                                ((EncoderFrameListener) encoder).notifyFrameAvailable();
                            }
                        }
                    }
                });

        try {
            surface = new Surface(surfaceTexture);
            startVirtualDisplay(surface);
        } catch (SecurityException e) {
            surface.release();
            surfaceTexture.release();
            return false;
        }

        return true;
    }

    @TargetApi(21)
    public final void startVirtualDisplay(Surface surface) {
        // With no projection, no display is created, yet setup still succeeds and no frames
        // arrive.
        if (config.mediaProjection != null) {
            virtualDisplay = config.mediaProjection.createVirtualDisplay("privobex-screencast",
                    config.width, config.height, config.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);
        }
    }

    @TargetApi(21)
    public final void releaseVirtualDisplay() {
        // The field keeps the released display after this call.
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
    }
}
