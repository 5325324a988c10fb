/*
 * Listens to socket events and turns them into LiveData for live status, broadcast start time,
 * concurrent viewers and hit count. call() parses the JSON payload with Moshi into LiveStat or
 * LiveEvent. It then works out the new value and sends it through setIfChanged. setIfChanged keeps
 * a map of the last posted value per LiveData, so repeat posts are skipped even before postValue
 * has delivered. The decisions all read that pending value through pendingValue, not getValue.
 */
package io.privobex.android.sdk.media;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import io.socket.emitter.Emitter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import proguard.annotation.KeepClassMembers;

public class LiveStatusListener implements Emitter.Listener {

    /**
     * These are the event names matched against args[0] in call().
     */
    static final String EVENT_LIVE_STAT = "live_stat";
    static final String EVENT_LIVE = "live_events";

    /**
     * Returns null unless the value under name is exactly a Double. For example, an Integer 5
     * gives null, as does a missing key or a null map.
     */
    public final Double optDouble(Map<String, Object> map, String name) {
        return map != null && map.containsKey(name) && map.get(name) instanceof Double ?
                (Double) map.get(name) : null;
    }

    public final MutableLiveData<Integer> liveStatus = new MutableLiveData<>();
    public final MutableLiveData<Long> broadcastStartTime = new MutableLiveData<>();
    public final MutableLiveData<Integer> ccu = new MutableLiveData<>();
    public final MutableLiveData<Integer> hitCount = new MutableLiveData<>();

    // Last value posted to each LiveData, which may not have reached getValue() yet.
    private final Map<MutableLiveData<?>, Object> latest = new HashMap<>();

    public LiveStatusListener() {
        resetState();
    }

    /**
     * The constructor runs this, so the latest posted liveStatus is never null. call() relies on
     * that when it unboxes it in comparisons.
     */
    public void resetState() {
        setIfChanged(liveStatus, LiveEventListener.BROADCAST_STATE_UNKNOWN);
        setIfChanged(broadcastStartTime, null);
        setIfChanged(ccu, null);
        setIfChanged(hitCount, null);
    }

    @SuppressWarnings("ConstantConditions")
    public final synchronized <T> void setIfChanged(MutableLiveData<T> data, T value) {
        T current = pendingValue(data);
        // The identity test covers null against null, and equals covers boxed values. For example,
        // posting 3 twice in quick succession posts only once, because the second call sees 3 in
        // latest even though getValue may still show the older value.
        if (current != value && (current == null || !current.equals(value))) {
            latest.put(data, value);
            data.postValue(value);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T pendingValue(MutableLiveData<T> data) {
        // Once a LiveData has been set through setIfChanged, its entry in latest wins. Until then,
        // this falls back to the delivered value.
        return latest.containsKey(data) ? (T) latest.get(data) : data.getValue();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void call(Object... args) {
        // Events need a String name and a non-null third argument. The payload is then cast to
        // JSONObject and serialized back to a string for Moshi.
        if (!(args[0] instanceof String) || args.length < 3 || args[2] == null) {
            return;
        }
        String eventName = (String) args[0];
        String payload = ((JSONObject) args[2]).toString();

        switch (eventName) {
            case EVENT_LIVE_STAT:
                try {
                    JsonAdapter<LiveStat> adapter = new Moshi.Builder().build().adapter(LiveStat.class);
                    LiveStat stat = adapter.fromJson(payload);
                    if (stat == null) {
                        return;
                    }

                    switch (stat.type) {
                        case "ccu":
                            // The current pending liveStatus is unboxed here, which relies on
                            // resetState having set it.
                            updateCcu(stat.value, pendingValue(liveStatus));
                            break;
                        // Stat types other than "ccu" and "hit_count" are ignored.
                        case "hit_count":
                            setIfChanged(hitCount, stat.value);
                            break;
                    }
                } catch (IOException ignore) {
                    // ignore
                }
                break;
            case EVENT_LIVE:
                LiveEvent event;
                try {
                    event = new Moshi.Builder().build().adapter(LiveEvent.class).fromJson(payload);
                    if (event == null) {
                        return;
                    }
                } catch (IOException e) {
                    return;
                }
                // The branches are checked in order. First, DVR becomes available when no
                // broadcastingState is given, DVR is enabled, and the status is not unknown,
                // stopped or ended. Second, a non-empty eventState wins over broadcastingState.
                // Third, broadcastingState applies. Finally, if none apply, the status becomes
                // stopped.
                if (TextUtils.isEmpty(event.broadcastingState) && event.isLiveDVREnabled && pendingValue(liveStatus) != LiveEventListener.BROADCAST_STATE_UNKNOWN && pendingValue(liveStatus) != LiveEventListener.BROADCAST_STATE_STOPPED && pendingValue(liveStatus) != LiveEventListener.BROADCAST_STATE_ENDED) {
                    setIfChanged(liveStatus, LiveEventListener.BROADCAST_STATE_DVR_PLAYBACK_AVAILABLE);
                } else if (!TextUtils.isEmpty(event.eventState)) {
                    // Only "ended" is acted on. Any other eventState leaves the status unchanged
                    // and still skips the broadcastingState branch.
                    switch (event.eventState) {
                        case "ended":
                            setIfChanged(liveStatus, LiveEventListener.BROADCAST_STATE_ENDED);
                            // Ending a live also forces the viewer count to zero.
                            setIfChanged(ccu, 0);
                            break;
                    }
                } else if (!TextUtils.isEmpty(event.broadcastingState)) {
                    switch (event.broadcastingState) {
                        case "waitingForStream":
                            setIfChanged(liveStatus, LiveEventListener.BROADCAST_STATE_WAITING_FOR_STREAM);
                            break;
                        case "live":
                            setIfChanged(liveStatus, LiveEventListener.BROADCAST_STATE_STARTED);
                            break;
                    }
                } else if (pendingValue(liveStatus) != LiveEventListener.BROADCAST_STATE_ENDED) {
                    setIfChanged(liveStatus, LiveEventListener.BROADCAST_STATE_STOPPED);
                }

                // A missing start time clears the stored one, so the start time always mirrors the
                // latest event.
                if (event.broadcastStartTime == null) {
                    setIfChanged(broadcastStartTime, null);
                } else {
                    setIfChanged(broadcastStartTime, event.broadcastStartTime);
                }
                break;
        }
    }

    /**
     * Counts are raised to at least 1, so 0 becomes 1 and 5 stays 5, while null stays null. An
     * ended status overrides any count to 0.
     */
    public final void updateCcu(Integer ccu, int liveStatus) {
        Integer v;
        if (ccu == null) {
            v = null;
        } else {
            v = Math.max(ccu, 1);
        }
        // an ended live always reports zero viewers
        if (liveStatus == LiveEventListener.BROADCAST_STATE_ENDED) {
            v = 0;
        }

        setIfChanged(this.ccu, v);
    }

    @KeepClassMembers
    public static class LiveStat {
        public String type;
        /**
         * When the JSON has no value field, Moshi leaves this at the int default of 0.
         */
        public int value;

        private LiveStat() {}
    }

    @KeepClassMembers
    public static class LiveEvent {
        public String broadcastingState;
        public Long broadcastStartTime;
        /**
         * A missing field leaves this false, which keeps the DVR branch in call() from being
         * taken.
         */
        public boolean isLiveDVREnabled;
        public String eventState;

        private LiveEvent() {}
    }
}
