package io.privobex.android.sdk.streaming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.TextureView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.privobex.android.sdk.authentication.credential.Credential;
import io.privobex.android.sdk.authentication.identity.Identity;
import io.privobex.android.sdk.streaming.interfaces.EventListener;
import io.privobex.android.sdk.streaming.internal.ScreencastService;
import io.privobex.android.sdk.streaming.proguard.Streamer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The general facility for streaming management.
 */
public class StreamManager {

  /**
   * An interface for all stream status.
   */
  @Retention(RetentionPolicy.CLASS)
  @IntDef({STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_CONNECTING, STATE_STREAMING,
          STATE_DISCONNECTING})
  public @interface StreamState {
  }

  /**
   * Stream session is just created or just be stopped.
   */
  public static final int STATE_IDLE = 0;
  /**
   * Stream is preparing.
   */
  public static final int STATE_PREPARING = 1;
  /**
   * Stream is prepared and ready for streaming.
   */
  public static final int STATE_PREPARED = 2;
  /**
   * Live event is creating and streaming is connecting to the server.
   */
  public static final int STATE_CONNECTING = 3;
  /**
   * Live event is started, audio/video chunks are sending to server.
   */
  public static final int STATE_STREAMING = 4;
  /**
   * Stop streaming is processing.
   */
  public static final int STATE_DISCONNECTING = 5;

  /**
   * Every public method of this class forwards to this streamer.
   */
  public Streamer streamer;

  /**
   * This constructor is private. Instances come only from GenerateManager, and only after
   * credential validation has succeeded.
   */
  private StreamManager(Identity identity) {
    streamer = new Streamer(identity);
  }

  /**
   * Initializes the stream manager for streaming with the specified identity.
   *
   * @param identity the user identity to use for streaming.
   * @return a Task to hold a StreamManager instance when success.
   */
  public static Task<StreamManager> initialize(Identity identity) {
    // Validate the credential before creating the manager.
    return Credential.validate().continueWith(new GenerateManager(identity));
  }

  /**
   * Initializes a Screencast Stream with the specified identity.
   *
   * @param identity the user identity to use for streaming.
   * @param params the optional parameters for starting a Screencast Stream
   */
  public static void initialize(Identity identity, Bundle params) {
    // This variant produces no StreamManager. The stream is run by the service that is started
    // from the credential context, with the identity and params packed into the intent.
    Context context = Credential.getContext();
    Intent intent = ScreencastService.createIntent(Credential.getContext(), identity, params);

    context.startService(intent);
  }

  /**
   * Turns the finished credential-validation Task into the StreamManager result of initialize.
   */
  public static class GenerateManager implements Continuation<Void, StreamManager> {

    public Identity identity;

    private GenerateManager(Identity identity) {

      this.identity = identity;
    }

    @Override
    public StreamManager then(@NonNull Task<Void> task) throws Exception {
      // Only a successful validation creates a manager.
      if (task.isSuccessful()) {
        return new StreamManager(identity);
      } else if (task.getException() != null) {
        // Rethrowing makes the Task returned by initialize fail with the validation's own
        // exception.
        throw task.getException();
      }

      // If the task did not succeed and carries no exception, the resulting Task succeeds with a
      // null manager, so callers must check for null.
      return null;
    }
  }

  /**
   * <p>Destroys the stream manager.</p>
   *
   * <p>Please call this method if you do not need to stream anymore
   * to release resources used by streaming.</p>
   *
   * @return the Task to indicate finish result.
   */
  public Task<Void> destroy() {
    // Releases the streamer's resources. The returned Task reports when this is finished.
    return streamer.destroy();
  }

  // region event listener management

  /**
   * Adds the specific {@link EventListener} to this manager to receive related events.
   *
   * @param listener the specific listener to be added.
   */
  public boolean addEventListener(EventListener listener) {
    return streamer.addEventListener(listener);
  }

  /**
   * Adds more than one {@link EventListener} to this manager to receive related events.
   */
  public void addAllEventListener(EventListener... listeners) {
    streamer.addEventListeners(listeners);
  }

  /**
   * Removes previously added {@link EventListener} from this manager.
   *
   * @param listener the specific listener to be removed.
   */
  public boolean removeEventListener(EventListener listener) {
    return streamer.removeEventListener(listener);
  }

  /**
   * Removes all added {@link EventListener} from this manager.
   */
  public void removeAllEventListener() {

    streamer.removeAllEventListeners();
  }
  // endregion

  // region stream management

  /**
   * Get current stream state.
   *
   * @return current stream state.
   */
  @StreamState
  public int getStreamState() {
    return streamer.getStreamState();
  }

