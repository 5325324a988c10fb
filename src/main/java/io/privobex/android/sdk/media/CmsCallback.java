/*
 * Turns the outcome of a Retrofit call for a live video into the result of a Play services task.
 * Transport failures are sorted by HttpTaskError's mapping id, and responses that carry an error
 * body are sorted by HTTP status into MediaException subclasses. Any other response hands its body
 * to the task. Each handler first forwards the event to CallManager.Callback and then completes
 * the source once, so nothing else may complete it, because a second completion throws.
 */
package io.privobex.android.sdk.media;

import android.annotation.SuppressLint;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.jalderio.android.httptask.CallManager;
import com.jalderio.android.httptask.error.HttpTaskError;

import io.privobex.android.sdk.media.api.CmsServiceEndPoint;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Completes a task with the loaded live event, or with a {@link MediaException} on failure.
 */
public class CmsCallback extends CallManager.Callback<CmsServiceEndPoint.LiveVideo> {

    /**
     * Raw-typed source whose Task the caller waits on. It is completed exactly once, either by
     * onFailure or by onResponse.
     */
    public final TaskCompletionSource completionSource;

    public CmsCallback(CallManager callManager,
                Call<CmsServiceEndPoint.LiveVideo> call,
                final CallManager.OnHttpTaskLoadingCallback loadingCallback,
                TaskCompletionSource completionSource) {
        // The loading callback is passed to the superclass.
        super(callManager, call, loadingCallback);
        this.completionSource = completionSource;
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void onFailure(Call<CmsServiceEndPoint.LiveVideo> call, Throwable t) {
        super.onFailure(call, t);
        // Only mapping ids 6 and 7 get their own exceptions. Every other id becomes a
        // NetworkException that wraps t.
        switch (HttpTaskError.getThrowableMappingId(call, t)) {
            case 6:
                completionSource.setException(new MediaException.CancelledException());
                break;
            case 7:
                completionSource.setException(new MediaException.DataDeserializationException(t));
                break;
            default:
                completionSource.setException(new MediaException.NetworkException(t));
        }
    }

    @Override
    public void onResponse(Call<CmsServiceEndPoint.LiveVideo> call, Response<CmsServiceEndPoint.LiveVideo> response) {
        // The superclass is notified before the task is completed.
        super.onResponse(call, response);
        // Retrofit sets an error body only on unsuccessful responses, so this branch covers every
        // non-2xx status.
        if (response.errorBody() != null) {
            int code = response.code();
            Exception exception;
            switch (code) {
                case 401:
                    exception = new MediaException.UnauthorizedException();
                    break;
                case 429:
                    exception = new MediaException.TooManyRequestException();
                    break;
                case 403:
                    exception = new MediaException.PermissionDeniedException();
                    break;
                case 404:
                    exception = new MediaException.NotFoundException();
                    break;
                case 422:
                    exception = new MediaException.UnprocessableEntityException();
                    break;
                case 423:
                    exception = new MediaException.UnavailableException();
                    break;
                default:
                    // Statuses with no case above fall through to here. For example, 503 gives
                    // ServerException(503) and 400 gives InternalException(400).
                    exception = code > 500 && code < 600
                            ? new MediaException.ServerException(code)
                            : new MediaException.InternalException(code);
            }
            completionSource.setException(exception);
            return;
        }
        // The body can be null, for example on an empty 2xx response, and the task then succeeds
        // with a null result.
        completionSource.setResult(response.body());
    }
}
