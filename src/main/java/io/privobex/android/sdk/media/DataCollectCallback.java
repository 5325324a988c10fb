/*
 * Turns the Retrofit result of one analytics upload into the outcome of a Tasks completion source.
 * It also marks on the shared SendEventCall whether the failure may be retried, and SendEventTask
 * reads that flag when the task fails.
 */
package io.privobex.android.sdk.media;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.squareup.moshi.JsonDataException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataCollectCallback implements Callback<ResponseBody> {

    public final PlaybackTracker.SendEventCall holder;
    public final TaskCompletionSource taskSource;

    public DataCollectCallback(PlaybackTracker.SendEventCall holder, TaskCompletionSource taskSource) {
        this.holder = holder;
        this.taskSource = taskSource;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        // An HTTP error status is never retried. Only the task's success or failure differs
        // between these branches.
        if (response.isSuccessful()) {
            holder.retryable = false;
            taskSource.setResult(null);
        } else {
            holder.retryable = false;
            taskSource.setException(new Exception("fail, status code = " + response.code()));
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        // Transport failures such as I/O errors are retryable, but a Moshi JsonDataException is
        // not.
        holder.retryable = !(t instanceof JsonDataException);
        taskSource.setException(new Exception(t));
    }

}
