/*
 * Builds analytics events for one playback and uploads them to a data-collection endpoint with
 * retries. loadMedia reads the account, video, playlist and mode from a query URL, builds the
 * endpoint, starts a new session id and sends INIT. After that, play, seekTo, reportView,
 * flushBuffer and onStop each add an event. Every event is a snapshot from createEventData plus
 * per-type fields, sent by sendEvent through SendEventTask. lastReportedSecond and a 30-second
 * self-rescheduling runnable split watching time into VIEW events.
 */
package io.privobex.android.sdk.media;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.franmontiel.persistentcookiejar.PersistentTrayCookieJar;
import com.google.android.exoplayer2.ExoPlayer;
import com.jalderio.android.httptask.jaldeRioHttpUtils;

import io.privobex.android.sdk.authentication.credential.Credential;
import io.privobex.android.sdk.media.api.RevealerEndPoint;
import io.privobex.android.sdk.media.browse.MediaBrowseItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Sends analytic events of the playback to the data server.
 */
public class PlaybackTracker implements BufferTracker.BufferListener {
    /**
     * US symbols make the decimal separator a dot, so Double.valueOf can read the text back. At
     * most 8 fraction digits are kept, for example 51.123456789 becomes 51.12345679.
     */
    public static final DecimalFormat COORDINATE_FORMAT = new DecimalFormat("#.########",
            DecimalFormatSymbols.getInstance(java.util.Locale.US));

    /**
     * Bound to the looper of the thread that creates the tracker. The periodic report runs there.
     */
    public Handler handler = new Handler();
    @Nullable
    public ExoPlayer mPlayer;
    @Nullable
    public RevealerEndPoint mRevealerEndPoint;

    public String mAccount;
    public String mVideoId;
    public String mPlaylist;
    public String uid;
    public String sessionId;
    public String mode;
    public String title;
    public Long startedAtMs;
    public String channel;

    public Integer bar;
    public String mediaUri;
    public boolean started = false;
    public boolean mTracking = false;
    /**
     * Second from which the next VIEW event counts viewing. Null counts as 0.
     */
    public Integer lastReportedSecond;

