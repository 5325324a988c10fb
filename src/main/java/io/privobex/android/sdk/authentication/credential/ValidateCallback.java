/*
 * Turns the outcome of the asynchronous account-validation call into the result of a
 * TaskCompletionSource. A successful response completes it with the body, and a 4xx response fails
 * it with WrongInformationException. Any other status fails it with ServerException carrying the
 * code, and a transport failure fails it with NetworkException.
 */
package io.privobex.android.sdk.authentication.credential;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.privobex.android.sdk.authentication.internal.AppApiEndpoint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppContextHolder;

public class ValidateCallback implements Callback<AppApiEndpoint.AccountResult> {

    public final AppContextHolder contextHolder;
    public final TaskCompletionSource<AppApiEndpoint.AccountResult> source;

    public ValidateCallback(AppContextHolder contextHolder, TaskCompletionSource<AppApiEndpoint.AccountResult> source) {
        this.contextHolder = contextHolder;
        this.source = source;
    }

    @Override
    public void onResponse(Call<AppApiEndpoint.AccountResult> call, Response<AppApiEndpoint.AccountResult> response) {
        if (response.isSuccessful()) {
            source.setResult(response.body());
        } else {
            // 4xx: the app id or signature was rejected
            if (response.code() >= 400 && response.code() < 500) {
                //noinspection ThrowableInstanceNeverThrown
                source.setException(new CredentialFailException.WrongInformationException());
            } else {
                //noinspection ThrowableInstanceNeverThrown
                response.code();
                // This covers every non-2xx code outside 400–499. For example, a 503 response
                // fails the task with ServerException(503).
                source.setException(new CredentialFailException.ServerException(response.code()));
            }
        }
    }

    /**
     * Called for I/O errors or when no response could be read. The cause is wrapped so callers can
     * tell it apart from server rejections.
     */
    @Override
    public void onFailure(Call<AppApiEndpoint.AccountResult> call, Throwable t) {
        //noinspection ThrowableInstanceNeverThrown
        source.setException(new CredentialFailException.NetworkException(t));
    }
}
