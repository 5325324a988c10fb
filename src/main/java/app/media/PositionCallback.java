/*
 * Retrofit callback that turns a viewing-history reply into a resume position for the given video.
 * It completes the task source with that position, then clears player.viewingHistoryCall.
 */
package app.media;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.MediaSessionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PositionCallback implements Callback<CmsServiceEndPoint.ViewingHistory> {
    public final MediaSessionCallback player;
    public final String videoId;
    public final TaskCompletionSource<Long> result;

    public PositionCallback(MediaSessionCallback player, String videoId, TaskCompletionSource<Long> result) {
        this.player = player;
        this.videoId = videoId;
        this.result = result;
    }

    @Override
    public void onResponse(Call<CmsServiceEndPoint.ViewingHistory> call, Response<CmsServiceEndPoint.ViewingHistory> response) {
        // A reply counts only if it succeeded, has a body and names the same video id. The
        // position is multiplied by 1000, so a stored 42 becomes 42000.
        if (response.isSuccessful() && response.body() != null &&
                videoId.equals(response.body().video_id)) {
            result.setResult(response.body().position * 1000L);
        } else {
            // -1 marks no usable position. The failure path sets the same value, so the task
            // completes on every path.
            result.setResult(-1L);
        }
        player.viewingHistoryCall = null;
    }

    @Override
    public void onFailure(Call<CmsServiceEndPoint.ViewingHistory> call, Throwable t) {
        result.setResult(-1L);
        player.viewingHistoryCall = null;
    }
}