  /**
   * Prepare Stream capabilities.
   *
   * @return the Task to indicate prepare result.
   * @param config the stream configure to prepare.
   */
  public Task<Void> prepare(ScreencastStreamConfig config) {
    return streamer.prepare(config);
  }

  /**
   * Camera variant of prepare. On success it yields a CameraController for switching the camera
   * and the flash.
   */
  public Task<CameraController> prepare(StreamConfig config, TextureView textureView) {
    return streamer.prepare(config, textureView);
  }

  /**
   * Creates an unique live event and delivers the event id in the returned Task.
   *
   * @param liveEventConfig the specification of the live event to be created.
   * @return the Task which holds the event id in the result.
   */
  public Task<String> createLiveEvent(@NonNull LiveEventConfig liveEventConfig) {
    return streamer.createLiveEvent(liveEventConfig);
  }

  /**
   * Starts streaming with the specified event id. The event id could be got by calling
   * {@link #createLiveEvent} method.
   *
   * @param eventId the live event id to stream with.
   * @return the Task which holds the last event id in the result.
   * @deprecated Please use {@link #startStreamingWithLiveId} instead.
   */
  @Deprecated
  public Task<String> startStreaming(@NonNull String eventId) {
    return streamer.startStreaming(eventId);
  }

  /**
   * Starts streaming with the specified live event ID.
   * <p>
   * The variety of event callback would be delivered after this method been called, please
   * reference to {@link EventListener}.
   *
   * @param eventId the live event id to stream with.
   * @return the Task to indicate start result.
   * @see #createLiveEvent(LiveEventConfig)
   */
  public Task<Void> startStreamingWithLiveId(@NonNull String eventId) {
    // Converts the streamer's Task<String> into a Task<Void>. The event id is dropped on success,
    // and on failure the same exception is rethrown so the returned Task fails with it.
    return streamer.startStreaming(eventId).continueWith(new Continuation<String, Void>() {
      @Override
      public Void then(@NonNull Task<String> task) throws Exception {
        if (!task.isSuccessful()) {
          throw task.getException();
        } else {
          return null;
        }
      }
    });
  }

  /**
   * Starts streaming with the specified streamKey.
   * <p>
   * The variety of event callback would be delivered after this method been called, please
   * reference to {@link EventListener}.
   *
   * @return the Task to indicate start result.
   *
   * @see #createLiveEvent(LiveEventConfig)
   */
  public Task<Void> startStreamingWithStreamKey(@NonNull String streamKey) {
    return streamer.startStreamingWithStreamKey(streamKey);
  }

  /**
   * Ends the live event with the specified event id.
   *
   * @param eventId the specific live event id to end.
   * @return the Task to indicate end result.
   * @deprecated Please use {@link #stopStreaming} instead.
   */
  @Deprecated
  public Task<Void> cleanLiveEvent(@NonNull String eventId) {
    // Does the same as endLiveEvent. It is kept only for callers of the deprecated name.
    return streamer.endLiveEvent(eventId);
  }

  /**
   * Stops streaming.
   *
   * @return the Task to indicate stop result.
   * @see #startStreamingWithLiveId(String)
   * @see #startStreamingWithStreamKey(String)
   */
  public Task<Void> stopStreaming() {
    // Stops streaming only. Ending the live event is the separate endLiveEvent call.
    return streamer.stopStreaming(false);
  }

  /**
   * Ends the live event with the specified event id.
   */
  public Task<Void> endLiveEvent(@NonNull String eventId) {
    return streamer.endLiveEvent(eventId);
  }

  /**
   * Used to set current stream audio mute or unmute.
   *
   * @param enable indicates audio mute or unmute.
   */
  public void setAudioEnabled(boolean enable) {
    streamer.setAudioEnabled(enable);
  }

  /**
   * Used to get current audio states.
   *
   * @return audio states by boolean.
   */
  public boolean isAudioEnabled() {
    return streamer.isAudioEnabled();
  }

  /**
   * <p>Sets how often the stream stats report is updated.</p>
   *
   * @param period the periodic time of the updates
   */
  public void setStreamStatsReportUpdatePeriod(int period) {
    // The period is passed through unchanged; its unit and range are decided by the streamer.
    streamer.setStreamStatsReportUpdatePeriod(period);
  }

  /**
   * <p>Gets the streaming information.</p>
   *
   * @return The {@link StreamStatsReport} which holds this information.
   */
  @Nullable
  public StreamStatsReport getStreamStatsReport() {
    return streamer.getStreamStatsReport();
  }

  /**
   * A null filter is allowed. The boolean result comes straight from the streamer.
   */
  public boolean setFilter(@Nullable BaseImageFilter filter) {
    return streamer.setFilter(filter);
  }

  // endregion
}
