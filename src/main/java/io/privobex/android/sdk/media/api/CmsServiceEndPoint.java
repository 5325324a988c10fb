/*
 * Declares Retrofit GET calls against a member content API for playlists and their items, videos,
 * live streams, categories, a live stream's RTMP edge URLs and viewing history, plus the plain
 * public-field classes the responses are mapped onto. List calls fetch a first page with fixed
 * query values, and the @Url variants take a complete URL so a caller can request later pages by
 * following a link. Field names copy the JSON keys in snake_case, and @KeepClassMembers keeps
 * ProGuard from renaming them so the mapping still matches after shrinking.
 */
package io.privobex.android.sdk.media.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import proguard.annotation.KeepClassMembers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CmsServiceEndPoint {

    /**
     * The includes=ad_tag query asks for the ad tag inline, which fills Playlist.ad_tag.
     */
    @GET("/api/v1/member/playlists/{id}?includes=ad_tag")
    Call<Playlist> getPlaylist(@Path("id") String playlistId);

    /**
     * Always requests page 1 with 20 items; later pages go through getPlaylistItemInfoPaging with
     * the full next-page URL.
     */
    @GET("/api/v1/member/playlists/{id}/playlist_items?page=1&per_page=20")
    Call<PlaylistItem[]> getPlaylistItemInfo(@Path("id") String playlistId);

    @GET("/api/v1/member/playlists/{playlist_id}/playlist_items/{id}")
    Call<PlaylistItem> getPlaylistItemDetail(@Path("playlist_id") String playlistId,
                                             @Path("id") String playlistItemId);

    @GET
    Call<PlaylistItem[]> getPlaylistItemInfoPaging(@Url String url);

    @GET("/api/v1/member/videos?page=1&listed=true&available=true")
    Call<Video2[]> getVideoInfo(@Query("sort") String order,
                                      @Query("owner_member_id") String ownerId,
                                      @Query("category_ids") String categoryIds);

    @GET
    Call<Video2[]> getVideoInfoPaging(@Url String url);

    @GET
    Call<LiveVideo[]> getLiveVideoInfoPaging(@Url String url);

    @GET("/api/v1/member/videos/{id}?includes=ad_tag,statistic_summary,text_tracks")
    Call<Video2> getVideoDetail(@Path("id") String videoId);

    /**
     * Elements are untyped Object values, so the caller has to inspect their structure itself.
     */
    @GET("/api/v1/member/categories")
    Call<Object[]> getCategories();

    @GET
    Call<Object[]> getCategories(@Url String url);

    /**
     * Differs from getLiveVideoDetailInPlayback only in its includes list: this one embeds the
     * recorded videos, statistic summary and chatroom, the other the ad tag, sync status URL parts
     * and both summaries, so fields outside the chosen list come back unset.
     */
    @GET("/api/v1/member/lives/{id}?includes=videos,statistic_summary,chatroom")
    Call<LiveVideo> getLiveVideoDetailInBrowsing(@Path("id") String liveVideoId);

    @GET("/api/v1/member/lives/{id}?includes=ad_tag,sync_status_url_anatomy,statistic_summary,ccu_statistic_summary")
    Call<LiveVideo> getLiveVideoDetailInPlayback(@Path("id") String liveVideoId);

    @GET("/api/v1/member/lives/{id}/rtmp_edge_stream")
    Call<RtmpEdgeStream> getLiveVideoRtmpEdgeStream(@Path("id") String liveVideoId);

    @GET("/api/v1/member/viewing_history")
    Call<ViewingHistory> getViewingHistory();

    /**
     * Same fixed filters as getVideoInfo, with status and types as extra optional filters.
     */
    @GET("/api/v1/member/lives?page=1&listed=true&available=true")
    Call<LiveVideo[]> getLiveVideoInfo(@Query("sort") String order,
                                       @Query("owner_member_id") String ownerId,
                                       @Query("category_ids") String categoryIds,
                                       @Query("status") String status,
                                       @Query("types") String types);

    @KeepClassMembers
    class Playlist {
        public String id;
        public String title;
        public String synopsis;
        public String poster_url;
        public String ad_play_mode;
        public AdTag ad_tag;
    }

    @KeepClassMembers
    class PlaylistItem {
        public String id;
        public String playlist_id;
        public String collector_url;
        public boolean viewing_history_enabled;
        public Video2 video;
    }

    @KeepClassMembers
    class Video2 {
        public String id;
        public String title;
        public String synopsis;
        public String account_id;
        public String projection;
        public String stream_url;
        public String poster_url;
        public String duration;
        public boolean available;
        public boolean viewing_history_enabled;
        public String created_at;
        public Map<String, Object> statistic_summary;
        public String collector_url;
        public String enc_salt;
        public String enc_aes_key;
        public String enc_aes_iv;
        public AdTag ad_tag;
        public TextTrack[] text_tracks;
    }

    /**
     * Inherits every Video2 field, so one JSON object for a live stream fills both the shared
     * video fields and the live-only ones below.
     */
    @KeepClassMembers
    class LiveVideo extends Video2 {
        public String start_time;
        public String started_at;
        public String status;
        public String type;
        public String rtmp_stream_url;
        public UrlAnatomy sync_status_url_anatomy;
        public boolean dvr_enabled;
        public String cover_url;
        public Chatroom chatroom;
        public Map<String, Object> ccu_statistic_summary;
        /**
         * Filled only when the request includes videos, as getLiveVideoDetailInBrowsing does.
         */
        public Video2[] videos;
    }

    @KeepClassMembers
    class ViewingHistory {
        public String member_id;
        public String video_id;
        public int position;
    }

    @KeepClassMembers
    class RtmpEdgeStream {
        public String[] urls;
    }

    @KeepClassMembers
    class AdTag {
        public String url;
        public String name;
    }

    @KeepClassMembers
    class Chatroom {
        public String account_id;
        public String name;
    }

    @KeepClassMembers
    class UrlAnatomy {
        public String host;
        public String path;
        public String query;
    }

    /**
     * Parcelable so text tracks can travel in a Bundle or Intent; the eight strings are written
     * and read in one fixed order.
     */
    @KeepClassMembers
    class TextTrack implements Parcelable {
        public String video_id;
        public String id;
        public String url;
        public String language;
        public String label;
        public String mime_type;
        public String created_at;
        public String updated_at;

        public static final Creator CREATOR = new Creator() {
            @Override
            public TextTrack createFromParcel(Parcel source) {
                // Reads the fields in exactly the order writeToParcel writes them; reordering
                // either side would shift every value into the wrong field.
                TextTrack textTrack = new TextTrack();
                textTrack.video_id = source.readString();
                textTrack.id = source.readString();
                textTrack.url = source.readString();
                textTrack.language = source.readString();
                textTrack.label = source.readString();
                textTrack.mime_type = source.readString();
                textTrack.created_at = source.readString();
                textTrack.updated_at = source.readString();
                return textTrack;
            }

            @Override
            public TextTrack[] newArray(int size) {
                return new TextTrack[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(video_id);
            dest.writeString(id);
            dest.writeString(url);
            dest.writeString(language);
            dest.writeString(label);
            dest.writeString(mime_type);
            dest.writeString(created_at);
            dest.writeString(updated_at);
        }
    }
}
