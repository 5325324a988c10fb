/*
 * Runs when the resume-position task finishes and sets up playback of one video. It builds a media
 * item from the video and, when a playlist id is given, rewrites the item's media id and ad tag.
 * It then adds the resume position and any text tracks to the play options, and finally loads,
 * applies and prepares the item on the player. loadMedia and applyMediaItem receive the final
 * item, and the options are filled before being passed to decryptEncryptionKey and prepare.
 */
package app.media;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.privobex.android.sdk.media.Utils;
import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.browse.MediaBrowseItem;
import io.privobex.android.sdk.media.MediaSessionCallback;

public class VideoCompleteListener implements OnCompleteListener<Long> {
    public final MediaSessionCallback player;
    public final CmsServiceEndPoint.Video2 video;
    public final String playlistId;
    public final Bundle options;

    public VideoCompleteListener(MediaSessionCallback player, CmsServiceEndPoint.Video2 video, String playlistId,
                                  Bundle options) {
        this.player = player;
        this.video = video;
        this.playlistId = playlistId;
        this.options = options;
    }

    @Override
    public void onComplete(@NonNull Task<Long> task) {
        String videoId = video.id;
        // A position of -1 or 0 means there is no saved point, and the seek below is skipped.
        long position = task.getResult().longValue();
        MediaBrowseItem mediaItem = Utils.videoInfoMediaMetadataHelper(video);
        MediaMetadataCompat metadata = mediaItem.getMetadata();
        Bundle itemExtras = mediaItem.getExtras();
        if (!TextUtils.isEmpty(playlistId)) {
            // Within a playlist, the media id is overwritten with the video id.
            MediaMetadataCompat playlistMetadata = new MediaMetadataCompat.Builder(metadata)
                    .putString("android.media.metadata.MEDIA_ID", videoId).build();
            Bundle playlistItemExtras = new Bundle(itemExtras);
            Bundle playlistExtras = player.getPlaylistExtras();
            String adOnce = playlistExtras.getString("KEY_PLAYLIST_AD_ONCE");
            String adEvery = playlistExtras.getString("KEY_PLAYLIST_AD_EVERY");
            // An ad tag for every item wins; a once-only ad tag is applied to a single item
            if (!TextUtils.isEmpty(adEvery)) {
                playlistItemExtras.putString("AD_TAG", adEvery);
            } else if (!TextUtils.isEmpty(adOnce) && !player.playlistAdOnceApplied) {
                playlistItemExtras.putString("AD_TAG", adOnce);
                player.playlistAdOnceApplied = true;
            } else {
                playlistItemExtras.remove("AD_TAG");
            }
            mediaItem = new MediaBrowseItem(playlistMetadata, playlistItemExtras);
        }
        // A seek time already in the options wins over the saved one. For example, a saved 42000
        // is used only when the caller supplied no PLAY_OPTION_SEEK_TIME.
        if (position > 0L && !options.containsKey("PLAY_OPTION_SEEK_TIME")) {
            options.putLong("PLAY_OPTION_SEEK_TIME", position);
        }
        player.playbackTracker.loadMedia(mediaItem);
        player.applyMediaItem(mediaItem);
        CmsServiceEndPoint.TextTrack[] textTrack = video.text_tracks;
        // Text tracks are added only when at least one exists, so the key is absent rather than
        // holding an empty array.
        if (textTrack != null && textTrack.length >= 1) {
            options.putParcelableArray("EXTRA_TEXT_TRACKS_INFO",
                    textTrack);
        }
        player.decryptEncryptionKey(options, video);
        player.prepare(mediaItem, options, player.isAudioDisabled());
    }
}
