/*
 * Static helpers for the media package. The largest group turns CMS video and live-event records
 * into MediaBrowseItem objects, which hold metadata plus an extras Bundle, and then into
 * MediaBrowserCompat.MediaItem objects. videoInfoMediaMetadataHelper fills the common keys,
 * liveEventToMediaInfo adds the live keys, and mediaInfoToMediaItem copies a fixed list of those
 * keys into the item. The key names written by the builders must match the names that
 * mediaInfoToMediaItem copies, or the values do not reach the item. buildVideoTrackBundle lists
 * the video renderer's ExoPlayer tracks as Format bundles, and the other helpers handle strings,
 * bytes, URLs and layout params.
 */
package io.privobex.android.sdk.media;

import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DATE;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_URI;
import static com.google.android.exoplayer2.C.TRACK_TYPE_VIDEO;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.collection.SimpleArrayMap;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.browse.MediaBrowseItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class Utils {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Matches an HLS #EXTINF tag and captures its number. For example, "#EXTINF:6.006," gives
     * group 1 "6.006", because the word boundary falls between the last digit and the comma.
     */
    static final Pattern STREAMINFO_TAG_PATTERN =
            Pattern.compile("#EXTINF:([\\d\\.]+)\\b");

    /**
     * LiveVideo is passed where Video2 is expected, so the shared title, stream, statistics and
     * projection keys are filled first. Optional strings are stored only when non-empty, so an
     * absent value leaves its key absent and copyValue later skips it.
     */
    public static MediaBrowseItem liveEventToMediaInfo(CmsServiceEndPoint.LiveVideo liveEvent) {
        MediaBrowseItem info = videoInfoMediaMetadataHelper(liveEvent);
        Bundle bundle = info.getExtras();
        if (!TextUtils.isEmpty(liveEvent.start_time)) {
            bundle.putString("start_time", liveEvent.start_time);
        }
        if (!TextUtils.isEmpty(liveEvent.started_at)) {
            bundle.putString("broadcast_started_at", liveEvent.started_at);
        }
        if (liveEvent.chatroom != null && !TextUtils.isEmpty(liveEvent.chatroom.name) ){
            bundle.putString("chatroom_name", liveEvent.chatroom.name);
        }

        if (!TextUtils.isEmpty(liveEvent.cover_url)) {
            bundle.putString("cover_url", liveEvent.cover_url);
        }
        if (!TextUtils.isEmpty(liveEvent.type)) {
            bundle.putString("type", liveEvent.type);
        }
        if (liveEvent.ccu_statistic_summary != null) {
            // Unlike the string keys, ccu is always written once the summary exists, and a missing
            // count is stored as 0.
            putLongFromMap(bundle, liveEvent.ccu_statistic_summary, "ccu");
            String updatedAt = (String) liveEvent.ccu_statistic_summary.get("updated_at");
            if (!TextUtils.isEmpty(updatedAt)) {
                bundle.putString("updated_at", updatedAt);
            }
        }
        // keep original data
        bundle.putString("eventState", liveEvent.status);
        // A status of "ended" gives BROADCAST_STATE_ENDED. Any other status, null included, gives
        // BROADCAST_STATE_UNKNOWN. mediaInfoToMediaItem reads this key to choose between browsable
        // and playable.
        bundle.putInt("broadcastingStateV2", TextUtils.equals(liveEvent.status, "ended") ? LiveEventListener.BROADCAST_STATE_ENDED : LiveEventListener.BROADCAST_STATE_UNKNOWN);
        bundle.putBoolean("dvr_enabled", liveEvent.dvr_enabled);
        return info;
    }

    /**
     * Each character is drawn uniformly from the 36 symbols. A length of zero or less returns an
     * empty string.
     */
    public static String randomStr(int length) {
        String symbols = "0123456789abcdefghijklmnopqrstuvwxyz";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; ++i) {
            stringBuilder.append(symbols.charAt(new Random().nextInt(symbols.length())));
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the first renderer whose track type matches. When none matches it falls back to
     * index 0.
     */
    public static int findRendererIndex(ExoPlayer player, int renderType) {
        for (int i = 0, count = player.getRendererCount() ; i < count ; ++i) {
            if (player.getRendererType(i) == renderType) {
                return i;
            }
        }
        return 0;
    }

    // Not implemented; always returns 0.
    public static long lookupTimestamp(SimpleArrayMap<Long, Long> savedParts, long seekTime,
            boolean fromBeginning) {
        return 0;
    }

    /**
     * Describes the video renderer's tracks in a bundle with the keys renderIndex, groupIndex,
     * canAdaptive, ALL_VIDEO_FORMATS and CURRENT_VIDEO_FORMAT_INDEX. Adaptive groups begin with an
     * auto entry that is followed by each of their tracks in order.
     */
    public static Bundle buildVideoTrackBundle(SimpleExoPlayer player, DefaultTrackSelector trackSelector) {
        Bundle bundle = new Bundle();
        int renderIndex = Utils.findRendererIndex(player, TRACK_TYPE_VIDEO);
        Format currentVideoFormat = player.getVideoFormat();

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // Until the selector has mapped tracks, an empty bundle comes back with none of the keys
        // set.
        if (mappedTrackInfo == null) {
            return bundle;
        }

        TrackGroupArray groups = mappedTrackInfo.getTrackGroups(renderIndex);
        ArrayList<Format> AllVideoFormats = new ArrayList<Format>(groups.length);
        // This is null when no selection override is set for this renderer and group array. The
        // selected index then stays 0.
        DefaultTrackSelector.SelectionOverride override =
                trackSelector.getParameters().getSelectionOverride(renderIndex, groups);

        int currentSelectedTrackIndex = 0;

        bundle.putInt("renderIndex", renderIndex);
        for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
            TrackGroup group = groups.get(groupIndex);

            // A group counts as adaptive only when the renderer supports adaptive switching and
            // the group holds more than one track. Such a group gets a leading auto entry.
            boolean hasAdaptiveTrack = mappedTrackInfo.getAdaptiveSupport(
                    renderIndex, groupIndex, false) != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
                    && group.length > 1;
            if (hasAdaptiveTrack) {
                // The auto entry copies the playing format with its id and bitrates cleared. With
                // nothing playing, it copies the group's first format and also clears width and
                // height.
                if (currentVideoFormat != null) {
                    AllVideoFormats.add(currentVideoFormat.buildUpon().setId(null)
                            .setAverageBitrate(Format.NO_VALUE).setPeakBitrate(Format.NO_VALUE).build());
                } else if (group.length > 0) {
                    Format currentFormat = group.getFormat(0);
                    AllVideoFormats.add(currentFormat.buildUpon().setId(null)
                            .setAverageBitrate(Format.NO_VALUE).setPeakBitrate(Format.NO_VALUE)
                            .setWidth(Format.NO_VALUE).setHeight(Format.NO_VALUE).build());
                }
            }

            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                Format currentFormat = group.getFormat(trackIndex);
                if (currentVideoFormat != null) {
                    // In an adaptive group, a track whose sample MIME type differs from the
                    // playing format's ends the scan early, and the list collected so far is
                    // returned.
                    if (!TextUtils.equals(currentFormat.sampleMimeType, currentVideoFormat.sampleMimeType)) {
                        if ( hasAdaptiveTrack) {
                            AllVideoFormats.remove(AllVideoFormats.size() - 1);
                            bundle.putParcelableArrayList(
                                    "ALL_VIDEO_FORMATS",
                                    toBundles(AllVideoFormats));
                            bundle.putInt(
                                    "CURRENT_VIDEO_FORMAT_INDEX",
                                    currentSelectedTrackIndex);
                            return bundle;
                        }
                    }
                }

                // These values are overwritten for every track, so they end up describing the last
                // group that had any tracks.
                bundle.putInt("groupIndex", groupIndex);
                bundle.putBoolean("canAdaptive", hasAdaptiveTrack);
                AllVideoFormats.add(currentFormat);

                if (null != override && override.groupIndex == groupIndex) {
                    if (override.containsTrack(trackIndex)) {
                        // The index counts every entry added so far, auto entries included. For
                        // example, group 0 track 2 after an auto entry gives index 3. Without an
                        // override the index stays 0, the auto entry.
                        currentSelectedTrackIndex = AllVideoFormats.size() - 1;
                    }
                }
            }
        }
        bundle.putParcelableArrayList(
                "ALL_VIDEO_FORMATS", toBundles(AllVideoFormats));
        bundle.putInt(
                "CURRENT_VIDEO_FORMAT_INDEX", currentSelectedTrackIndex);
        return bundle;
    }

    /** Formats travel in a Bundle as their own bundles (Format.fromBundle reads them back). */
    public static ArrayList<Bundle> toBundles(ArrayList<Format> formats) {
        // The order of the formats is kept, so CURRENT_VIDEO_FORMAT_INDEX still points at the same
        // entry after conversion.
        ArrayList<Bundle> bundles = new ArrayList<>();
        for (Format format : formats) {
            bundles.add(format.toBundle());
        }
        return bundles;
    }

    /**
     * Copies a value under the same key only when it is present and Serializable. Strings, boxed
     * numbers and booleans pass. A null value or a non-Serializable value such as a Bundle is
     * skipped, and the target keeps whatever it had.
     */
    public static void copyValue(Bundle from, Bundle to, String key) {
        if (!from.containsKey(key)) {
            return;
        }
        Object value = from.get(key);
        if (!(value instanceof Serializable)) {
            return;
        }
        to.putSerializable(key,(Serializable) value);
    }

    /**
     * Builds a browse item from the metadata and a new extras bundle. Author and duration are
     * copied only when the metadata holds them, and the other extras come from the fixed key list
     * below.
     */
    public static MediaBrowserCompat.MediaItem mediaInfoToMediaItem(MediaBrowseItem mediaInfo) {
        MediaMetadataCompat meta = mediaInfo.getMetadata();
        Bundle extra = mediaInfo.getExtras();
        Bundle transmissionExtra = new Bundle();

        if (meta.containsKey(MediaMetadataCompat.METADATA_KEY_AUTHOR)) {
            transmissionExtra.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, meta.getString(MediaMetadataCompat.METADATA_KEY_AUTHOR));
        }
        if (meta.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)) {
            transmissionExtra.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, meta.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        }

        String posterPath = meta.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
        // Missing or empty paths give a null URI rather than parsing an empty string.
        Uri poster = TextUtils.isEmpty(posterPath) ? null : Uri.parse(posterPath);
        String mediaUri = meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
        Uri media = TextUtils.isEmpty(mediaUri) ? null : Uri.parse(mediaUri);

        // Only these keys reach the item's extras. Other keys set by the builders, such as
        // ACCOUNT_ID or text_track_id_array, are not carried into the MediaItem.
        copyValue(extra, transmissionExtra, "AD_TAG");
        copyValue(extra, transmissionExtra, "play_count_sum");
        copyValue(extra, transmissionExtra, "base_hit_count");
        copyValue(extra, transmissionExtra, "hit_count_sum");
        copyValue(extra, transmissionExtra, "base_play_duration");
        copyValue(extra, transmissionExtra, "play_duration_sum");
        copyValue(extra, transmissionExtra, "base_play_count");
        copyValue(extra, transmissionExtra, "ccu");
        copyValue(extra, transmissionExtra, "updated_at");
        copyValue(extra, transmissionExtra, "updated_at");
        copyValue(extra, transmissionExtra, "KEY_VIDEO_RENDER_TYPE");
        copyValue(extra, transmissionExtra, "start_time");
        copyValue(extra, transmissionExtra, "broadcast_started_at");
        copyValue(extra, transmissionExtra, "chatroom_name");
        copyValue(extra, transmissionExtra, "cover_url");
        copyValue(extra, transmissionExtra, "KEY_C_URL");
        copyValue(extra, transmissionExtra, "type");
        copyValue(extra, transmissionExtra, "eventState");
        boolean ended = false;
        // When the key is absent, ended stays false and the item is marked playable.
        if (extra.containsKey("broadcastingStateV2")) {
            int broadcastingStateV2 = extra.getInt("broadcastingStateV2");
            transmissionExtra.putInt("broadcastingStateV2", broadcastingStateV2);
            ended = broadcastingStateV2 == LiveEventListener.BROADCAST_STATE_ENDED;
        }
        if (extra.containsKey("dvr_enabled")) {
            transmissionExtra.putBoolean("dvr_enabled",
                    extra.getBoolean("dvr_enabled"));
        }

        // an ended event is browsable instead of playable
        return new MediaBrowserCompat.MediaItem(
                new MediaDescriptionCompat.Builder()
                .setTitle(meta.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
                .setDescription(meta.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION))
                .setMediaId(meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                .setIconUri(poster)
                .setMediaUri(media)
                .setExtras(transmissionExtra)
                .build(),
                ended ? MediaBrowserCompat.MediaItem.FLAG_BROWSABLE : MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    /**
     * Null-safe equality: two nulls are equal, and a null left side is never equal to a non-null
     * right side.
     */
    public static boolean equals(Object left, Object right) {
        return left == right || left != null && left.equals(right);
    }

    public static String getStringOrDefault(Bundle bundle, String key, String def) {
        // The default applies only when the bundle is null or the key is absent. A key that is
        // present but holds null, or holds a non-String value, gives null.
        return (bundle == null || !bundle.containsKey(key)) ? def : bundle.getString(key);
    }

    /**
     * Only the scheme, host and port are carried over, so the path, query and fragment of the
     * input are dropped.
     */
    public static String getOriginUrl(HttpUrl httpUrl) {
        return new HttpUrl.Builder()
                .scheme(httpUrl.scheme())
                .host(httpUrl.host())
                .port(httpUrl.port())
                .build()
                .toString();
    }

    /**
     * Picks the LayoutParams subclass that matches the view's parent, so a subclass of FrameLayout
     * gets FrameLayout params. A view with no parent fails every check and throws.
     */
    public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height)
            throws IllegalArgumentException {
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        } else if (parent instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        } else if (parent instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(width, height);
        } else {
            throw new IllegalArgumentException("The PARENT of a FrameLayout container used by the GoogleMediaFramework must be a LinearLayout, FrameLayout, or RelativeLayout. " +
                    "Please ensure that the container is inside one of these three supported view groups.");
        }
    }

    /**
     * The value must be a Double, and any other type throws ClassCastException. A missing key
     * stores 0, and a fraction is truncated, so 3.9 becomes 3. A null map stores nothing.
     */
    public static void putLongFromMap(Bundle bundle, Map<String, Object> map, String key) {
        if (map == null) {
            return;
        }
        Double d = (Double) map.get(key);
        bundle.putLong(key, d == null ? 0 : d.longValue());
    }

    /**
     * Each pair of hex digits becomes one byte, so "0aff" gives {10, -1}. The input must have even
     * length, because an odd length reads past the end and throws.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Joins the toString of e and of each cause in turn, separated by a newline and "Caused by: ".
     * For example, an exception with one cause gives two entries. e must not be null.
     */
    public static String message(Throwable e) {
        StringBuilder message = new StringBuilder();
        do {
            message.append(e.toString());
            if ((e = e.getCause()) == null) {
                break;
            }
            message.append("\nCaused by: ");
        } while (true);
        return message.toString();
    }

    /**
     * Returns a copy of the first len bytes. A len larger than the array, or a negative len,
     * throws.
     */
    public static byte[] trim(byte[] bytes, int len) {
        byte[] result = new byte[len];
        System.arraycopy(bytes, 0, result, 0, len);
        return result;
    }

    /**
     * Maps a CMS video record to metadata plus extras. Null strings are stored as they are in the
     * metadata, while optional extras are added only when non-empty.
     */
    public static MediaBrowseItem videoInfoMediaMetadataHelper(CmsServiceEndPoint.Video2 video2) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(METADATA_KEY_DISPLAY_TITLE, video2.title)
                .putString(METADATA_KEY_DISPLAY_DESCRIPTION, video2.synopsis)
                .putString(METADATA_KEY_ALBUM_ART_URI, video2.poster_url)
                .putString(METADATA_KEY_MEDIA_ID, video2.id)
                .putString(METADATA_KEY_DATE, video2.created_at);
        if (!TextUtils.isEmpty(video2.duration)) {
            // The duration is read as whole seconds and stored as milliseconds, so "90" becomes
            // 90000. A non-integer string such as "90.5" throws NumberFormatException.
            builder.putLong(METADATA_KEY_DURATION, Long.parseLong(video2.duration) * 1000 /* ms */);
        }
        if (!TextUtils.isEmpty(video2.stream_url)) {
            builder.putString(METADATA_KEY_MEDIA_URI, video2.stream_url);
        }
        MediaMetadataCompat meta = builder.build();

        Bundle extra = new Bundle();
        extra.putString("ACCOUNT_ID", video2.account_id);

        // IS_PUBLIC mirrors the record's available flag and is always written.
        extra.putBoolean("IS_PUBLIC", video2.available);
        if (video2.ad_tag != null) {
            if (!TextUtils.isEmpty(video2.ad_tag.url)) {
                extra.putString("AD_TAG", video2.ad_tag.url);
            }
        }

        // Each statistic is written as a long once the summary exists, with 0 for any missing
        // entry.
        if (video2.statistic_summary != null) {
            putLongFromMap(extra, video2.statistic_summary, "play_count_sum");
            putLongFromMap(extra, video2.statistic_summary, "base_hit_count");
            putLongFromMap(extra, video2.statistic_summary, "hit_count_sum");
            putLongFromMap(extra, video2.statistic_summary, "base_play_duration");
            putLongFromMap(extra, video2.statistic_summary, "play_duration_sum");
            putLongFromMap(extra, video2.statistic_summary, "base_play_count");
            String updatedAt = (String) video2.statistic_summary.get("updated_at");
            if (!TextUtils.isEmpty(updatedAt)) {
                extra.putString("updated_at", updatedAt);
            }
        }

        if (!TextUtils.isEmpty(video2.collector_url)) {
            extra.putString("KEY_C_URL", video2.collector_url);
        }

        // Video Projection
        if (!TextUtils.isEmpty(video2.projection)) {
            // A projection value with no case here leaves KEY_VIDEO_RENDER_TYPE unset.
            switch (video2.projection) {
                case "none":
                    extra.putInt("KEY_VIDEO_RENDER_TYPE", PrivobexMediaCore.VIDEO_RENDER_TYPE_NONE);
                    break;
                case "flat":
                    extra.putInt("KEY_VIDEO_RENDER_TYPE", PrivobexMediaCore.VIDEO_RENDER_TYPE_PLAIN);
                    break;
                case "equirectangular":
                    extra.putInt("KEY_VIDEO_RENDER_TYPE", PrivobexMediaCore.VIDEO_RENDER_TYPE_360);
                    break;
            }
        }

        // The text track ids keep the order of the tracks in the record. With no tracks, the key
        // is left out.
        if (video2.text_tracks != null && video2.text_tracks.length > 0) {
            String[] text_track_id_array = new String[video2.text_tracks.length];
            for (int i = 0 ; i < video2.text_tracks.length ; i++) {
                text_track_id_array[i] = video2.text_tracks[i].id;
            }
            extra.putStringArray("text_track_id_array", text_track_id_array);
        }

        return new MediaBrowseItem(meta, extra);
    }
}