    public Location mLocation;
    /**
     * Each run reports and then posts itself again 30 seconds later. The loop continues until
     * reportView removes the pending post.
     */
    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            reportView();
            scheduleReport();
        }
    };

    /**
     * Up to 3 retries after the first attempt. Exponential factors are capped by the 1000 ms
     * maximum, so every retry waits either 0 ms or 1000 ms.
     */
    public RetryPolicy retryPolicy = new RetryPolicy(3, 1000, true, 1000);

    /**
     * The tracker registers itself as the buffer listener, and flushBuffer casts it back to
     * PlaybackTracker.
     */
    public final BufferTracker bufferTracker = new BufferTracker(this);

    /**
     * The final fields are a snapshot of the tracker's state when the event is created. The
     * mutable fields are filled in by the caller for the event type.
     */
    public static class EventData {
        public final String account;
        public final String videoId;
        public final String playlist;
        public final String uid;
        public final long timestampMs;
        public final String sessionId;
        public final String mode;
        public final String title;
        public final Long startedAtMs;
        public final String channel;
        public final Integer barFlag;
        public final String mediaUri;
        public final Double latitude;
        public final Double longitude;

        public EventType eventType;
        public Integer positionSec;
        public Integer viewedSec;
        public Integer autoplayFlag;
        public Long bufferStartMs;
        public Long bufferEndMs;

        private EventData(String account, String videoId, String playlist, String uid,
                          long timestampMs, String sessionId, String mode, String title,
                          String location, String city, Long startedAtMs,
                          String channel, Integer barFlag, String mediaUri, Double latitude,
                          Double longitude) {
            this.account = account;
            this.videoId = videoId;
            this.playlist = playlist;
            this.uid = uid;
            this.timestampMs = timestampMs;
            this.sessionId = sessionId;
            this.mode = mode;
            this.title = title;
            this.startedAtMs = startedAtMs;
            this.channel = channel;
            this.barFlag = barFlag;
            this.mediaUri = mediaUri;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * The retryable flag is rewritten by DataCollectCallback after every attempt. SendEventTask
     * checks it before scheduling another try.
     */
    public static class SendEventCall implements RetryPolicy.RetryCallback {
        public final Call call;

        public boolean retryable;

        public SendEventCall(Call call) {
            this.call = call;
            this.retryable = false;
        }
    }

    public void sendEvent(PlaybackTracker.EventData eventData) {
        // Both the video id and the endpoint come from a successful loadMedia. Until then, events
        // are logged and dropped.
        if (eventData.videoId == null || mRevealerEndPoint == null) {
            Log.e("i", "sendEvent failed, mMediaId: " + eventData.videoId + " and mRevealerEndPoint: " + mRevealerEndPoint);
            return;
        }

        Call<ResponseBody> call = mRevealerEndPoint.dataCollect(eventData.account,
                eventData.videoId,
                eventData.playlist,
                eventData.uid,
                EventType.getEventName(eventData.eventType),
                eventData.viewedSec,
                eventData.positionSec,
                eventData.autoplayFlag,
                eventData.timestampMs,
                eventData.sessionId,
                eventData.mode,
                eventData.title,
                null,
                null,
                eventData.startedAtMs,
                eventData.channel,
                eventData.barFlag,
                eventData.mediaUri,
                eventData.latitude,
                eventData.longitude,
                eventData.bufferStartMs,
                eventData.bufferEndMs);
        // The retry state starts at count 0 and is shared by every attempt for this event. The
        // first attempt runs on the retry policy's handler, not in this call.
        SendEventCall eventCall = new SendEventCall(call);
        RetryPolicy.RetryState retryState = new RetryPolicy.RetryState(eventCall, null);
        retryPolicy.mHandler.post(new SendEventTask(retryPolicy, retryState));
    }

    public void sendEventOfType(PlaybackTracker.EventType eventType) {
        PlaybackTracker.EventData eventData = createEventData();
        eventData.eventType = eventType;
        sendEvent(eventData);
    }

    /**
     * Loads a media and sends INIT event.
     *
     * @param mediaInfo extras contain the {@code KEY_C_URL} url whose query parameters give
     *                  account ({@code account}), video id ({@code video}), play list id
     *                  ({@code plist}), mode, uid, channel ({@code c}) and bar. For live
     *                  broadcasts, extras also contain {@code broadcast_started_at}.
     *                  <p/>
     *                  Metadata contains title and media uri.
     */
    public void loadMedia(MediaBrowseItem mediaInfo) {
        // Periodic VIEW tracking stops while a new item loads.
        mTracking = false;
        MediaMetadataCompat metadata = mediaInfo.getMetadata();
        Bundle extras = mediaInfo.getExtras();

        String url = extras.getString("KEY_C_URL");

        final String baseUrl;
        // With an empty or unparseable URL, the endpoint, ids, mode and bar keep their values from
        // the previous load.
        HttpUrl httpUrl = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            // Requests go to the URL's origin, and the endpoint is rebuilt on every load with a
            // cookie jar persisted for the app context.
            baseUrl = Utils.getOriginUrl(httpUrl);
            OkHttpClient okHttpClient = jaldeRioHttpUtils.getOkHttpClient();
            okHttpClient = okHttpClient.newBuilder()
                    .cookieJar(new PersistentTrayCookieJar(Credential.getContext()))
                    .build();

            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callFactory(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .build();

            mRevealerEndPoint = mRetrofit.create(RevealerEndPoint.class);

            mVideoId = httpUrl.queryParameter("video");
            mAccount = httpUrl.queryParameter("account");
            mPlaylist = httpUrl.queryParameter("plist");
            this.mode = httpUrl.queryParameter("mode");
            this.uid = httpUrl.queryParameter("uid");
            channel = httpUrl.queryParameter("c");
            // Only the exact text "1" sets the flag. An absent or other value gives 0.
            bar = "1".equals(httpUrl.queryParameter("bar")) ? 1 : 0;
        }

        title = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE);

        // Cleared first, so non-live media and an unparseable or missing start time both send
        // null.
        startedAtMs = null;
        if (isLive()) {
            // The format expects a UTC timestamp with a literal Z suffix. A missing extra makes
            // parse throw a NullPointerException, which is caught like a parse error.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String time = extras.getString("broadcast_started_at");
            try {
                startedAtMs = simpleDateFormat.parse(time).getTime();
            } catch (ParseException | NullPointerException ignored) {
            }
        }

        String uri = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
        httpUrl = TextUtils.isEmpty(uri) ? null : HttpUrl.parse(uri);
        // Only the media URI's origin is reported, or null when the URI is absent or unparseable.
        mediaUri = httpUrl == null ? null : Utils.getOriginUrl(httpUrl);

        sessionId = Utils.randomStr(16);

        // Resets the state so that the next play call sends START and view counting restarts from
        // second 0.
        started = false;
        lastReportedSecond = null;
        sendEventOfType(EventType.INIT);
    }

    /**
     * Sends START event on the first call after {@link #loadMedia(MediaBrowseItem)}, and PLAY
     * event afterwards.
     *
     * @param isAutoplay Notifies the stream has auto-play feature (true) or not (false).
     */
    public void play(boolean isAutoplay) {
        // Only the first play after loadMedia sends START with the autoplay flag. Later calls send
        // PLAY.
        if (started) {
            sendEventOfType(EventType.PLAY);
            return;
        }
        PlaybackTracker.EventData eventData = createEventData();
        eventData.eventType = EventType.START;
        eventData.autoplayFlag = isAutoplay ? 1 : 0;
        sendEvent(eventData);
        started = true;
    }

    public void reportView() {
        // Cancels any pending periodic report, even when nothing is sent below. Callers that want
        // the loop to continue call scheduleReport again.
        handler.removeCallbacks(reportRunnable);
        int viewedSec = lastReportedSecond != null
                ? lastReportedSecond
                : 0;
        int positionSec = currentPositionSeconds();
        int message = positionSec - viewedSec;
        // Skips spans shorter than a second. For example, lastReportedSecond 10 and position 40
        // sends viewed 10 and position 40, then sets the next start to 41. A position of 10 sends
        // nothing.
        if (message < 1) {
            return;
        }
        PlaybackTracker.EventData eventData = createEventData();
        eventData.eventType = EventType.VIEW;
        eventData.viewedSec = viewedSec;
        eventData.positionSec = positionSec;
        sendEvent(eventData);
        lastReportedSecond = positionSec + 1;
    }

    public void flushBuffer() {
        // Does nothing unless buffering is in progress. It sends a BUFFER event from the recorded
        // start to now, then resets the tracker.
        if (bufferTracker.buffering) {
            if (bufferTracker.listener != null) {
                long bufferEndTime = System.currentTimeMillis();
                PlaybackTracker tracker = (PlaybackTracker) bufferTracker.listener;
                PlaybackTracker.EventData eventData = tracker.createEventData();
                eventData.eventType = EventType.BUFFER;
                eventData.bufferStartMs = bufferTracker.bufferStartTime;
                eventData.bufferEndMs = bufferEndTime;
                tracker.sendEvent(eventData);
            }
            bufferTracker.bufferStartTime = 0;
            bufferTracker.buffering = false;
        }
    }

    /**
     * @param ms the video position after seek.
     */
    public void seekTo(long ms) {
        // SEEK is always sent, even for live streams, where view counting is left unchanged.
        sendEventOfType(EventType.SEEK);

        if (isLive()) {
            return;
        }

        // When not tracking, the seek target only becomes the next start second. When tracking,
        // viewing up to the seek is reported first, then counting resumes at the target and the
        // 30-second report is posted again.
        if (!mTracking) {
            lastReportedSecond = toSeconds(ms);
            return;
        }
        reportView();
        lastReportedSecond = toSeconds(ms);
        scheduleReport();
    }

    public int toSeconds(long milliseconds) {
        // Truncates, so 1999 ms gives 1 second.
        return (int) (milliseconds / DateUtils.SECOND_IN_MILLIS);
    }

    public void scheduleReport() {
        handler.postDelayed(reportRunnable, DateUtils.SECOND_IN_MILLIS * 30L);
    }

    public PlaybackTracker.EventData createEventData() {
        // Each event gets its own wall-clock timestamp in milliseconds.
        long unixTimestamp = System.currentTimeMillis();
        Location location = mLocation;
        Double latitude = null;
        Double longitude = null;
        if (location != null) {
            // Formatting and re-parsing rounds to 8 digits. If the text does not parse, both
            // coordinates are sent as null.
            try {
                latitude = Double.valueOf(COORDINATE_FORMAT.format(location.getLatitude()));
                longitude = Double.valueOf(COORDINATE_FORMAT.format(location.getLongitude()));
            } catch (NumberFormatException e) {
                Log.w("i", "Fail to parse latitude/longitude, exception: " + e);
                latitude = null;
                longitude = null;
            }
        }
        return new PlaybackTracker.EventData(mAccount, mVideoId, mPlaylist,
                uid, unixTimestamp, sessionId, mode, title,
                null, null, startedAtMs,
                channel, bar, mediaUri,
                latitude, longitude);
    }

    public int currentPositionSeconds() {
        if (mPlayer == null) {
            // Without a player, the position is 0, so reportView sends nothing.
            return 0;
        }
        // For live media the position is wall-clock time, so live VIEW positions are seconds since
        // the epoch.
        long position = isLive() ? System.currentTimeMillis() : mPlayer.getCurrentPosition();
        return toSeconds(position);
    }

    public boolean isLive() {
        // Live mode comes only from the "mode" query parameter read in loadMedia.
        return mode != null && mode.equals("live");
    }

    public void onStop() {
        // Outside tracking, stopping sends nothing. Otherwise the remaining viewing is reported,
        // and for live the start second is cleared.
        if (!mTracking) {
            return;
        }
        reportView();
        if (isLive()) {
            lastReportedSecond = null;
        }

        mTracking = false;
    }

    /**
     * Each constant carries the event name sent to the server.
     */
    public enum EventType {
        INIT("init"),
        START("start"),
        VIEW("view"),
        END("end"),
        BUFFER("buffer"),
        WAITING("waiting"),
        SEEK("seek"),
        PLAY("play");

        private final String mValue;

        EventType(String value) {
            mValue = value;
        }

        private String getValue() {
            return mValue;
        }

        public static String getEventName(EventType eventType) {
            return eventType.getValue();
        }
    }
}
